/*
 * Lets the user pick one image from eight sets of 33 drawables and returns it to the caller as a
 * decoded bitmap. The launching intent's "index" extra chooses the set shown when the activity
 * resumes, and eight buttons switch sets after that. Each loadStickerN call installs a matching
 * adapter and item click listener on the shared grid field, so what is displayed and what a tap
 * returns come from the same array. A tap decodes the chosen drawable, stores the bitmap under
 * "wall_id" and the set number under "index1", sets RESULT_OK and finishes the activity.
 */
package com.renvoto.beardphotoeditorcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * All state lives in instance fields. The eight arrays are read both by the inner adapter classes
 * and by the anonymous click listeners, which relies on a set's array index equalling its grid
 * position.
 */
public class StickerGridActivity extends Activity {

	/**
	 * One grid serves every set. Each loadStickerN looks it up again and swaps its adapter and
	 * listener instead of creating a new view.
	 */
	GridView gridView;
    /**
     * Set selector buttons. onCreate wires each to the loader with the same number, so twoButton
     * shows sticker2Images and eightButton shows sticker8Images.
     */
    ImageButton oneButton;
	ImageButton twoButton;
	ImageButton threeButton;
	ImageButton fourButton;
	ImageButton fiveButton;
	ImageButton sixButton;
	ImageButton sevenButton;
	ImageButton eightButton;

