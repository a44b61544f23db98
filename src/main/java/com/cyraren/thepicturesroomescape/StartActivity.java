/*
 * Shows a full-screen splash that sets interstitialAd to 1 and back to 0, then after 2000 ms opens
 * TitleActivity with a cleared task and finishes itself. The back key is ignored while the splash
 * is shown.
 */
package com.cyraren.thepicturesroomescape;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class StartActivity extends Activity {
    Handler handler = new Handler();
    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        global = ((Global) getApplication());
        global.interstitialAd = 1;
        global.back = 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), TitleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, 2000);

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending launch, so an activity destroyed before 2000 ms does not open
        // TitleActivity afterwards.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
