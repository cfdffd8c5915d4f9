/*
 * Defines a basketball court and draws it with OpenGL ES 1.0, using the fill, line, circle and arc
 * helpers of PlayingField. The constructor sets the line color and the court colors, which come
 * from the default SharedPreferences. It also sets the dimensions. These are fields that are not
 * declared here, so they come from PlayingField. draw() works only from those numbers: x runs
 * across the court (0 to mBreite) and y along it (0 to mLaenge). Every marking near the baseline
 * at y = 0 is repeated near y = mLaenge by replacing each y with mLaenge - y.
 */
package com.ixviDor.BasketballBoard;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.albetix.DUColor;

import javax.microedition.khronos.opengles.GL10;

class BasketballField extends PlayingField {

	DUColor mLineColor; 
	Context mContext;
	public BasketballField(Context context)
	{
		mContext = context;		
		mLineColor = new DUColor(1.0f, 1.0f, 1.0f, 1.0f);		
		
		final SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The key defaults to true, so until the user turns it off the fixed colors below are used
		// and the stored FieldColor and BackGroundColor values are ignored.
		if(mPref.getBoolean("cbFieldColor", true)){
			mFieldColor = new DUColor(0.8f, 0.7f, 0.0f, 1.0f);
			mBackGroundColor = new DUColor(1.0f, 0.5f, 0.2f, 1.0f);
		} else {		
			// Colors are stored as packed ints and handed to DUColor's int constructor. The
			// defaults apply when nothing has been saved yet.
			int mFcolor =  mPref.getInt("FieldColor", 0xFF0F0F0F);
			mFieldColor = new DUColor(mFcolor);
			int mBGcolor =  mPref.getInt("BackGroundColor", 0xFF0808FF);
			mBackGroundColor = new DUColor(mBGcolor);
		}
		
		// All positions in draw() derive from these values. For example, the centre circle sits at
		// (mBreite / 2, mLaenge / 2) = (22.5, 42.0) with radius mKreis = 5.4.
		mAnzPlayer = 6; 		
		mLaenge = 84.0d;
		mBreite = 45.0d;
		mZone = 18.0d; 
		mKreis = 5.4d;
		mAbstKreis = 17.4d;
		mAbstWurf = 4.725d;
		mWurfKreis = 18.75d;
		mAbstKorb = 3.6d;
		mKorbBreite = 5.4d;
		mKorbRadius = 0.675d;
	}
	
	/**
	 * Left empty; all geometry is computed on each draw() call.
	 */
	public void createField(){	
		
	}
	
