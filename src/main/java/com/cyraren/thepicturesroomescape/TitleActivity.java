/*
 * Shows the game's full-screen title menu and routes each of its five buttons to the next screen.
 * When the shared Global's interstitialAd flag is 1, onCreate disables the buttons, shows a
 * loading view, clears the flag and requests an interstitial ad. Either ad callback ends in
 * displayInterstitial, which shows the ad if it is ready and re-enables the buttons 500 ms later.
 * The new-game and load buttons set shared Global flags, start music and finish this activity,
 * while the other three buttons open another screen on top of it. The back key is swallowed, and
 * onDestroy drops the held references.
 */
package com.cyraren.thepicturesroomescape;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class TitleActivity extends Activity {
    /**
     * Only assigned inside the ad block of onCreate, so it stays null whenever interstitialAd was
     * not 1 at creation; displayInterstitial is reached only from this ad's listener, after the
     * object exists.
     */
    private InterstitialAd interstitial;
    private String UnitID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * postDelayed runs its Runnable on the UI thread, where the view calls in displayInterstitial
     * must happen.
     */
    Handler handler = new Handler();
    Global global;
    private View title_new, title_load, title_system, title_pesimari, title_line;
    Intent intent;
    Save save;


    //-------------------------------------------------------------------------------------
    //アクティビティ生成
    //-------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // フルスクリーン
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Xml
        setContentView(R.layout.activity_title);

        // グローバル変数
        global = (Global) this.getApplication();

        // タイトルボタン
        title_new = findViewById(R.id.title_new);
        // These fields hold the same views that the ad block and displayInterstitial look up again
        // by id.
        title_load = findViewById(R.id.title_load);
        title_system = findViewById(R.id.title_system);
        title_pesimari = findViewById(R.id.title_Pesimari);
        title_line = findViewById(R.id.title_Line);

        // save
        save = new Save(TitleActivity.this);

        //-------------------------------------------------------------------------------------
        // インタースティシャル広告
        //-------------------------------------------------------------------------------------
        if (global.interstitialAd == 1) {
            //ボタンクリック無効
            findViewById(R.id.title_load).setEnabled(false);
            // Every button is disabled until displayInterstitial's delayed Runnable re-enables it,
            // so no screen can be opened while the ad request is pending.
            findViewById(R.id.title_new).setEnabled(false);
            findViewById(R.id.title_system).setEnabled(false);
            findViewById(R.id.title_Pesimari).setEnabled(false);
            findViewById(R.id.title_Line).setEnabled(false);
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
            // Reset before loading, so any later onCreate sees 0 and skips the whole ad block
            // unless other code sets the flag back to 1.
            global.interstitialAd = 0;

            // 広告生成
            interstitial = new InterstitialAd(TitleActivity.this);
            // Unit ID
            interstitial.setAdUnitId(UnitID);
            // ロード
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            // The listener is attached right after loadAd, and both callbacks call
            // displayInterstitial.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // On success the ad is shown at once, and the same method schedules the
                    // buttons' re-enable.
                    displayInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // With no ad to show, the buttons become usable all the same.
                    displayInterstitial();
                }
            });
        }

        //-------------------------------------------------------------------------------------
        //新しくはじめる
        //-------------------------------------------------------------------------------------
        title_new.setOnClickListener(new View.OnClickListener() {
            // The chime plays only when global.chime is set, and the music only when global.sound
            // is set. Then reshantei, back and first_stage (0 here) are written before
            // GameActivity starts.
            @Override
            public void onClick(View v) {
                //チャイム
                if (global.chime) global.chmStart();
                //リセット処理開始
                global.reshantei = 1;
                //戻るボタンを押せるようにする
                global.back = 1;
                //最初から
                global.first_stage = 0;
                //音楽スタート
                if (global.sound) global.musicStart();
                //ゲームアクティビティ
                intent = new Intent(getApplicationContext(), GameActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a GameActivity already in the task, passing it
                // this intent, and removes every activity above it rather than stacking a new
                // copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The listener is removed after launching, so a second tap before finish takes
                // effect cannot start the game twice.
                startActivity(intent);
                //クリックリスナー解除
                v.setOnClickListener(null);
                //Activty終了
                finish();
            }
        });

        //-------------------------------------------------------------------------------------
        //ロード
        //-------------------------------------------------------------------------------------
        title_load.setOnClickListener(new View.OnClickListener() {
            // Matches the new-game path except that there is no chime, first_stage is set to 1,
            // and this handler starts no activity itself; it calls save.onLoad and then finishes
            // the title screen.
            @Override
            public void onClick(View v) {
                //スタートフラグをたてる
                global.reshantei = 1;
                //戻るボタンを押せるようにする
                global.back = 1;
                //続きから
                global.first_stage = 1;
                //音楽スタート
                if (global.sound) global.musicStart();
                //ロード処理
                save.onLoad();
                //クリックリスナー解除
                v.setOnClickListener(null);
                //Activty終了
                finish();
            }
        });

        //-------------------------------------------------------------------------------------
        //システム
        //-------------------------------------------------------------------------------------
        title_system.setOnClickListener(new View.OnClickListener() {
            // Unlike new-game and load, this handler neither finishes the activity nor removes its
            // listener, so the title screen stays beneath the setup screen.
            @Override
            public void onClick(View v) {
                //セットアップアクティビティ
                intent = new Intent(getApplicationContext(), SetupActivity.class);
                // Same flag pair as the game launch: an existing SetupActivity instance is brought
                // forward instead of a duplicate being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        //-------------------------------------------------------------------------------------
        //title_pesimari ボタン
        //-------------------------------------------------------------------------------------
        title_pesimari.setOnClickListener(new View.OnClickListener() {
            // Opens PesimariActivity over the title screen and keeps this activity alive.
            @Override
            public void onClick(View v) {
                //アクティビティ起動
                intent = new Intent(getApplicationContext(), PesimariActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        //-------------------------------------------------------------------------------------
        //title_line ボタン
        //-------------------------------------------------------------------------------------
        title_line.setOnClickListener(new View.OnClickListener() {
            // Opens LineActivity in the same way as the previous two buttons.
            @Override
            public void onClick(View v) {
                //ラインアクティビティ
                intent = new Intent(getApplicationContext(), LineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }


    //-------------------------------------------------------------------------------------
    //戻るボタン処理
    //-------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
    }


    //-------------------------------------------------------------------------------------
    //　インタースティシャル広告表示
    //-------------------------------------------------------------------------------------
    public void displayInterstitial() {
        // The ad is shown only when it has loaded; the buttons become usable 500 ms later either way.
        if (interstitial.isLoaded()) {
            // show() is called only when isLoaded reports true, so after a failed load this branch
            // is skipped and only the delayed re-enable runs.
            interstitial.show();
            //表示
        }
        //0.5秒後に実行
        handler.postDelayed(new Runnable() {
            // The Runnable runs 500 ms after posting, and it needs the views to be findable then.
            // It re-enables the five buttons by id, so it does not depend on the title_* fields.
            @Override
            public void run() {
                //ボタンを押せるようにする
                findViewById(R.id.title_load).setEnabled(true);
                findViewById(R.id.title_new).setEnabled(true);
                findViewById(R.id.title_system).setEnabled(true);
                findViewById(R.id.title_Pesimari).setEnabled(true);
                findViewById(R.id.title_Line).setEnabled(true);
                //ロード画像
                findViewById(R.id.loading).setVisibility(View.INVISIBLE);
            }
        }, 500);
    }


    //-------------------------------------------------------------------------------------
    //アクティビティ破棄
    //-------------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        // References are cleared after the superclass call, once the ad's listener is detached, so
        // no ad callback arrives to find interstitial set to null.
        super.onDestroy();
        //参照破棄
        if (interstitial != null) interstitial.setAdListener(null);
        // Each field is set to null, including the save helper and the last launch intent, so this
        // activity stops holding them after destruction.
        global = null;
        interstitial = null;
        UnitID = null;
        title_new = null;
        title_load = null;
        title_system = null;
        title_pesimari = null;
        title_line = null;
        intent = null;
        save = null;
    }
}
