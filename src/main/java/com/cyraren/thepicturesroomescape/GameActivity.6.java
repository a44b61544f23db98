package com.cyraren.thepicturesroomescape;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Each method named after a layout wires the views of that layout once it is current. The ids cp1,
 * back and scene1 recur across layouts, so lookups only find the views of the layout now shown.
 */
public class GameActivity extends Activity {
    /**
     * Created with the activity on the main thread, so the delayed runnables below run on the UI
     * thread.
     */
    Handler handler = new Handler();
  Global global;
  private ImageButton item1,item7,item12,item13;
  private RelativeLayout aboutFrame;

    /**
     * Every hotspot and back lead to r2cheu.
     */
    private void r2cheu2(){
        //Casts.
        ImageButton
                back = (ImageButton)findViewById(R.id.back)
                ,cp1 = (ImageButton)findViewById(R.id.cp1)
                ;
        //Onclicklisteners.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2cheu);
                // Each navigation listener removes itself after onChange, so a second tap on the
                // same view cannot start another change.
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
     * Close-up holding item 1. Hotspots cp1 and cp2 and back all return to r2cheu.
     */
    private void r2cheu3(){
        //Casts.
        ImageView
                scene1 = (ImageView)findViewById(R.id.scene1)
                ;
        ImageButton
                back = (ImageButton)findViewById(R.id.back)
                ,cp1 = (ImageButton)findViewById(R.id.cp1)
                ,cp2 = (ImageButton)findViewById(R.id.cp2)
                ,cp4 = (ImageButton)findViewById(R.id.cp4)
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
                // Pick-up order: set the item's state, hide it from the scene, update the
                // inventory icon, and chime if enabled. aboutFrame is set to the item number
                // before selectRelease and onViewItem run.
                global.item1 = 1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item1.setImageResource(R.drawable.l_item1_1);
                if(global.chime){global.chmStart();}
                global.aboutFrame = 1;
                selectRelease();
                onViewItem();
                // Removing the listener keeps the item from being picked up twice.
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
     * Keypad puzzle: item state kg4 and the typed code kg4pass are kept in global.
     */
    private void r2kg4cl(){
        //Casts.
        ImageButton
                cp1 = (ImageButton)findViewById(R.id.cp1)
                ,cp2 = (ImageButton)findViewById(R.id.cp2)
                ,cp3 = (ImageButton)findViewById(R.id.cp3)
                ,cp4 = (ImageButton)findViewById(R.id.cp4)
                ,cp5 = (ImageButton)findViewById(R.id.cp5)
                ,back = (ImageButton)findViewById(R.id.back)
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
                // This assigns rather than appends, so cp1 is the only button that restarts the
                // sequence.
                global.kg4pass = "1";
                findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg4cl_2);
                // Flash feedback: the pressed look shows for 200 ms, then the idle background
                // r2kg4cl_1 returns. cp1 and cp4 use _2, cp2 and cp3 use _3.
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
                // The code is built one tap at a time: cp1 starts it over as "1", and cp2, cp3 and
                // cp4 append their digit. Only cp1, cp4, cp2, cp4, cp3 in that order gives
                // "14243". A wrong try does not clear the string, so it keeps growing until cp1 or
                // back resets it.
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
                // Leaving the keypad clears any partial code, so the next visit starts empty.
                global.kg4pass = "";
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Opened view. cp1 picks up item 7 on the first tap and goes to the upper view after that.
     */
    private void r2kg4op(){
        //Casts.
        ImageView
                scene1 = (ImageView)findViewById(R.id.scene1)
                ;
        ImageButton
                cp1 = (ImageButton)findViewById(R.id.cp1)
                ,back = (ImageButton)findViewById(R.id.back)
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
                // A value of 1 to 4 has its image set just above. Any higher value stays visible
                // with the layout's default background.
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
     * Upper view where hse is chosen.
     */
    private void r2kg4opup(){
        //Casts.
        ImageView
                scene1 = (ImageView)findViewById(R.id.scene1)
                ;
        ImageButton
                cp1 = (ImageButton)findViewById(R.id.cp1)
                ,cp2 = (ImageButton)findViewById(R.id.cp2)
                ,cp3 = (ImageButton)findViewById(R.id.cp3)
                ,cp4 = (ImageButton)findViewById(R.id.cp4)
                ,back = (ImageButton)findViewById(R.id.back)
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
                // The four buttons act like a radio group over hse. Tapping the button already
                // chosen sets hse to 0 and hides the picture. Tapping any other button selects its
                // value 1 to 4 and shows the matching image.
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
     * Room view. left and right move to r4 and r2.
     */
    private void r3(){
        //Casts.
        ImageView
                scene1 = (ImageView)findViewById(R.id.scene1)
                ,scene2 = (ImageView)findViewById(R.id.scene2)
                ,scene3 = (ImageView)findViewById(R.id.scene3)
                ,scene4 = (ImageView)findViewById(R.id.scene4)
                ;
        ImageButton
                cp1 = (ImageButton)findViewById(R.id.cp1)
                ,cp2 = (ImageButton)findViewById(R.id.cp2)
                ,cp3 = (ImageButton)findViewById(R.id.cp3)
                ,cp4 = (ImageButton)findViewById(R.id.cp4)
                ,left = (ImageButton)findViewById(R.id.left)
                ,right = (ImageButton)findViewById(R.id.right)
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
        // reba 1 or 2 picks scene4's image. A higher value shows it with the layout's default
        // background.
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
                // The same hotspot opens the closed or the opened view depending on kg5.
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

    private void r3tubo(){
        //Casts.
        ImageView
                scene1 = (ImageView)findViewById(R.id.scene1)
                ;
        ImageButton
                cp1 = (ImageButton)findViewById(R.id.cp1)
                ,back = (ImageButton)findViewById(R.id.back)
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
                // This is a two-stage close-up. tubo 0 needs item 7 selected in state 2 to move to
                // stage 1. Stage 1 accepts item 12 selected with state at least 4.
                switch (global.tubo){
                    case 0:
                        if(global.selected==7&&global.item7==2){
                            global.tubo = 1;
                            // The stage-1 image depends on whether the item has already been
                            // taken.
                            if(global.item13==0){
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tubo_12);
                            }else{
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tubo_13);
                            }
                            findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        }else{
                            if(global.serihu==0){
                                global.serihu = 1;
                                TextView ms1 = (TextView)findViewById(R.id.ms1);
                                ms1.setText(R.string.serihu_5);
                                ms1.setVisibility(View.VISIBLE);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // serihu is 1 only while a message is showing, so repeat
                                        // taps within the 1000 ms window do not restack it. The
                                        // delayed hide acts only if the flag is still set.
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
                        if((global.item13==0)&&(global.selected==12)&&(global.item12>=4)){
                            // Only state 6 finishes the step: item12 becomes 7 and item13 becomes
                            // -1. States 4 and 5 only show a message.
                            if(global.item12==6){
                                global.item12 = 7;
                                global.item13 = -1;
                                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tubo_13);
                                item12.setImageResource(R.drawable.l_item12_7);
                                if(global.chime){global.chmStart();}
                                global.aboutFrame = 12;
                                selectRelease();
                                onViewItem();
                                // Clearing the listener leaves cp1 inert until the scene is
                                // rebuilt.
                                v.setOnClickListener(null);
                            }else{
                                if(global.serihu==0){
                                    global.serihu = 1;
                                    TextView ms1 = (TextView)findViewById(R.id.ms1);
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
                // Back first steps down from stage 1 to stage 0 and only leaves the room on the
                // next tap.
                if(global.tubo==1){
                    global.tubo = 0;
                    if(global.item13==0){
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3tubo_11);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                    }else{
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    }
                }else{
                    // The message and its flag are cleared before leaving, so no text carries into
                    // the next layout.
                    findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                    global.serihu = 0;
                    onChange(R.layout.r3);
                    v.setOnClickListener(null);
                }
            }
        });
    }

    private void r3kg5cl(){
        //Casts.
        ImageButton
                cp1 = (ImageButton)findViewById(R.id.cp1)
                ,back = (ImageButton)findViewById(R.id.back)
                ;
        //Onclicklisteners.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock opens only with item 1 selected and in state 2. Any other tap does
                // nothing, and the listener stays so the player can retry.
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

}
