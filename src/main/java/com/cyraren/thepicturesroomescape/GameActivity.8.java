package com.cyraren.thepicturesroomescape;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Screen-setup methods for several room scenes: each one sets up the images of its scene
// and wires up the click handlers of its buttons.
public class GameActivity extends Activity {

    Global global;

    /**
     * Runs the delayed hides and restores of the scenes on the activity's thread.
     */
    Handler handler = new Handler();

    /**
     * Slot buttons whose images are swapped as the item states below change.
     */
    private ImageButton item1;
    private ImageButton item5;
    private ImageButton item6;

    private RelativeLayout aboutFrame;

    /**
     * Sets up the digit-pad close-up. cp1 to cp4 append digits 1 to 4, cp5 clears them, and back
     * returns to r3kg6op.
     */
    private void r3kg6opup() {
        ImageView scene2 = findViewById(R.id.scene2);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton back = findViewById(R.id.back);

        // kg8 picks the mode. At 0 the digit pad restores the progress kept in global. At 1 it
        // shows only the final image with every button hidden, cp5 included. Any other value
        // leaves all buttons as the layout defines them.
        switch (global.kg8) {
            case 0:
                cp5.setVisibility(View.VISIBLE);
                // A count of 6 means the sequence is full, so only cp5 stays tappable to clear it.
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
                // A count of 0 has no image, so scene2 is hidden until the first press.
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

        View.OnClickListener listener0 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The press count and the digit string grow together and are both reset only by
                // listener4, so kg6jisuu stays equal to kg6pmoto.length() in these handlers. For
                // example, taps on cp3, cp1 and cp4 give a count of 3 and the string "314".
                global.kg6jisuu++;
                global.kg6pmoto += "1";

                // scene1 flashes the pressed-button image for 200 ms. scene2 then shows the image
                // for the new count, 1 to 6.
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
                        // Hiding the four digit buttons at the sixth press stops the count at 6,
                        // so no press reaches a case the switch lacks.
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                        break;
                }
                findViewById(R.id.scene2).setVisibility(View.VISIBLE);

                // The Handler posts to the thread that built the activity, so the delayed hide may
                // touch views.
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

        View.OnClickListener listener4 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cp5 clears the entered sequence and brings the digit buttons back, with the same
                // 200 ms flash.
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
                // Clearing the listener means a second quick tap on this button cannot call
                // onChange again.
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
     * Room 4 overview. Overlays follow reba, item6 and kg8, and left and right move to rooms 1 and
     * 3.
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

        // reba 1 and 2 each have an overlay. At 0 or below, scene1 is hidden.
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

        // scene2 and scene3 are only ever shown here. When the condition is false they keep the
        // layout's own visibility.
        if (global.item6!=0) scene2.setVisibility(View.VISIBLE);

        if (global.kg8==1) scene3.setVisibility(View.VISIBLE);

        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cp1 opens the r4kg7 close-up in the state that reba selects: open only at 2.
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
                // cp2 opens r4bc2 once item6 is nonzero, otherwise r4bc1.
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
     * Closed view of the kg7 close-up. cp2's action depends on reba, cp1 ends a peek, and back
     * returns to r4.
     */
    private void r4kg7cl() {
        ImageView base = findViewById(R.id.base);
        ImageView scene2 = findViewById(R.id.scene2);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton back = findViewById(R.id.back);


        base.setBackgroundResource(R.drawable.r4kg7cl_1);
        // reba tracks this scene's state: 0 empty, 1 after item 1 is placed, 2 after item 5 is
        // used. Only 1 and 2 are drawn differently.
        if (global.reba==1) {
            scene2.setBackgroundResource(R.drawable.r4kg7cl_21);
            scene2.setVisibility(View.VISIBLE);

            cp2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Using item 5 marks it -2 and sets reba to 2, the state that r4's cp1 opens
                    // as r4kg7op.
                    if (global.selected==5) {
                        global.item5 = -2;
                        global.reba=2;

                        item5.setImageResource(R.drawable.c_item_base);
                        selectRelease();
                        onChange(R.layout.r4kg7op);
                    } else {
                        // Any other tap gives a 1000 ms peek. It shows cp1 and hides back until
                        // the timer restores the closed view.
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg7cl_2);
                        findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                        findViewById(R.id.back).setVisibility(View.INVISIBLE);
                        // item1 == -1 means the item sits in the slot, so the peek image includes
                        // it. Otherwise scene2 is hidden during the peek.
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
                    // A tap counts only when item 1 is selected and item1 is 1. Afterwards item1
                    // becomes -1, meaning it sits in the slot, and reba becomes 1.
                    if(global.selected==1&&global.item1==1) {
                        global.item1 = -1;
                        global.reba=1;

                        item1.setImageResource(R.drawable.c_item_base);
                        selectRelease();
                        // Reloading this layout runs r4kg7cl again, which now takes the reba==1
                        // branch and wires cp2 for item 5.
                        onChange(R.layout.r4kg7cl);
                        v.setOnClickListener(null);
                    }
                }
            });
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // serihu acts as a busy flag. While a message is showing, further taps skip the
                // text, so delayed hides never pile up.
                if (global.serihu==0) {
                    global.serihu = 1;
                    TextView ms1 = findViewById(R.id.ms1);
                    ms1.setText(R.string.serihu_6);
                    ms1.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The hide only runs if serihu is still 1. The back handler sets
                            // serihu to 0 first, so this pending callback then leaves ms1 alone.
                            if (global.serihu == 1) {
                                findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                                global.serihu = 0;
                            }
                        }
                    }, 1000);
                }
                // A tap on cp1 restores the closed view at once, ending the 1000 ms peek early.
                // The pending restore later sets the same state again.
                findViewById(R.id.back).setVisibility(View.VISIBLE);
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg7cl_1);
                findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg7cl_21);
                findViewById(R.id.scene2).setVisibility(View.VISIBLE);
                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
            }
        });
        View.OnClickListener lister1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // serihu is cleared before leaving so the 1000 ms callback does nothing. It also
                // lets the message show again on the next visit.
                global.serihu = 0;
                findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        };

        back.setOnClickListener(lister1);
    }

    /**
     * Open view of the kg7 close-up. cp2 takes item 1 out of the slot, and cp1 takes item 5 back
     * and closes it.
     */
    private void r4kg7op() {
        ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton back = findViewById(R.id.back);

        // An INVISIBLE view takes no taps. So cp2's listener below only fires when item1 is -1 and
        // the item is shown.
        if (global.item1==-1) {
            scene1.setVisibility(View.VISIBLE);
            cp2.setVisibility(View.VISIBLE);
        }

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking the item up sets item1 to 2, which no check here matches. The slot image
                // and cp2 do not come back on a later visit.
                global.item1=2;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item1.setImageResource(R.drawable.l_item1_2);
                // The chime plays only when the global chime setting is on.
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
                // Taking item 5 back sets item5 to 1 and reba to 1, and returns to the closed
                // layout with item 1 still placed.
                global.item5 =1;
                global.reba = 1;

                item5.setImageResource(R.drawable.l_item5_1);
                selectRelease();
                onChange(R.layout.r4kg7cl);
                v.setOnClickListener(null);
            }
        });
        View.OnClickListener lister1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        };

        back.setOnClickListener(lister1);
    }

}
