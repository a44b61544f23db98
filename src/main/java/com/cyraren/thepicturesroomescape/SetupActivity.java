/*
 * Runs the settings screen. Save, clear and reset each require two taps: a checkbox reveals its
 * button, and checking one box unchecks the other two and hides their buttons, so only one action
 * can be armed at a time. Two switches write the BGM and chime settings into Global. The back
 * button sets setteiback so that onPause leaves the music running; any other pause stops it. The
 * activity finishes itself in onStop, so it never stays in the back stack.
 */
package com.cyraren.thepicturesroomescape;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SetupActivity extends Activity {
    Global global;
    Save save;
    Switch sw1, sw2;
    Button btn_save, btn_clr, btn_rst;
    CheckBox checkBox_save, checkBox_clr, checkBox_rst;
    Intent intent;
    Button back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setup);

        global = ((Global) getApplication());
        btn_save = findViewById(R.id.setup_btn_save);
        checkBox_save = findViewById(R.id.setup_cb_save);
        btn_clr = findViewById(R.id.setup_btn_clr);
        checkBox_clr = findViewById(R.id.setup_cb_clr);
        btn_rst = findViewById(R.id.setup_btn_rst);
        checkBox_rst = findViewById(R.id.setup_cb_rst);
        save = new Save(this);

        // With the save checkbox hidden, the save button can never be revealed.
        if (!global.savable) {
            checkBox_save.setVisibility(View.INVISIBLE);
        }


        checkBox_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_save.isChecked()) {
                    btn_save.setVisibility(View.VISIBLE);
                    checkBox_clr.setChecked(false);
                    checkBox_rst.setChecked(false);
                    btn_clr.setVisibility(View.INVISIBLE);
                    btn_rst.setVisibility(View.INVISIBLE);
                } else {
                    btn_save.setVisibility(View.INVISIBLE);
                }
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save.onSave();
                // Hiding the button and unchecking the box means another save needs a fresh
                // confirmation.
                btn_save.setVisibility(View.INVISIBLE);
                checkBox_save.setChecked(false);
            }
        });

        checkBox_clr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_clr.isChecked()) {
                    btn_clr.setVisibility(View.VISIBLE);
                    checkBox_save.setChecked(false);
                    checkBox_rst.setChecked(false);
                    btn_save.setVisibility(View.INVISIBLE);
                    btn_rst.setVisibility(View.INVISIBLE);
                } else {
                    btn_clr.setVisibility(View.INVISIBLE);
                }
            }
        });

        btn_clr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save.onClear();
                btn_clr.setVisibility(View.INVISIBLE);
                checkBox_clr.setChecked(false);
            }
        });

        checkBox_rst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When back is not 1, ticking the box only changes the box itself, and the reset
                // button stays hidden.
                if (global.back == 1) {
                    if (checkBox_rst.isChecked()) {
                        btn_rst.setVisibility(View.VISIBLE);
                        checkBox_save.setChecked(false);
                        checkBox_clr.setChecked(false);
                        btn_save.setVisibility(View.INVISIBLE);
                        btn_clr.setVisibility(View.INVISIBLE);
                    } else {
                        btn_rst.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        btn_rst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is reset but sound and chime are kept; musicStop runs only when sound
                // is on, because with sound off no player should exist.
                global.onGlobalClear();
                if (global.sound) {
                    global.musicStop();
                }
                btn_rst.setVisibility(View.INVISIBLE);
                checkBox_rst.setChecked(false);

                intent = new Intent(getApplicationContext(), TitleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Removing the listener before finishing stops a second tap from starting
                // TitleActivity twice.
                v.setOnClickListener(null);
                finish();
            }
        });

        //sw1はBGM設定のスイッチのこと
        sw1 = findViewById(R.id.setup_sw_bgm);
        // Set before the listener is attached, so showing the stored state does not call
        // musicStart or musicStop.
        if (global.sound) {
            sw1.setChecked(true);
        } else {
            sw1.setChecked(false);
        }
        sw1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Setting a CompoundButton to the state it already has does not fire the
                    // listener again, so this call cannot recurse.
                    sw1.setChecked(true);
                    global.sound = true;
                    // Music only starts or stops here when back is 1.
                    if (global.back == 1) {
                        global.musicStart();
                    }
                } else {
                    sw1.setChecked(false);
                    global.sound = false;
                    if (global.back == 1) {
                        global.musicStop();
                    }
                }

            }
        });

        //sw2はチャイム設定のスイッチのこと
        sw2 = findViewById(R.id.setup_sw_chm);
        if (global.chime) {
            sw2.setChecked(true);
        } else {
            sw2.setChecked(false);
        }
        sw2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sw2.setChecked(true);
                    global.chime = true;
                } else {
                    sw2.setChecked(false);
                    global.chime = false;
                }
            }
        });

        back = findViewById(R.id.setup_btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read by onPause, which then skips musicStop and resets the flag, so the music
                // keeps playing on the previous screen.
                global.setteiback = 1;
                v.setOnClickListener(null);
                finish();
            }
        });
    }

    /**
     * Finishing here closes the screen whenever it is hidden, for example when the user switches
     * apps, and it is not restored later.
     */
    @Override
    protected void onStop() {
        super.onStop();
        sw1 = null;
        sw2 = null;
        global = null;
        checkBox_save = null;
        btn_save = null;
        checkBox_clr = null;
        btn_clr = null;
        checkBox_rst = null;
        btn_rst = null;
        intent = null;
        save = null;
        back = null;
        finish();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause runs before onStop, so global is still set here. setteiback is used for one
        // pause only and is then reset to 0.
        global.setteigamen = 0;
        if (global.setteiback == 1) {
            global.setteiback = 0;
        } else {
            global.musicStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sw1 = null;
        sw2 = null;
        global = null;
        checkBox_save = null;
        btn_save = null;
        checkBox_clr = null;
        btn_clr = null;
        checkBox_rst = null;
        btn_rst = null;
        intent = null;
        save = null;
        back = null;
    }
}
