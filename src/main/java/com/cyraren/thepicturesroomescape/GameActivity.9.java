package com.cyraren.thepicturesroomescape;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Each view's method wires the buttons of the layout passed to onChange. All puzzle and inventory
 * state is read from and written to global, so it survives across views.
 */
public class GameActivity extends Activity {

    private ImageButton aboutItem;
    private RelativeLayout aboutFrame;
    ImageButton closeBtn;
    private RelativeLayout mStage;
    private ImageButton item1;
    private ImageButton item2;
    private ImageButton item3;
    private ImageButton item4;
    private ImageButton item5;
    private ImageButton item6;
    private ImageButton item7;
    private ImageButton item8;
    private ImageButton item9;
    private ImageButton item10;
    private ImageButton item11;
    private ImageButton item12;
    private ImageButton item13;
    private ImageButton item14;
    private ImageButton item15;
    private ImageButton item16;
    Global global;
    Save save;
    private Intent intent;
    /**
     * This is created with the activity on the main thread, so posted runnables run on the UI
     * thread and may touch views.
     */
    Handler handler = new Handler();
    private AnimatorSet openingAnimation = new AnimatorSet();

    private View title_system;
    private View title_pesimari;
    private View title_line;

    //r4

    ////////r4bc1}//////////////////
    private void r4bc1 () {
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first matching branch wins. With selection 9 and item9 at 1, item9 advances
                // to 2. With selection 1 and item1 at 2, item6 is granted and the view moves to
                // r4bc2, while item1 itself stays at 2.
                if (global.selected == 9 && global.item9 == 1) {
                    global.item9 = 2;
                    item9.setImageResource(R.drawable.l_item9_2);
                    // The chime plays only while global.chime is set.
                    if(global.chime){
                        global.chmStart();}
                    // This sets an int field of Global, which is distinct from this activity's
                    // aboutFrame layout. It is assigned before selectRelease and onViewItem run.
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
                    onChange(R.layout.r4bc2);
                    // Only the item6 branch leaves this view, so only it detaches the listener.
                    // The other branches keep cp1 active for more taps.
                    v.setOnClickListener(null);
                }else {
                    // Any other selection only flashes scene1 for 200 ms and changes no state.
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
                // Detaching the listener right after onChange stops a second quick tap on the old
                // view from starting the change again.
                v.setOnClickListener(null);
            }
        });
    }
    ////////r4bc2}//////////////////

    private void r4bc2 () {
        ImageButton back = (ImageButton) findViewById(R.id.back);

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

        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        // kg8 at 1 means the lock has been opened. The open image and cp2 are shown, and cp1 skips
        // the keypad.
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
        // cp2 is only made visible once kg8 is 1, and it leads straight to the open view.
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

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg6p += "1";
                // Each digit flashes its own image on scene1 for 200 ms as press feedback. cp5
                // flashes the same way.
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_11);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                },200);
                // kg6p only grows until cp5 clears it or back leaves, so pressing cp1 then cp2
                // gives "12". Once it is longer than kg6pmoto, no further press can match.
                // kg6jisuu must also be 6.
                if(global.kg6p.equals(global.kg6pmoto) && global.kg6jisuu == 6) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Checked again after the 800 ms wait. A cp5 clear or another digit
                            // inside that window changes kg6p, so the lock opens only if the
                            // matching entry stood untouched.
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
                // If the entry matches but the 800 ms unlock has not run yet (kg8 still 0), back
                // opens the lock at once instead of leaving. The listener stays attached, so the
                // next back press, with kg8 now 1, leaves.
                if(global.kg6p.equals(global.kg6pmoto) && global.kg6jisuu == 6 && global.kg8 == 0) {
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg8clpa_15);
                    findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp5).setVisibility(View.INVISIBLE);
                    global.kg8 = 1;
                } else {
                    // Leaving always discards a partial entry, so the keypad starts from an empty
                    // string next time.
                    global.kg6p = "";
                    onChange(R.layout.r4kg8cl);
                    v.setOnClickListener(null);
                }
            }});
    }
    ////////r4kg8op{//////////////////
    private void r4kg8op() {

        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        // item12 at 0 means the item has not been taken. A fixed image is shown and cp1 picks it
        // up; after that the image follows hsw.
        if(global.item12 == 0){
            scene1.setBackgroundResource(R.drawable.r4kg8op_15);
            scene1.setVisibility(View.VISIBLE);
        } else {
            // hsw values 1 to 4 each select an image and 0 hides scene1. A value above 4 matches
            // no case, so scene1 is shown with the layout's own background.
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
                // The first tap takes item12 and stays on this view. The listener is kept, so a
                // later tap moves up to r4kg8opup.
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
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);

        ImageButton back = (ImageButton) findViewById(R.id.back);

        // This uses the same hsw mapping as r4kg8op with the opup images, so both views show the
        // same switch state.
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
                    // The default branch covers hsw 0 and any other active switch, so pressing a
                    // new button moves the single active switch to it.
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

    private void selectRelease() {
        // Clears the selection and resets all sixteen slot backgrounds so no item stays
        // highlighted. The callers shown run it before onViewItem.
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
        super.onResume();

        // Music restarts on every resume while sound is on, pairing with the stop in onPause.
        if(global.sound){
            global.musicStart();}
    }
    @Override
    protected void onStop(){
        super.onStop();
        // onSaveonStop runs on every stop, after the superclass call.
        save.onSaveonStop();
    }
    /**
     * System back is swallowed here. Views are left only through each layout's own back button.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    public void onPause(){
        super.onPause();
        // first_stage is set to 1 on every pause, whether or not the music stops.
        global.first_stage = 1;
        // Music stops on pause only while setteigamen is 0. Otherwise it keeps playing through the
        // pause.
        if(global.setteigamen==0){
            global.musicStop();}
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // These references are nulled after super.onDestroy. Nothing may use the items, handler or
        // global afterwards, or it throws NullPointerException.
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