	/**
	 * Drawable IDs for set 1 in display order. Grid position p shows and returns element p, so
	 * position 0 is a_ikaros_1 and position 32 is a_ikaros_33. getCount reads the length, so
	 * adding or removing an entry resizes the grid with no other edit.
	 */
	Integer[] sticker1Images = {R.drawable.a_ikaros_1,
								R.drawable.a_ikaros_2,
								R.drawable.a_ikaros_3,
								R.drawable.a_ikaros_4,
								R.drawable.a_ikaros_5,
								R.drawable.a_ikaros_6,
								R.drawable.a_ikaros_7,
	                      		R.drawable.a_ikaros_8,
								R.drawable.a_ikaros_9,
	                      		R.drawable.a_ikaros_10,
								R.drawable.a_ikaros_11,
								R.drawable.a_ikaros_12,
								R.drawable.a_ikaros_13,
								R.drawable.a_ikaros_14,
								R.drawable.a_ikaros_15,
								R.drawable.a_ikaros_16,
								R.drawable.a_ikaros_17,
								R.drawable.a_ikaros_18,
								R.drawable.a_ikaros_19,
								R.drawable.a_ikaros_20,
								R.drawable.a_ikaros_21,
								R.drawable.a_ikaros_22,
								R.drawable.a_ikaros_23,
								R.drawable.a_ikaros_24,
								R.drawable.a_ikaros_25,
								R.drawable.a_ikaros_26,
								R.drawable.a_ikaros_27,
								R.drawable.a_ikaros_28,
								R.drawable.a_ikaros_29,
								R.drawable.a_ikaros_30,
								R.drawable.a_ikaros_31,
								R.drawable.a_ikaros_32,
								R.drawable.a_ikaros_33,
	};
	/**
	 * Set 2, read by Sticker2Adapter and loadSticker2. It follows the same 33-entry,
	 * position-equals-index layout as set 1.
	 */
	Integer[] sticker2Images = {R.drawable.b_ikaros_1,
								R.drawable.b_ikaros_2,
								R.drawable.b_ikaros_3,
								R.drawable.b_ikaros_4,
								R.drawable.b_ikaros_5,
								R.drawable.b_ikaros_6,
								R.drawable.b_ikaros_7,
	                      		R.drawable.b_ikaros_8,
								R.drawable.b_ikaros_9,
	                      		R.drawable.b_ikaros_10,
								R.drawable.b_ikaros_11,
								R.drawable.b_ikaros_12,
								R.drawable.b_ikaros_13,
								R.drawable.b_ikaros_14,
								R.drawable.b_ikaros_15,
								R.drawable.b_ikaros_16,
								R.drawable.b_ikaros_17,
								R.drawable.b_ikaros_18,
								R.drawable.b_ikaros_19,
								R.drawable.b_ikaros_20,
								R.drawable.b_ikaros_21,
								R.drawable.b_ikaros_22,
								R.drawable.b_ikaros_23,
								R.drawable.b_ikaros_24,
								R.drawable.b_ikaros_25,
								R.drawable.b_ikaros_26,
								R.drawable.b_ikaros_27,
								R.drawable.b_ikaros_28,
								R.drawable.b_ikaros_29,
								R.drawable.b_ikaros_30,
								R.drawable.b_ikaros_31,
								R.drawable.b_ikaros_32,
								R.drawable.b_ikaros_33
	};
	/**
	 * Set 3, shown by Sticker3Adapter and returned by loadSticker3's listener.
	 */
	Integer[] sticker3Images = {R.drawable.c_ikaros_1,
								R.drawable.c_ikaros_2,
								R.drawable.c_ikaros_3,
								R.drawable.c_ikaros_4,
								R.drawable.c_ikaros_5,
								R.drawable.c_ikaros_6,
								R.drawable.c_ikaros_7,
	                      		R.drawable.c_ikaros_8,
								R.drawable.c_ikaros_9,
	                      		R.drawable.c_ikaros_10,
								R.drawable.c_ikaros_11,
								R.drawable.c_ikaros_12,
								R.drawable.c_ikaros_13,
								R.drawable.c_ikaros_14,
								R.drawable.c_ikaros_15,
								R.drawable.c_ikaros_16,
								R.drawable.c_ikaros_17,
								R.drawable.c_ikaros_18,
								R.drawable.c_ikaros_19,
								R.drawable.c_ikaros_20,
								R.drawable.c_ikaros_21,
								R.drawable.c_ikaros_22,
								R.drawable.c_ikaros_23,
								R.drawable.c_ikaros_24,
								R.drawable.c_ikaros_25,
								R.drawable.c_ikaros_26,
								R.drawable.c_ikaros_27,
								R.drawable.c_ikaros_28,
								R.drawable.c_ikaros_29,
								R.drawable.c_ikaros_30,
								R.drawable.c_ikaros_31,
								R.drawable.c_ikaros_32,
								R.drawable.c_ikaros_33
	};
	/**
	 * Set 4, shown by Sticker4Adapter and returned by loadSticker4's listener.
	 */
	Integer[] sticker4Images = {R.drawable.d_ikaros_1,
			                    R.drawable.d_ikaros_2,
								R.drawable.d_ikaros_3,
			                    R.drawable.d_ikaros_4,
			                    R.drawable.d_ikaros_5,
			                    R.drawable.d_ikaros_6,
								R.drawable.d_ikaros_7,
								R.drawable.d_ikaros_8,
								R.drawable.d_ikaros_9,
								R.drawable.d_ikaros_10,
								R.drawable.d_ikaros_11,
								R.drawable.d_ikaros_12,
								R.drawable.d_ikaros_13,
								R.drawable.d_ikaros_14,
								R.drawable.d_ikaros_15,
								R.drawable.d_ikaros_16,
								R.drawable.d_ikaros_17,
								R.drawable.d_ikaros_18,
								R.drawable.d_ikaros_19,
								R.drawable.d_ikaros_20,
								R.drawable.d_ikaros_21,
								R.drawable.d_ikaros_22,
								R.drawable.d_ikaros_23,
								R.drawable.d_ikaros_24,
								R.drawable.d_ikaros_25,
								R.drawable.d_ikaros_26,
								R.drawable.d_ikaros_27,
								R.drawable.d_ikaros_28,
								R.drawable.d_ikaros_29,
								R.drawable.d_ikaros_30,
								R.drawable.d_ikaros_31,
								R.drawable.d_ikaros_32,
								R.drawable.d_ikaros_33
	};
	/**
	 * Set 5, paired with Sticker5Adapter and loadSticker5.
	 */
	Integer[] sticker5Images = {R.drawable.e_ikaros_1,
								R.drawable.e_ikaros_2,
								R.drawable.e_ikaros_3,
								R.drawable.e_ikaros_4,
								R.drawable.e_ikaros_5,
								R.drawable.e_ikaros_6,
								R.drawable.e_ikaros_7,
								R.drawable.e_ikaros_8,
								R.drawable.e_ikaros_9,
								R.drawable.e_ikaros_10,
								R.drawable.e_ikaros_11,
								R.drawable.e_ikaros_12,
								R.drawable.e_ikaros_13,
								R.drawable.e_ikaros_14,
								R.drawable.e_ikaros_15,
								R.drawable.e_ikaros_16,
								R.drawable.e_ikaros_17,
								R.drawable.e_ikaros_18,
								R.drawable.e_ikaros_19,
								R.drawable.e_ikaros_20,
								R.drawable.e_ikaros_21,
								R.drawable.e_ikaros_22,
								R.drawable.e_ikaros_23,
								R.drawable.e_ikaros_24,
								R.drawable.e_ikaros_25,
								R.drawable.e_ikaros_26,
								R.drawable.e_ikaros_27,
								R.drawable.e_ikaros_28,
								R.drawable.e_ikaros_29,
								R.drawable.e_ikaros_30,
								R.drawable.e_ikaros_31,
								R.drawable.e_ikaros_32,
								R.drawable.e_ikaros_33
	};
	/**
	 * Set 6, paired with Sticker6Adapter and loadSticker6.
	 */
	Integer[] sticker6Images = {R.drawable.f_ikaros_1,
			                    R.drawable.f_ikaros_2,
								R.drawable.f_ikaros_3,
			                    R.drawable.f_ikaros_4,
			                    R.drawable.f_ikaros_5,
			                    R.drawable.f_ikaros_6,
								R.drawable.f_ikaros_7,
								R.drawable.f_ikaros_8,
								R.drawable.f_ikaros_9,
								R.drawable.f_ikaros_10,
								R.drawable.f_ikaros_11,
								R.drawable.f_ikaros_12,
								R.drawable.f_ikaros_13,
								R.drawable.f_ikaros_14,
								R.drawable.f_ikaros_15,
								R.drawable.f_ikaros_16,
								R.drawable.f_ikaros_17,
								R.drawable.f_ikaros_18,
								R.drawable.f_ikaros_19,
								R.drawable.f_ikaros_20,
								R.drawable.f_ikaros_21,
								R.drawable.f_ikaros_22,
								R.drawable.f_ikaros_23,
								R.drawable.f_ikaros_24,
								R.drawable.f_ikaros_25,
								R.drawable.f_ikaros_26,
								R.drawable.f_ikaros_27,
								R.drawable.f_ikaros_28,
								R.drawable.f_ikaros_29,
								R.drawable.f_ikaros_30,
								R.drawable.f_ikaros_31,
								R.drawable.f_ikaros_32,
								R.drawable.f_ikaros_33
	};
	/**
	 * Set 7, paired with Sticker7Adapter and loadSticker7.
	 */
	Integer[] sticker7Images = {R.drawable.g_ikaros_1,
			                    R.drawable.g_ikaros_2,
								R.drawable.g_ikaros_3,
			                    R.drawable.g_ikaros_4,
			                    R.drawable.g_ikaros_5,
			                    R.drawable.g_ikaros_6,
								R.drawable.g_ikaros_7,
								R.drawable.g_ikaros_8,
								R.drawable.g_ikaros_9,
								R.drawable.g_ikaros_10,
								R.drawable.g_ikaros_11,
								R.drawable.g_ikaros_12,
								R.drawable.g_ikaros_13,
								R.drawable.g_ikaros_14,
								R.drawable.g_ikaros_15,
								R.drawable.g_ikaros_16,
								R.drawable.g_ikaros_17,
								R.drawable.g_ikaros_18,
								R.drawable.g_ikaros_19,
								R.drawable.g_ikaros_20,
								R.drawable.g_ikaros_21,
								R.drawable.g_ikaros_22,
								R.drawable.g_ikaros_23,
								R.drawable.g_ikaros_24,
								R.drawable.g_ikaros_25,
								R.drawable.g_ikaros_26,
								R.drawable.g_ikaros_27,
								R.drawable.g_ikaros_28,
								R.drawable.g_ikaros_29,
								R.drawable.g_ikaros_30,
								R.drawable.g_ikaros_31,
								R.drawable.g_ikaros_32,
								R.drawable.g_ikaros_33
	};
	/**
	 * Set 8, paired with Sticker8Adapter and loadSticker8.
	 */
	Integer[] sticker8Images = {R.drawable.h_ikaros_1,
								R.drawable.h_ikaros_2,
								R.drawable.h_ikaros_3,
								R.drawable.h_ikaros_4,
								R.drawable.h_ikaros_5,
								R.drawable.h_ikaros_6,
								R.drawable.h_ikaros_7,
								R.drawable.h_ikaros_8,
								R.drawable.h_ikaros_9,
								R.drawable.h_ikaros_10,
								R.drawable.h_ikaros_11,
								R.drawable.h_ikaros_12,
								R.drawable.h_ikaros_13,
								R.drawable.h_ikaros_14,
								R.drawable.h_ikaros_15,
								R.drawable.h_ikaros_16,
								R.drawable.h_ikaros_17,
								R.drawable.h_ikaros_18,
								R.drawable.h_ikaros_19,
								R.drawable.h_ikaros_20,
								R.drawable.h_ikaros_21,
								R.drawable.h_ikaros_22,
								R.drawable.h_ikaros_23,
								R.drawable.h_ikaros_24,
								R.drawable.h_ikaros_25,
								R.drawable.h_ikaros_26,
								R.drawable.h_ikaros_27,
								R.drawable.h_ikaros_28,
								R.drawable.h_ikaros_29,
								R.drawable.h_ikaros_30,
								R.drawable.h_ikaros_31,
								R.drawable.h_ikaros_32,
								R.drawable.h_ikaros_33,
	};

