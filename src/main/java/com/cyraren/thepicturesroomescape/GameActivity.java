package com.cyraren.thepicturesroomescape;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Main game screen. It wires the title buttons to the setup, Pesimari and Line screens, restores
 * the sixteen inventory slots from Global, and handles item selection and viewing. All game state
 * lives in Global, so the values set here are seen by the other screens.
 */
public class GameActivity extends Activity {

    private RelativeLayout aboutFrame;
    private ImageButton aboutItem;
    Activity activity;
    String appName;
    ImageButton closeBtn;
    Global global;
    private Intent intent;
    private ImageButton item1;
    private ImageButton item10;
    private ImageButton item11;
    private ImageButton item12;
    private ImageButton item13;
    private ImageButton item14;
    private ImageButton item15;
    private ImageButton item16;
    private ImageButton item2;
    private ImageButton item3;
    private ImageButton item4;
    private ImageButton item5;
    private ImageButton item6;
    private ImageButton item7;
    private ImageButton item8;
    private ImageButton item9;
    private RelativeLayout mStage;
    Save save;
    private View title_line;
    private View title_pesimari;
    private View title_system;
    private AnimatorSet openingAnimation = new AnimatorSet();
    private AnimatorSet end1Animation = new AnimatorSet();
    private AnimatorSet end2Animation = new AnimatorSet();
    Handler handler = new Handler();

