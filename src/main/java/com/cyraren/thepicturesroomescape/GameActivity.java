/*
 * Runs a point-and-click puzzle game inside one activity. onCreate restores the sixteen inventory
 * icons from the shared Global application object, then enters either the opening sequence or room
 * r1. Every scene change goes through onChange, which empties mStage, inflates the target layout
 * and calls the matching setup method. That method reads Global flags to show overlays and
 * attaches click listeners, most of which call onChange again. Tapping a held inventory slot once
 * selects it, and tapping it again opens onViewItem's detail panel, where some items combine. All
 * progress lives in Global, so any scene can be rebuilt from it; onStop hands that state to Save.
 */
package com.cyraren.thepicturesroomescape;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Owns the fixed parts of the game screen (header buttons, ad banner, inventory bar, detail
 * overlay) plus the swappable stage. Every per-scene method below looks views up by ids that many
 * layouts share (cp1, back, scene1, scene2, ms1), so each one must run right after its own layout
 * has replaced the previous one in mStage.
 */
public class GameActivity extends Activity {

    /**
     * Overlay container for item details. It is looked up again on every onViewItem call and
     * emptied before each inflate and by the close button, so at most one detail layout is shown
     * at a time.
     */
    private RelativeLayout aboutFrame;
    /**
     * The about_item view of the detail layout inflated last. Only layouts whose art changes with
     * state or that take taps reassign it, and the item6 state-3 listener reads this field
     * directly.
     */
    private ImageButton aboutItem;
    Activity activity;
    String appName;
    /**
     * The about_x button of the current detail panel. It is rebound on every onViewItem call
     * because each inflate creates a new one.
     */
    ImageButton closeBtn;
    /**
     * Application-wide state holder cast from getApplication(). Every flag, lock digit, pass
     * string and item state used below lives here, which is why scenes can be torn down and
     * rebuilt freely. onDestroy sets it to null.
     */
    Global global;
    /**
     * Shared by the three header-button listeners; each one builds a fresh Intent into this field
     * before starting its activity.
     */
    private Intent intent;
    /**
     * Inventory slots. Slot N mirrors global.itemN: a value of 1 or more makes the slot clickable,
     * and 0 or below does not. Negative values are always set together with the empty c_item_base
     * icon. Selecting slot N stores N in global.selected.
     */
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
    /**
     * Stage container for the current scene layout. onChange is the only place that empties and
     * refills it, apart from the final step of end0.
     */
    private RelativeLayout mStage;
    /**
     * Created in onCreate with this activity as context. onLoadonStop is called at start-up when
     * reshantei is 0, and onSaveonStop is called in onStop.
     */
    Save save;
    /**
     * Header views, wired in onCreate to SetupActivity, PesimariActivity and LineActivity.
     */
    private View title_line;
    private View title_pesimari;
    private View title_system;
    /**
     * Opening fade timeline. opening() fills and starts it, the skip button cancels it and sets it
     * to null, and onDestroy sets it to null again.
     */
    private AnimatorSet openingAnimation = new AnimatorSet();
    /**
     * Ending timelines built by end1() and end2(). Each is created together with the activity and
     * started at most once.
     */
    private AnimatorSet end1Animation = new AnimatorSet();
    private AnimatorSet end2Animation = new AnimatorSet();
    /**
     * Created on the main thread together with the activity, so every delayed runnable below
     * (flash resets, message timeouts, delayed scene changes) runs on the UI thread. onDestroy
     * removes any runnables still pending.
     */
    Handler handler = new Handler();

    // onCreate()メソッドができるときに呼ばれる
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout is set before any findViewById, and the inventory buttons
        // are bound before the item-state switch paints them. The stage (opening or r1) is chosen
        // inside this same callback, before the slot listeners are attached and before any tap can
        // be handled.
        super.onCreate(savedInstanceState);

        // タイトルバーを無くしてフルスクリーンにする
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflates the fixed frame: the header, inventory bar, ad view, stage container and detail
        // overlay all come from this layout.
        setContentView(R.layout.activity_game);

        appName = getPackageName();

        activity = this;
        // The cast throws ClassCastException unless the application object is a Global.
        global = (Global) this.getApplication();

        // Scene host; onChange inflates every room and close-up into this container.
        mStage = findViewById(R.id.game_stage_layout);

        title_system  = findViewById(R.id.game_setup);
        title_pesimari = findViewById(R.id.game_Pesimari);
        title_line  = findViewById(R.id.game_Line);

        // Bound once here and kept for the activity's lifetime. Scene code updates the slot icons
        // through these fields rather than looking the views up again.
        item1  = findViewById(R.id.item1);
        item2  = findViewById(R.id.item2);
        item3  = findViewById(R.id.item3);
        item4  = findViewById(R.id.item4);
        item5  = findViewById(R.id.item5);
        item6  = findViewById(R.id.item6);
        item7  = findViewById(R.id.item7);
        item8  = findViewById(R.id.item8);
        item9  = findViewById(R.id.item9);
        item10 = findViewById(R.id.item10);
        item11 = findViewById(R.id.item11);
        item12 = findViewById(R.id.item12);
        item13 = findViewById(R.id.item13);
        item14 = findViewById(R.id.item14);
        item15 = findViewById(R.id.item15);
        item16 = findViewById(R.id.item16);

        // Must exist before the reshantei check below calls onLoadonStop on it.
        save = new Save(this);

        // Loads the banner with a default AdRequest; the request is not configured any further.
        AdView adView = findViewById(R.id.game_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Sets setteigamen to 1 before leaving. onPause reads that value and skips musicStop, so
        // music keeps running while SetupActivity is open.
        title_system.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.setteigamen = 1;

                intent = new Intent(
                        getApplicationContext(),
                        SetupActivity.class);
                // CLEAR_TOP removes any activities stacked above an existing SetupActivity
                // instance in the task, instead of adding another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Unlike the setup button, this one leaves setteigamen unchanged. onPause therefore stops
        // the music on the way out whenever setteigamen is 0.
        title_pesimari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(
                        getApplicationContext(),
                        PesimariActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Same launch pattern for LineActivity; setteigamen is not touched here either.
        title_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(
                        getApplicationContext(),
                        LineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The saved scene state and inventory are loaded, and music is started, only when
        // reshantei is 0. For any other value the Global fields are used exactly as they already
        // are.
        if (global.reshantei == 0) {
            //前回の画面の状態と持ち物を読み込む
            save.onLoadonStop();

            // Music starts here only under the same reshantei check; onResume calls musicStart
            // again whenever sound is on.
            if (global.sound) {
                global.musicStart();
            }
        }

        // first_stage 0 plays the opening, and 1 repaints the inventory and enters r1. Any other
        // value leaves mStage empty. onPause always sets it to 1, so a recreated activity never
        // replays the opening.
        switch (global.first_stage) {
            case 0:
                onChange(R.layout.opening);
                break;
            case 1:
                // Each switch maps a stored item state to its bar icon. States without a case,
                // such as 0 or negative values, keep the layout's default image. Example: item6 ==
                // 3 paints l_item6_3, while item6 == -1 matches no case and keeps the default.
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
                // item3, item4, item5, item10, item11, item14, item15 and item16 each have a
                // single icon, so any state other than 1 keeps the default image.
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
                // item6 has five icons, matching the five states reached through r4bc1 and its own
                // detail panel.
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
                // item12 has eight states, the longest chain in the game; each step is advanced
                // either by a scene or by item12's own detail panel.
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
                // Whatever scene was open when the state was saved, re-entry always starts at r1.
                // Only the Global flags carry progress, not the scene itself.
                onChange(R.layout.r1);
                break;
        }

        // Select-then-inspect pattern shared by all sixteen slots, and only a held item (state 1
        // or more) reacts. A first tap clears every highlight, stores the slot number in selected
        // and highlights this slot. A second tap while the slot is still selected stores the
        // number in aboutFrame and opens its panel. Example: selected 0, tap → selected 1; tap
        // again → panel 1. Tapping a different slot moves the selection instead.
        this.item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item1 is granted in r2cheu3 at state 1 and upgraded to 2 in r4kg7op. r4kg7cl
                // checks for a selected item1 at state 1, while r3kg5cl and r4bc1 need it at state
                // 2.
                if (global.item1 >= 1) {

                    switch (global.selected) {
                        case 1:
                            global.aboutFrame = 1;
                            onViewItem();
                            break;
                        default:
                            selectRelease();
                            global.selected = 1;
                            item1.setBackgroundResource(R.drawable.c_item_selected);
                            break;
                    }
                }
            }
        });

        // Slot 2: item2 comes from r2chesop at state 1 and returns as state 2 from r3taop.
        // selected == 2 is tested by r3tacl (state 1) and by item6's panel (state 2).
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

        // Slot 3: item3 is handed over by item6's panel at state 1. It is spent in item12's panel
        // at state 5, where it drops to -1.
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

        // Slot 4: item4 comes from r3kg5op, and item12's panel at state 4 tests for selected == 4.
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



        // Slot 5: item5 has the most negative states: -1 in item6's panel, -2 in r4kg7cl and -3 in
        // r2chesclupop. Each of these disables the slot until the value is set back to 1.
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

        // Slot 6: item6 is created by r4bc1, and its panel drives states 1 to 5. r2kg3opup checks
        // for selected == 6 with item6 at 4 or more.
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



        // Slot 7: item7 comes from r2kg4op. Its panel turns state 1 into 2, and r3tubo needs it
        // selected at state 2.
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

        // Slot 8: item8 comes from r2kg3op. It reaches state 2 in one of two ways: through its own
        // panel with item12 at state 7 or more selected, or through item12's panel at state 8 with
        // item8 selected.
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

        // Slot 9: item9 comes from r1kg1op. r4bc1 raises it to 2 while it is selected, and its
        // panel at state 2 yields item10.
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

        // Slot 10: item10 comes only from item9's panel, and item12's panel at state 2 tests for
        // selected == 10.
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

        // Slot 11: item11 comes from r2kg3opup, and r1pl tests for selected == 11.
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

        // Slot 12: selected == 12 is tested by r2cheu, r2chesclupop, r3tubo and item8's panel,
        // each with its own required item12 state.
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

        // Slot 13: item13 is granted by item12's panel at state 7. Its own panel turns state 1
        // into 2, which r2kg3op requires.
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

        // Slot 14: item14 comes from r1pl. r1kg2cl accepts selected == 14 in place of an
        // already-opened lock.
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

        // Slot 15: item15 comes from r1comop. r1dr tests for selected == 15, and holding item15
        // switches r1kg1cl to its second code.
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

        // Slot 16: item16 comes from r1kg1op after the second code has been entered. end0 picks
        // end2 over end1 when item16 is 1.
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

	
	/**
	 * アイテムを使用したときのview
	 */
	private void onViewItem() {
		
		// Rebuilds the detail overlay for global.aboutFrame from scratch, so callers change state
		// first and then call this method to redraw; the listeners below do exactly that. Old
		// listeners are discarded together with the old views rather than removed one by one. The
		// overlay sits outside mStage, so it stays open across an onChange.
		aboutFrame = findViewById(R.id.game_about_frame);
		//これがないと重なってしまう
		aboutFrame.removeAllViews();
		
		
		
		// Values 1 to 16 inflate the matching aboutN layout. Layouts whose item has a single state
		// (3, 4, 5, 10, 11, 14, 15, 16) need nothing further.
		switch(global.aboutFrame){
		case 1:
			getLayoutInflater().inflate(R.layout.about1, aboutFrame);
			// Looked up after the old panel was removed and the new one inflated, so it finds the
			// about_item of the panel just added.
			aboutItem = findViewById(R.id.about_item);
			// State 2 swaps in the upgraded art; state 1 keeps the layout default, and the panel
			// is view-only.
			switch(global.item1){
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item1_2);
				break;
				
				
				
			}
			break;
			
			
			
			
		case 2:
			getLayoutInflater().inflate(R.layout.about2, aboutFrame);
			aboutItem = findViewById(R.id.about_item);
			// Same handling for item2: state 2 (returned by r3taop) gets its own art, and state 1
			// does not.
			switch(global.item2){
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item2_2);
				break;
								

				
			}
			break;
			
			
			
		case 3:
			getLayoutInflater().inflate(R.layout.about3, aboutFrame);
			break;
			
			
			
		case 4:
			getLayoutInflater().inflate(R.layout.about4, aboutFrame);
			break;
			
			
			
		case 5:
			getLayoutInflater().inflate(R.layout.about5, aboutFrame);
			break;
			
			
			
