package com.cyraren.thepicturesroomescape;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GameActivity extends Activity {
	
	/**
	 * アイテムを使用したときのview
	 */
	private void onViewItem() {
		
		aboutFrame = (RelativeLayout) findViewById(R.id.game_about_frame);
		//これがないと重なってしまう
		aboutFrame.removeAllViews();
		
		
		
		// global.aboutFrame picks the about layout, from 1 to 16; any other value inflates
		// nothing. Every layout must contain about_x. Layouts whose case looks up about_item must
		// also contain that button.
		switch(global.aboutFrame){
		case 1:
			getLayoutInflater().inflate(R.layout.about1, aboutFrame);
			aboutItem = (ImageButton) findViewById(R.id.about_item);
			// An item state with no case here keeps the layout's default picture and gets no click
			// listener.
			switch(global.item1){
			case 2:
				aboutItem.setBackgroundResource(R.drawable.item1_2);
				break;
				
				
				
			}
			break;
			
			
			
			
		case 2:
			getLayoutInflater().inflate(R.layout.about2, aboutFrame);
			aboutItem = (ImageButton) findViewById(R.id.about_item);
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
			aboutItem = (ImageButton) findViewById(R.id.about_item);
			switch(global.item6){
			case 1:
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						global.item3=1;
						item3.setImageResource(R.drawable.l_item3_1);
						global.item6=2;
						item6.setImageResource(R.drawable.l_item6_2);
						if(global.chime)global.chmStart();
						// A step that produces a new item switches aboutFrame to that item's
						// panel, here 3. Steps that only change the shown item keep the same panel
						// number and just redraw it.
						global.aboutFrame=3;
						selectRelease();
						onViewItem();
						// onViewItem has already rebuilt the panel, so v is the removed button.
						// This clears only its listener; the freshly inflated button keeps
						// whatever listener the new state gave it.
						v.setOnClickListener(null);
					}
				});
				break;
				

			case 2:
				aboutItem.setBackgroundResource(R.drawable.item6_2);
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						if(global.selected==5){
							global.item6=3;
							item6.setImageResource(R.drawable.l_item6_3);
							// -1 marks item5 as used up, and its slot shows the empty base
							// picture.
							global.item5=-1;
							item5.setImageResource(R.drawable.c_item_base);
							if(global.chime)global.chmStart();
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
				
				
				
			case 4:
				aboutItem.setBackgroundResource(R.drawable.item6_4);
				// States 4 and 5 switch back and forth on every tap. No selected item is needed,
				// no chime plays, and the panel does not change. The listener is kept, so the
				// toggle can repeat.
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
			aboutItem = (ImageButton) findViewById(R.id.about_item);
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
			aboutItem = (ImageButton) findViewById(R.id.about_item);
			switch(global.item8){
			case 1:
				aboutItem.setOnClickListener(new View.OnClickListener() {
					       
					@Override
					public void onClick(View v) {
						// Item8 opens only with item12 selected and at state 7 or later.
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
			aboutItem = (ImageButton) findViewById(R.id.about_item);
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
			aboutItem = (ImageButton) findViewById(R.id.about_item);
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
						// This step works only while item8 is still at 1; any other tap shows the
						// serihu_4 message instead. Unlike the other steps, the listener of the
						// removed button is left in place.
						if(global.selected==8 && global.item8==1){
							global.item8=2;
							item8.setImageResource(R.drawable.l_item8_2);
							if(global.chime)global.chmStart();
							global.aboutFrame=8;
							selectRelease();
							onViewItem();						
						}else if(global.serihu==0){
							global.serihu=1;
							TextView ms1 = (TextView) findViewById(R.id.ms1);
							ms1.setText(R.string.serihu_4);
							ms1.setVisibility(View.VISIBLE);
							// The serihu flag keeps repeated taps from stacking messages. After
							// 1000 ms the message is hidden only if serihu is still 1; the close
							// button also resets the flag while panel 12 is open.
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
			aboutItem = (ImageButton) findViewById(R.id.about_item);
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
		
		

		closeBtn = (ImageButton) findViewById(R.id.about_x);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View temp) {
				// Closing always drops the current selection, whichever panel was open.
				global.selected=0;
				
				// Only panel 12 shows ms1, so its message and the serihu flag are reset here.
				// Without this the message could stay on screen after the panel is gone.
				if(global.aboutFrame==12){
					findViewById(R.id.ms1).setVisibility(View.INVISIBLE);
					global.serihu=0;
				}
					
				// Closing while item6 is at state 3 undoes the step taken in its state-2 panel.
				// Item6 goes back to 2, and item5, which was set to -1 there, goes back to 1.
				// State 3 therefore lasts only while this panel stays open, so the item2 step to
				// state 4 has to happen before closing.
				if(global.item6==3){
					global.item6=2;
					global.item5=1;
					item6.setImageResource(R.drawable.l_item6_2);
					item5.setImageResource(R.drawable.l_item5_1);
				}
				selectRelease();
				aboutFrame.removeAllViews();
			}
		});

	}
	private RelativeLayout aboutFrame;private ImageButton aboutItem;ImageButton closeBtn;
	Global global;
	private ImageButton item1;private ImageButton item2;private ImageButton item3;private ImageButton item5;
	private ImageButton item6;private ImageButton item7;private ImageButton item8;private ImageButton item9;
	private ImageButton item10;private ImageButton item12;private ImageButton item13;
	private RelativeLayout mStage;
	/**
	 * The activity is created on the main thread, so this Handler binds to it and the delayed
	 * runnables posted here run on the UI thread.
	 */
	Handler handler = new Handler();
	
	
	
	/**
	 * room、itemなど表示を変更する
	 * @param resourceID 目的レイアウトのresourceID
	 */
	private void onChange(int resourceID) {
		// The old screen's views are removed before inflating so screens do not pile up. The
		// per-screen setup below runs after inflation so it can find the new views.
		mStage.removeAllViews();
		getLayoutInflater().inflate(resourceID, mStage);

		// These case labels need the R.layout ids to be compile-time constants. A layout id with
		// no case is still shown, just without any setup.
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
	 
}
