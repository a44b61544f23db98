/*
 * Copies the fields of Global to and from a private SharedPreferences file named after the
 * app_name string resource. Two separate key sets live in that file: a manual slot with plain keys
 * (onSave and onLoad) and an automatic slot whose keys end in "onStop" or "Stop" (onSaveonStop and
 * onLoadonStop). The automatic slot also keeps the sound and chime settings. Both load methods
 * overwrite Global, open GameActivity and finish the calling activity, so a load must be the last
 * thing the caller does. onClear wipes the whole file, both slots included.
 */
package com.cyraren.thepicturesroomescape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class Save {
    Activity activity;
    Context context;
    Global global;
    SharedPreferences pref;
    /**
     * Reassigned by each write method; a fresh editor is taken every time, so no edits carry over
     * between calls.
     */
    SharedPreferences.Editor edit;

    /**
     * The activity's Application must be Global, or the cast throws ClassCastException.
     */
    public Save(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.global = ((Global) activity.getApplication());

        // Changing the app_name string changes the file name, and earlier saves would no longer be
        // found.
        String appName = activity.getResources().getString(R.string.app_name);
        pref = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
    }

    /**
     * Writes the manual slot; first_stage is stored under the key "first", not under its field
     * name.
     */
    public void onSave() {
        edit = pref.edit();
        edit.putInt("first", global.first_stage);
        edit.putInt("item1", global.item1);
        edit.putInt("item2", global.item2);
        edit.putInt("item3", global.item3);
        edit.putInt("item4", global.item4);
        edit.putInt("item5", global.item5);
        edit.putInt("item6", global.item6);
        edit.putInt("item7", global.item7);
        edit.putInt("item8", global.item8);
        edit.putInt("item9", global.item9);
        edit.putInt("item10", global.item10);
        edit.putInt("item11", global.item11);
        edit.putInt("item12", global.item12);
        edit.putInt("item13", global.item13);
        edit.putInt("item14", global.item14);
        edit.putInt("item15", global.item15);
        edit.putInt("item16", global.item16);

        edit.putInt("bx", global.bx);
        edit.putInt("kg5", global.kg5);
        edit.putInt("hsn", global.hsn);
        edit.putInt("hse", global.hse);
        edit.putInt("hss", global.hss);
        edit.putInt("hsw", global.hsw);
        edit.putInt("tori", global.tori);
        edit.putInt("reba", global.reba);
        edit.putInt("kg8", global.kg8);
        edit.putInt("kg1a", global.kg1a);
        edit.putInt("kg1b", global.kg1b);
        edit.putInt("kg1c", global.kg1c);
        edit.putInt("kg1d", global.kg1d);
        edit.putInt("dr", global.dr);
        edit.putInt("kg2", global.kg2);
        edit.putInt("kg3dr", global.kg3dr);
        edit.putInt("che3", global.che3);
        edit.putInt("che1", global.che1);
        edit.putString("che3pass", global.che3pass);
        edit.putString("kg4pass", global.kg4pass);
        edit.putInt("kg4", global.kg4);
        edit.putInt("tubo", global.tubo);
        edit.putString("toripass", global.toripass);
        edit.putInt("torilock", global.torilock);
        edit.putInt("serihu", global.serihu);
        edit.putInt("kg6jisuu", global.kg6jisuu);
        edit.putString("kg6pmoto", global.kg6pmoto);
        edit.putString("kg6p", global.kg6p);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the toast below can appear before the write finishes.
        edit.apply();
        if (global.chime) {
            global.chmStart();
        }
        Toast.makeText(context, "Save Success", Toast.LENGTH_SHORT).show();
    }

    /**
     * A key that is absent falls back to 0 or "", so loading before any save yields a fresh game
     * state rather than an error.
     */
    public void onLoad() {
        global.item1 = pref.getInt("item1", 0);
        global.item2 = pref.getInt("item2", 0);
        global.item3 = pref.getInt("item3", 0);
        global.item4 = pref.getInt("item4", 0);
        global.item5 = pref.getInt("item5", 0);
        global.item6 = pref.getInt("item6", 0);
        global.item7 = pref.getInt("item7", 0);
        global.item8 = pref.getInt("item8", 0);
        global.item9 = pref.getInt("item9", 0);
        global.item10 = pref.getInt("item10", 0);
        global.item11 = pref.getInt("item11", 0);
        global.item12 = pref.getInt("item12", 0);
        global.item13 = pref.getInt("item13", 0);
        global.item14 = pref.getInt("item14", 0);
        global.item15 = pref.getInt("item15", 0);
        global.item16 = pref.getInt("item16", 0);

        global.bx = pref.getInt("bx", 0);
        global.kg5 = pref.getInt("kg5", 0);
        global.hsn = pref.getInt("hsn", 0);
        global.hse = pref.getInt("hse", 0);
        global.hss = pref.getInt("hss", 0);
        global.hsw = pref.getInt("hsw", 0);
        global.tori = pref.getInt("tori", 0);
        global.reba = pref.getInt("reba", 0);
        global.kg8 = pref.getInt("kg8", 0);
        global.kg1a = pref.getInt("kg1a", 0);
        global.kg1b = pref.getInt("kg1b", 0);
        global.kg1c = pref.getInt("kg1c", 0);
        global.kg1d = pref.getInt("kg1d", 0);
        global.dr = pref.getInt("dr", 0);
        global.kg2 = pref.getInt("kg2", 0);
        global.kg3dr = pref.getInt("kg3dr", 0);
        global.che3 = pref.getInt("che3", 0);
        global.che1 = pref.getInt("che1", 0);
        global.che3pass = pref.getString("che3pass", "");
        global.kg4pass = pref.getString("kg4pass", "");
        global.kg4 = pref.getInt("kg4", 0);
        global.tubo = pref.getInt("tubo", 0);
        global.toripass = pref.getString("toripass", "");
        global.torilock = pref.getInt("torilock", 0);
        global.serihu = pref.getInt("serihu", 0);
        global.kg6jisuu = pref.getInt("kg6jisuu", 0);
        global.kg6pmoto = pref.getString("kg6pmoto", "");
        global.kg6p = pref.getString("kg6p", "");

        if (global.chime) {
            global.chmStart();
        }
        Intent intent = new Intent();
        // The target is named by a string, so renaming the package or GameActivity breaks this at
        // run time, not at compile time.
        intent.setClassName("com.cyraren.thepicturesroomescape", "com.cyraren.thepicturesroomescape.GameActivity");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Writes the automatic slot without a chime or toast. Its keys must match onLoadonStop
     * exactly: items use the suffix "onStop", most other fields use "Stop", and the chime setting
     * is stored as "chmStop".
     */
    public void onSaveonStop() {
        edit = pref.edit();
        edit.putBoolean("soundonStop", global.sound);
        edit.putBoolean("chmStop", global.chime);

        edit.putInt("item1onStop", global.item1);
        edit.putInt("item2onStop", global.item2);
        edit.putInt("item3onStop", global.item3);
        edit.putInt("item4onStop", global.item4);
        edit.putInt("item5onStop", global.item5);
        edit.putInt("item6onStop", global.item6);
        edit.putInt("item7onStop", global.item7);
        edit.putInt("item8onStop", global.item8);
        edit.putInt("item9onStop", global.item9);
        edit.putInt("item10onStop", global.item10);
        edit.putInt("item11onStop", global.item11);
        edit.putInt("item12onStop", global.item12);
        edit.putInt("item13onStop", global.item13);
        edit.putInt("item14onStop", global.item14);
        edit.putInt("item15onStop", global.item15);
        edit.putInt("item16onStop", global.item16);

        edit.putInt("bxStop", global.bx);
        edit.putInt("kg5Stop", global.kg5);
        edit.putInt("hsnStop", global.hsn);
        edit.putInt("hseStop", global.hse);
        edit.putInt("hssStop", global.hss);
        edit.putInt("hswStop", global.hsw);
        edit.putInt("toriStop", global.tori);
        edit.putInt("rebaStop", global.reba);
        edit.putInt("kg8Stop", global.kg8);
        edit.putInt("kg1aStop", global.kg1a);
        edit.putInt("kg1bStop", global.kg1b);
        edit.putInt("kg1cStop", global.kg1c);
        edit.putInt("kg1dStop", global.kg1d);
        edit.putInt("drStop", global.dr);
        edit.putInt("kg2Stop", global.kg2);
        edit.putInt("kg3drStop", global.kg3dr);
        edit.putInt("che3Stop", global.che3);
        edit.putInt("che1Stop", global.che1);
        edit.putString("che3passStop", global.che3pass);
        edit.putString("kg4passStop", global.kg4pass);
        edit.putInt("kg4Stop", global.kg4);
        edit.putInt("tuboStop", global.tubo);
        edit.putString("toripassStop", global.toripass);
        edit.putInt("torilockStop", global.torilock);
        edit.putInt("serihuStop", global.serihu);
        edit.putInt("kg6jisuuStop", global.kg6jisuu);
        edit.putString("kg6pmotoStop", global.kg6pmoto);
        edit.putString("kg6pStop", global.kg6p);

        edit.apply();

    }

    /**
     * Sound and chime default to true when never saved, matching the initial values in Global.
     */
    public void onLoadonStop() {
        global.sound = pref.getBoolean("soundonStop", true);
        global.chime = pref.getBoolean("chmStop", true);

        global.item1 = pref.getInt("item1onStop", 0);
        global.item2 = pref.getInt("item2onStop", 0);
        global.item3 = pref.getInt("item3onStop", 0);
        global.item4 = pref.getInt("item4onStop", 0);
        global.item5 = pref.getInt("item5onStop", 0);
        global.item6 = pref.getInt("item6onStop", 0);
        global.item7 = pref.getInt("item7onStop", 0);
        global.item8 = pref.getInt("item8onStop", 0);
        global.item9 = pref.getInt("item9onStop", 0);
        global.item10 = pref.getInt("item10onStop", 0);
        global.item11 = pref.getInt("item11onStop", 0);
        global.item12 = pref.getInt("item12onStop", 0);
        global.item13 = pref.getInt("item13onStop", 0);
        global.item14 = pref.getInt("item14onStop", 0);
        global.item15 = pref.getInt("item15onStop", 0);
        global.item16 = pref.getInt("item16onStop", 0);

        global.bx = pref.getInt("bxStop", 0);
        global.kg5 = pref.getInt("kg5Stop", 0);
        global.hsn = pref.getInt("hsnStop", 0);
        global.hse = pref.getInt("hseStop", 0);
        global.hss = pref.getInt("hssStop", 0);
        global.hsw = pref.getInt("hswStop", 0);
        global.tori = pref.getInt("toriStop", 0);
        global.reba = pref.getInt("rebaStop", 0);
        global.kg8 = pref.getInt("kg8Stop", 0);
        global.kg1a = pref.getInt("kg1aStop", 0);
        global.kg1b = pref.getInt("kg1bStop", 0);
        global.kg1c = pref.getInt("kg1cStop", 0);
        global.kg1d = pref.getInt("kg1dStop", 0);
        global.dr = pref.getInt("drStop", 0);
        global.kg2 = pref.getInt("kg2Stop", 0);
        global.kg3dr = pref.getInt("kg3drStop", 0);
        global.che3 = pref.getInt("che3Stop", 0);
        global.che1 = pref.getInt("che1Stop", 0);
        global.che3pass = pref.getString("che3passStop", "");
        global.kg4pass = pref.getString("kg4passStop", "");
        global.kg4 = pref.getInt("kg4Stop", 0);
        global.tubo = pref.getInt("tuboStop", 0);
        global.toripass = pref.getString("toripassStop", "");
        global.torilock = pref.getInt("torilockStop", 0);
        global.serihu = pref.getInt("serihuStop", 0);
        global.kg6jisuu = pref.getInt("kg6jisuuStop", 0);
        global.kg6pmoto = pref.getString("kg6pmotoStop", "");
        global.kg6p = pref.getString("kg6pStop", "");

        // Set after the restore and independent of any stored value, so every automatic load marks
        // the game as past its first stage.
        global.reshantei = 1;
        global.first_stage = 1;

        Intent intent = new Intent();
        intent.setClassName("com.cyraren.thepicturesroomescape", "com.cyraren.thepicturesroomescape.GameActivity");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * clear() removes every key in the file, deleting both save slots and the stored sound and
     * chime settings.
     */
    public void onClear() {
        edit = pref.edit();
        edit.clear();
        edit.apply();
        if (global.chime) {
            global.chmStart();
        }
        Toast.makeText(context, "Delete data", Toast.LENGTH_SHORT).show();
    }


}