    /**
     * Shows set 1 and arms the tap handler for it. The adapter and the listener are replaced
     * together. Changing only one of them would let a tap return a sticker from a different set
     * than the one on screen.
     */
    private void loadSticker1()
    {
		gridView = (GridView) findViewById( R.id.gridgudgets );
		// A new adapter is built on each call, so pressing the same button twice just rebuilds the
		// same grid.
		gridView.setAdapter( new Sticker1Adapter( this ) );

		    gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			   
			    @Override
			    public void onItemClick( AdapterView<?> arg0, View arg1,int position, long arg3 ) {

			    	Intent intent = new Intent();
			    	// The position from the grid indexes the same array the adapter displays. The
			    	// full decoded Bitmap, not the resource ID, is put into the intent as a
			    	// Parcelable extra.
			    	intent.putExtra( "wall_id", BitmapFactory.decodeResource( getResources(), sticker1Images[position] ) );
			    	// Tells the caller which set the bitmap came from. It uses the same numbering
			    	// as the "index" extra that onResume reads to choose a set.
			    	intent.putExtra( "index1", 1 );
	                // setResult has to come before finish so the caller receives RESULT_OK with
	                // this intent. finish then closes the activity and control returns to the
	                // caller.
	                setResult(RESULT_OK, intent);
	                finish();
	            
			    }
		    });
    }

	/**
	 * Same flow as loadSticker1 for set 2. For example, a tap at position 4 decodes
	 * sticker2Images[4], which is b_ikaros_5, and reports index1 = 2.
	 */
	private void loadSticker2()
	{
		gridView = (GridView) findViewById( R.id.gridgudgets );
		gridView.setAdapter( new Sticker2Adapter( this ) );

		gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> arg0, View arg1,int position, long arg3 ) {

				Intent intent = new Intent();
				// Uses sticker2Images, the array Sticker2Adapter displays, so the returned bitmap
				// matches the tapped cell.
				intent.putExtra( "wall_id", BitmapFactory.decodeResource( getResources(), sticker2Images[position] ) );
				intent.putExtra( "index1", 2 );
				setResult(RESULT_OK, intent);
				finish();

			}
		});
	}

	/**
	 * Set 3 version. A tap at position 0 returns c_ikaros_1 with index1 = 3.
	 */
	private void loadSticker3()
	{
		gridView = (GridView) findViewById( R.id.gridgudgets );
		gridView.setAdapter( new Sticker3Adapter( this ) );

		gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> arg0, View arg1,int position, long arg3 ) {

				Intent intent = new Intent();
				intent.putExtra( "wall_id", BitmapFactory.decodeResource( getResources(), sticker3Images[position] ) );
				intent.putExtra( "index1", 3 );
				setResult(RESULT_OK, intent);
				finish();

			}
		});
	}

	/**
	 * Set 4 version. A tap at position 32, the last cell, returns d_ikaros_33 with index1 = 4.
	 */
	private void loadSticker4()
	{
		gridView = (GridView) findViewById( R.id.gridgudgets );
		gridView.setAdapter( new Sticker4Adapter( this ) );

		gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> arg0, View arg1,int position, long arg3 ) {

				Intent intent = new Intent();
				intent.putExtra( "wall_id", BitmapFactory.decodeResource( getResources(), sticker4Images[position] ) );
				intent.putExtra( "index1", 4 );
				setResult(RESULT_OK, intent);
				finish();

			}
		});
	}

	/**
	 * Set 5 version. A tap at position 9 returns e_ikaros_10 with index1 = 5.
	 */
	private void loadSticker5()
	{
		gridView = (GridView) findViewById( R.id.gridgudgets );
		gridView.setAdapter( new Sticker5Adapter( this ) );

		gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> arg0, View arg1,int position, long arg3 ) {

				Intent intent = new Intent();
				intent.putExtra( "wall_id", BitmapFactory.decodeResource( getResources(), sticker5Images[position] ) );
				intent.putExtra( "index1", 5 );
				setResult(RESULT_OK, intent);
				finish();

			}
		});
	}

	/**
	 * Set 6 version. A tap at position 1 returns f_ikaros_2 with index1 = 6.
	 */
	private void loadSticker6()
	{
		gridView = (GridView) findViewById( R.id.gridgudgets );
		gridView.setAdapter( new Sticker6Adapter( this ) );

		gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> arg0, View arg1,int position, long arg3 ) {

				Intent intent = new Intent();
				intent.putExtra( "wall_id", BitmapFactory.decodeResource( getResources(), sticker6Images[position] ) );
				intent.putExtra( "index1", 6 );
				setResult(RESULT_OK, intent);
				finish();

			}
		});
	}
	/**
	 * Set 7 version. A tap at position 20 returns g_ikaros_21 with index1 = 7.
	 */
	private void loadSticker7()
	{
		gridView = (GridView) findViewById( R.id.gridgudgets );
		gridView.setAdapter( new Sticker7Adapter( this ) );

		gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> arg0, View arg1,int position, long arg3 ) {

				Intent intent = new Intent();
				intent.putExtra( "wall_id", BitmapFactory.decodeResource( getResources(), sticker7Images[position] ) );
				intent.putExtra( "index1", 7 );
				setResult(RESULT_OK, intent);
				finish();

			}
		});
	}

	/**
	 * Set 8 version. A tap at position 15 returns h_ikaros_16 with index1 = 8.
	 */
	private void loadSticker8()
	{
		gridView = (GridView) findViewById( R.id.gridgudgets );
		gridView.setAdapter( new Sticker8Adapter( this ) );

		gridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> arg0, View arg1,int position, long arg3 ) {

				Intent intent = new Intent();
				intent.putExtra( "wall_id", BitmapFactory.decodeResource( getResources(), sticker8Images[position] ) );
				intent.putExtra( "index1", 8 );
				setResult(RESULT_OK, intent);
				finish();

			}
		});
	}
		/**
		 * Builds the screen, starts the banner ad and wires the eight set buttons. It never fills
		 * the grid; the first set is loaded in onResume, which runs after this.
		 */
		@Override
	    protected void onCreate( Bundle savedInstanceState )
		{
			// Window features have to be requested before content is added, which is why this call
			// precedes setContentView. It hides the title bar.
			requestWindowFeature( Window.FEATURE_NO_TITLE );
		    super.onCreate( savedInstanceState );
		    // Must run before every findViewById below, because each lookup searches this layout.
		    setContentView( R.layout.activity_stickergrid );

            ((ThisApplication) getApplication()).initForActivity();

            // The banner stays hidden until the ad listener reports it
            final AdView adView = (AdView)findViewById(R.id.adView);
            // A default request with no added parameters.
            AdRequest adRequest= new AdRequest.Builder()
                    .build();
            adView.setVisibility(View.GONE);
            adView.loadAd(adRequest);
            // On a successful load the banner is made visible. If the load fails, nothing here
            // runs, so the view stays GONE and takes no space in the layout.
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });


		    // The same view that each loader fetches again later.
		    gridView = (GridView) findViewById( R.id.gridgudgets );
            // The IDs Gone through Geight map in order to sets 1 through 8.
            oneButton = (ImageButton) findViewById(R.id.Gone);
            twoButton = (ImageButton) findViewById(R.id.Gtwo);
            threeButton = (ImageButton) findViewById(R.id.Gthree);
            fourButton = (ImageButton) findViewById(R.id.Gfour);
            fiveButton = (ImageButton) findViewById(R.id.Gfive);
            sixButton = (ImageButton) findViewById(R.id.Gsix);
            sevenButton = (ImageButton) findViewById(R.id.Gseven);
            eightButton = (ImageButton) findViewById(R.id.Geight);

            // A set button only switches what the grid shows. No result is set until a sticker is
            // tapped.
            oneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSticker1();
                }
            });

            twoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSticker2();
                }
            });

            threeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSticker3();
                }
            });

            fourButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSticker4();
                }
            });

            fiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSticker5();
                }
            });

            sixButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSticker6();
                }
            });

            sevenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSticker7();
                }
            });

            eightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSticker8();
                }
            });

	}
	    /**
	     * Runs after onCreate and again each time the activity comes back to the foreground. The
	     * grid is therefore reset to the launch set every time, replacing any set picked with a
	     * button before a pause.
	     */
	    @Override
        protected void onResume()
	    	{
	    		super.onResume();
	    		
	    		// getIntent keeps returning the intent that started this activity, so the same
	    		// extras are read on every resume.
	    		Bundle extras = getIntent().getExtras();
	    		// getInt gives 0 when the key is absent. Zero, or any value outside 1 to 8,
	    		// matches no case, so the grid keeps its current adapter, or has none on first
	    		// start.
	    		int selectedindex = extras.getInt("index");
	    		switch(selectedindex)
	    		{
	    			  case 1:
					       loadSticker1();
					      break;
					  case 2:
					      loadSticker2();
					      break;
					  case 3:
					      loadSticker3();
					      break;
					  case 4:
						  loadSticker4();
						  break;
					  case 5:
						  loadSticker5();
						  break;
					  case 6:
						  loadSticker6();
						  break;
					  case 7:
						  loadSticker7();
						  break;
					  case 8:
						  loadSticker8();
						  break;
	    		}        
	    	
	    }

	    /**
	     * Only calls the framework. Nothing is saved, because the shown set is rebuilt from the
	     * intent in onResume.
	     */
	    @Override
	    public void onPause()
	    {
	    	super.onPause();
	    }

	    /**
	     * Feeds set 1 to the grid. As an inner class it reads sticker1Images straight from the
	     * enclosing activity, so it holds no copy of the array.
	     */
	    class Sticker1Adapter extends BaseAdapter {
	    	
	        /**
	         * The activity passed in by loadSticker1. It is used only to get the layout inflater.
	         */
	        Context context;
	        public Sticker1Adapter( Context context ) 
	        {
	            this.context = context;
	        }
	     
	        @Override
	        public int getCount() {
	 
	            // Always 33 for the current array, so positions 0 to 32 are the only ones the grid
	            // asks for.
	            return sticker1Images.length;
	        }
	     
	        /**
	         * Returns the boxed position rather than the drawable. Code that needs the resource
	         * must index the array itself, as the click listener does.
	         */
	        @Override
	        public Object getItem(int position) {
	            return position;
	        }
	     
	        /**
	         * The drawable resource ID, widened to long, serves as the item ID. Position 0, for
	         * example, gives the ID of a_ikaros_1.
	         */
	        @Override
	        public long getItemId(int position) {
	            return sticker1Images[position];
	        }
	     
	        /**
	         * Inflates a fresh row layout on each call and sets its image by resource ID from the
	         * array entry at this position.
	         */
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent)
	        {     
	            View view;
	            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	            // With a null parent the row is not attached here. The GridView adds the returned
	            // view itself.
	            view = inflater.inflate( R.layout.row, null );
	 
	            ImageView image = (ImageView) view.findViewById( R.id.imagerow );
	            image.setImageResource(sticker1Images[position]);
	 
	            return view;
	        }
	    }

		/**
		 * Same as Sticker1Adapter except that it reads sticker2Images. loadSticker2 pairs it with
		 * a listener on that same array.
		 */
		class Sticker2Adapter extends BaseAdapter {

			Context context;
			public Sticker2Adapter( Context context )
			{
				this.context = context;
			}

			@Override
			public int getCount() {

				return sticker2Images.length;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return sticker2Images[position];
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View view;
				LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				view = inflater.inflate( R.layout.row, null );

				ImageView image = (ImageView) view.findViewById( R.id.imagerow );
				image.setImageResource(sticker2Images[position]);

				return view;
			}
		}

		/**
		 * Same as Sticker1Adapter but over sticker3Images, installed by loadSticker3.
		 */
		class Sticker3Adapter extends BaseAdapter {

			Context context;
			public Sticker3Adapter( Context context )
			{
				this.context = context;
			}

			@Override
			public int getCount() {

				return sticker3Images.length;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return sticker3Images[position];
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View view;
				LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				view = inflater.inflate( R.layout.row, null );

				ImageView image = (ImageView) view.findViewById( R.id.imagerow );
				image.setImageResource(sticker3Images[position]);

				return view;
			}
		}
	/**
	 * Same as Sticker1Adapter but over sticker4Images, installed by loadSticker4.
	 */
	class Sticker4Adapter extends BaseAdapter {

		Context context;
		public Sticker4Adapter( Context context )
		{
			this.context = context;
		}

		@Override
		public int getCount() {

			return sticker4Images.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return sticker4Images[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			view = inflater.inflate( R.layout.row, null );

			ImageView image = (ImageView) view.findViewById( R.id.imagerow );
			image.setImageResource(sticker4Images[position]);

			return view;
		}
	}

		/**
		 * Same as Sticker1Adapter but over sticker5Images, installed by loadSticker5.
		 */
		class Sticker5Adapter extends BaseAdapter {

			Context context;
			public Sticker5Adapter( Context context )
			{
				this.context = context;
			}

			@Override
			public int getCount() {

				return sticker5Images.length;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return sticker5Images[position];
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View view;
				LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				view = inflater.inflate( R.layout.row, null );

				ImageView image = (ImageView) view.findViewById( R.id.imagerow );
				image.setImageResource(sticker5Images[position]);

				return view;
			}
		}

	/**
	 * Same as Sticker1Adapter but over sticker6Images, installed by loadSticker6.
	 */
	class Sticker6Adapter extends BaseAdapter {

		Context context;
		public Sticker6Adapter( Context context )
		{
			this.context = context;
		}

		@Override
		public int getCount() {

			return sticker6Images.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return sticker6Images[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			view = inflater.inflate( R.layout.row, null );

			ImageView image = (ImageView) view.findViewById( R.id.imagerow );
			image.setImageResource(sticker6Images[position]);

			return view;
		}
	}
		/**
		 * Same as Sticker1Adapter but over sticker7Images, installed by loadSticker7.
		 */
		class Sticker7Adapter extends BaseAdapter {

			Context context;
			public Sticker7Adapter( Context context )
			{
				this.context = context;
			}

			@Override
			public int getCount() {

				return sticker7Images.length;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return sticker7Images[position];
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View view;
				LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				view = inflater.inflate( R.layout.row, null );

				ImageView image = (ImageView) view.findViewById( R.id.imagerow );
				image.setImageResource(sticker7Images[position]);

				return view;
			}
		}
	/**
	 * Same as Sticker1Adapter but over sticker8Images, installed by loadSticker8.
	 */
	class Sticker8Adapter extends BaseAdapter {

		Context context;
		public Sticker8Adapter( Context context )
		{
			this.context = context;
		}

		@Override
		public int getCount() {

			return sticker8Images.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return sticker8Images[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			view = inflater.inflate( R.layout.row, null );

			ImageView image = (ImageView) view.findViewById( R.id.imagerow );
			// Position p shows h_ikaros_(p+1), the same drawable loadSticker8 decodes for a tap at
			// p.
			image.setImageResource(sticker8Images[position]);

			return view;
		}
	}

		/**
		 * Default back handling finishes without setResult, so the caller gets RESULT_CANCELED and
		 * neither the "wall_id" nor the "index1" extra.
		 */
		@Override
		public void onBackPressed() {
			super.onBackPressed();
		}

}
