package com.cyraren.thepicturesroomescape;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Each private method here binds one screen and is named after the layout it expects. It looks up
 * that layout's views by id, so it must run only while that layout is the content view. All puzzle
 * state is read from and written to global, so it survives changes of layout.
 */
public class GameActivity extends Activity {
    
    Global global;
    
    private RelativeLayout aboutFrame;
    private ImageButton item9;
    private ImageButton item15;
    private ImageButton item16;
    
    /**
     * Created with no looper argument, this Handler posts to the thread that builds the activity.
     * The 200 ms delayed runnables below therefore run on the UI thread and may touch views.
     */
    Handler handler = new Handler();
    
    /**
     * Binds the closed first keypad. It shows the four stored digits kg1a to kg1d, which the
     * up-close screen edits. cp1 tries to open it, cp2 zooms in, and back returns to r1.
     */
    private void r1kg1cl() {
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
        ImageButton back = (ImageButton)findViewById(R.id.back);
        TextView passA = (TextView)findViewById(R.id.kg1a);
        String passa = String.valueOf(global.kg1a);
        passA.setText(passa);
        TextView passB = (TextView)findViewById(R.id.kg1b);
        String passb = String.valueOf(global.kg1b);
        passB.setText(passb);
        TextView passC = (TextView)findViewById(R.id.kg1c);
        String passc = String.valueOf(global.kg1c);
        passC.setText(passc);
        TextView passD = (TextView)findViewById(R.id.kg1d);
        String passd = String.valueOf(global.kg1d);
        passD.setText(passd);
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // The accepted code depends on item15. When item15 is 0 the code is 5-4-1-3, and
                // when it is 1 the code is 6-9-3-8. Any other item15 value, or a wrong code,
                // leaves the tap with no effect and keeps the listener.
                switch(global.item15) {
                    case 0:
                        if (global.kg1a == 5 && global.kg1b == 4 && global.kg1c == 1 && global.kg1d == 3) {
                            onChange(R.layout.r1kg1op);
                            // The listener is removed once the screen changes, so a second tap on
                            // this view cannot call onChange again.
                            v.setOnClickListener(null);
                        }
                        break;
                    case 1:
                    	if (global.kg1a == 6 && global.kg1b == 9 && global.kg1c == 3 && global.kg1d == 8) {
                            // Only a still-unseen item16 (0) is moved to -1, which r1kg1op reads
                            // as "ready to collect". An item16 already collected (1) is left
                            // alone.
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
     * Binds the up-close first keypad. Each of cp1 to cp4 steps one digit and redraws its own text
     * view. None of these listeners is removed, because the same button is tapped many times.
     */
    private void r1kg1clup() {
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
        ImageButton back = (ImageButton)findViewById(R.id.back);
        TextView passA = (TextView)findViewById(R.id.kg1upa);
        String passa = String.valueOf(global.kg1a);
        passA.setText(passa);
        TextView passB = (TextView)findViewById(R.id.kg1upb);
        String passb = String.valueOf(global.kg1b);
        passB.setText(passb);
        TextView passC = (TextView)findViewById(R.id.kg1upc);
        String passc = String.valueOf(global.kg1c);
        passC.setText(passc);
        TextView passD = (TextView)findViewById(R.id.kg1upd);
        String passd = String.valueOf(global.kg1d);
        passD.setText(passd);
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Digits are kept in 0 to 9 and wrap around, so 9 becomes 0 and 3 becomes 4. The
                // reset fires only at exactly 9, so a stored digit above 9 would keep climbing.
                if (global.kg1a == 9) {
                    global.kg1a = 0;
                } else {
                    global.kg1a++;
                }
                
                TextView passA = (TextView)findViewById(R.id.kg1upa);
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
                
                TextView passB = (TextView)findViewById(R.id.kg1upb);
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
                
                TextView passC = (TextView)findViewById(R.id.kg1upc);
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
                
                TextView passD = (TextView)findViewById(R.id.kg1upd);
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
     * Binds the opened first keypad. scene1 shows a collectable item if item9 is still 0 or item16
     * is -1, and is hidden otherwise.
     */
    private void r1kg1op() {
        ImageView scene1 = (ImageView)findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton back = (ImageButton)findViewById(R.id.back);
        TextView passA = (TextView)findViewById(R.id.kg1a);
        String passa = String.valueOf(global.kg1a);
        passA.setText(passa);
        TextView passB = (TextView)findViewById(R.id.kg1b);
        String passb = String.valueOf(global.kg1b);
        passB.setText(passb);
        TextView passC = (TextView)findViewById(R.id.kg1c);
        String passc = String.valueOf(global.kg1c);
        passC.setText(passc);
        TextView passD = (TextView)findViewById(R.id.kg1d);
        String passd = String.valueOf(global.kg1d);
        passD.setText(passd);
        
        // Both checks can hold at once. The item16 drawable is set second, so r1kg1op_12 is the
        // one shown in that case.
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
                // Only one item is collected per tap, and item9 is checked first. This branch
                // keeps the listener, so a later tap can still collect item16 or close the keypad.
                if (global.item9 == 0) {
                    global.item9 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item9.setImageResource(R.drawable.l_item9_1);
                    if (global.chime) {global.chmStart();}
                    // aboutFrame is set to the collected item's number before selectRelease and
                    // onViewItem run.
                    global.aboutFrame = 9;
                    selectRelease();
                    onViewItem();
                } else if (global.item16 == -1) {
                    global.item16 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item16.setImageResource(R.drawable.l_item16_1);
                    if (global.chime) {global.chmStart();}
                    global.aboutFrame = 16;
                    selectRelease();
                    onViewItem();
                    // After item16 is taken nothing is left to collect, so this view's listener is
                    // dropped.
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
        // Binds the door screen. global.dr has three states: 0 means never opened, 1 means opened
        // before and now closed, and 2 means open.
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton back = (ImageButton)findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Values of dr other than 0, 1 or 2 make cp1 do nothing.
                switch(global.dr) {
                case 0:
                    
                    // On the first opening the selected item must be 15. Otherwise r1dr_11 flashes
                    // for 200 ms and scene1 is hidden again.
                    if (global.selected == 15) {
                        global.dr = 2;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr_11);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        // r1dr_11 is shown first and swapped for r1dr_12 after 200 ms, giving a
                        // two-frame opening.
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
                // Once opened, the door reopens without needing any item.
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
                // Tapping while the door is open leads to the end0 layout.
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
                // While the door is open, back closes it to state 1 and stays on this screen. Only
                // when it is already closed does back leave for r1.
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
     * Binds the closed second lock. It opens when kg2 is already 1 or when the selected item is
     * 14. Otherwise r1kg2cl_2 flashes for 200 ms.
     */
    private void r1kg2cl() {
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton back = (ImageButton)findViewById(R.id.back);
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if (global.kg2 != 1 && global.selected != 14) {
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r1kg2cl_2);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r1kg2cl_1);
                        }
                    }, 200);
                } else {
                    // Recording kg2 = 1 means later visits open the lock without the item.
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
     * Binds the opened second lock. hss values 1 to 4 pick one of four overlays, and 0 hides
     * scene1.
     */
    private void r1kg2op() {
        ImageView scene1 = (ImageView)findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton back = (ImageButton)findViewById(R.id.back);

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
        
        // The range check only shows or hides scene1. A value above 4 would show scene1 without
        // setting a drawable.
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
     * Binds the up-close second lock. hss holds at most one choice from 1 to 4, and 0 means none.
     */
    private void r1kg2opup() {
        ImageView scene1 = (ImageView)findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
        ImageButton back = (ImageButton)findViewById(R.id.back);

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
                
                // Tapping the current choice clears it to 0. Tapping any other state, including 0,
                // selects 1. The other three buttons work the same way for 2, 3 and 4.
                switch(global.hss) {
                case 1:
                    global.hss = 0;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    break;
                default:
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
     * Binds the closed container. scene2 marks item15 as already taken.
     */
    private void r1comcl() {
        ImageView scene2 = (ImageView)findViewById(R.id.scene2);
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton back = (ImageButton)findViewById(R.id.back);

        if (global.item15 == 1) {scene2.setVisibility(View.VISIBLE);}
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // scene1 is shown for 200 ms as feedback before the check runs. Opening needs hsn,
                // hse, hsw and hss to equal 1, 2, 3 and 4. hss is set on the r1kg2opup screen.
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // This check runs in the delayed runnable, so any change to these values
                        // within the 200 ms still counts.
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
     * Binds the opened container. If item15 is still 0, scene1 is hidden and cp1 offers the item.
     * If it is already taken, cp1 is hidden instead, so the item cannot be taken twice.
     */
    private void r1comop() {
        ImageView scene1 = (ImageView)findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton back = (ImageButton)findViewById(R.id.back);
        
        if (global.item15 == 0) {
            scene1.setVisibility(View.INVISIBLE);
        } else {
            cp1.setVisibility(View.INVISIBLE);
        }
        
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Collecting sets item15 to 1. This switches the first keypad to its second code
                // and shows scene2 on r1comcl.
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
        // Binds the r2 room screen. cp1 to cp3 zoom in, left leads to r3, and right leads to r1.
        ImageView scene1 = (ImageView)findViewById(R.id.scene1);
        ImageView scene2 = (ImageView)findViewById(R.id.scene2);
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
        ImageButton left = (ImageButton)findViewById(R.id.left);
        ImageButton right = (ImageButton)findViewById(R.id.right);
        
        // Overlays appear only when bx or che3 is exactly 1.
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
    
}