	public void draw(GL10 gl) {		

		// Both client states are turned on before any helper runs, since the helpers are handed
		// vertex and color data.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		// Clear the color and depth buffers
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		
		gl.glLineWidth(1.0f);
		 
		
		// Spielfeld
		drawQuadFill(gl, mFieldColor, mLaenge, mBreite);
		drawQuad(gl, mLineColor, mLaenge, mBreite);

		// Mittelline
		drawLine(gl, mLineColor, 0.0d, mLaenge / 2.0d, mBreite, mLaenge / 2.0d);

		// Mittelkreis 
		drawCircle(gl, mLineColor, mBreite / 2.0d,	mLaenge / 2.0d, 
				mKreis, 30);

		// Number of segments per solid arc or circle. The dashed halves below use 31 instead.
		int st = 30; // Linienstückelung

		// freiwurflinie
		drawArc(gl, mLineColor, mBreite / 2.0d, mAbstKreis, mKreis,	0.0d, 180.0d, st);
		drawArcDashed(gl, mLineColor, mBreite / 2.0d, mAbstKreis, mKreis, 180.0d, 360.0d, 31);

		// Wurfkreis
		drawArc(gl, mLineColor, mBreite / 2.0d, mAbstWurf, mWurfKreis, 0.0d, 180.0d, st); // oben
		// The straight parts of the arc run from the baseline up to the arc's ends, at x = 22.5 ±
		// 18.75, that is 3.75 and 41.25, and from y = 0 to y = 4.725.
		drawLine(gl, mLineColor,  mBreite / 2.0d - mWurfKreis,  0.0d, mBreite / 2.0d - mWurfKreis,  mAbstWurf); // oben links 
		drawLine(gl, mLineColor, mBreite / 2.0d + mWurfKreis, 0.0d, mBreite / 2.0d + mWurfKreis, mAbstWurf); // oben rechts 

		// Wurfkreis verlängert
		drawLine(gl, mLineColor, mBreite / 2.0d - mKreis,	mAbstKreis, mBreite / 2.0d + mKreis, mAbstKreis); // Freiwurflinie
		// The lane sides narrow from the baseline at x = 22.5 ± 9 (13.5 and 31.5) to the
		// free-throw line ends at x = 22.5 ± 5.4 (17.1 and 27.9), y = 17.4.
		drawLine(gl, mLineColor,  mBreite / 2.0d - mZone / 2.0d,  0.0d,  mBreite / 2.0d - mKreis,  mAbstKreis); // oben links 
		drawLine(gl, mLineColor, mBreite / 2.0d + mZone / 2.0d, 0.0d, mBreite / 2.0d + mKreis, mAbstKreis); // oben rechts 

		// Korb
		drawLine(gl, mLineColor, mBreite / 2.0d - mKorbBreite / 2.0d,	mAbstKorb, mBreite / 2.0d + mKorbBreite / 2.0d, mAbstKorb);
		// The rim is centred at y = mAbstWurf = 4.725 with radius 0.675. The next line joins the
		// board line at y = 3.6 to the rim's near edge at 4.725 - 0.675 = 4.05.
		drawCircle(gl, mLineColor,	mBreite / 2.0d, mAbstWurf, mKorbRadius, st);
		drawLine(gl, mLineColor, mBreite / 2.0d, mAbstKorb, mBreite / 2.0d, mAbstWurf - mKorbRadius);

		// freiwurflinie
		drawArc(gl, mLineColor, mBreite / 2.0d, mLaenge - mAbstKreis, mKreis, 180.0d, 360.0d, st);
		drawArcDashed(gl, mLineColor, mBreite / 2.0d, mLaenge - mAbstKreis, mKreis, 0.0d, 180.0d, 31);

		// Wurfkreis
		drawArc(gl, mLineColor, mBreite / 2.0d, mLaenge - mAbstWurf, mWurfKreis, 180.0d, 360.0d, st); // unten
		drawLine(gl, mLineColor, mBreite / 2.0d - mWurfKreis, mLaenge, mBreite / 2.0d - mWurfKreis, mLaenge - mAbstWurf); // unten links
		drawLine(gl, mLineColor, mBreite / 2.0d + mWurfKreis, mLaenge, mBreite / 2.0d + mWurfKreis, mLaenge - mAbstWurf); // unten rechts

		// Wurfkreis verlängert
		drawLine(gl, mLineColor, mBreite / 2.0d - mKreis, mLaenge - mAbstKreis, mBreite / 2.0d + mKreis,	mLaenge - mAbstKreis); // Freiwurflinie
		drawLine(gl, mLineColor, mBreite / 2.0d - mZone / 2.0d,	mLaenge, mBreite / 2.0d - mKreis, mLaenge - mAbstKreis); // unten links
		drawLine(gl, mLineColor, mBreite / 2.0d + mZone / 2.0d, mLaenge, mBreite / 2.0d + mKreis, mLaenge - mAbstKreis); // unten rechts

		// Korb
		drawLine(gl, mLineColor, mBreite / 2.0d - mKorbBreite / 2.0d,	mLaenge - mAbstKorb, mBreite / 2.0d + mKorbBreite / 2.0d, mLaenge - mAbstKorb);
		drawCircle(gl, mLineColor, mBreite / 2.0d, mLaenge - mAbstWurf, mKorbRadius, st);
		// This is the mirror of the rim connector: it runs from 84 - 3.6 = 80.4 to 84 - 4.725 +
		// 0.675 = 79.95.
		drawLine(gl, mLineColor, mBreite / 2.0d, mLaenge - mAbstKorb, mBreite / 2.0d, mLaenge - mAbstWurf + mKorbRadius);

	}



}
