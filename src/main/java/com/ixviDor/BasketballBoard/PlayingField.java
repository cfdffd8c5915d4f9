/*
 * Base for the board's fields. It holds the field and background colors, a player count, the
 * field's dimensions as doubles, and an optional bitmap with its texture id. createField and draw
 * do nothing here; subclasses override them and set the values they need in their constructors.
 */
package com.ixviDor.BasketballBoard;

import android.graphics.Bitmap;

import com.albetix.DUColor;
import com.albetix.DrawUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the playing fields drawn on the board.
 */
public class PlayingField extends DrawUtil {

	DUColor mFieldColor = new DUColor(0.3f, 1.0f, 0.3f, 0.0f);
	DUColor mBackGroundColor = new DUColor(0.3f, 1.0f, 0.3f, 0.0f);
	int mAnzPlayer = 0;

	/**
	 * Defaults that a subclass may overwrite; PositionField, for one, sets the length to 100 and
	 * the breadth to 70.
	 */
	double mLaenge = 91.4,
			mBreite = 52.0,
			mTorbeite = 3.66,
			mTorTiefe = 2.14,
			mPunkt = 0.3;

	double mEckeMakierung = 1.0,
			mEckeAbstand = 5.0,
			mSchusskreis = 14.63,
			mSiebenMaterMarke = 7.0,
			mTorRaumAbstand = 5.5,
			mTorRaumLaenge = 5.5,
			mStrafRaumAbstand = 11.0,
			mStrafstossMarke = 11.0,
			mMittelkreis = 9.15,
			mStrafRaumKreis = 9.15,
			mStrafRaumLaenge = 16.5,
			mEckeRad = 1.0,
			mTorraum = 6.0,
			mZone = 6.0,
			mKreis = 1.8,
			mWurfKreis = 6.25,
			mAbstKreis = 5.8,
			mAbstWurf = 1.575,
			mAbstKorb = 1.2,
			mKorbBreite = 1.8,
			mKorbRadius = 0.225;

	Bitmap mBitmap = null;
	int mPlayingFieldTexture = -1;

	public void createField() {
	}

	/******************
	 * draw the field *
	 ******************/

	public void draw(GL10 gl) {
	}
}
