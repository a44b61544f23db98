/*
 * Keeps the game's shared mutable state in the Application object, which lives as long as the
 * process and is reached from activities by casting getApplication(). It holds settings flags,
 * sixteen item slots, puzzle-state ints and strings, and two MediaPlayer handles for background
 * music and a chime. Save copies the progress fields to and from SharedPreferences. onGlobalClear
 * resets progress and screen flags but leaves sound, chime, interstitialAd and reshantei
 * untouched.
 */
package com.cyraren.thepicturesroomescape;

import android.app.Application;
import android.media.MediaPlayer;

public class Global extends Application {
    int reshantei = 0;

    int first_stage = 0;
    int interstitialAd = 0;
    /**
     * Starts at 1, but StartActivity and onGlobalClear both set it to 0; SetupActivity only arms
     * the reset button and toggles music when it equals 1.
     */
    int back = 1;
    boolean savable = true;
    int setteigamen = 0;
    int setteiback = 0;

    /**
     * User settings; onGlobalClear keeps them, and only onSaveonStop persists them.
     */
    boolean sound = true;
    boolean chime = true;
    int selected = 0;
    String sceneBack = "r1";
    int aboutFrame = 1;

    /**
     * Each itemN is stored under the key "itemN" by onSave and under "itemNonStop" by
     * onSaveonStop.
     */
    int item1 = 0;
    int item2 = 0;
    int item3 = 0;
    int item4 = 0;
    int item5 = 0;
    int item6 = 0;
    int item7 = 0;
    int item8 = 0;
    int item9 = 0;
    int item10 = 0;
    int item11 = 0;
    int item12 = 0;
    int item13 = 0;
    int item14 = 0;
    int item15 = 0;
    int item16 = 0;


    int bx = 0;
    int kg5 = 0;
    int hsn = 0;
    int hse = 0;
    int hss = 0;
    int hsw = 0;
    int tori = 0;
    int reba = 0;
    int kg8 = 0;
    int kg1a = 0;
    int kg1b = 0;
    int kg1c = 0;
    int kg1d = 0;
    int dr = 0;
    int kg2 = 0;
    int kg3dr = 0;
    int che3 = 0;
    int che1 = 0;
    int kg4 = 0;
    int tubo = 0;
    int torilock = 0;
    int serihu = 0;

    int kg6jisuu = 0;
    String che3pass = "";
    String kg4pass = "";
    String toripass = "";
    String kg6pmoto = "";
    String kg6p = "";


    /**
     * Null means no player exists; the methods below rely on that to decide whether to create or
     * release one.
     */
    MediaPlayer bgm, chm;

    /**
     * Does nothing if music is already playing, so repeated calls never stack a second looping
     * player.
     */
    public void musicStart() {
        if (bgm == null) {
            bgm = MediaPlayer.create(getApplicationContext(), R.raw.tw019);
            bgm.setLooping(true);
            bgm.start();
        }
    }

    /**
     * Releasing and nulling lets a later musicStart build a fresh player instead of reusing a
     * released one.
     */
    public void musicStop() {
        if (bgm != null) {
            bgm.stop();
            bgm.release();
            bgm = null;
        }
    }

    /**
     * Any previous chime player is released first, so rapid calls restart the sound and only one
     * chime player is held at a time.
     */
    public void chmStart() {
        if (chm != null) {
            chm.release();
            chm = null;
        }
        chm = MediaPlayer.create(getApplicationContext(), R.raw.chm);
        chm.start();
    }


    void onGlobalClear() {
        first_stage = 0;
        back = 0;
        selected = 0;
        aboutFrame = 1;
        sceneBack = "r1";
        savable = true;
        setteigamen = 0;
        setteiback = 0;
        item1 = 0;
        item2 = 0;
        item3 = 0;
        item4 = 0;
        item5 = 0;
        item6 = 0;
        item7 = 0;
        item8 = 0;
        item9 = 0;
        item10 = 0;
        item11 = 0;
        item12 = 0;
        item13 = 0;
        item14 = 0;
        item15 = 0;
        item16 = 0;

        bx = 0;
        kg5 = 0;
        hsn = 0;
        hse = 0;
        hss = 0;
        hsw = 0;
        tori = 0;
        reba = 0;
        kg8 = 0;
        kg1a = 0;
        kg1b = 0;
        kg1c = 0;
        kg1d = 0;
        dr = 0;
        kg2 = 0;
        kg3dr = 0;
        che3 = 0;
        che1 = 0;
        kg4 = 0;
        tubo = 0;
        torilock = 0;
        serihu = 0;
        kg6jisuu = 0;
        che3pass = "";
        kg4pass = "";
        toripass = "";
        kg6pmoto = "";
        kg6p = "";
    }

}
