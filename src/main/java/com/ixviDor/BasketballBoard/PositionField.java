/*
 * Draws a plain white-lined 100 by 70 field for placing players, with no goals or markings beyond
 * the outline and the dividing lines. The constructor overwrites the inherited defaults it needs,
 * and draw clears the screen and redraws the whole field on each call.
 */
package com.ixviDor.BasketballBoard;

import android.content.Context;

import com.albetix.DUColor;

import javax.microedition.khronos.opengles.GL10;

class PositionField extends PlayingField {

	Context mContext;
	DUColor mLineColor;

	public PositionField(Context context) {
		mContext = context;
		mLineColor = new DUColor(1.0f, 1.0f, 1.0f, 1.0f);

		mFieldColor = new DUColor(0.8f, 0.8f, 0.8f, 0.5f);

		mAnzPlayer = 11;
		mLaenge = 100;
		mBreite = 70;
		mTorbeite = 3.66;
		mTorTiefe = 2.14;
		mEckeMakierung = 1.0;
		mEckeAbstand = 5.0;

		mSchusskreis = 14.63;
		mSiebenMaterMarke = 7.0;

		mPunkt = 0.3;
		 
	}

	@Override
	public void createField() {
	}

	@Override
	public void draw(GL10 gl) {

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		// Clears color and depth on each call, so anything drawn before is gone before the field
		// lines go down.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);

		gl.glLineWidth(2.0f);
		// Draws the outline of mLaenge by mBreite, then lines across the field at half and quarter
		// length. With length 100 and breadth 70, the halfway line runs from (0, 50) to (70, 50),
		// the quarter lines sit at 25 and 75, and a lengthwise line runs at 35.
		drawQuad(gl, mLineColor, mLaenge, mBreite);

		// Mittellinie
		drawLine(gl, mLineColor, 0.0, mLaenge / 2.0, mBreite, mLaenge / 2.0);

		// Viertellinien
		drawLine(gl, mLineColor, 0.0, mLaenge / 4.0, mBreite, mLaenge / 4.0);
		drawLine(gl, mLineColor, 0.0, 3.0 * (mLaenge / 4.0), mBreite, 3.0 * (mLaenge / 4.0));

		// Längslinie
		drawLine(gl, mLineColor, mBreite / 2.0, 0.0, mBreite / 2.0, mLaenge);

		// Resets the width to 1 so later drawing does not stay at 2.
		gl.glLineWidth(1.0f);
	}
}
