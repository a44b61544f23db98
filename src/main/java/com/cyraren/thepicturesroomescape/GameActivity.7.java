package com.cyraren.thepicturesroomescape;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Each screen method looks up views by id in the current layout and binds their clicks. State
 * shared across screens is kept in global.
 */
public class GameActivity extends Activity {

	Handler handler = new Handler();
	private RelativeLayout aboutFrame;
	Global global;
	private ImageButton item2, item4;

	private void r3kg5op(){
		final ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// item4 0 means the item is still here. Its picture then overrides the hsn-based picture.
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
            	// While item4 is 0, the first tap collects item4 and stays on this screen. Only
            	// later taps navigate.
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
            		// Removing the listener makes further taps on this view do nothing once the
            		// screen change has started.
            		v.setOnClickListener(null);
            	}
            }
        });
		
		back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back does the same as cp1 while item4 is 0, so leaving also collects the item.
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

	private void r3kg5opup(){
		final ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		final ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
		final ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
		final ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// hsn 1..4 picks the overlay picture; 0 hides it.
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
            	// Tapping the already selected button clears hsn to 0 and hides the overlay. Any
            	// other tap selects this one, so hsn stays within 0..4.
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
	
	private void r3tacl(){
		
		final ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		final ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
		final ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
		final ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// tori 1 means the item is already placed, so cp1 is hidden and cannot take it again.
		if(global.tori==1){
			scene1.setVisibility(ImageView.VISIBLE);
			cp1.setVisibility(ImageView.INVISIBLE);
		}else{
			cp1.setVisibility(ImageView.VISIBLE);
		}		
		
		cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Placing needs item2 both selected (selected == 2) and held (item2 == 1). The
            	// value -1 marks it as placed, which r3taop checks. Clearing toripass discards
            	// presses made before placing.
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
            	// Once torilock is 1, any of cp2, cp3 or cp4 opens r3taop directly instead of
            	// taking input.
            	if(global.torilock==1){
            		onChange(R.layout.r3taop);
            		v.setOnClickListener(null);
            	}else{
            		findViewById(R.id.scene2).setBackgroundResource(R.drawable.r3tacl_21);
            		findViewById(R.id.scene2).setVisibility(ImageView.VISIBLE);
            		global.toripass+="1";
            		// The scene2 overlay flashes for 200 ms per press.
            		handler.postDelayed(new Runnable(){
            			public void run(){
            				// Checked only after a cp2 press, 200 ms later, and only while tori is
            				// 1. cp3 resets the buffer to "2", while cp2 and cp4 append "1" and
            				// "3". So the code is cp3, cp2, cp4, cp2, cp2, building "2" → "21" →
            				// "213" → "2131" → "21311".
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
            		// This assigns rather than appends, so every cp3 press starts a new attempt.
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
            	// Leaving the screen drops any partial entry.
            	global.toripass="";
            	onChange(R.layout.r3);
            	v.setOnClickListener(null);
            }
        });
	}
	
	private void r3taop(){
		
		final ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// item2 is -1 only after being placed in r3tacl, and only then is it shown here.
		if(global.item2==-1){
			scene1.setVisibility(ImageView.VISIBLE);
			cp1.setVisibility(ImageView.VISIBLE);
		}		
		
		cp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Setting item2 to 2 marks it taken, so it is no longer shown on later visits.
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

	private void r3kg6cl(){
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton back = (ImageButton)findViewById(R.id.back);
		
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
	private void r3kg6op(){
		final ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		final ImageButton back = (ImageButton)findViewById(R.id.back);
		
		// kg6jisuu 1..6 picks the overlay picture; 0 hides it.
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
	
}