		case 6:
			getLayoutInflater().inflate(R.layout.about6, aboutFrame);	
			aboutItem = findViewById(R.id.about_item);
			// item6 chain. At state 1, a tap hands over item3 and moves to 2. At state 2, a tap
			// with item5 selected moves to 3 and takes item5. At state 3, a tap with item2 at
			// state 2 selected moves to 4. States 4 and 5 flip on each tap. The close button
			// undoes state 3, so the item2 step must follow while the panel is still open.
			switch(global.item6){
			case 1:
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						// Grants item3 and advances item6 in a single tap. Setting aboutFrame to 3
						// before redrawing switches the overlay to item3's panel.
						global.item3=1;
						item3.setImageResource(R.drawable.l_item3_1);
						global.item6=2;
						item6.setImageResource(R.drawable.l_item6_2);
						if(global.chime)global.chmStart();
						global.aboutFrame=3;
						selectRelease();
						onViewItem();
						// Detaches the listener from the view that the redraw has just removed.
						v.setOnClickListener(null);
					}
				});
				break;
				

			case 2:
				aboutItem.setBackgroundResource(R.drawable.item6_2);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						// Acts only when item5 is selected; any other tap leaves the panel as it
						// is, with no message.
						if(global.selected==5){
							global.item6=3;
							item6.setImageResource(R.drawable.l_item6_3);
							// -1 empties slot 5 and, through the >= 1 guard, makes it unclickable.
							// The close button restores it if the chain stops at state 3.
							global.item5=-1;
							item5.setImageResource(R.drawable.c_item_base);
							if(global.chime)global.chmStart();
							// aboutFrame stays 6, so the redraw shows item6 at state 3 instead of
							// switching panels.
							global.aboutFrame=6;
							selectRelease();
							onViewItem();
							v.setOnClickListener(null);
						}
						
							
						
					}
				});
				break;
				

				
			case 3:
				aboutItem.setBackgroundResource(R.drawable.item6_3);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						// Needs item2 selected and at state 2; item2 at state 1, fresh from
						// r2chesop, is not enough.
						if(global.selected==2&&global.item2==2){
							global.item6=4;
							item6.setImageResource(R.drawable.l_item6_4);
							aboutItem.setBackgroundResource(R.drawable.item6_4);
							if(global.chime)global.chmStart();
							global.aboutFrame=6;
							selectRelease();
							onViewItem();
							v.setOnClickListener(null);
						}
					}
				});
				break;
				
				
				
			// States 4 and 5 toggle on every tap. The listener is not removed because the redraw
			// replaces the view anyway, and r2kg3opup accepts either state.
			case 4:
				aboutItem.setBackgroundResource(R.drawable.item6_4);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						global.item6=5;
						item6.setImageResource(R.drawable.l_item6_5);
						onViewItem();

					}
				});
				break;
				
				
				
			case 5:
				aboutItem.setBackgroundResource(R.drawable.item6_5);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						global.item6=4;
						item6.setImageResource(R.drawable.l_item6_4);
						onViewItem();

					}
				});
				break;
				

				
			}
			break;
			
			
			
		case 7:
			getLayoutInflater().inflate(R.layout.about7, aboutFrame);	
			aboutItem = findViewById(R.id.about_item);
			// item7: state 1 upgrades to 2 with one tap and redraws; state 2 is display-only.
			switch(global.item7){
			case 1:
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						global.item7=2;
						item7.setImageResource(R.drawable.l_item7_2);
						if(global.chime)global.chmStart();
						global.aboutFrame=7;
						selectRelease();
						onViewItem();
						v.setOnClickListener(null);
					}
				});
				break;
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item7_2);
				break;
				

				
			}
			break;
			
			
			
		case 8:
			getLayoutInflater().inflate(R.layout.about8, aboutFrame);
			aboutItem = findViewById(R.id.about_item);
			// item8 at state 1 upgrades only when item12 is selected at state 7 or 8.
			switch(global.item8){
			case 1:
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						if(global.selected==12&&global.item12>=7){
							global.item8=2;
							item8.setImageResource(R.drawable.l_item8_2);
							if(global.chime)global.chmStart();
							global.aboutFrame=8;
							selectRelease();
							onViewItem();
							v.setOnClickListener(null);
						}
					}
				});
				break;
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item8_2);
				break;
				
			}
			break;
			
			
			
			
			
		case 9:
			getLayoutInflater().inflate(R.layout.about9, aboutFrame);
			aboutItem = findViewById(R.id.about_item);
			// item9 at state 2 (set in r4bc1) yields item10, moves to state 3 and then shows
			// item10's panel. State 1 has no action here.
			switch(global.item9){
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item9_2);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						global.item10=1;
						item10.setImageResource(R.drawable.l_item10_1);
						global.item9=3;
						item9.setImageResource(R.drawable.l_item9_3);
						if(global.chime)global.chmStart();
						global.aboutFrame=10;
						selectRelease();
						onViewItem();
						v.setOnClickListener(null);
					}
				});
				break;
			case 3:
				aboutItem.setBackgroundResource(R.drawable.item9_3);
				break;
				

			}
			break;
			
			
			
			
		case 10:
			getLayoutInflater().inflate(R.layout.about10, aboutFrame);
			break;
			
			
			
			
			
		case 11:
			getLayoutInflater().inflate(R.layout.about11, aboutFrame);
			break;
			
			
			
			
			
		case 12:
			getLayoutInflater().inflate(R.layout.about12, aboutFrame);
			aboutItem = findViewById(R.id.about_item);
			// item12 chain, one step per state. State 2 needs item10 selected → 3. State 3 gives
			// item5 back → 4. State 4 needs item4 → 5. State 5 needs item3, which is spent to -1 →
			// 6. State 6 is display-only, because the step from 6 to 7 happens in r3tubo. State 7
			// yields item13 → 8. State 8 with item8 at state 1 selected upgrades item8; otherwise
			// it shows a message.
			switch(global.item12){
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item12_2);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						if(global.selected==10){
							global.item12=3;
							item12.setImageResource(R.drawable.l_item12_3);
							if(global.chime)global.chmStart();
							global.aboutFrame=12;
							selectRelease();
							onViewItem();
							v.setOnClickListener(null);
						}
					}
				});
				break;
			case 3:
				aboutItem.setBackgroundResource(R.drawable.item12_3);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						// Hands item5 over at state 1 and shows item5's panel. This is the first
						// source of item5: every other place that sets it to 1 requires item5 to
						// have been selected earlier.
						global.item5=1;
						item5.setImageResource(R.drawable.l_item5_1);
						global.item12=4;
						item12.setImageResource(R.drawable.l_item12_4);
						if(global.chime)global.chmStart();
						global.aboutFrame=5;
						selectRelease();
						onViewItem();
						v.setOnClickListener(null);
					}
				});
				break;
			case 4:
				aboutItem.setBackgroundResource(R.drawable.item12_4);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						if(global.selected==4){
							global.item12=5;
							item12.setImageResource(R.drawable.l_item12_5);
							if(global.chime)global.chmStart();
							global.aboutFrame=12;
							selectRelease();
							onViewItem();
							v.setOnClickListener(null);
						}
					}
				});
				break;
			case 5:
				aboutItem.setBackgroundResource(R.drawable.item12_5);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						if(global.selected==3){
							global.item12=6;
							item12.setImageResource(R.drawable.l_item12_6);
							// item3 is spent here; -1 blanks its slot.
							global.item3=-1;
							item3.setImageResource(R.drawable.c_item_base);
							if(global.chime)global.chmStart();
							global.aboutFrame=12;
							selectRelease();
							onViewItem();
							v.setOnClickListener(null);
						}
					}
				});
				break;
			case 6:
				aboutItem.setBackgroundResource(R.drawable.item12_6);
				break;
			case 7:
				aboutItem.setBackgroundResource(R.drawable.item12_7);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						global.item13=1;
						item13.setImageResource(R.drawable.l_item13_1);
						global.item12=8;
						item12.setImageResource(R.drawable.l_item12_8);
						if(global.chime)global.chmStart();
						global.aboutFrame=13;
						selectRelease();
						onViewItem();
						v.setOnClickListener(null);
					}
				});
				break;
			case 8:
				aboutItem.setBackgroundResource(R.drawable.item12_8);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						// At state 8 this panel doubles as a way to upgrade item8. The listener is
						// kept, so a failed tap can be retried.
						if(global.selected==8 && global.item8==1){
							global.item8=2;
							item8.setImageResource(R.drawable.l_item8_2);
							if(global.chime)global.chmStart();
							global.aboutFrame=8;
							selectRelease();
							onViewItem();						
						}else if(global.serihu==0){
							global.serihu=1;
							TextView ms1 = findViewById(R.id.ms1);
							ms1.setText(R.string.serihu_4);
							ms1.setVisibility(View.VISIBLE);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if(global.serihu==1){
										findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
										global.serihu=0;
									}
								}
							}, 1000);
						}
					}
				});
				break;
				
				
			}
			
			
			break;
			
			
			
			
		case 13:
			getLayoutInflater().inflate(R.layout.about13, aboutFrame);
			aboutItem = findViewById(R.id.about_item);
			// item13: state 1 (from item12's panel) upgrades to 2 with one tap, which is the state
			// r2kg3op requires.
			switch(global.item13){
			case 1:
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						global.item13=2;
						item13.setImageResource(R.drawable.l_item13_2);
						if(global.chime)global.chmStart();
						global.aboutFrame=13;
						selectRelease();
						onViewItem();
						v.setOnClickListener(null);
					}
				});
				break;
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item13_2);
				break;
				
				

			}
			break;
			
			
			
		case 14:
			getLayoutInflater().inflate(R.layout.about14, aboutFrame);
			break;
			
			
			
		case 15:
			getLayoutInflater().inflate(R.layout.about15, aboutFrame);
			break;
			
			
			
		case 16:
			getLayoutInflater().inflate(R.layout.about16, aboutFrame);
			break;
			
			
			
		}
		
		

		// Looked up after the switch, so every about layout must contain about_x. It is rebound
		// each time because the inflate has just created a new one.
		closeBtn = findViewById(R.id.about_x);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing always clears the selection, even when the panel was opened for a
				// freshly granted item.
				global.selected=0;
				
				// Panel 12 is the one that can show ms1. Clearing serihu lets its pending timeout
				// skip and allows the next message to appear at once.
				if(global.aboutFrame==12){
					findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
					global.serihu=0;
				}
					
				// item6 state 3 exists only while the panel is open, and closing at that state
				// undoes the item5 step. Example: item6 at 2 plus item5 → item6 3 and item5 -1;
				// close → item6 2 and item5 1, with both icons restored.
				if(global.item6==3){
					global.item6=2;
					global.item5=1;
					item6.setImageResource(R.drawable.l_item6_2);
					item5.setImageResource(R.drawable.l_item5_1);
				}
				selectRelease();
				// Emptying the overlay is what hides the panel; no visibility flag is toggled.
				aboutFrame.removeAllViews();
			}
		});

	}
	
	
	
	/**
	 * room、itemなど表示を変更する
	 * @param resourceID 目的レイアウトのresourceID
	 */
	private void onChange(int resourceID) {
		// Clearing first matters: the setup methods look up shared ids such as cp1 and back
		// through findViewById, which would otherwise find the previous scene's views. The
		// dispatch then runs exactly one setup method for the new layout. A layout id with no case
		// is inflated but gets no listeners.
		mStage.removeAllViews();
		getLayoutInflater().inflate(resourceID, mStage);

		// Dispatch table from layout id to its setup method. Adding a scene needs both a layout
		// and a case here, or its buttons will not respond.
		switch(resourceID){
		case(R.layout.opening):
			opening();
			break;
		case(R.layout.opening2):
			opening2();
			break;
		case(R.layout.end0):
			end0();
			break;
		case(R.layout.end1):
			end1();
			break;
		case(R.layout.end2):
			end2();
			break;
		case(R.layout.r1):
			r1();
			break;
		case(R.layout.r1comcl):
			r1comcl();
			break;
		case(R.layout.r1comop):
			r1comop();
			break;
		case(R.layout.r1dr):
			r1dr();
			break;
		case(R.layout.r1kg1cl):
			r1kg1cl();
			break;
		case(R.layout.r1kg1clup):
			r1kg1clup();
			break;
		case(R.layout.r1kg1op):
			r1kg1op();
			break;
		case(R.layout.r1kg2cl):
			r1kg2cl();
			break;
		case(R.layout.r1kg2op):
			r1kg2op();
			break;
		case(R.layout.r1kg2opup):
			r1kg2opup();
			break;
		case(R.layout.r1pl):
			r1pl();
			break;
		case(R.layout.r2):
			r2();
			break;
		case(R.layout.r2che):
			r2che();
			break;
		case(R.layout.r2che3pa):
			r2che3pa();
			break;
		case(R.layout.r2chescl):
			r2chescl();
			break;
		case(R.layout.r2chesclupcl):
			r2chesclupcl();
			break;
		case(R.layout.r2chesclupop):
			r2chesclupop();
			break;
		case(R.layout.r2chesop):
			r2chesop();
			break;
		case(R.layout.r2cheu):
			r2cheu();
			break;
		case(R.layout.r2cheu1):
			r2cheu1();
			break;
		case(R.layout.r2cheu2):
			r2cheu2();
			break;
		case(R.layout.r2cheu3):
			r2cheu3();
			break;
		case(R.layout.r2kg3cl):
			r2kg3cl();
			break;
		case(R.layout.r2kg3op):
			r2kg3op();
			break;
		case(R.layout.r2kg3opup):
			r2kg3opup();
			break;
		case(R.layout.r2kg4cl):
			r2kg4cl();
			break;
		case(R.layout.r2kg4op):
			r2kg4op();
			break;
		case(R.layout.r2kg4opup):
			r2kg4opup();
			break;
		case(R.layout.r3):
			r3();
			break;
		case(R.layout.r3kg5cl):
			r3kg5cl();
			break;
		case(R.layout.r3kg5op):
			r3kg5op();
			break;
		case(R.layout.r3kg5opup):
			r3kg5opup();
			break;
		case(R.layout.r3kg6cl):
			r3kg6cl();
			break;
		case(R.layout.r3kg6op):
			r3kg6op();
			break;
		case(R.layout.r3kg6opup):
			r3kg6opup();
			break;
		case(R.layout.r3tacl):
			r3tacl();
			break;
		case(R.layout.r3taop):
			r3taop();
			break;
		case(R.layout.r3tubo):
			r3tubo();
			break;
		case(R.layout.r4):
			r4();
			break;
		case(R.layout.r4bc1):
			r4bc1();
			break;
		case(R.layout.r4bc2):
			r4bc2();
			break;
		case(R.layout.r4kg7cl):
			r4kg7cl();
			break;
		case(R.layout.r4kg7op):
			r4kg7op();
			break;
		case(R.layout.r4kg8cl):
			r4kg8cl();
			break;
		case(R.layout.r4kg8clpa):
			r4kg8clpa();
			break;
		case(R.layout.r4kg8op):
			r4kg8op();
			break;
		case(R.layout.r4kg8opup):
			r4kg8opup();
			break;

		}
	}

    /**
     * Fade-in intro: hides the backdrop, title, start art and the five message lines, then runs
     * one AnimatorSet. Only the skp view has a listener, and nothing advances the scene when the
     * timeline finishes, so leaving the opening always goes through skp.
     */
    private void opening() {
        View lay = findViewById(R.id.layout_opening);
        View tle = findViewById(R.id.title);
        View skp = findViewById(R.id.skp);
        View sta = findViewById(R.id.sta);
        View ms1 = findViewById(R.id.ms1);
        View ms2 = findViewById(R.id.ms2);
        View ms3 = findViewById(R.id.ms3);
        View ms4 = findViewById(R.id.ms4);
        View ms5 = findViewById(R.id.ms5);

        // skp is not set to zero here: it is the one control visible from the start, and it fades
        // out at the end.
        lay.setAlpha(0f);
        tle.setAlpha(0f);
        sta.setAlpha(0f);
        ms1.setAlpha(0f);
        ms2.setAlpha(0f);
        ms3.setAlpha(0f);
        ms4.setAlpha(0f);
        ms5.setAlpha(0f);

        // Each ms line gets a fade-in and a fade-out animator; the title, skip and start steps run
        // together at the very end.
        ObjectAnimator step1 = ObjectAnimator.ofFloat(lay, "alpha", 0f, 1f);
        ObjectAnimator step2 = ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
        ObjectAnimator step3 = ObjectAnimator.ofFloat(ms1, "alpha", 1f, 0f);
        ObjectAnimator step4 = ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
        ObjectAnimator step5 = ObjectAnimator.ofFloat(ms2, "alpha", 1f, 0f);
        ObjectAnimator step6 = ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
        ObjectAnimator step7 = ObjectAnimator.ofFloat(ms3, "alpha", 1f, 0f);
        ObjectAnimator step8 = ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
        ObjectAnimator step9 = ObjectAnimator.ofFloat(ms4, "alpha", 1f, 0f);
        ObjectAnimator step10 = ObjectAnimator.ofFloat(ms5, "alpha", 0f, 1f);
        ObjectAnimator step11 = ObjectAnimator.ofFloat(ms5, "alpha", 1f, 0f);
        ObjectAnimator step12 = ObjectAnimator.ofFloat(tle, "alpha", 0f, 1f);
        ObjectAnimator step13 = ObjectAnimator.ofFloat(skp, "alpha", 1f, 0f);
        ObjectAnimator step14 = ObjectAnimator.ofFloat(sta, "alpha", 0f, 1f);
        step1.setDuration(2000);
        step1.setStartDelay(500);
        step2.setDuration(1000);
        step2.setStartDelay(500);
        step3.setDuration(1000);
        step3.setStartDelay(4500);
        step4.setDuration(1000);
        step4.setStartDelay(6000);
        step5.setDuration(1000);
        step5.setStartDelay(10000);
        step6.setDuration(1000);
        step6.setStartDelay(11500);
        step7.setDuration(1000);
        step7.setStartDelay(15500);
        step8.setDuration(1000);
        step8.setStartDelay(17000);
        step9.setDuration(1000);
        step9.setStartDelay(21000);
        step10.setDuration(1000);
        step10.setStartDelay(22500);
        step11.setDuration(1000);
        step11.setStartDelay(26500);
        step12.setDuration(1000);
        step12.setStartDelay(28000);
        step13.setDuration(500);
        step13.setStartDelay(28000);
        step14.setDuration(500);
        step14.setStartDelay(28000);

        // Chaining play(step1).before(x) like this makes every later step start when step1 ends,
        // not one after another. Each start delay is therefore measured from step1's end at 2500
        // ms (500 delay + 2000 run). Example: ms1 fades in at 3000–4000 ms and out at 7000–8000
        // ms, ms2 fades in at 8500–9500 ms, and title, skip and start all begin at 30500 ms.
        openingAnimation.play(step1).before(step2).before(step3).before(step4).before(step5).before(step6).before
                (step7).before(step8).before(step9).before(step10).before(step11).before(step12).before(step13).before(step14);

        openingAnimation.start();

        // Cancels the running set before swapping scenes, so no animator keeps changing alpha on
        // views that onChange is about to remove. The field is cleared right after.
        skp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openingAnimation.cancel();
                openingAnimation = null;
                onChange(R.layout.opening2);
            }
        });
    }

    /**
     * Bridge scene: shows the opening2 layout for 1000 ms, then enters r1. The runnable is posted
     * on handler, so onDestroy cancels it if the activity goes away first.
     */
    private void opening2() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onChange(R.layout.r1);
            }
        }, 1000);
    }

    /**
     * Final transition. It clears the selection, disables all sixteen slots so no item panel can
     * open during the ending, then fades end0_21 in over 2000 ms after a 500 ms delay. When the
     * fade ends, item16 decides the ending: 1 leads to end2, and anything else (0 or -1) leads to
     * end1.
     */
    private void end0() {
        View scene1 = findViewById(R.id.end0_21);
        scene1.setAlpha(0f);
        selectRelease();
        // Looked up by id on the activity window, because these buttons belong to the fixed bar
        // rather than to the stage layout.
        findViewById(R.id.item1).setEnabled(false);
        findViewById(R.id.item2).setEnabled(false);
        findViewById(R.id.item3).setEnabled(false);
        findViewById(R.id.item4).setEnabled(false);
        findViewById(R.id.item5).setEnabled(false);
        findViewById(R.id.item6).setEnabled(false);
        findViewById(R.id.item7).setEnabled(false);
        findViewById(R.id.item8).setEnabled(false);
        findViewById(R.id.item9).setEnabled(false);
        findViewById(R.id.item10).setEnabled(false);
        findViewById(R.id.item11).setEnabled(false);
        findViewById(R.id.item12).setEnabled(false);
        findViewById(R.id.item13).setEnabled(false);
        findViewById(R.id.item14).setEnabled(false);
        findViewById(R.id.item15).setEnabled(false);
        findViewById(R.id.item16).setEnabled(false);
        ObjectAnimator animation = ObjectAnimator.ofFloat(scene1, "alpha", 0f, 1f);
        animation.setDuration(2000);
        animation.setStartDelay(500);
        animation.start();
        // Added after start(), but in the same call, so it still receives onAnimationEnd; the
        // animation takes 2500 ms in total.
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mStage.removeAllViews();
                // Example: code 6-9-3-8 entered while holding item15, then item16 taken in
                // r1kg1op, gives item16 == 1 and therefore end2.
                if(global.item16 == 1) {
                    onChange(R.layout.end2);
                }else {
                    onChange(R.layout.end1);
                }
            }
        });
    }

    /**
     * Ending without item16. It first sets interstitialAd to 1, then fades in the backdrop and six
     * message lines on the same schedule as the opening; ms6 fades in at 30500 ms and stays
     * visible.
     */
    private void end1() {
        global.interstitialAd = 1;

        View lay = findViewById(R.id.layout_end1);
        View res = findViewById(R.id.res);
        View ms1 = findViewById(R.id.ms1);
        View ms2 = findViewById(R.id.ms2);
        View ms3 = findViewById(R.id.ms3);
        View ms4 = findViewById(R.id.ms4);
        View ms5 = findViewById(R.id.ms5);
        View ms6 = findViewById(R.id.ms6);

        lay.setAlpha(0f);
        ms1.setAlpha(0f);
        ms2.setAlpha(0f);
        ms3.setAlpha(0f);
        ms4.setAlpha(0f);
        ms5.setAlpha(0f);
        ms6.setAlpha(0f);

        ObjectAnimator step1 = ObjectAnimator.ofFloat(lay, "alpha", 0f, 1f);
        ObjectAnimator step2 = ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
        ObjectAnimator step3 = ObjectAnimator.ofFloat(ms1, "alpha", 1f, 0f);
        ObjectAnimator step4 = ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
        ObjectAnimator step5 = ObjectAnimator.ofFloat(ms2, "alpha", 1f, 0f);
        ObjectAnimator step6 = ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
        ObjectAnimator step7 = ObjectAnimator.ofFloat(ms3, "alpha", 1f, 0f);
        ObjectAnimator step8 = ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
        ObjectAnimator step9 = ObjectAnimator.ofFloat(ms4, "alpha", 1f, 0f);
        ObjectAnimator step10 = ObjectAnimator.ofFloat(ms5, "alpha", 0f, 1f);
        ObjectAnimator step11 = ObjectAnimator.ofFloat(ms5, "alpha", 1f, 0f);
        ObjectAnimator step12 = ObjectAnimator.ofFloat(ms6, "alpha", 0f, 1f);
        step1.setDuration(2000);
        step1.setStartDelay(500);
        step2.setDuration(1000);
        step2.setStartDelay(500);
        step3.setDuration(1000);
        step3.setStartDelay(4500);
        step4.setDuration(1000);
        step4.setStartDelay(6000);
        step5.setDuration(1000);
        step5.setStartDelay(10000);
        step6.setDuration(1000);
        step6.setStartDelay(11500);
        step7.setDuration(1000);
        step7.setStartDelay(15500);
        step8.setDuration(1000);
        step8.setStartDelay(17000);
        step9.setDuration(1000);
        step9.setStartDelay(21000);
        step10.setDuration(1000);
        step10.setStartDelay(22500);
        step11.setDuration(1000);
        step11.setStartDelay(26500);
        step12.setDuration(1000);
        step12.setStartDelay(28000);

        // Same fan-out as the opening: steps 2 to 12 all wait for step1 to end at 2500 ms, then
        // apply their own delays.
        end1Animation.play(step1).before(step2).before(step3).before(step4).before(step5).before(step6).before(step7)
                .before(step8).before(step9).before(step10).before(step11).before(step12);

        end1Animation.start();

        // res is not faded, so it can be tapped at any point during the ending. It resets Global
        // through onGlobalClear, stops music when sound is on, returns to TitleActivity and
        // finishes this activity. The listener is dropped first, so a second tap cannot start
        // another TitleActivity.
        res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.onGlobalClear();
                if (global.sound) {
                    global.musicStop();
                }
                Intent intent = new Intent(getApplicationContext(), TitleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                v.setOnClickListener(null);
                finish();
            }
        });
    }

    /**
     * Ending with item16 held. It works like end1, but scene1 joins the timeline and the later
     * steps shift. Counting from start: ms4 fades out at 23500 ms, scene1 fades in at 25500 ms,
     * ms5 shows at 26500–27500 ms and fades out at 30500 ms, and ms6 appears at 32000 ms.
     */
    private void end2() {
        global.interstitialAd = 1;

        View lay = findViewById(R.id.layout_end2);
        View res = findViewById(R.id.res);
        View scene1 = findViewById(R.id.scene1);
        View ms1 = findViewById(R.id.ms1);
        View ms2 = findViewById(R.id.ms2);
        View ms3 = findViewById(R.id.ms3);
        View ms4 = findViewById(R.id.ms4);
        View ms5 = findViewById(R.id.ms5);
        View ms6 = findViewById(R.id.ms6);

        lay.setAlpha(0f);
        scene1.setAlpha(0f);
        ms1.setAlpha(0f);
        ms2.setAlpha(0f);
        ms3.setAlpha(0f);
        ms4.setAlpha(0f);
        ms5.setAlpha(0f);
        ms6.setAlpha(0f);

        ObjectAnimator step1 = ObjectAnimator.ofFloat(lay, "alpha", 0f, 1f);
        ObjectAnimator step2 = ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
        ObjectAnimator step3 = ObjectAnimator.ofFloat(ms1, "alpha", 1f, 0f);
        ObjectAnimator step4 = ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
        ObjectAnimator step5 = ObjectAnimator.ofFloat(ms2, "alpha", 1f, 0f);
        ObjectAnimator step6 = ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
        ObjectAnimator step7 = ObjectAnimator.ofFloat(ms3, "alpha", 1f, 0f);
        ObjectAnimator step8 = ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
        ObjectAnimator step9 = ObjectAnimator.ofFloat(ms4, "alpha", 1f, 0f);
        ObjectAnimator step10 = ObjectAnimator.ofFloat(scene1, "alpha", 0f, 1f);
        ObjectAnimator step11 = ObjectAnimator.ofFloat(ms5, "alpha", 0f, 1f);
        ObjectAnimator step12 = ObjectAnimator.ofFloat(ms5, "alpha", 1f, 0f);
        ObjectAnimator step13 = ObjectAnimator.ofFloat(ms6, "alpha", 0f, 1f);
        step1.setDuration(2000);
        step1.setStartDelay(500);
        step2.setDuration(1000);
        step2.setStartDelay(500);
        step3.setDuration(1000);
        step3.setStartDelay(4500);
        step4.setDuration(1000);
        step4.setStartDelay(6000);
        step5.setDuration(1000);
        step5.setStartDelay(10000);
        step6.setDuration(1000);
        step6.setStartDelay(11500);
        step7.setDuration(1000);
        step7.setStartDelay(15500);
        step8.setDuration(1000);
        step8.setStartDelay(17000);
        step9.setDuration(1000);
        step9.setStartDelay(21000);
        step10.setDuration(1000);
        step10.setStartDelay(23000);
        step11.setDuration(1000);
        step11.setStartDelay(24000);
        step12.setDuration(1000);
        step12.setStartDelay(28000);
        step13.setDuration(1000);
        step13.setStartDelay(29500);

        end2Animation.play(step1).before(step2).before(step3).before(step4).before(step5).before(step6).before(step7)
                .before(step8).before(step9).before(step10).before(step11).before(step12).before(step13);

        end2Animation.start();

        // Same reset-and-return handler as in end1.
        res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.onGlobalClear();
                if (global.sound) {
                    global.musicStop();
                }
                Intent intent = new Intent(getApplicationContext(), TitleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                v.setOnClickListener(null);
                finish();
            }
        });
    }

    /**
     * Hub of room r1. It shows the current four kg1 digits on the wall view and routes cp1–cp5 to
     * the r1pl, r1kg1cl, r1dr, r1kg2cl and r1comcl close-ups. left goes to r2 and right to r4.
     * With r2→r3, r3→r4 and r4→r1 on the left and the reverse on the right, the four rooms form a
     * ring.
     */
    private void r1() {
        ImageButton cp1 = findViewById(R.id.cp1);

        ImageButton cp2 = findViewById(R.id.cp2);

        ImageButton cp3 = findViewById(R.id.cp3);

        ImageButton cp4 = findViewById(R.id.cp4);

        ImageButton cp5 = findViewById(R.id.cp5);

        ImageButton left = findViewById(R.id.left);

        ImageButton right = findViewById(R.id.right);

        // The digits are redrawn from Global on every visit, so changes made in r1kg1clup show up
        // here without extra syncing.
        TextView passA = findViewById(R.id.kg1fa);
        String passa = String.valueOf(global.kg1a);
        passA.setText(passa);

        TextView passB = findViewById(R.id.kg1fb);
        String passb = String.valueOf(global.kg1b);
        passB.setText(passb);

        TextView passC = findViewById(R.id.kg1fc);
        String passc = String.valueOf(global.kg1c);
        passC.setText(passc);

        TextView passD = findViewById(R.id.kg1fd);
        String passd = String.valueOf(global.kg1d);
        passD.setText(passd);

        // Every navigation listener below calls onChange, which removes this view, and then clears
        // its own listener on the detached view. The same pattern repeats in all scene methods.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1pl);
                v.setOnClickListener(null);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1kg1cl);
                v.setOnClickListener(null);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1dr);
                v.setOnClickListener(null);
            }
        });
        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1kg2cl);
                v.setOnClickListener(null);
            }
        });
        cp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1comcl);
                v.setOnClickListener(null);
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Close-up driven by item14. At 0 nothing extra shows. At -1 (after item11 was used) r1pl_12
     * shows and item14 can still be taken. At 1 r1pl_11 shows and cp1 is hidden because the item
     * has already been taken.
     */
    private void r1pl() {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        switch (global.item14) {
            case -1:
                scene1.setBackgroundResource(R.drawable.r1pl_12);
                scene1.setVisibility(View.VISIBLE);
                break;
            case 1:
                scene1.setBackgroundResource(R.drawable.r1pl_11);
                scene1.setVisibility(View.VISIBLE);
                cp1.setVisibility(View.INVISIBLE);
                break;
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-step pickup. At 0, a tap with item11 selected moves item14 to -1 without
                // changing item11 or clearing the selection. At -1, any tap grants item14 and
                // opens its panel.
                switch (global.item14) {
                    case -1:
                        global.item14 = 1;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1pl_11);
                        item14.setImageResource(R.drawable.l_item14_1);
                        if(global.chime) {
                            global.chmStart();
                        }
                        global.aboutFrame = 14;
                        selectRelease();
                        onViewItem();
                        v.setOnClickListener(null);
                        break;
                    case 0:
                        if(global.selected == 11) {
                            global.item14 = -1;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1pl_12);
                            findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1);
                v.setOnClickListener(null);
            }
        });
    }
    
    /**
     * Front of the four-digit lock. It shows kg1a–kg1d, cp2 opens the close-up where the digits
     * are changed, and cp1 tries to open the lock. The expected code depends on item15: 0 needs
     * 5-4-1-3, and 1 needs 6-9-3-8. Any other item15 value never opens it.
     */
    private void r1kg1cl() {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton back = findViewById(R.id.back);
        TextView passA = findViewById(R.id.kg1a);
        String passa = String.valueOf(global.kg1a);
        passA.setText(passa);
        TextView passB = findViewById(R.id.kg1b);
        String passb = String.valueOf(global.kg1b);
        passB.setText(passb);
        TextView passC = findViewById(R.id.kg1c);
        String passc = String.valueOf(global.kg1c);
        passC.setText(passc);
        TextView passD = findViewById(R.id.kg1d);
        String passd = String.valueOf(global.kg1d);
        passD.setText(passd);
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                switch(global.item15) {
                    case 0:
                        // First code. Opening changes nothing in Global, so the lock opens again
                        // on any later tap while the digits still read 5-4-1-3.
                        if (global.kg1a == 5 && global.kg1b == 4 && global.kg1c == 1 && global.kg1d == 3) {
                            onChange(R.layout.r1kg1op);
                            v.setOnClickListener(null);
                        }
                        break;
                    case 1:
                    	// Second code, used once item15 is held. The first successful opening
                    	// moves item16 from 0 to -1, which makes r1kg1op offer it; later openings
                    	// leave item16 alone.
                    	if (global.kg1a == 6 && global.kg1b == 9 && global.kg1c == 3 && global.kg1d == 8) {
                            if (global.item16 == 0) {global.item16 = -1;}
                            onChange(R.layout.r1kg1op);
                            v.setOnClickListener(null);
                        }
                        break;
                }
                
            }
        });
        
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                onChange(R.layout.r1kg1clup);
                v.setOnClickListener(null);
                
            }
        });
        
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                onChange(R.layout.r1);
                v.setOnClickListener(null);
                
            }
        });
 
    }
    
    /**
     * Digit wheels: cp1–cp4 each step one of kg1a–kg1d, and back returns to the lock front, which
     * reads the digits again.
     */
    private void r1kg1clup() {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton back = findViewById(R.id.back);
        TextView passA = findViewById(R.id.kg1upa);
        String passa = String.valueOf(global.kg1a);
        passA.setText(passa);
        TextView passB = findViewById(R.id.kg1upb);
        String passb = String.valueOf(global.kg1b);
        passB.setText(passb);
        TextView passC = findViewById(R.id.kg1upc);
        String passc = String.valueOf(global.kg1c);
        passC.setText(passc);
        TextView passD = findViewById(R.id.kg1upd);
        String passd = String.valueOf(global.kg1d);
        passD.setText(passd);
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Steps 0→1→…→9→0, so 9 wraps to 0 instead of reaching 10 and each digit stays
                // within 0–9. Example: kg1a 9, tap → 0.
                if (global.kg1a == 9) {
                    global.kg1a = 0;
                } else {
                    global.kg1a++;
                }
                
                // Looks the label up again through findViewById rather than capturing passA; both
                // refer to the same view while this layout is shown.
                TextView passA = findViewById(R.id.kg1upa);
                String passa = String.valueOf(global.kg1a);
                passA.setText(passa);
                
            }
        });
        
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if (global.kg1b == 9) {
                    global.kg1b = 0;
                } else {
                    global.kg1b++;
                }
                
                TextView passB = findViewById(R.id.kg1upb);
                String passb = String.valueOf(global.kg1b);
                passB.setText(passb);
                
            }
        });
        
        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if (global.kg1c == 9) {
                    global.kg1c = 0;
                } else {
                    global.kg1c++;
                }
                
                TextView passC = findViewById(R.id.kg1upc);
                String passc = String.valueOf(global.kg1c);
                passC.setText(passc);
                
            }
        });
        
        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if (global.kg1d == 9) {
                    global.kg1d = 0;
                } else {
                    global.kg1d++;
                }
                
                TextView passD = findViewById(R.id.kg1upd);
                String passd = String.valueOf(global.kg1d);
                passD.setText(passd);
                
            }
        });
        
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                onChange(R.layout.r1kg1cl);
                v.setOnClickListener(null);
                
            }
        });
 
    }

    /**
     * Open lock with up to two things inside: item9 while it is 0, and item16 while it is -1. The
     * art is op_11 for item9 and op_12 for item16; when both apply, op_12 is set last and wins.
     */
    private void r1kg1op() {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        TextView passA = findViewById(R.id.kg1a);
        String passa = String.valueOf(global.kg1a);
        passA.setText(passa);
        TextView passB = findViewById(R.id.kg1b);
        String passb = String.valueOf(global.kg1b);
        passB.setText(passb);
        TextView passC = findViewById(R.id.kg1c);
        String passc = String.valueOf(global.kg1c);
        passC.setText(passc);
        TextView passD = findViewById(R.id.kg1d);
        String passd = String.valueOf(global.kg1d);
        passD.setText(passd);
        
        if (global.item9 == 0 || global.item16 == -1) {
            if (global.item9 == 0) {
                scene1.setBackgroundResource(R.drawable.r1kg1op_11);
            }
            if (global.item16 == -1) {
                scene1.setBackgroundResource(R.drawable.r1kg1op_12);
            }
            scene1.setVisibility(View.VISIBLE);
        } else {
            scene1.setVisibility(View.INVISIBLE);
        }
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Things are handed out in order: item9 first, then item16, then a tap closes the
                // lock. The item9 branch keeps the listener, so the same button can give item16
                // next or close. Example: with item9 0 and item16 -1, one tap gives item9, the
                // next gives item16, and a third closes the lock.
                if (global.item9 == 0) {
                    global.item9 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item9.setImageResource(R.drawable.l_item9_1);
                    if (global.chime) {global.chmStart();}
                    global.aboutFrame = 9;
                    selectRelease();
                    onViewItem();
                } else if (global.item16 == -1) {
                    // item16 reaches 1 only here; end0 reads it to choose end2.
                    global.item16 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item16.setImageResource(R.drawable.l_item16_1);
                    if (global.chime) {global.chmStart();}
                    global.aboutFrame = 16;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                } else {
                    onChange(R.layout.r1kg1cl);
                    v.setOnClickListener(null);
                }
            }
        });
        
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                onChange(R.layout.r1kg1cl);
                v.setOnClickListener(null);
                
            }
        });
 
    }
    
    // サブ画面
    
    private void r1dr() {
        // Close-up driven by global.dr: 0 before the first success, 2 right after it, and 1 after
        // back from 2. At 0, cp1 needs item15 selected to succeed and otherwise flashes r1dr_11
        // for 200 ms. At 1, it succeeds again with no item. At 2, it starts end0.
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                switch(global.dr) {
                case 0:
                    
                    // Success plays r1dr_11 and switches to r1dr_12 after 200 ms. The selection is
                    // not cleared, so item15 stays highlighted.
                    if (global.selected == 15) {
                        global.dr = 2;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr_11);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr_12);
                            }
                        }, 200);
                    } else {
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr_11);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                            }
                        }, 200);
                    }
                    
                    break;
                case 1:
                    
                    global.dr = 2;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr_11);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr_12);
                        }
                    }, 200);
                    
                    break;
                // A tap at state 2 triggers the ending sequence.
                case 2:
                    onChange(R.layout.end0);
                    v.setOnClickListener(null);
                    break;
                }
                
            }
        });
        
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from state 2 only steps down to 1 and hides the overlay, staying on this
                // view; a second back leaves. On entry dr is therefore 0 or 1 in normal play, and
                // no art is set for it.
                if (global.dr == 2) {
                    global.dr = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                } else {
                    onChange(R.layout.r1);
                    v.setOnClickListener(null);
                }
            }
        });
 
    }

    /**
     * Lock that opens either with item14 selected or once kg2 is already 1. The first success
     * stores kg2 = 1, so later visits need no item. A failed tap flashes r1kg2cl_2 for 200 ms.
     */
    private void r1kg2cl() {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Example: kg2 0 with selected 3 flashes; kg2 0 with selected 14 sets kg2 to 1 and
                // opens; kg2 1 opens with anything selected.
                if (global.kg2 != 1 && global.selected != 14) {
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r1kg2cl_2);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r1kg2cl_1);
                        }
                    }, 200);
                } else {
                    global.kg2 = 1;
                    onChange(R.layout.r1kg2op);
                }
                
            }
        });
        
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                onChange(R.layout.r1);
                v.setOnClickListener(null);
                
            }
        });
        
    }
    
    /**
     * Shows which of the four hss positions is set, using art 11–14, or nothing at 0. cp1 goes to
     * the switch close-up.
     */
    private void r1kg2op() {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        switch(global.hss) {
        case 1:
        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2op_11);
        	break;
        case 2:
        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2op_12);
        	break;
        case 3:
        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2op_13);
        	break;
        case 4:
        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2op_14);
        	break;
        }
        
        if (global.hss >= 1) {scene1.setVisibility(View.VISIBLE);} else {scene1.setVisibility(View.INVISIBLE);}
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                onChange(R.layout.r1kg2opup);
                v.setOnClickListener(null);
                
            }
        });
        
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                onChange(R.layout.r1kg2cl);
                v.setOnClickListener(null);
                
            }
        });
    }

    /**
     * Four mutually exclusive switches stored in hss. Pressing the active one sets 0 and hides the
     * art; pressing any other sets its number. r1comcl later needs hss == 4. Example: with hss 2,
     * cp2 → 0, then cp4 → 4.
     */
    private void r1kg2opup() {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton back = findViewById(R.id.back);

        switch(global.hss) {
        case 1:
        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2opup_11);
        	break;
        case 2:
        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2opup_12);
        	break;
        case 3:
        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2opup_13);
        	break;
        case 4:
        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2opup_14);
        	break;
        }
        
        if (global.hss >= 1) {scene1.setVisibility(View.VISIBLE);} else {scene1.setVisibility(View.INVISIBLE);}
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                switch(global.hss) {
                case 1:
                    global.hss = 0;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    break;
                default:
                    // The default case covers 0 and every other position, so a single tap moves
                    // straight from 3 to 1.
                    global.hss = 1;
                	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2opup_11);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    break;
                }
                
            }
        });
        
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                switch(global.hss) {
                case 2:
                    global.hss = 0;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    break;
                default:
                	global.hss = 2;
                	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2opup_12);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    break;
                }
                
            }
        });
        
        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                switch(global.hss) {
                case 3:
                    global.hss = 0;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    break;
                default:
                	global.hss = 3;
                	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2opup_13);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    break;
                }
                
            }
        });
        
        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                switch(global.hss) {
                case 4:
                    global.hss = 0;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    break;
                default:
                	global.hss = 4;
                	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1kg2opup_14);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    break;
                }
                
            }
        });
        
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                onChange(R.layout.r1kg2op);
                v.setOnClickListener(null);
                
            }
        });
    }
    
    /**
     * Combination front; scene2 appears once item15 has been taken. cp1 shows scene1 at once and,
     * 200 ms later, opens r1comop only if hsn, hse, hsw and hss read 1, 2, 3 and 4. Those four
     * values are set in r3kg5opup, r2kg4opup, r4kg8opup and r1kg2opup.
     */
    private void r1comcl() {
        ImageView scene2 = findViewById(R.id.scene2);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        if (global.item15 == 1) {scene2.setVisibility(View.VISIBLE);}
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Checked after the delay rather than at tap time. The listener stays, so
                        // the player can retry after changing a switch.
                        if (global.hsn == 1 && global.hse == 2 && global.hsw == 3 && global.hss == 4) {
                            onChange(R.layout.r1comop);
                        } else {
                            findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        }
                    }
                }, 200);
                
            }
        });
        
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                onChange(R.layout.r1);
                v.setOnClickListener(null);
                
            }
        });
        
    }
    
    /**
     * Inside holds item15. While it is 0, scene1 is hidden and cp1 grants it; once taken, scene1
     * stays and cp1 is hidden.
     */
    private void r1comop() {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        
        if (global.item15 == 0) {
            scene1.setVisibility(View.INVISIBLE);
        } else {
            cp1.setVisibility(View.INVISIBLE);
        }
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Taking item15 switches r1kg1cl to its second code, 6-9-3-8.
                global.item15 = 1;
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                item15.setImageResource(R.drawable.l_item15_1);
                if (global.chime) {global.chmStart();}
                global.aboutFrame = 15;
                selectRelease();
                onViewItem();
                
                v.setOnClickListener(null);
                
            }
        });
        
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                onChange(R.layout.r1comcl);
                v.setOnClickListener(null);
                
            }
        });
        
    }

    // メイン画面
    
    private void r2() {
        // Room r2 hub: scene1 shows when bx is 1 and scene2 when che3 is 1, the same flags r2che
        // reads. cp1–cp3 lead to r2kg3cl, r2che and r2kg4cl; left goes to r3 and right to r1.
        ImageView scene1 = findViewById(R.id.scene1);
        ImageView scene2 = findViewById(R.id.scene2);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton left = findViewById(R.id.left);
        ImageButton right = findViewById(R.id.right);
        
        if (global.bx == 1) {scene1.setVisibility(View.VISIBLE);}
        if (global.che3 == 1) {scene2.setVisibility(View.VISIBLE);}
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2kg3cl);
                v.setOnClickListener(null);
            }
        });
        
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2che);
                v.setOnClickListener(null);
            }
        });
        
        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2kg4cl);
                v.setOnClickListener(null);
            }
        });
        
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3);
                v.setOnClickListener(null);
            }
        });
        
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1);
                v.setOnClickListener(null);
            }
        });

    }

    /**
     * Plain closed view: cp1 always opens r2kg3op, and back returns to r2.
     */
    private void r2kg3cl(){
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        cp1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2kg3op);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Holds item8 and an inner stage tracked by kg3dr. The art is r2kg3op_11 while item8 is 0 and
     * r2kg3op_12 once kg3dr is 1; if both apply, the second wins.
     */
    private void r2kg3op(){
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        if (global.item8 == 0 || global.kg3dr == 1) {
            if(global.item8 == 0){
                scene1.setBackgroundResource(R.drawable.r2kg3op_11);
            }
            if(global.kg3dr == 1){
                scene1.setBackgroundResource(R.drawable.r2kg3op_12);
            }
            scene1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Order of use: the first tap takes item8 and keeps the listener. Later taps need
                // item13 selected at state 2 to set kg3dr to 1, and after that a tap enters
                // r2kg3opup.
                if(global.item8 == 0){
                    global.item8 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item8.setImageResource(R.drawable.l_item8_1);
                    if(global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 8;
                    selectRelease();
                    onViewItem();
                } else {
                    switch (global.kg3dr){
                        case 0:
                            // item13 is neither spent nor deselected here.
                            if(global.selected == 13 && global.item13 == 2){
                                global.kg3dr = 1;
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2kg3op_12);
                                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                            }
                            break;
                        case 1:
                            onChange(R.layout.r2kg3opup);
                            v.setOnClickListener(null);
                            break;
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2kg3cl);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Inner close-up holding item11; scene1 shows the item until it is taken.
     */
    private void r2kg3opup() {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        if(global.item11 == 0) {
            scene1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Nothing happens once item 11 is taken, or unless item 6 is selected. The item is
                // granted only when item6 is 4 or more.
                if(global.selected == 6 && global.item11 == 0) {
                    if(global.item6 >= 4) {
                        global.item11 = 1;
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        item11.setImageResource(R.drawable.l_item11_1);
                        if(global.chime) {
                            global.chmStart();
                        }
                        global.aboutFrame = 11;
                        selectRelease();
                        onViewItem();
                        v.setOnClickListener(null);
                    } else {
                        // Failure sequence with item6 below state 4. back and scene1 hide, so the
                        // scene cannot be left mid-sequence. The base shows r2kg3opup_2, then _3
                        // at 800 ms and _4 at 1100 ms, and everything is restored at 1400 ms. The
                        // listener stays, so another try is possible.
                        findViewById(R.id.back).setVisibility(View.INVISIBLE);
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg3opup_2);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg3opup_3);
                            }
                        }, 800);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg3opup_4);
                            }
                        }, 1100);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.back).setVisibility(View.VISIBLE);
                                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg3opup_1);
                            }
                        }, 1400);
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2kg3op);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Close-up reached from r2's cp2, with the same bx and che3 overlays as r2. cp1 goes to
     * r2chescl and cp2 to r2cheu. cp3 goes to r2cheu3 when che3 is 1, or to the keypad r2che3pa
     * otherwise.
     */
    private void r2che(){
        ImageView scene1 = findViewById(R.id.scene1);
        ImageView scene2 = findViewById(R.id.scene2);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton back = findViewById(R.id.back);
        if(global.bx == 1){
            scene1.setVisibility(View.VISIBLE);
        }
        if(global.che3 == 1){
            scene2.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2chescl);
                v.setOnClickListener(null);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2cheu);
                v.setOnClickListener(null);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(global.che3 == 1) {
                    onChange(R.layout.r2cheu3);
                } else {
                    onChange(R.layout.r2che3pa);
                }
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Close-up gated by bx. At 0, cp1 only flashes r2chescl_11 for 200 ms. At 1, it shows
     * r2chescl_13 and moves to r2chesop after 200 ms. cp2 goes to r2chesclupcl.
     */
    private void r2chescl(){
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton back = findViewById(R.id.back);
        if(global.bx == 1){
            scene1.setBackgroundResource(R.drawable.r2chescl_12);
            scene1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                switch(global.bx){
                    case 0:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2chescl_11);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                            }
                        }, 200);
                        break;
                    case 1:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2chescl_13);
                        // The listener is removed before the delay, so a second tap within 200 ms
                        // cannot post another scene change.
                        v.setOnClickListener(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onChange(R.layout.r2chesop);
                            }
                        }, 200);
                        break;
                }
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2chesclupcl);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2che);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Plain step between r2chescl and r2chesclupop.
     */
    private void r2chesclupcl() {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        cp1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2chesclupop);
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2chescl);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * This is where bx is set. The art is _3 while item5 sits here (-3), otherwise _4 once bx is
     * 1, otherwise _1. cp1 acts only while bx is 0.
     */
    private void r2chesclupop() {
        ImageView base = findViewById(R.id.base);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        if(global.item5 == -3) {
            base.setBackgroundResource(R.drawable.r2chesclupop_3);
        } else {
            if(global.bx == 1) {
                base.setBackgroundResource(R.drawable.r2chesclupop_4);
            } else {
                base.setBackgroundResource(R.drawable.r2chesclupop_1);
            }
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.bx) {
                    case 0:
                        // Outcomes while bx is 0, in priority order. If item5 is placed (-3), it
                        // is taken back as 1. If item5 is selected, message serihu_3 shows and
                        // item5 is placed as -3. If item12 is selected at 7 or 8, bx becomes 1.
                        // Anything else shows serihu_2. Example: with item5 placed and item12
                        // selected, the first tap returns item5 and clears the selection, so
                        // item12 must be selected again.
                        if(global.item5 == -3) {
                            global.item5 = 1;
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2chesclupop_1);
                            item5.setImageResource(R.drawable.l_item5_1);
                            selectRelease();
                        }else {
                            if (global.selected == 5) {
                                if (global.serihu == 0) {
                                    global.serihu = 1;
                                    TextView ms1 = findViewById(R.id.ms1);
                                    ms1.setText(R.string.serihu_3);
                                    ms1.setVisibility(View.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(global.serihu == 1) {
                                                findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                                                global.serihu = 0;
                                            }
                                        }
                                    }, 1000);
                                }
                                // The art and state change even when the message is skipped
                                // because another message is already showing.
                                findViewById(R.id.base).setBackgroundResource(R.drawable.r2chesclupop_3);
                                global.item5 = -3;
                                item5.setImageResource(R.drawable.c_item_base);
                                selectRelease();
                            } else if(global.selected == 12 && global.item12 >= 7) {
                                findViewById(R.id.base).setBackgroundResource(R.drawable.r2chesclupop_4);
                                // Neither item12 nor the selection is consumed.
                                global.bx = 1;
                            } else {
                                if(global.serihu == 0) {
                                    global.serihu = 1;
                                    final TextView ms1 = findViewById(R.id.ms1);
                                    ms1.setText(R.string.serihu_2);
                                    ms1.setVisibility(View.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (global.serihu == 1) {
                                                findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                                                global.serihu = 0;
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        }
                        break;
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving hides ms1 and resets serihu, so the pending 1000 ms runnable skips and
                // the next scene starts with no message showing.
                findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                global.serihu = 0;
                onChange(R.layout.r2chesclupcl);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Holds item2 while it is 0. cp1 takes it, and after that cp1, like back, returns to r2chescl.
     */
    private void r2chesop(){
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        if (global.item2 == 0) {
            scene1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(global.item2 == 0){
                    global.item2 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item2.setImageResource(R.drawable.l_item2_1);
                    if(global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 2;
                    selectRelease();
                    onViewItem();
                } else {
                    onChange(R.layout.r2chescl);
                    v.setOnClickListener(null);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2chescl);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Upper close-up with three targets. cp1 opens r2cheu1 once che1 is 1, or with item12 selected
     * at exactly state 1, in which case che1 is stored. Otherwise it flashes r2che3up_21 on scene2
     * for 200 ms. cp2 opens r2cheu2. cp3 opens r2cheu3 if che3 is 1, otherwise the keypad.
     */
    private void r2cheu(){
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton back = findViewById(R.id.back);
        if(global.che3 == 1){
            scene1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Example: item12 selected at state 2 only flashes, because the check needs
                // exactly 1, and che1 stays 0.
                if(global.che1 == 1 || (global.selected == 12 && global.item12 == 1)){
                    global.che1 = 1;
                    onChange(R.layout.r2cheu1);
                    v.setOnClickListener(null);
                } else {
                    findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2che3up_21);
                    findViewById(R.id.scene2).setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
                        }
                    }, 200);
                }
            }
        });
        cp2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2cheu2);
                v.setOnClickListener(null);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(global.che3 == 0){
                    onChange(R.layout.r2che3pa);
                    v.setOnClickListener(null);
                }else {
                    onChange(R.layout.r2cheu3);
                    v.setOnClickListener(null);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2che);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Keypad guarding che3. cp1 restarts the entry as "1", cp2 appends "2", and cp3 appends "3"
     * and is the only button that checks for "12323". Example: cp1, cp2, cp3, cp2, cp3 builds "1"
     * → "12" → "123" → "1232" → "12323". When che3 is already 1, the buttons are hidden.
     */
    private void r2che3pa(){
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton back = findViewById(R.id.back);
        if(global.che3 == 1){
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.INVISIBLE);
            cp2.setVisibility(View.INVISIBLE);
            cp3.setVisibility(View.INVISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // the first button starts a new code entry
                global.che3pass = "1";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2che3pa_11);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                }, 200);
            }
        });
        cp2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                global.che3pass += "2";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2che3pa_12);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                }, 200);
            }
        });
        cp3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                global.che3pass += "3";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2che3pa_13);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                }, 200);
                // A match is confirmed 600 ms later, and only if the string is still unchanged and
                // che3 is still 0, so another tap in between cancels it.
                if(global.che3pass.equals("12323")) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (global.che3pass.equals("12323") && global.che3 == 0) {
                                global.che3 = 1;
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2che3pa_14);
                                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                                onChange(R.layout.r2cheu3);
                            }
                        }
                    }, 600);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Back within the 600 ms window completes the match at once instead of losing it;
                // any other exit clears the entry.
                if (global.che3pass.equals("12323") && global.che3 == 0) {
                    global.che3 = 1;
                    onChange(R.layout.r2cheu3);
                } else {
                    onChange(R.layout.r2che);
                    global.che3pass = "";
                }
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Holds item12's next step. With item12 at state 1, scene1 and cp1 show, and cp1 raises it to
     * 2 before opening panel 12.
     */
    private void r2cheu1() {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        if(global.item12 == 1) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.item12 = 2;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item12.setImageResource(R.drawable.l_item12_2);
                if(global.chime) {
                    global.chmStart();
                }
                global.aboutFrame = 12;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2cheu);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * View with no action: both cp1 and back return to r2cheu.
     */
    private void r2cheu2(){
        //Casts.
        ImageButton
                back = findViewById(R.id.back)
                ,cp1 = findViewById(R.id.cp1)
                ;
        //Onclicklisteners.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2cheu);
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2cheu);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Holds item1 while it is 0, with scene1 and cp4 shown; cp4 grants it at state 1. cp1, cp2 and
     * back all return to r2cheu.
     */
    private void r2cheu3(){
        //Casts.
        ImageView
                scene1 = findViewById(R.id.scene1)
                ;
        ImageButton
                back = findViewById(R.id.back)
                ,cp1 = findViewById(R.id.cp1)
                ,cp2 = findViewById(R.id.cp2)
                ,cp4 = findViewById(R.id.cp4)
                ;
        //Visibility.
        if(global.item1==0){
            scene1.setVisibility(View.VISIBLE);
            cp4.setVisibility(View.VISIBLE);
        }
        //Onclicklisteners.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2cheu);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2cheu);
                v.setOnClickListener(null);
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.item1 = 1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item1.setImageResource(R.drawable.l_item1_1);
                if(global.chime){global.chmStart();}
                global.aboutFrame = 1;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2cheu);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Keypad for kg4. Once kg4 is 1, only cp5 shows and opens directly. Otherwise cp1–cp4 enter
     * digits: cp1 restarts with "1", cp2 and cp4 append "2" and "4", and cp3 appends "3" and
     * checks at once for "14243". Example: cp1, cp4, cp2, cp4, cp3 matches. back clears the entry.
     */
    private void r2kg4cl(){
        //Casts.
        ImageButton
                cp1 = findViewById(R.id.cp1)
                ,cp2 = findViewById(R.id.cp2)
                ,cp3 = findViewById(R.id.cp3)
                ,cp4 = findViewById(R.id.cp4)
                ,cp5 = findViewById(R.id.cp5)
                ,back = findViewById(R.id.back)
                ;
        //Visibility.
        if(global.kg4==1){
            cp1.setVisibility(View.INVISIBLE);
            cp2.setVisibility(View.INVISIBLE);
            cp3.setVisibility(View.INVISIBLE);
            cp4.setVisibility(View.INVISIBLE);
            cp5.setVisibility(View.VISIBLE);
        }else{
            cp1.setVisibility(View.VISIBLE);
            cp2.setVisibility(View.VISIBLE);
            cp3.setVisibility(View.VISIBLE);
            cp4.setVisibility(View.VISIBLE);
            cp5.setVisibility(View.INVISIBLE);
        }
        //Onclicklisteners.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg4pass = "1";
                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg4cl_2);
                handler.postDelayed(new Runnable() {
                    public void run(){
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg4cl_1);
                    }
                },200);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg4pass += "2";
                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg4cl_3);
                handler.postDelayed(new Runnable() {
                    public void run(){
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg4cl_1);
                    }
                },200);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg4pass += "3";
                // Checked without delay. A wrong full entry only flashes, and only cp1 starts a
                // fresh string.
                if(global.kg4pass.equals("14243")){
                    global.kg4 = 1;
                    onChange(R.layout.r2kg4op);
                    v.setOnClickListener(null);
                }else{
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg4cl_3);
                    handler.postDelayed(new Runnable() {
                        public void run(){
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg4cl_1);
                        }
                    },200);
                }
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg4pass+= "4";
                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg4cl_2);
                handler.postDelayed(new Runnable() {
                    public void run(){
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg4cl_1);
                    }
                },200);
            }
        });

        cp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2kg4op);
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg4pass = "";
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Holds item7, shown with r2kg4op_15 while it is 0. After it is taken, scene1 shows the hse
     * switch art and cp1 leads to r2kg4opup.
     */
    private void r2kg4op(){
        //Casts.
        ImageView
                scene1 = findViewById(R.id.scene1)
                ;
        ImageButton
                cp1 = findViewById(R.id.cp1)
                ,back = findViewById(R.id.back)
                ;
        //Visibility.
        switch (global.item7){
            case 0:
                scene1.setBackgroundResource(R.drawable.r2kg4op_15);
                scene1.setVisibility(View.VISIBLE);
                break;
            default:
                switch (global.hse){
                    case 1:
                        scene1.setBackgroundResource(R.drawable.r2kg4op_11);
                        break;
                    case 2:
                        scene1.setBackgroundResource(R.drawable.r2kg4op_12);
                        break;
                    case 3:
                        scene1.setBackgroundResource(R.drawable.r2kg4op_13);
                        break;
                    case 4:
                        scene1.setBackgroundResource(R.drawable.r2kg4op_14);
                        break;
                }
                if(global.hse>=1){
                    scene1.setVisibility(View.VISIBLE);
                }else{
                    scene1.setVisibility(View.INVISIBLE);
                }
                break;
        }
        //Onclicklisteners.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item7==0){
                    global.item7 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item7.setImageResource(R.drawable.l_item7_1);
                    if(global.chime){global.chmStart();}
                    global.aboutFrame = 7;
                    selectRelease();
                    onViewItem();
                }else{
                    onChange(R.layout.r2kg4opup);
                    v.setOnClickListener(null);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2kg4cl);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Same four-way exclusive switch as r1kg2opup, stored in hse; r1comcl needs hse == 2.
     */
    private void r2kg4opup(){
        //Casts.
        ImageView
                scene1 = findViewById(R.id.scene1)
                ;
        ImageButton
                cp1 = findViewById(R.id.cp1)
                ,cp2 = findViewById(R.id.cp2)
                ,cp3 = findViewById(R.id.cp3)
                ,cp4 = findViewById(R.id.cp4)
                ,back = findViewById(R.id.back)
                ;
        //Visibility.
        switch (global.hse){
            case 1:
                scene1.setBackgroundResource(R.drawable.r2kg4opup_11);
                break;
            case 2:
                scene1.setBackgroundResource(R.drawable.r2kg4opup_12);
                break;
            case 3:
                scene1.setBackgroundResource(R.drawable.r2kg4opup_13);
                break;
            case 4:
                scene1.setBackgroundResource(R.drawable.r2kg4opup_14);
                break;
        }
        if(global.hse>=1){
            scene1.setVisibility(View.VISIBLE);
        }else{
            scene1.setVisibility(View.INVISIBLE);
        }
        //Onclicklisteners.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.hse){
                    case 1:
                        global.hse = 0;
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        break;
                    default:
                        global.hse = 1;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2kg4opup_11);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.hse){
                    case 2:
                        global.hse = 0;
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        break;
                    default:
                        global.hse = 2;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2kg4opup_12);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.hse){
                    case 3:
                        global.hse = 0;
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        break;
                    default:
                        global.hse = 3;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2kg4opup_13);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.hse){
                    case 4:
                        global.hse = 0;
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        break;
                    default:
                        global.hse = 4;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2kg4opup_14);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2kg4op);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Room r3 hub. While kg5 is 1, scene1 shows and scene2 mirrors hsn (1–4, hidden at 0). tori 1
     * shows scene3, and reba 1 or 2 picks scene4's art. cp2 goes to r3kg5op once kg5 is 1,
     * otherwise to r3kg5cl; left is r4 and right is r2.
     */
    private void r3(){
        //Casts.
        ImageView
                scene1 = findViewById(R.id.scene1)
                ,scene2 = findViewById(R.id.scene2)
                ,scene3 = findViewById(R.id.scene3)
                ,scene4 = findViewById(R.id.scene4)
                ;
        ImageButton
                cp1 = findViewById(R.id.cp1)
                ,cp2 = findViewById(R.id.cp2)
                ,cp3 = findViewById(R.id.cp3)
                ,cp4 = findViewById(R.id.cp4)
                ,left = findViewById(R.id.left)
                ,right = findViewById(R.id.right)
                ;
        //Visibility.
        switch (global.kg5){
            case 1:
                scene1.setVisibility(View.VISIBLE);
                if(global.hsn==0){scene2.setVisibility(View.INVISIBLE);}
                if(global.hsn>=1){
                    switch (global.hsn){
                        case 1:scene2.setBackgroundResource(R.drawable.r3_21);break;
                        case 2:scene2.setBackgroundResource(R.drawable.r3_22);break;
                        case 3:scene2.setBackgroundResource(R.drawable.r3_23);break;
                        case 4:scene2.setBackgroundResource(R.drawable.r3_24);break;
                        default:            break;
                    }
                    scene2.setVisibility(View.VISIBLE);
                }
                break;
        }
        if(global.tori==1){scene3.setVisibility(View.VISIBLE);}
        if(global.reba>=1){
            switch (global.reba){
                case 1:scene4.setBackgroundResource(R.drawable.r3_41);break;
                case 2:scene4.setBackgroundResource(R.drawable.r3_42);break;
                default:
                    break;
            }
            scene4.setVisibility(View.VISIBLE);
        }
        //Onclicklisteners.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3tubo);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.kg5==0){
                    onChange(R.layout.r3kg5cl);
                }else{
                    onChange(R.layout.r3kg5op);
                }
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3tacl);
                v.setOnClickListener(null);
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3kg6cl);
                v.setOnClickListener(null);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Close-up driven by tubo, which back resets to 0. Step 1 needs item7 selected at state 2 and
     * moves tubo from 0 to 1. Step 2 needs item13 still at 0 and item12 selected at state 6; it
     * turns item12 to 7 and item13 to -1, then opens panel 12. Wrong items show a message instead.
     */
    private void r3tubo(){
        //Casts.
        ImageView
                scene1 = findViewById(R.id.scene1)
                ;
        ImageButton
                cp1 = findViewById(R.id.cp1)
                ,back = findViewById(R.id.back)
                ;
        //Visibility.
        if(global.item13==0){
            scene1.setBackgroundResource(R.drawable.r3tubo_11);
            scene1.setVisibility(View.VISIBLE);
        }
        //Onclicklisteners.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.tubo){
                    case 0:
                        if(global.selected==7&&global.item7==2){
                            global.tubo = 1;
                            if(global.item13==0){
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tubo_12);
                            }else{
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tubo_13);
                            }
                            findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        }else{
                            if(global.serihu==0){
                                global.serihu = 1;
                                TextView ms1 = findViewById(R.id.ms1);
                                ms1.setText(R.string.serihu_5);
                                ms1.setVisibility(View.VISIBLE);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(global.serihu==1){
                                            findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                                            global.serihu = 0;
                                        }
                                    }
                                }, 1000);
                            }
                        }
                        break;
                    case 1:
                        // Example: at tubo 1 with item12 selected at state 5, message serihu_1
                        // shows and nothing changes; at state 6, item12 becomes 7 and item13
                        // becomes -1. Once item13 is no longer 0, no tap at tubo 1 has any effect.
                        if((global.item13==0)&&(global.selected==12)&&(global.item12>=4)){
                            if(global.item12==6){
                                global.item12 = 7;
                                global.item13 = -1;
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tubo_13);
                                item12.setImageResource(R.drawable.l_item12_7);
                                if(global.chime){global.chmStart();}
                                global.aboutFrame = 12;
                                selectRelease();
                                onViewItem();
                                v.setOnClickListener(null);
                            }else{
                                if(global.serihu==0){
                                    global.serihu = 1;
                                    TextView ms1 = findViewById(R.id.ms1);
                                    ms1.setText(R.string.serihu_1);
                                    ms1.setVisibility(View.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(global.serihu==1){
                                                findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                                                global.serihu = 0;
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first undoes tubo and stays, so step 1 must be repeated on every visit.
                // Only from tubo 0 does back leave, clearing any message.
                if(global.tubo==1){
                    global.tubo = 0;
                    if(global.item13==0){
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tubo_11);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    }else{
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                }else{
                    findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                    global.serihu = 0;
                    onChange(R.layout.r3);
                    v.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Lock opened with item1 selected at state 2. Success sets kg5 to 1, which makes r3 skip this
     * view from then on; item1 is not spent.
     */
    private void r3kg5cl(){
        //Casts.
        ImageButton
                cp1 = findViewById(R.id.cp1)
                ,back = findViewById(R.id.back)
                ;
        //Onclicklisteners.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.selected==1&&global.item1==2){
                    global.kg5 = 1;
                    onChange(R.layout.r3kg5op);
                    v.setOnClickListener(null);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3);
                v.setOnClickListener(null);
            }
        });
    }

	/**
	 * Holds item4, shown with r3kg5op_15 while it is 0, then shows the hsn switch art. Both cp1
	 * and back grant item4 while it is 0, so the view cannot be left without it. After that, cp1
	 * goes to r3kg5opup and back goes to r3.
	 */
	private void r3kg5op(){
		final ImageView scene1 = findViewById(R.id.scene1);
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton back = findViewById(R.id.back);
		
		switch(global.item4){
		case 0:
			scene1.setBackgroundResource(R.drawable.r3kg5op_15);
			scene1.setVisibility(ImageView.VISIBLE);
			break;
		default:
			switch(global.hsn){
			case 1:
				scene1.setBackgroundResource(R.drawable.r3kg5op_11);
				break;
			case 2:
				scene1.setBackgroundResource(R.drawable.r3kg5op_12);
				break;
			case 3:
				scene1.setBackgroundResource(R.drawable.r3kg5op_13);
				break;
			case 4:
				scene1.setBackgroundResource(R.drawable.r3kg5op_14);
				break;
			}
			if(global.hsn>=1){
				scene1.setVisibility(ImageView.VISIBLE);
			}else{
				scene1.setVisibility(ImageView.INVISIBLE);
			}
			break;
		}
		
		cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(global.item4==0){
            		global.item4=1;
            		findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                	item4.setImageResource(R.drawable.l_item4_1);
                	if(global.chime)global.chmStart();
                	global.aboutFrame = 4;
                	selectRelease();
                	onViewItem();                	
                }else{
            		onChange(R.layout.r3kg5opup);
            		v.setOnClickListener(null);
            	}
            }
        });
		
		back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(global.item4==0){
                	global.item4=1;
					findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
                	item4.setImageResource(R.drawable.l_item4_1);
                	if(global.chime)global.chmStart();
                	global.aboutFrame = 4;
                	selectRelease();
                	onViewItem();
            	}else{
	            	onChange(R.layout.r3);
	            	v.setOnClickListener(null);
            	}
            }
        });		
	}

	/**
	 * Same exclusive four-way switch, stored in hsn. r1comcl needs hsn == 1, and r3 mirrors the
	 * value on scene2.
	 */
	private void r3kg5opup(){
		final ImageView scene1 = findViewById(R.id.scene1);
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton cp2 = findViewById(R.id.cp2);
		final ImageButton cp3 = findViewById(R.id.cp3);
		final ImageButton cp4 = findViewById(R.id.cp4);
		final ImageButton back = findViewById(R.id.back);
		
		switch(global.hsn){
		case 1:
			scene1.setBackgroundResource(R.drawable.r3kg5opup_11);
			break;
		case 2:
			scene1.setBackgroundResource(R.drawable.r3kg5opup_12);
			break;
		case 3:
			scene1.setBackgroundResource(R.drawable.r3kg5opup_13);
			break;
		case 4:
			scene1.setBackgroundResource(R.drawable.r3kg5opup_14);
			break;
		}
		if(global.hsn>=1){
			scene1.setVisibility(ImageView.VISIBLE);
		}else{
			scene1.setVisibility(ImageView.INVISIBLE);
		}
		
		cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	switch(global.hsn){
            	case 1:
            		global.hsn=0;
            		findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
            		break;
            	default:
            		global.hsn=1;
                	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg5opup_11);
                	findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
                	break;
            	}
            }
        });
		
		cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	switch(global.hsn){
            	case 2:
            		global.hsn=0;
            		findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
            		break;
            	default:
                	global.hsn=2;
                	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg5opup_12);
                	findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
	            	break;
            	}
            }
        });
		
		cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	switch(global.hsn){
            	case 3:
            		global.hsn=0;
            		findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
            		break;
            	default:
                	global.hsn=3;
                	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg5opup_13);
                	findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
	            	break;
            	}
            }
        });
		
		cp4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	switch(global.hsn){
            	case 4:
            		global.hsn=0;
            		findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
            		break;
            	default:
                	global.hsn=4;
                	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg5opup_14);
                	findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
	            	break;
            	}
            }
        });
		
		back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	onChange(R.layout.r3kg5op);
                v.setOnClickListener(null);
            }
        });
	}
	
	/**
	 * Mechanism gated by tori. cp1 places item2 at state 1, setting item2 to -1, tori to 1 and
	 * clearing the entry. Unless torilock is 1, cp2 appends "1", cp3 restarts with "2" and cp4
	 * appends "3", each flashing scene2 for 200 ms. Only cp2 checks, 200 ms later, for "21311"
	 * with tori 1. Example: cp3, cp2, cp4, cp2, cp2 builds "21311", which sets torilock and opens
	 * r3taop.
	 */
	private void r3tacl(){
		
		final ImageView scene1 = findViewById(R.id.scene1);
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton cp2 = findViewById(R.id.cp2);
		final ImageButton cp3 = findViewById(R.id.cp3);
		final ImageButton cp4 = findViewById(R.id.cp4);
		final ImageButton back = findViewById(R.id.back);
		
		if(global.tori==1){
			scene1.setVisibility(ImageView.VISIBLE);
			cp1.setVisibility(ImageView.INVISIBLE);
		}else{
			cp1.setVisibility(ImageView.VISIBLE);
		}		
		
		cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(global.selected==2&&global.item2==1){
            		global.item2=-1;
            		global.tori=1;
            		global.toripass="";
            		findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
            		item2.setImageResource(R.drawable.c_item_base);
            		selectRelease();
            		v.setOnClickListener(null);
            	}
            }
        });
		
		cp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Once torilock is 1, every code button simply opens r3taop.
            	if(global.torilock==1){
            		onChange(R.layout.r3taop);
            		v.setOnClickListener(null);
            	}else{
            		findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3tacl_21);
            		findViewById(R.id.scene2).setVisibility(ImageView.VISIBLE);
            		global.toripass+="1";
            		handler.postDelayed(new Runnable(){
            			public void run(){
            				if(global.toripass.equals("21311")&&global.tori==1){
            					global.torilock=1;
	            				onChange(R.layout.r3taop);
            				}else{
            					findViewById(R.id.scene2).setVisibility(ImageView.INVISIBLE);
            				}
            			}
            		}, 200);
            	}
            }
        });
		
		cp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(global.torilock==1){
            		onChange(R.layout.r3taop);
            		v.setOnClickListener(null);
            	}else{
            		findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3tacl_22);
            		findViewById(R.id.scene2).setVisibility(ImageView.VISIBLE);
            		global.toripass="2";
            		handler.postDelayed(new Runnable(){
            			public void run(){
            				findViewById(R.id.scene2).setVisibility(ImageView.INVISIBLE);
            			}
            		}, 200);
            	}
            }
        });
		
		cp4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if(global.torilock==1){
            		onChange(R.layout.r3taop);
            		v.setOnClickListener(null);
            	}else{
                	findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3tacl_23);
                	findViewById(R.id.scene2).setVisibility(ImageView.VISIBLE);
                	global.toripass+="3";
                	handler.postDelayed(new Runnable(){
            			public void run(){
            				findViewById(R.id.scene2).setVisibility(ImageView.INVISIBLE);
            			}
                	}, 200);
            	}
            }
        });
		
		back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Leaving clears any partial entry.
            	global.toripass="";
            	onChange(R.layout.r3);
            	v.setOnClickListener(null);
            }
        });
	}
	
	/**
	 * Returns item2 at state 2 when it is -1, that is, after it was placed in r3tacl; scene1 and
	 * cp1 show only then. State 2 is the one item6's panel requires.
	 */
	private void r3taop(){
		
		final ImageView scene1 = findViewById(R.id.scene1);
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton back = findViewById(R.id.back);
		
		if(global.item2==-1){
			scene1.setVisibility(ImageView.VISIBLE);
			cp1.setVisibility(ImageView.VISIBLE);
		}		
		
		cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	global.item2=2;
            	findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
            	item2.setImageResource(R.drawable.l_item2_2);
            	if(global.chime)global.chmStart();
            	global.aboutFrame = 2;
            	selectRelease();
            	onViewItem();
            	
            	v.setOnClickListener(null);
            }
        });
		
		back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	onChange(R.layout.r3tacl);
            	v.setOnClickListener(null);
            }
        });
	}

	/**
	 * Plain closed view leading to r3kg6op.
	 */
	private void r3kg6cl(){
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton back = findViewById(R.id.back);
		
		cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	onChange(R.layout.r3kg6op);
            	v.setOnClickListener(null);
            }
        });
		
		back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	onChange(R.layout.r3);
            	v.setOnClickListener(null);
            }
        });
	}
	/**
	 * Shows how many of six inputs kg6jisuu has recorded, using art 21–26, or nothing at 0; cp1
	 * opens the recorder.
	 */
	private void r3kg6op(){
		final ImageView scene1 = findViewById(R.id.scene1);
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton back = findViewById(R.id.back);
		
		switch(global.kg6jisuu){
		case 1:
			scene1.setBackgroundResource(R.drawable.r3kg6op_21);
			break;
		case 2:
			scene1.setBackgroundResource(R.drawable.r3kg6op_22);
			break;
		case 3:
			scene1.setBackgroundResource(R.drawable.r3kg6op_23);
			break;
		case 4:
			scene1.setBackgroundResource(R.drawable.r3kg6op_24);
			break;
		case 5:
			scene1.setBackgroundResource(R.drawable.r3kg6op_25);
			break;
		case 6:
			scene1.setBackgroundResource(R.drawable.r3kg6op_26);
			break;
		}
		if(global.kg6jisuu>=1){
			scene1.setVisibility(ImageView.VISIBLE);
		}else{
			scene1.setVisibility(ImageView.INVISIBLE);
		}
		
		cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	onChange(R.layout.r3kg6opup);
            	v.setOnClickListener(null);
            }
        });
		
		back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	onChange(R.layout.r3kg6cl);
            	v.setOnClickListener(null);
            }
        });
	}

    /**
     * Records a six-press sequence that r4kg8clpa must repeat. cp1–cp4 each append "1"–"4" to
     * kg6pmoto and increase kg6jisuu by one; at 6 the four buttons hide, so the sequence cannot
     * grow past six. cp5 clears both. Example: cp2, cp2, cp1, cp4, cp3, cp1 gives kg6pmoto
     * "221431" with kg6jisuu 6.
     */
    private void r3kg6opup() {
        ImageView scene2 = findViewById(R.id.scene2);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton back = findViewById(R.id.back);

        // On entry the visible buttons follow the saved count, so a finished recording stays
        // locked until cp5 clears it. Once kg8 is 1, every button is hidden and the final art
        // stays.
        switch (global.kg8) {
            case 0:
                cp5.setVisibility(View.VISIBLE);
                if (global.kg6jisuu==6) {
                    cp1.setVisibility(View.INVISIBLE);
                    cp2.setVisibility(View.INVISIBLE);
                    cp3.setVisibility(View.INVISIBLE);
                    cp4.setVisibility(View.INVISIBLE);
                } else {
                    cp1.setVisibility(View.VISIBLE);
                    cp2.setVisibility(View.VISIBLE);
                    cp3.setVisibility(View.VISIBLE);
                    cp4.setVisibility(View.VISIBLE);
                }
                switch (global.kg6jisuu) {
                    case 1:
                        scene2.setBackgroundResource(R.drawable.r3kg6opup_21);
                        break;
                    case 2:
                        scene2.setBackgroundResource(R.drawable.r3kg6opup_22);
                        break;
                    case 3:
                        scene2.setBackgroundResource(R.drawable.r3kg6opup_23);
                        break;
                    case 4:
                        scene2.setBackgroundResource(R.drawable.r3kg6opup_24);
                        break;
                    case 5:
                        scene2.setBackgroundResource(R.drawable.r3kg6opup_25);
                        break;
                    case 6:
                        scene2.setBackgroundResource(R.drawable.r3kg6opup_26);
                        break;
                }
                if (global.kg6jisuu>=1) {
                    scene2.setVisibility(View.VISIBLE);
                } else {
                    scene2.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                scene2.setBackgroundResource(R.drawable.r3kg6opup_26);
                scene2.setVisibility(View.VISIBLE);

                cp1.setVisibility(View.INVISIBLE);
                cp2.setVisibility(View.INVISIBLE);
                cp3.setVisibility(View.INVISIBLE);
                cp4.setVisibility(View.INVISIBLE);
                cp5.setVisibility(View.INVISIBLE);
                break;
        }

        // listener0 to listener3 differ only in the digit they append and the flash art; the count
        // drives scene2's art and hides cp1–cp4 at 6.
        View.OnClickListener listener0 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg6jisuu++;
                global.kg6pmoto += "1";

                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg6opup_11);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                switch (global.kg6jisuu) {
                    case 1:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_21);
                        break;
                    case 2:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_22);
                        break;
                    case 3:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_23);
                        break;
                    case 4:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_24);
                        break;
                    case 5:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_25);
                        break;
                    case 6:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_26);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                        break;
                }
                findViewById(R.id.scene2).setVisibility(View.VISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                },200);
            }
        };

        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg6jisuu++;
                global.kg6pmoto += "2";

                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg6opup_12);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                switch (global.kg6jisuu) {
                    case 1:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_21);
                        break;
                    case 2:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_22);
                        break;
                    case 3:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_23);
                        break;
                    case 4:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_24);
                        break;
                    case 5:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_25);
                        break;
                    case 6:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_26);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                        break;
                }
                findViewById(R.id.scene2).setVisibility(View.VISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                },200);
            }
        };

        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg6jisuu++;
                global.kg6pmoto += "3";

                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg6opup_13);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                switch (global.kg6jisuu) {
                    case 1:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_21);
                        break;
                    case 2:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_22);
                        break;
                    case 3:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_23);
                        break;
                    case 4:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_24);
                        break;
                    case 5:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_25);
                        break;
                    case 6:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_26);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                        break;
                }
                findViewById(R.id.scene2).setVisibility(View.VISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                },200);
            }
        };

        View.OnClickListener listener3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg6jisuu++;
                global.kg6pmoto += "4";

                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg6opup_14);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                switch (global.kg6jisuu) {
                    case 1:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_21);
                        break;
                    case 2:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_22);
                        break;
                    case 3:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_23);
                        break;
                    case 4:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_24);
                        break;
                    case 5:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_25);
                        break;
                    case 6:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3kg6opup_26);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                        break;
                }
                findViewById(R.id.scene2).setVisibility(View.VISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                },200);
            }
        };

        // cp5 resets the count and the sequence, shows cp1–cp4 again and flashes r3kg6opup_15.
        // Changing kg6pmoto also changes the code r4kg8clpa expects.
        View.OnClickListener listener4 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg6jisuu = 0;
                global.kg6pmoto = "";
                findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                findViewById(R.id.cp3).setVisibility(View.VISIBLE);
                findViewById(R.id.cp4).setVisibility(View.VISIBLE);

                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3kg6opup_15);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                findViewById(R.id.scene2).setVisibility(View.INVISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                },200);
            }
        };

        View.OnClickListener listener5 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3kg6op);
                v.setOnClickListener(null);
            }
        };

        cp1.setOnClickListener(listener0);
        cp2.setOnClickListener(listener1);
        cp3.setOnClickListener(listener2);
        cp4.setOnClickListener(listener3);
        cp5.setOnClickListener(listener4);
        back.setOnClickListener(listener5);
    }

    /**
     * Room r4 hub. reba 1 or 2 picks scene1's art, scene2 shows once item6 exists, and scene3
     * shows once kg8 is 1. cp1 goes to r4kg7op when reba is 2, otherwise to r4kg7cl; cp2 goes to
     * r4bc2 once item6 exists, otherwise to r4bc1; cp3 goes to r4kg8cl. left is r1 and right is
     * r3.
     */
    private void r4() {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageView scene2 = findViewById(R.id.scene2);
        ImageView scene3 = findViewById(R.id.scene3);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);

        ImageButton left = findViewById(R.id.left);
        ImageButton right = findViewById(R.id.right);

        if (global.reba>=1) {
            switch (global.reba) {
                case 1:
                    scene1.setBackgroundResource(R.drawable.r4_11);
                    break;
                case 2:
                    scene1.setBackgroundResource(R.drawable.r4_12);
                    break;
            }
            scene1.setVisibility(View.VISIBLE);
        } else {
            scene1.setVisibility(View.INVISIBLE);
        }

        if (global.item6!=0) scene2.setVisibility(View.VISIBLE);

        if (global.kg8==1) scene3.setVisibility(View.VISIBLE);

        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.reba==2) {
                    onChange(R.layout.r4kg7op);
                } else {
                    onChange(R.layout.r4kg7cl);
                }
                v.setOnClickListener(null);
            }
        };

        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.item6==0) {
                    onChange(R.layout.r4bc1);
                } else {
                    onChange(R.layout.r4bc2);
                }
                v.setOnClickListener(null);
            }
        };

        View.OnClickListener listener3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg8cl);
                v.setOnClickListener(null);
            }
        };
        View.OnClickListener listener4 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1);
                v.setOnClickListener(null);
            }
        };
        View.OnClickListener listener5 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3);
                v.setOnClickListener(null);
            }
        };

        cp1.setOnClickListener(listener1);
        cp2.setOnClickListener(listener2);
        cp3.setOnClickListener(listener3);

        left.setOnClickListener(listener4);
        right.setOnClickListener(listener5);
    }

    /**
     * Mechanism driven by reba. At 0 it accepts item1 at state 1, setting item1 to -1 and reba to
     * 1 and reloading the view. At 1 it accepts item5, setting item5 to -2 and reba to 2 and
     * opening r4kg7op. At 2, r4 routes straight to r4kg7op.
     */
    private void r4kg7cl() {
        ImageView base = findViewById(R.id.base);
        ImageView scene2 = findViewById(R.id.scene2);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton back = findViewById(R.id.back);


        base.setBackgroundResource(R.drawable.r4kg7cl_1);
        if (global.reba==1) {
            scene2.setBackgroundResource(R.drawable.r4kg7cl_21);
            scene2.setVisibility(View.VISIBLE);

            cp2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (global.selected==5) {
                        global.item5 = -2;
                        global.reba=2;

                        item5.setImageResource(R.drawable.c_item_base);
                        selectRelease();
                        onChange(R.layout.r4kg7op);
                    } else {
                        // Wrong item at reba 1: the base switches to r4kg7cl_2 for 1000 ms, with
                        // back hidden and cp1 shown. scene2 shows r4kg7_11 when item1 is -1 and is
                        // hidden otherwise.
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg7cl_2);
                        findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                        findViewById(R.id.back).setVisibility(View.INVISIBLE);
                        if (global.item1==-1) {
                            findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg7_11);
                        } else {
                            findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.back).setVisibility(View.VISIBLE);
                                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg7cl_1);
                                findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg7cl_21);
                                findViewById(R.id.scene2).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                            }
                        }, 1000);
                    }
                }
            });
        } else {
            cp2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(global.selected==1&&global.item1==1) {
                        global.item1 = -1;
                        global.reba=1;

                        item1.setImageResource(R.drawable.c_item_base);
                        selectRelease();
                        onChange(R.layout.r4kg7cl);
                        v.setOnClickListener(null);
                    }
                }
            });
        }

        // cp1 is visible only during that 1000 ms. Tapping it shows serihu_6 and restores the view
        // early, and the pending restore still runs afterwards and sets the same state.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.serihu==0) {
                    global.serihu = 1;
                    TextView ms1 = findViewById(R.id.ms1);
                    ms1.setText(R.string.serihu_6);
                    ms1.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (global.serihu == 1) {
                                findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                                global.serihu = 0;
                            }
                        }
                    }, 1000);
                }
                findViewById(R.id.back).setVisibility(View.VISIBLE);
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg7cl_1);
                findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg7cl_21);
                findViewById(R.id.scene2).setVisibility(View.VISIBLE);
                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
            }
        });
        // Back also clears the message flag, so the pending timeout skips.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.serihu = 0;
                findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        };

        back.setOnClickListener(backListener);
    }

    /**
     * State reached at reba 2. While item1 is -1, cp2 shows and returns item1 upgraded to state 2.
     * cp1 takes item5 back as 1, drops reba to 1 and reloads r4kg7cl. Trace: place item1 (reba 1),
     * apply item5 (reba 2), take item1 as state 2, then cp1 returns item5.
     */
    private void r4kg7op() {
        ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton back = findViewById(R.id.back);

        if (global.item1==-1) {
            scene1.setVisibility(View.VISIBLE);
            cp2.setVisibility(View.VISIBLE);
        }

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.item1=2;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item1.setImageResource(R.drawable.l_item1_2);
                if (global.chime) global.chmStart();
                global.aboutFrame =1;
                selectRelease();
                onViewItem();

                v.setOnClickListener(null);
            }
        });

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.item5 =1;
                global.reba = 1;

                item5.setImageResource(R.drawable.l_item5_1);
                selectRelease();
                onChange(R.layout.r4kg7cl);
                v.setOnClickListener(null);
            }
        });
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        };

        back.setOnClickListener(backListener);
    }

    //r4

    ////////r4bc1}//////////////////
    private void r4bc1 () {
        // Close-up shown before item6 exists. cp1 with item9 selected at state 1 raises it to 2
        // and keeps the listener. With item1 selected at state 2, it creates item6 at state 1,
        // shows its panel and switches to r4bc2. Anything else flashes scene1 for 200 ms.
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.selected == 9 && global.item9 == 1) {
                    global.item9 = 2;
                    item9.setImageResource(R.drawable.l_item9_2);
                    if(global.chime){
                        global.chmStart();}
                    global.aboutFrame = 9;
                    selectRelease();
                    onViewItem();
                }else if (global.selected == 1 && global.item1 == 2) {
                    global.item6 = 1;
                    item6.setImageResource(R.drawable.l_item6_1);
                    if(global.chime){
                        global.chmStart();}
                    global.aboutFrame = 6;
                    selectRelease();
                    onViewItem();
                    // onViewItem comes first: the panel lives outside mStage, so it stays open
                    // after onChange swaps in r4bc2. item1 is not spent.
                    onChange(R.layout.r4bc2);
                    v.setOnClickListener(null);
                }else {
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        }
                    },200);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });
    }
    ////////r4bc2}//////////////////

    private void r4bc2 () {
        // Once item6 exists, this view only offers back to r4.
        ImageButton back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });
    }

    ////////r4kg8cl{//////////////////
    private void r4kg8cl() {

        // Front of the kg8 lock. Once kg8 is 1, scene1 and cp2 show and both buttons open r4kg8op;
        // before that, cp1 goes to the keypad r4kg8clpa.
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton back = findViewById(R.id.back);

        if(global.kg8 == 1){
            scene1.setVisibility(View.VISIBLE);
            cp2.setVisibility(View.VISIBLE);}

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.kg8 == 1) {
                    onChange(R.layout.r4kg8op);
                } else {
                    onChange(R.layout.r4kg8clpa);}
                v.setOnClickListener(null);
            }});
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg8op);
                v.setOnClickListener(null);
            }});
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }});
    }
    ////////r4kg8clpa{//////////////////
    // Button lock: cp1-cp4 append digits, cp5 clears; matching kg6pmoto opens kg8
    private void r4kg8clpa() {

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton back = findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each digit is appended with no length limit, so after a wrong press only cp5
                // lets a correct entry match again. A match also needs kg6jisuu == 6, so a
                // recording shorter than six presses never opens the lock. Example: with kg6pmoto
                // "221431", press cp2, cp2, cp1, cp4, cp3, cp1.
                global.kg6p += "1";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_11);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                },200);
                if(global.kg6p.equals(global.kg6pmoto) && global.kg6jisuu == 6) {
                    // Confirmed 800 ms later, only if the entry still matches. Then r4kg8clpa_16
                    // shows, every button hides and kg8 becomes 1. The scene stays, so the player
                    // leaves with back.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if(global.kg6p.equals(global.kg6pmoto) && global.kg6jisuu == 6) {
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_16);
                                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp5).setVisibility(View.INVISIBLE);
                                global.kg8 = 1;
                            }
                        }
                    },800);}
            }});
        // Same as cp1, with digit 2 and flash art 12.
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg6p += "2";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_12);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                },200);
                if(global.kg6p.equals(global.kg6pmoto) && global.kg6jisuu == 6) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if(global.kg6p.equals(global.kg6pmoto) && global.kg6jisuu == 6) {
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_16);
                                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp5).setVisibility(View.INVISIBLE);
                                global.kg8 = 1;
                            }
                        }
                    },800);}
            }});
        // Same as cp1, with digit 3 and flash art 13.
        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg6p += "3";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_13);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                },200);
                if(global.kg6p.equals(global.kg6pmoto) && global.kg6jisuu == 6) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if(global.kg6p.equals(global.kg6pmoto) && global.kg6jisuu == 6) {
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_16);
                                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp5).setVisibility(View.INVISIBLE);
                                global.kg8 = 1;
                            }
                        }
                    },800);}
            }});
        // Same as cp1, with digit 4 and flash art 14.
        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg6p += "4";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_14);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                },200);
                if(global.kg6p.equals(global.kg6pmoto) && global.kg6jisuu == 6) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if(global.kg6p.equals(global.kg6pmoto) && global.kg6jisuu == 6) {
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_16);
                                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                                findViewById(R.id.cp5).setVisibility(View.INVISIBLE);
                                global.kg8 = 1;
                            }
                        }
                    },800);}
            }});
        // Clears the entry so the next press starts a fresh sequence.
        cp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg6p = "";
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_15);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                },200);
            }});
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back inside the 800 ms window finishes the opening at once and stays on this
                // view. Otherwise the entry is cleared and the lock front is shown.
                if(global.kg6p.equals(global.kg6pmoto) && global.kg6jisuu == 6 && global.kg8 == 0) {
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_16);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp5).setVisibility(View.INVISIBLE);
                    global.kg8 = 1;
                } else {
                    global.kg6p = "";
                    onChange(R.layout.r4kg8cl);
                    v.setOnClickListener(null);
                }
            }});
    }
    ////////r4kg8op{//////////////////
    private void r4kg8op() {

        // Holds item12, shown with r4kg8op_15 while it is 0, then shows the hsw switch art. cp1
        // grants item12 at state 1 first and leads to r4kg8opup afterwards.
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        if(global.item12 == 0){
            scene1.setBackgroundResource(R.drawable.r4kg8op_15);
            scene1.setVisibility(View.VISIBLE);
        } else {
            switch(global.hsw) {
                case 1: findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8op_11);break;
                case 2: findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8op_12);break;
                case 3: findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8op_13);break;
                case 4: findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8op_14);break;
            }
            if(global.hsw >= 1) {
                scene1.setVisibility(View.VISIBLE);
            } else {
                scene1.setVisibility(View.INVISIBLE);
            }}

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item12 == 0){
                    global.item12 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item12.setImageResource(R.drawable.l_item12_1);
                    if(global.chime){
                        global.chmStart();}
                    global.aboutFrame = 12;
                    selectRelease();
                    onViewItem();
                } else {
                    onChange(R.layout.r4kg8opup);
                    v.setOnClickListener(null);
                }
            }});
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg8cl);
                v.setOnClickListener(null);
            }});
    }

    ////////r4kg8opup{//////////////////
    private void r4kg8opup() {
        // Four-way switch stored in hsw; r1comcl needs hsw == 3.
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);

        ImageButton back = findViewById(R.id.back);

        switch(global.hsw) {
            case 1: findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8opup_11);break;
            case 2: findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8opup_12);break;
            case 3: findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8opup_13);break;
            case 4: findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8opup_14);break;
        }
        if(global.hsw >= 1) {
            scene1.setVisibility(View.VISIBLE);
        } else {
            scene1.setVisibility(View.INVISIBLE);
        }

        // Each button toggles its own switch; pressing the active one turns it off
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(global.hsw) {
                    case 1: global.hsw = 0;findViewById(R.id.scene1).setVisibility(View.INVISIBLE);break;
                    default: global.hsw = 1;findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8opup_11);findViewById(R.id.scene1).setVisibility(View.VISIBLE);break;
                }
            }});
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(global.hsw) {
                    case 2: global.hsw = 0;findViewById(R.id.scene1).setVisibility(View.INVISIBLE);break;
                    default: global.hsw = 2;findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8opup_12);findViewById(R.id.scene1).setVisibility(View.VISIBLE); break;
                }
            }});
        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(global.hsw) {
                    case 3: global.hsw = 0;findViewById(R.id.scene1).setVisibility(View.INVISIBLE);break;
                    default: global.hsw = 3;findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8opup_13);findViewById(R.id.scene1).setVisibility(View.VISIBLE);break;
                }
            }});
        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(global.hsw) {
                    case 4: global.hsw = 0;findViewById(R.id.scene1).setVisibility(View.INVISIBLE);break;
                    default: global.hsw = 4;findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8opup_14);findViewById(R.id.scene1).setVisibility(View.VISIBLE);break;
                }
            }});
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg8op);
                v.setOnClickListener(null);
            }});
    }

    /**
     * Clears the selection and resets every slot's highlight background; slot icons set with
     * setImageResource are untouched. Called before opening any pickup panel, so the new item
     * starts unselected, and after every item is spent.
     */
    private void selectRelease() {
        global.selected = 0;
        item1.setBackgroundResource(R.drawable.c_item_base);
        item2.setBackgroundResource(R.drawable.c_item_base);
        item3.setBackgroundResource(R.drawable.c_item_base);
        item4.setBackgroundResource(R.drawable.c_item_base);
        item5.setBackgroundResource(R.drawable.c_item_base);
        item6.setBackgroundResource(R.drawable.c_item_base);
        item7.setBackgroundResource(R.drawable.c_item_base);
        item8.setBackgroundResource(R.drawable.c_item_base);
        item9.setBackgroundResource(R.drawable.c_item_base);
        item10.setBackgroundResource(R.drawable.c_item_base);
        item11.setBackgroundResource(R.drawable.c_item_base);
        item12.setBackgroundResource(R.drawable.c_item_base);
        item13.setBackgroundResource(R.drawable.c_item_base);
        item14.setBackgroundResource(R.drawable.c_item_base);
        item15.setBackgroundResource(R.drawable.c_item_base);
        item16.setBackgroundResource(R.drawable.c_item_base);
    }
    @Override
    public void onResume(){
        // Restarts the music when sound is on, each time the screen comes back after onPause may
        // have stopped it.
        super.onResume();

        if(global.sound){
            global.musicStart();}
    }
    @Override
    protected void onStop(){
        // Hands the current state to save.onSaveonStop every time the screen stops.
        super.onStop();
        save.onSaveonStop();
    }
    /**
     * The empty body swallows the back key, so the in-app exits are the header buttons and the
     * ending's res button.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * first_stage 1 makes any later onCreate skip the opening and restore r1. Music stops unless
     * setteigamen is non-zero, which the setup button sets before launching SetupActivity.
     */
    @Override
    public void onPause(){
        super.onPause();
        global.first_stage = 1;
        if(global.setteigamen==0){
            global.musicStop();}
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // These references are nulled after super.onDestroy, once the handler's pending runs are
        // dropped: nothing may use the items, handler or global afterwards.
        handler.removeCallbacksAndMessages(null);
        mStage= null;
        openingAnimation = null;
        title_system = null;
        title_pesimari = null;
        title_line = null;
        intent = null;
        global = null;
        item1 = null;
        item2 = null;
        item3 = null;
        item4 = null;
        item5 = null;
        item6 = null;
        item7 = null;
        item8 = null;
        item9 = null;
        item10 = null;
        item11 = null;
        item12 = null;
        item13 = null;
        item14 = null;
        item15 = null;
        item16 = null;
        aboutFrame = null;
        closeBtn = null;
        aboutItem = null;
        handler = null;
    }

}
