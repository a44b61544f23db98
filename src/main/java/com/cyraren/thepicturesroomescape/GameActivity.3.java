package com.cyraren.thepicturesroomescape;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// This file shows one section of the GameActivity class: the opening sequence, the endings,
// and the first room's screens. Members declared elsewhere in the class and used here:
//   private void onViewItem()
//   private void onChange(int resourceID)
//   private void selectRelease()
public class GameActivity extends Activity {

    Global global;
    private RelativeLayout mStage;
    private RelativeLayout aboutFrame;

    private AnimatorSet openingAnimation = new AnimatorSet();
    private AnimatorSet end1Animation = new AnimatorSet();
    private AnimatorSet end2Animation = new AnimatorSet();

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

    private Intent intent;

    Handler handler = new Handler();

    /**
     * Opening: fades in the layout, shows ms1 to ms5 one after another, then brings in the title
     * and start. Skip cancels this and moves to opening2.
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

        lay.setAlpha(0f);
        tle.setAlpha(0f);
        sta.setAlpha(0f);
        ms1.setAlpha(0f);
        ms2.setAlpha(0f);
        ms3.setAlpha(0f);
        ms4.setAlpha(0f);
        ms5.setAlpha(0f);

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
        // Title, skip and start share the 28000 ms delay, so the title and start fade in and skip
        // fades out together, from 2500 + 28000 = 30500 ms.
        step13.setStartDelay(28000);
        step14.setDuration(500);
        step14.setStartDelay(28000);

        // Every before() here hangs off step1, not off the step before it, so steps 2 to 14 all
        // start when step1 ends and their order comes only from the start delays. Step1 ends at
        // 500 + 2000 = 2500 ms, so ms1 fades in from 3000 ms and fades out from 7000 ms.
        openingAnimation.play(step1).before(step2).before(step3).before(step4).before(step5).before(step6).before
                (step7).before(step8).before(step9).before(step10).before(step11).before(step12).before(step13).before(step14);

        openingAnimation.start();

        skp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the remaining fades before the layout is replaced; the field stays null
                // afterwards.
                openingAnimation.cancel();
                openingAnimation = null;
                onChange(R.layout.opening2);
            }
        });
    }

    /**
     * Waits one second, then moves to the first room.
     */
    private void opening2() {
        // handler was created with the activity on the main thread, so onChange runs there after
        // the 1000 ms pause.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onChange(R.layout.r1);
            }
        }, 1000);
    }

    /**
     * Shared lead-in to both endings: fades in end0_21, then picks end1 or end2 from item16.
     */
    private void end0() {
        View scene1 = findViewById(R.id.end0_21);
        scene1.setAlpha(0f);
        // The selection is released and all sixteen item buttons are disabled, so no item can be
        // used while the scene fades to the ending.
        selectRelease();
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
        // Runs about 2500 ms after start (500 ms delay plus a 2000 ms fade). Adding the listener
        // after start() still works because the animation begins on a later frame.
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The stage is emptied before onChange loads the ending layout.
                mStage.removeAllViews();
                // Only item16 == 1 leads to end2; any other value leads to end1.
                if(global.item16 == 1) {
                    onChange(R.layout.end2);
                }else {
                    onChange(R.layout.end1);
                }
            }
        });
    }

    /**
     * First ending: fades through ms1 to ms5 and ends on ms6; res returns to the title.
     */
    private void end1() {
        // Set as soon as the ending is shown, before the player taps res.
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

        // As in the opening, every later step is timed from the end of step1 at 2500 ms. ms6 has
        // no fade-out, so the last message stays on screen from 30500 ms.
        end1Animation.play(step1).before(step2).before(step3).before(step4).before(step5).before(step6).before(step7)
                .before(step8).before(step9).before(step10).before(step11).before(step12);

        end1Animation.start();

        res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Global state is reset before going back to the title; music is stopped only when
                // sound is on.
                global.onGlobalClear();
                if (global.sound) {
                    global.musicStop();
                }
                Intent intent = new Intent(getApplicationContext(), TitleActivity.class);
                // CLEAR_TOP removes any activities above an existing TitleActivity, and finish()
                // ends this one, so Back does not return to the ending.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Dropping the listener stops a second tap from starting the title twice.
                v.setOnClickListener(null);
                finish();
            }
        });
    }

    /**
     * Second ending: like end1, but scene1 fades in between ms4 and ms5.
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
        // scene1 is placed between ms4 and ms5: ms4 is gone by 2500 + 22000 = 24500 ms, scene1
        // fades in from 25500 to 26500 ms, and ms5 starts at 26500 ms.
        step10.setStartDelay(23000);
        step11.setDuration(1000);
        step11.setStartDelay(24000);
        step12.setDuration(1000);
        step12.setStartDelay(28000);
        step13.setDuration(1000);
        step13.setStartDelay(29500);

        // All steps are timed from the end of step1 at 2500 ms; ms6 comes in at 32000 ms and is
        // never faded out.
        end2Animation.play(step1).before(step2).before(step3).before(step4).before(step5).before(step6).before(step7)
                .before(step8).before(step9).before(step10).before(step11).before(step12).before(step13);

        end2Animation.start();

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
     * First room: the five hotspots each open their own layout, and left and right move to r2 and
     * r4.
     */
    private void r1() {
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);

        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);

        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);

        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);

        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);

        ImageButton left = (ImageButton) findViewById(R.id.left);

        ImageButton right = (ImageButton) findViewById(R.id.right);

        // The four kg1 values are shown as decimal text each time r1 is built.
        TextView passA = (TextView) findViewById(R.id.kg1fa);
        String passa = String.valueOf(global.kg1a);
        passA.setText(passa);

        TextView passB = (TextView) findViewById(R.id.kg1fb);
        String passb = String.valueOf(global.kg1b);
        passB.setText(passb);

        TextView passC = (TextView) findViewById(R.id.kg1fc);
        String passc = String.valueOf(global.kg1c);
        passC.setText(passc);

        TextView passD = (TextView) findViewById(R.id.kg1fd);
        String passd = String.valueOf(global.kg1d);
        passD.setText(passd);

        // Each navigation listener removes itself after switching, so a quick second tap cannot
        // switch layouts again.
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
     * Close view reached from cp1 in r1. What cp1 does depends on global.item14 and on the
     * selected item; back returns to r1.
     */
    private void r1pl() {
        ImageView scene1 = (ImageView) findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        // item14 states: -1 shows r1pl_12 with cp1 active, 1 shows r1pl_11 with cp1 hidden, and 0
        // leaves scene1 as the layout defines it.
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
                // A tap in state 1 does nothing; cp1 is hidden in that state.
                switch (global.item14) {
                    case -1:
                        // Picks up item 14: store state 1, show r1pl_11, set the inventory icon,
                        // play the chime if enabled, then open item 14 in the item view. The
                        // listener is dropped so the item cannot be taken twice.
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
                    // Only with item 11 selected does the state move from 0 to -1; the listener
                    // stays, so the next tap picks up item 14.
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

}
