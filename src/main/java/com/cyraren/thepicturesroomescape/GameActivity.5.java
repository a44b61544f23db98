package com.cyraren.thepicturesroomescape;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Each room view is set up by the method named after its layout. The method wires that layout's
 * buttons, and progress is read from and written to the shared global state.
 */
public class GameActivity extends Activity {
    private RelativeLayout aboutFrame;
    Global global;
    /**
     * Built on the main thread with the default looper, so every delayed step below runs on the UI
     * thread and can touch views directly.
     */
    Handler handler = new Handler();

    private ImageButton item2;
    private ImageButton item5;
    private ImageButton item6;
    private ImageButton item8;
    private ImageButton item11;
    private ImageButton item12;
    private ImageButton item13;

    private void r2kg3cl(){
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        cp1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onChange(R.layout.r2kg3op);
                // Clearing the listener after a layout change stops a quick second tap on the same
                // button from running the transition again.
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

    private void r2kg3op(){
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        // These are separate ifs rather than else-if. If both conditions held, the kg3dr picture
        // would be set last and win.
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
                // The first tap only collects item8, and the listener stays so the same button
                // then drives the door: it opens with item 13 (state 2) selected and, once open,
                // moves up.
                if(global.item8 == 0){
                    global.item8 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item8.setImageResource(R.drawable.l_item8_1);
                    if(global.chime) {
                        global.chmStart();
                    }
                    // Records which item to describe before the item view is shown.
                    global.aboutFrame = 8;
                    selectRelease();
                    onViewItem();
                } else {
                    switch (global.kg3dr){
                        case 0:
                            // The door opens only with item 13 selected in state 2. Other taps
                            // while closed are ignored.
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
                // Nothing happens unless item 6 is selected. The item is granted only when item6
                // is 4 or more.
                if(global.selected == 6) {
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
                        // Only the granting branch clears the listener. A failed try leaves the
                        // button live for another attempt.
                        v.setOnClickListener(null);
                    } else {
                        // Back is hidden for the 1400 ms of the animation and shown again only by
                        // the last step, so the player cannot leave while the timed background
                        // changes are pending.
                        findViewById(R.id.back).setVisibility(View.INVISIBLE);
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2kg3opup_2);
                        // Three timed frames at 800, 1100 and 1400 ms. The last one restores the
                        // starting picture and controls.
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
                // A solved keypad (che3 == 1) skips the code entry and goes straight to the opened
                // view.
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
                // While closed (bx 0) a tap only flashes a picture for 200 ms. Once bx is 1 it
                // shows the opening frame and then moves to the open view.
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
                        v.setOnClickListener(null);
                        // The listener is cleared before the 200 ms delay, so a second tap cannot
                        // queue a second layout change while the open picture is shown.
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

    private void r2chesclupop() {
        ImageView base = findViewById(R.id.base);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        // item5 == -3 means item5 sits in this slot. That is checked before bx, so the placed-item
        // picture wins over the opened one.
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
                // Only bx == 0 reacts. Once bx is 1 the slot is done and taps do nothing.
                switch (global.bx) {
                    case 0:
                        // A second tap on a placed item5 takes it back: the slot picture is
                        // cleared and the inventory icon returns.
                        if(global.item5 == -3) {
                            global.item5 = 1;
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2chesclupop_1);
                            item5.setImageResource(R.drawable.l_item5_1);
                            selectRelease();
                        }else {
                            // Using item5 here places it. The placement happens even when a
                            // message is already showing, because only the message waits on
                            // serihu.
                            if (global.selected == 5) {
                                if (global.serihu == 0) {
                                    global.serihu = 1;
                                    TextView ms1 = findViewById(R.id.ms1);
                                    ms1.setText(R.string.serihu_3);
                                    ms1.setVisibility(View.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // serihu is 1 while a message is up. It blocks a
                                            // second message, and the timer hides the text only if
                                            // it is still 1, so a back press that already cleared
                                            // it is not undone.
                                            if(global.serihu == 1) {
                                                findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                                                global.serihu = 0;
                                            }
                                        }
                                    }, 1000);
                                }
                                findViewById(R.id.base).setBackgroundResource(R.drawable.r2chesclupop_3);
                                global.item5 = -3;
                                item5.setImageResource(R.drawable.c_item_base);
                                selectRelease();
                            } else if(global.selected == 12 && global.item12 >= 7) {
                                findViewById(R.id.base).setBackgroundResource(R.drawable.r2chesclupop_4);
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
                // Resets serihu before leaving so a pending hide timer finds 0 and does nothing on
                // the next layout.
                findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                global.serihu = 0;
                onChange(R.layout.r2chesclupcl);
                v.setOnClickListener(null);
            }
        });
    }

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
                // The first tap collects item2. Once collected, the same tap returns to the closed
                // view.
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
                // che1 is set the first time item 12 (state 1) is used, so later visits open
                // directly without the item.
                if(global.che1 == 1 || (global.selected == 12 && global.item12 == 1)){
                    global.che1 = 1;
                    onChange(R.layout.r2cheu1);
                    v.setOnClickListener(null);
                } else {
                    // Flashes a refusal picture for 200 ms when the latch is still locked.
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

    private void r2che3pa(){
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton back = findViewById(R.id.back);
        // Once che3 is 1 the keypad is solved. The buttons are hidden so no more input can change
        // the entry.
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
                // cp2 and cp3 only append, so only the exact order cp1, cp2, cp3, cp2, cp3 builds
                // "12323". Any extra press stops the match until cp1 starts the entry again.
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
                // Matching here only schedules the unlock. After 600 ms it checks again, so a cp1
                // press in between (which resets the entry) cancels it, and the che3 test keeps it
                // from repeating an unlock the back button already did.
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
                // Covers leaving before the 600 ms unlock has run: a matching entry still unlocks,
                // and che3 == 0 makes sure it happens only once. Any other exit clears the entry,
                // but a matching entry is kept.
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

    private void r2cheu1() {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);
        // The collect button is shown only while item12 is still 1. Taking it moves item12 to 2
        // and clears the listener, so it cannot be taken twice.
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

}
