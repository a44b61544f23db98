package com.cyraren.thepicturesroomescape;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Pesimari screen, opened from the title and from the game. Its Back button closes it.
 */
public class PesimariActivity extends Activity {
    Button back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested before the layout is set, so the screen opens without the
        // status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pesimari);

        back = findViewById(R.id.pesimari_btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is dropped first, so a second tap that arrives before the screen
                // closes finds nothing to run and finish() runs once.
                v.setOnClickListener(null);
                finish();
            }
        });
    }

    /**
     * The system back key is ignored, so the screen is left only through its own button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The button is not kept past the end of the activity.
        back = null;
    }
}