    // onCreate()メソッドができるときに呼ばれる
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // タイトルバーを無くしてフルスクリーンにする
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_game);

        appName = getPackageName();

        activity = this;
        // The application object must be a Global. If the manifest names a different application
        // class, this cast throws a ClassCastException.
        global = (Global) this.getApplication();

        mStage = (RelativeLayout) this
                .findViewById(R.id.game_stage_layout);

        title_system  = findViewById(R.id.game_setup);
        title_pesimari = findViewById(R.id.game_Pesimari);
        title_line  = findViewById(R.id.game_Line);

        // The slots item1 to item16 correspond one to one with the fields global.item1 to
        // global.item16, and with the slot numbers stored in global.selected and
        // global.aboutFrame.
        item1  = (ImageButton) findViewById(R.id.item1);
        item2  = (ImageButton) findViewById(R.id.item2);
        item3  = (ImageButton) findViewById(R.id.item3);
        item4  = (ImageButton) findViewById(R.id.item4);
        item5  = (ImageButton) findViewById(R.id.item5);
        item6  = (ImageButton) findViewById(R.id.item6);
        item7  = (ImageButton) findViewById(R.id.item7);
        item8  = (ImageButton) findViewById(R.id.item8);
        item9  = (ImageButton) findViewById(R.id.item9);
        item10 = (ImageButton) findViewById(R.id.item10);
        item11 = (ImageButton) findViewById(R.id.item11);
        item12 = (ImageButton) findViewById(R.id.item12);
        item13 = (ImageButton) findViewById(R.id.item13);
        item14 = (ImageButton) findViewById(R.id.item14);
        item15 = (ImageButton) findViewById(R.id.item15);
        item16 = (ImageButton) findViewById(R.id.item16);

        // Save is created here because the load at the reshantei check uses it.
        save = new Save(this);

        // A new ad request is made every time this activity is created.
        AdView adView = (AdView) findViewById(R.id.game_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Only this button sets global.setteigamen to 1 before opening SetupActivity. The Pesimari
        // and Line buttons leave it unchanged.
        title_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This value is written to the shared Global object, so it stays set after this
                // activity is left.
                global.setteigamen = 1;

                // The intent field is shared by all three title buttons, and each click overwrites
                // it with its own target.
                intent = new Intent(
                        getApplicationContext(),
                        SetupActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP means that if SetupActivity is already in the task, the
                // activities above it are finished and that instance is brought forward instead of
                // a new one being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        title_pesimari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(
                        getApplicationContext(),
                        PesimariActivity.class);
                // Same flags as the setup button. An existing PesimariActivity in the task is
                // brought forward and the activities above it are cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        title_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(
                        getApplicationContext(),
                        LineActivity.class);
                // Same flags as the setup button. An existing LineActivity in the task is brought
                // forward and the activities above it are cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The saved screen state and inventory are read only when global.reshantei is 0, and music
        // starts only on that same path. With any other value the fields already held in Global
        // are used as they are. This check has to come before the first_stage switch, because the
        // loaded values feed that switch and the item images.
        if (global.reshantei == 0) {
            //前回の画面の状態と持ち物を読み込む
            save.onLoadonStop();

            // Music starts only when sound is enabled in Global and the saved state was just
            // loaded.
            if (global.sound) {
                global.musicStart();
            }
        }

        // A first_stage of 0 shows the opening layout and skips restoring the inventory. A value
        // of 1 restores every inventory image and then switches to r1. Any other value matches
        // neither case, so onChange is not called here at all.
        switch (global.first_stage) {
            case 0:
                onChange(R.layout.opening);
                break;
            case 1:
                // Each globalN value picks the image for slot N. A value of 0, or one with no
                // case, leaves the image the layout already gives the button. Slots differ in how
                // many states they draw: item6 has 1 to 5, item9 has 1 to 3, item12 has 1 to 8,
                // and most others have only 1 or 1 to 2. A new state needs its own case here, or
                // the slot keeps its old picture after a reload.
                switch (global.item1) {
                    case 1:
                        item1.setImageResource(R.drawable.l_item1_1);
                        break;
                    case 2:
                        item1.setImageResource(R.drawable.l_item1_2);
                        break;
                }
                switch (global.item2) {
                    case 1:
                        item2.setImageResource(R.drawable.l_item2_1);
                        break;
                    case 2:
                        item2.setImageResource(R.drawable.l_item2_2);
                        break;
                }
                switch (global.item3) {
                    case 1:
                        item3.setImageResource(R.drawable.l_item3_1);
                        break;
                }
                switch (global.item4) {
                    case 1:
                        item4.setImageResource(R.drawable.l_item4_1);
                        break;
                }
                switch (global.item5) {
                    case 1:
                        item5.setImageResource(R.drawable.l_item5_1);
                        break;
                }
                switch (global.item6) {
                    case 1:
                        item6.setImageResource(R.drawable.l_item6_1);
                        break;
                    case 2:
                        item6.setImageResource(R.drawable.l_item6_2);
                        break;
                    case 3:
                        item6.setImageResource(R.drawable.l_item6_3);
                        break;
                    case 4:
                        item6.setImageResource(R.drawable.l_item6_4);
                        break;
                    case 5:
                        item6.setImageResource(R.drawable.l_item6_5);
                        break;
                }
                switch (global.item7) {
                    case 1:
                        item7.setImageResource(R.drawable.l_item7_1);
                        break;
                    case 2:
                        item7.setImageResource(R.drawable.l_item7_2);
                        break;
                }
                switch (global.item8) {
                    case 1:
                        item8.setImageResource(R.drawable.l_item8_1);
                        break;
                    case 2:
                        item8.setImageResource(R.drawable.l_item8_2);
                        break;
                }
                switch (global.item9) {
                    case 1:
                        item9.setImageResource(R.drawable.l_item9_1);
                        break;
                    case 2:
                        item9.setImageResource(R.drawable.l_item9_2);
                        break;
                    case 3:
                        item9.setImageResource(R.drawable.l_item9_3);
                        break;
                }
                switch (global.item10) {
                    case 1:
                        item10.setImageResource(R.drawable.l_item10_1);
                        break;
                }
                switch (global.item11) {
                    case 1:
                        item11.setImageResource(R.drawable.l_item11_1);
                        break;
                }
                switch (global.item12) {
                    case 1:
                        item12.setImageResource(R.drawable.l_item12_1);
                        break;
                    case 2:
                        item12.setImageResource(R.drawable.l_item12_2);
                        break;
                    case 3:
                        item12.setImageResource(R.drawable.l_item12_3);
                        break;
                    case 4:
                        item12.setImageResource(R.drawable.l_item12_4);
                        break;
                    case 5:
                        item12.setImageResource(R.drawable.l_item12_5);
                        break;
                    case 6:
                        item12.setImageResource(R.drawable.l_item12_6);
                        break;
                    case 7:
                        item12.setImageResource(R.drawable.l_item12_7);
                        break;
                    case 8:
                        item12.setImageResource(R.drawable.l_item12_8);
                        break;
                }
                switch (global.item13) {
                    case 1:
                        item13.setImageResource(R.drawable.l_item13_1);
                        break;
                    case 2:
                        item13.setImageResource(R.drawable.l_item13_2);
                        break;
                }
                switch (global.item14) {
                    case 1:
                        item14.setImageResource(R.drawable.l_item14_1);
                        break;
                }
                switch (global.item15) {
                    case 1:
                        item15.setImageResource(R.drawable.l_item15_1);
                        break;
                }
                switch (global.item16) {
                    case 1:
                        item16.setImageResource(R.drawable.l_item16_1);
                        break;
                }
                // The inventory images are set before moving to r1, so they are already in place
                // when that layout is shown.
                onChange(R.layout.r1);
                break;
        }

        // Every slot listener follows one rule. A slot whose global.itemN is below 1 counts as
        // empty, and taps on it do nothing. The first tap on a held item selects it:
        // selectRelease() runs first, then global.selected is set to N and the slot gets the
        // selected background. A second tap while it is still selected sets global.aboutFrame to N
        // and calls onViewItem(). For example, with selected = 5, tapping item3 makes selected 3;
        // tapping item3 again sets aboutFrame to 3 and opens the item view. The number N must
        // match the button, its globalN field and both assignments, or a tap will select or show
        // the wrong item.
        this.item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.item1 >= 1) {

                    switch (global.selected) {
                        case 1:
                            global.aboutFrame = 1;
                            onViewItem();
                            break;
                        default:
                            // selectRelease() runs before selected is overwritten, so it still
                            // sees the previously selected slot number.
                            selectRelease();
                            global.selected = 1;
                            item1.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        this.item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.item2 >= 1) {

                    switch (global.selected) {
                        case 2:
                            global.aboutFrame = 2;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 2;
                            item2.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }

            }
        });

        this.item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item3 >= 1) {
                    switch (global.selected) {
                        case 3:
                            global.aboutFrame = 3;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 3;
                            item3.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }



            }
        });

        this.item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.item4 >= 1) {

                    switch (global.selected) {
                        case 4:
                            global.aboutFrame = 4;
                            onViewItem();
                            break;

                        default:
                            selectRelease();
                            global.selected = 4;
                            item4.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }

            }
        });



        this.item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item5 >= 1) {
                    switch (global.selected) {
                        case 5:
                            global.aboutFrame = 5;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 5;
                            item5.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        this.item6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (global.item6 >= 1) {

                    switch (global.selected) {
                        case 6:
                            global.aboutFrame = 6;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 6;
                            item6.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });



        this.item7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item7 >= 1) {
                    switch (global.selected) {
                        case 7:
                            global.aboutFrame = 7;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 7;
                            item7.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        this.item8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item8 >= 1) {
                    switch (global.selected) {
                        case 8:
                            global.aboutFrame = 8;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 8;
                            item8.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        this.item9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.item9 >= 1) {
                    switch (global.selected) {
                        case 9:
                            global.aboutFrame = 9;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 9;
                            item9.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        this.item10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if(global.item10 >= 1) {
                    switch (global.selected) {
                        case 10:
                            global.aboutFrame = 10;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 10;
                            item10.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        this.item11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if (global.item11 >= 1) {
                    switch (global.selected) {
                        case 11:
                            global.aboutFrame = 11;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 11;
                            item11.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        this.item12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if(global.item12 >= 1) {
                    switch (global.selected) {
                        case 12:
                            global.aboutFrame = 12;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 12;
                            item12.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        this.item13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item13 >= 1) {
                    switch (global.selected) {
                        case 13:
                            global.aboutFrame = 13;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 13;
                            item13.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }

            }
        });

        this.item14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (global.item14 >= 1) {

                    switch (global.selected) {
                        case 14:
                            global.aboutFrame = 14;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 14;
                            item14.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        this.item15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (global.item15 >= 1) {
                    switch (global.selected) {
                        case 15:
                            global.aboutFrame = 15;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 15;
                            item15.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        this.item16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.item16 >= 1) {
                    switch (global.selected) {
                        case 16:
                            global.aboutFrame = 16;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 16;
                            item16.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });


    }

}
