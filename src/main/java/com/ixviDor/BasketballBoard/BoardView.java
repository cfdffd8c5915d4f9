package com.ixviDor.BasketballBoard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.preference.PreferenceManager;

import com.ixviDor.TeamEdit.Player;
import com.ixviDor.TeamEdit.Team;
import com.albetix.GLText;
import com.albetix.Point2D;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer of the board. Each frame it draws the field, the ball, the arrows, the players and
 * the GL buttons, and it can save a screenshot. It runs on the GL thread, and all sizes are in
 * field units.
 */
public class BoardView implements GLSurfaceView.Renderer
{	
	public Context mContext ;
	
	public int mOrientationMode = 0 ;								//Orientierung 0:Hochkant;1:Links, 2:Mitte, 3:Rechts, 4: Scrollen 
	public boolean mDrawButtons = false ;						//MenüButtons zeichnen 
	public boolean mDrawButtonField = true ;					//Buttonbereich anzeigen
	public float mRatio = 1 ;									//Bildschirmverhältniss
	float mLength = 100 ;										//Größe des Spielfelds in Metern (bzw. Änge des Basisvektors)
	float mWidth = 70 ;											//in Metern
	float mRand = 25 ;											//in Metern
	public float mOffsetX = 0 ;									//Ansicht Verschiebung x-Richtung
	public float mOffsetY = 0 ;									//Ansicht Verschiebung y-Richtung
	public float mViewScaleX = 1 ;								//Skalierung der View in X-Richtung
	public float mViewScaleY = 1 ;								//Skalierung der View in Y-Richtung
	public float mViewHeight = 0 ;								//Bildschirmhöhe in Pixel
	
	public String mPlayingField ;								//Einstellung Spielfeld (Voll, Oben, Mitte, Unten)
	public boolean mShowShirtNumber ;							//Spieler Nummern anzeigen
	public boolean mShowPlayerName ;							//Spieler Name anzeigen
	public boolean mShowAvatar ;								//Spieler Bild anzeigen
	public boolean mShowAvatarBorder ;							//Spieler Bildrand anzeigen
	public boolean mShowBallTexture ;							//Ballbild anzeigen
	public boolean mSavePgn = false ;							//PNG Screenshot speichern
	public double mPlayerSize ;									//Spieler Größe
	public double mBallSize ;									//Ball Größe
	public float mLineWidth = 1 ;								//Stiftdicke für Linien
	public boolean mUseGlButtons ;								//False= Android Buttons verwenden
	public String mPgnFileName ;								//Datei Name von PgnFile für Screenshot
	public int mEndMove = 0 ;									//Bis Zug
	public int mActMove = 0 ;									//Um Zug verschieben

	private PlayingField mPlayField ;							//Spielfeld
	public Ball mBall ;											//Ball
	public GlButtons mGlButtons ;								
	public Team mTeamOben ;										//Anzeigeteam oben
	public Team mTeamUnten ;									//Anzeigeteam unten
	public DrawingMarkers mDrawingMarkers ;						//Zeichnen 
	public Undo mUndo ;
	
	//Bild von Avatar Spielern
	private int maxTexture = 30 ;
	private  int anzTexture = 0 ;
	boolean TextureIsSet = false ;
	/**
	 * Each array has 30 slots; glGenTextures throws when the offset leaves no free slot.
	 */
	private int[] mTextureIDsOben = new int[maxTexture];		//Texturen Team oben
	private int[] mTextureIDsUnten = new int[maxTexture];		//Texturen Team unten
	public int mBallTexture = -1 ;								//Textur für Ball

	public GLText glText ; 
	public GL10 mGL10 ;
	public boolean mStartLoadActivity = false ;

	/**
	 * Only stores references; settings and sizes are read in onSurfaceCreated, which runs before
	 * the first frame.
	 */
	public BoardView(Context context, PlayingField playField, Ball ball, DrawingMarkers drawingmarkers, boolean useGlButtons)
	{
		mContext = context ;
        
		mPlayField = playField ;
		mBall = ball ;
		mDrawingMarkers = drawingmarkers ;
		mUseGlButtons = useGlButtons ;
	}
	
	// Wird für jeden Frame aufgerufen (Zeichenschleife)
	@Override
	public void onDrawFrame(GL10 gl) {

        // Bildschirm löschen
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		
		// Reapplies viewport, projection and camera every frame from the last stored size, so
		// changes to mOrientationMode or the offsets show without a new surface. glOrthof and
		// gluLookAt multiply onto the current matrix, so the identity load above must come first
		// or the transforms pile up from frame to frame.
		onSurfaceChanged(gl,bitWidth,bitHeight);

		// Applied after projection and camera, so it acts on world coordinates first: world x
		// becomes minus screen y and world y becomes screen x. ScreenToWrldX/Y swap axes to match.
		if(mOrientationMode > 0) gl.glRotatef(-90, 0, 0, 1);

		//************************ Playingfield zeichnen **************************
		// nur wenn Playing Field ein Bitmap hat
		if(mPlayField.mBitmap != null)
		{
			//Textur für das Spielfeld noch nicht erzeugt
			if (mPlayField.mPlayingFieldTexture < 0)
			{
				//Spielfeld Textur setzen
				gl.glGenTextures(1 , mTextureIDsOben , anzTexture);
				// A negative value marks the texture as not created, so the field bitmap is
				// uploaded once per GL context. The generated id is the bound texture name.
				mPlayField.mPlayingFieldTexture = mTextureIDsOben[anzTexture] ;
				gl.glBindTexture(GL10.GL_TEXTURE_2D, mPlayField.mPlayingFieldTexture);
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mPlayField.mBitmap, 0);
				anzTexture++ ;
			}
		}
		mPlayField.draw(gl);

		//*************************** Ball zeichnen *******************************
		if(mBall != null)
		{
			if(mShowBallTexture && mBallTexture < 0)
			{
				Bitmap mBitmap = null ;
				String ClassName = mPlayField.getClass().getName() ;
				
				// Matched by substring of the field's class name, so order matters:
				// "InDoorHockeyField" must be tested before "HockeyField", which it also contains.
				// Any other class name leaves mBitmap null.
				if(ClassName.contains("SoccerField"))
				{
					mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.soccer) ;
				}
				else if(ClassName.contains("InDoorHockeyField")) 
				{
					mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.indoorhockey) ;
				}
				else if(ClassName.contains("HockeyField"))
				{
					mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.hockey) ;
				}
				else if(ClassName.contains("InDoorField"))
				{
					mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.hand_ball) ;
				}
				else if(ClassName.contains("BasketballField"))
				{
					mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.basketball) ;
				}
				// With no bitmap the ball falls back to plain drawing until onSurfaceCreated reads
				// the preference again.
				if(mBitmap != null)
				{
					//Ball Textur setzen
					gl.glGenTextures(1 , mTextureIDsOben , anzTexture);
					mBallTexture = mTextureIDsOben[anzTexture] ;
					gl.glBindTexture(GL10.GL_TEXTURE_2D, mBallTexture);
					GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
					anzTexture++ ;
				}
				else mShowBallTexture = false ;
			}
			
			if(mShowBallTexture)
			{
				// The ball follows its nearest arrow even without a marker, otherwise stays at its
				// place. The flag to drawTexture/draw is true only in this preview.
				if(mActMove > 0 && mDrawingMarkers != null)
				{
					Arrow foundArrow = mDrawingMarkers.FindNearestPlayerArrow(mBall.mPlacePosX, mBall.mPlacePosY) ;
					if(foundArrow != null)
					{
						Point2D pnt = foundArrow.GetPoint(mActMove,mEndMove) ;
						mBall.mMovePosX = pnt.getX() ;
						mBall.mMovePosY = pnt.getY() ;
					}
					else	//kein Pfeil -> ist stehen geblieben 
					{
						mBall.mMovePosX = mBall.mPlacePosX ;
						mBall.mMovePosY = mBall.mPlacePosY ;
					}
					mBall.drawTexture(gl, true, mBallSize , mBallTexture) ;
				}
				else
				{
					mBall.mMovePosX = mBall.mPlacePosX ;
					mBall.mMovePosY = mBall.mPlacePosY ;
					mBall.drawTexture(gl, false, mBallSize , mBallTexture) ;
				}
			}
			else
			{
				if(mActMove > 0 && mDrawingMarkers != null)
				{
					Arrow foundArrow = mDrawingMarkers.FindNearestPlayerArrow(mBall.mPlacePosX, mBall.mPlacePosY) ;
					if(foundArrow != null)
					{
						Point2D pnt = foundArrow.GetPoint(mActMove,mEndMove) ;
						mBall.mMovePosX = pnt.getX() ;
						mBall.mMovePosY = pnt.getY() ;
					}
					else	//kein Pfeil -> ist stehen geblieben 
					{
						mBall.mMovePosX = mBall.mPlacePosX ;
						mBall.mMovePosY = mBall.mPlacePosY ;
					}
					mBall.draw(gl, true, mBallSize) ;					
				}
				else
				{
					mBall.mMovePosX = mBall.mPlacePosX ;
					mBall.mMovePosY = mBall.mPlacePosY ;
					mBall.draw(gl, false, mBallSize) ;					
				}
			}
		}

		
		//************************ Zeichnen **************************************
		if (mDrawingMarkers != null && mActMove == 0)	//Pfeile werden gzeichnet, solange nicht verschoben wird (erst beim ZugVerschieben herunterziehen)
		{
			// Reset to 1 afterwards so later drawing keeps thin lines.
			gl.glLineWidth(mLineWidth) ;
			mDrawingMarkers.draw(gl) ;
			gl.glLineWidth(1) ;
		}
		
		int anzPlayer ;
		
		//Bild der Avatar Spieler zeichnen
		if (mShowAvatar && TextureIsSet == false)		//Flag wird in onSurfaceCreated zurückgesetzt
		{
			// Set before uploading, so avatars upload once per GL context; onSurfaceCreated clears
			// it because a new context has no textures. Changed player bitmaps show only after
			// that.
			TextureIsSet = true ;
			//Top Team erstellen
			if(mTeamOben != null)
			{
				anzPlayer = mTeamOben.PlayerList.size() ;
				for ( int i= 0 ; i < anzPlayer ; i++ )
				{
					Player mPlayer = mTeamOben.PlayerList.get(i) ;
					Bitmap mPlayerBitmap = null ;
					if(mPlayer.getBitmap() == null)					//Wenn kein Avatar Bild vorhanden -> Kleines Default-Bild verwenden
					{
						mPlayerBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.player_red_) ;
					}
					else mPlayerBitmap = mPlayer.getBitmap() ;

					//Set Avatar Teaam 1 Texture
					gl.glGenTextures(1 , mTextureIDsOben , i);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDsOben[i]) ;							//für Spieler
					GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mPlayerBitmap, 0);
					anzTexture++ ;
				}
			}
			//Unten Team erstellen
			if(mTeamUnten != null)
			{
				Bitmap mPlayerBitmap = null ;
				// Bottom team ids go into their own array, starting again at slot 0.
				anzTexture = 0 ;
				anzPlayer = mTeamUnten.PlayerList.size() ;
				for (int i = 0 ; i < anzPlayer; i++)
				{
					Player mPlayer = mTeamUnten.PlayerList.get(i) ;

					if(mPlayer.getBitmap() == null)		//Wenn kein Avatar Bild vorhanden -> Kleines Default-Bild verwenden
					{
						mPlayerBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.player_blue) ;
					}
					else mPlayerBitmap = mPlayer.getBitmap() ;

					//Set Avatar Team 2 Texture
					gl.glGenTextures(1 , mTextureIDsUnten , anzTexture);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDsUnten[i]) ;
					GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mPlayerBitmap, 0) ;
					anzTexture++ ;

				}
			}
		}

		//************************ Spieler zeichnen ******************************
		if(mActMove > 0 && mDrawingMarkers != null)	//zum Zeichnen des Gang zum Picknr
		{
			//alle das per Pick herunterziehen bewegen
			if(mTeamOben != null) 
			{
				// Markers are cleared first so only objects picked in this frame follow an arrow.
				mTeamOben.useMovePos = true ;
				for(int ii=0; ii < mTeamOben.PlayerList.size(); ii++)
				{
					Player player = mTeamOben.PlayerList.get(ii) ;
					player.setHasMarker(false) ;
				}
			}
			if(mTeamUnten != null) 
			{
				mTeamUnten.useMovePos = true ;
				for(int ii=0; ii < mTeamUnten.PlayerList.size(); ii++)
				{
					Player player = mTeamUnten.PlayerList.get(ii) ;
					player.setHasMarker(false) ;
				}
			}
			Arrow arrow ;
			
			//Suche von allen Pfeilen den nächsten Spieler und markiere diesen
			for(int ii=0; ii < mDrawingMarkers.ArrowList.size(); ii++)
			{
				arrow = mDrawingMarkers.ArrowList.get(ii) ;
				Player nearestplayer = null ;
				double distance = 10000 ;
				double dist ;

//Flag: NurSpieler	bei Oben
				if(mTeamOben != null) 
				{
					for(int i=0; i < mTeamOben.PlayerList.size(); i++)
					{
						Player player = mTeamOben.PlayerList.get(i) ;
						dist = mDrawingMarkers.DistancePlayerToArrow(arrow,player.mPlacePosX, player.mPlacePosY) ;
						if(dist < distance)			//kleinste Distanz merken
						{
							distance = dist ;
							nearestplayer = player ;
						}
					}
				}
//Flag: NurSpieler	bei Unten
				if(mTeamUnten != null) 
				{
					for(int i=0; i < mTeamUnten.PlayerList.size(); i++)
					{
						Player player = mTeamUnten.PlayerList.get(i) ;
						dist = mDrawingMarkers.DistancePlayerToArrow(arrow,player.mPlacePosX, player.mPlacePosY) ;
						if(dist < distance)			//kleinste Distanz merken
						{
							distance = dist ;
							nearestplayer = player ;
						}
					}
				}
//Flag: NurSpieler	bei Ball
				if(mBall != null) 
				{
					Player player = mBall ;
					dist = mDrawingMarkers.DistancePlayerToArrow(arrow,player.mPlacePosX, player.mPlacePosY) ;
					if(dist < distance)			//kleinste Distanz merken
					{
						distance = dist ;
						nearestplayer = player ;
					}
				}
				if(nearestplayer != null)
				{
					nearestplayer.setHasMarker(true) ;
				}
			}
			
			if(mTeamOben != null) 
			{
				mTeamOben.useMovePos = true ;
				for(int i=0; i < mTeamOben.PlayerList.size(); i++)
				{
					Player player = mTeamOben.PlayerList.get(i) ;
					Arrow foundArrow = null ;
					// Only marked players look up an arrow; GetPoint(mActMove, mEndMove) gives the
					// point for that step. Unmarked players stay at their place.
					if(player.getHasMarker())
					{
						foundArrow = mDrawingMarkers.FindNearestPlayerArrow(player.mPlacePosX, player.mPlacePosY) ;
					}
					if(foundArrow != null)
					{
						Point2D pnt = foundArrow.GetPoint(mActMove,mEndMove) ;
						player.mMovePosX = pnt.getX() ;
						player.mMovePosY = pnt.getY() ;
					}
					else	//kein Pfeil -> ist stehen geblieben 
					{
						player.mMovePosX = player.mPlacePosX ;
						player.mMovePosY = player.mPlacePosY ;
					}
				}
			}				
			if(mTeamUnten != null) 
			{
				mTeamUnten.useMovePos = true ;
				for(int i=0; i < mTeamUnten.PlayerList.size(); i++)
				{
					Player player = mTeamUnten.PlayerList.get(i) ;
					Arrow foundArrow = null ;
					if(player.getHasMarker())
					{
						foundArrow = mDrawingMarkers.FindNearestPlayerArrow(player.mPlacePosX, player.mPlacePosY) ;
					}
					if(foundArrow != null)
					{
						Point2D pnt = foundArrow.GetPoint(mActMove,mEndMove) ;
						player.mMovePosX = pnt.getX() ;
						player.mMovePosY = pnt.getY() ;
					}
					else	//kein Pfeil -> ist stehen geblieben 
					{
						player.mMovePosX = player.mPlacePosX ;
						player.mMovePosY = player.mPlacePosY ;
					}
				}
			}	
		}
		else
		{
			if(mTeamOben != null) mTeamOben.useMovePos = false ;
			if(mTeamUnten != null) mTeamUnten.useMovePos = false ;
		}
		//Zeichne Spieler Team 1
		if(mTeamOben != null)
		{
			if (mShowAvatar) mTeamOben.drawAvatar(gl, glText, mPlayerSize, mTextureIDsOben, mShowAvatarBorder, mShowShirtNumber, mShowPlayerName) ;
			else mTeamOben.draw(gl, glText, mPlayerSize, mShowShirtNumber, mShowPlayerName) ;
		}
		//Zeichne Spieler Team 2
		if(mTeamUnten != null)
		{
			if (mShowAvatar) mTeamUnten.drawAvatar(gl, glText, mPlayerSize, mTextureIDsUnten, mShowAvatarBorder, mShowShirtNumber, mShowPlayerName) ;
			else mTeamUnten.draw(gl, glText, mPlayerSize, mShowShirtNumber, mShowPlayerName) ;
		}
		//************************  Schlatflächen Menü zeichnen *************************
		if(mUseGlButtons)
		{
			if(mDrawButtons)
			{
				// The view is turned in landscape, so mOffsetX goes in the second coordinate slot.
				if(mOrientationMode > 0)
					mGlButtons.draw(gl,0, mOffsetX, mOrientationMode) ;
				else
					mGlButtons.draw(gl,mOffsetX , mOffsetY, mOrientationMode) ;
			}
			else
			{
				if(mDrawButtonField)				//Menue flag ist angeklickt
				{
					if(mOrientationMode > 0)
						mGlButtons.drawButtonField(gl,mWidth / 4 , mOffsetX, mOrientationMode) ;
					else
						mGlButtons.drawButtonField(gl,mWidth / 4 + mOffsetX , mOffsetY, mOrientationMode) ;
				}
				else
				{
					// Positions the field first because drawEmptyButtonField takes no coordinates.
					if(mOrientationMode > 0)
						mGlButtons.setButtonField(mWidth / 4 , mOffsetX) ;
					else
						mGlButtons.setButtonField(mWidth / 4 + mOffsetX, mOffsetY) ;
					mGlButtons.drawEmptyButtonField(gl) ;
				}
			}
		}
		
		if(mSavePgn)
		{
			// Cleared first, so a request gives one capture even when writing fails.
			mSavePgn = false ;
			// Reads back here, after all drawing and before GLSurfaceView swaps buffers once
			// onDrawFrame returns.
			Bitmap bitmap = SavePixels(0,0,bitWidth,bitHeight,gl) ;
			try {
				// Only an ".ajsn" name gets a ".png" sibling; otherwise the PNG goes to the
				// unchanged name. A null name throws and is caught below.
				String pngFileName = mPgnFileName.replace(".ajsn", ".png");
				FileOutputStream fos = new FileOutputStream(pngFileName);
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) ;
					fos.flush();
				} finally {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Prüfft ob die Datei bereits exisitiert.
	 * @param FileName
	 * @return true, wenn die Datei bereits exisitert
	 */
	boolean FindNextPicName(String FileName)
	{
		// Only checks existence; creates nothing.
		File file = new File(FileName); 
		return (file.exists());
	}
	int bitWidth ;
	int bitHeight ;
	
	// Nachdem sich die View ändert (z.B. mit geänderter Bildschirmauflösung)
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		gl.glViewport(0, 0, width, height);
	    bitWidth = width ;
    	bitHeight = height ;

	    float right = 0 ;
	    float top = 0 ;
			
		if(mOrientationMode > 0)		//Querformat
		{
			// Landscape 800x480 with mWidth 95 gives mRatio 1.667, right 158.3 and top 95;
			// portrait 480x800 gives right 95 and top 158.3.
			mRatio = (float) width / height;
			right = mRatio * mWidth ;
			top = mWidth ;
		}
		else		//Hochformat
		{
			mRatio = (float) height / width;
			right = mWidth ;
			top = mRatio * mWidth ;
		}
			
		gl.glOrthof(0, right, 0, top, -100, 100) ;

		if(mOrientationMode > 0)
		{
			// Mode 4 keeps this value; modes 1 to 3 overwrite it. With right 158.3, mLength 125
			// and mRand 25, Rand is 83.3 and mOffsetX -41.7; mode 1 gives -45.8, mode 2 -22.9,
			// mode 3 -12.5.
			float Rand = right - (mLength - mRand *2) ;		//Breite des verbleibenden Buttonfelds
			mOffsetX = -Rand / 2 ;
			if(mOrientationMode == 1) mOffsetX = mLength - right - (mRand / 2) ;
			if(mOrientationMode == 2) mOffsetX = (mLength - right - (mRand / 2)) / 2 ;
			if(mOrientationMode == 3) mOffsetX = - (mRand / 2) ;

			// With the -90 degree turn this y range maps back to world x from -mRand/2 to
			// mWidth-mRand/2, the same border as portrait.
			mOffsetY =  -mWidth + mRand / 2 ;
			// World units per screen pixel for ScreenToWrldX/Y; 95 across 480 pixels is about
			// 0.198.
			mViewScaleX = (mWidth * mRatio) / width ;
			mViewScaleY = mWidth / height ;
			mViewHeight = height ;
			
		}
		else
		{
			// The view spans -mRand/2 to mWidth-mRand/2, half the border on each side, since
			// mWidth is field width plus mRand.
			mOffsetX = - (mRand / 2) ;
			// Centres the field length: mOffsetY + top/2 equals (mLength - mRand)/2. mLength 125,
			// mRand 25 and top 158.3 give -29.2.
			mOffsetY = (mLength - mRand - top) / 2 ;
			mViewScaleX = mWidth / width ;
			mViewScaleY = (mWidth * mRatio) / height ;
			mViewHeight = height ;
		} 

		// Eye and target share x and y, so the camera only shifts the view: visible area is
		// mOffsetX..mOffsetX+right by mOffsetY..mOffsetY+top.
		GLU.gluLookAt(gl, mOffsetX, mOffsetY, 10, mOffsetX, mOffsetY, -10, 0.0f, 1.0f, 0.0f);
	}
	
	// Nachdem sich die View ändert (z.B. mit geänderter Bildschirmauflösung) zum Berechnen der relativen Offests nach ContextMenü
	public void onSurfaceRecalc() 
	{
	    // Uses bitWidth and bitHeight from the last onSurfaceChanged; before that they are 0 and
	    // the ratios become infinite or NaN. Touches no GL state.
	    float nearPlane = 0 ;
	    float farPlane = 0 ;
			
		if(mOrientationMode > 0)		//Querformat
		{
			nearPlane = mWidth ;
			mRatio = (float) bitHeight / bitWidth ;
			farPlane = mRatio * mWidth ;
			mRatio = (float) bitWidth / bitHeight ;
		}
		else	//Hochformat
		{
			nearPlane = mWidth ;
			mRatio = (float) bitHeight / bitWidth;
			farPlane = mRatio * mWidth ;
		}
			
		if(mOrientationMode > 0)
		{
			float Rand = nearPlane - (mLength - mRand /2) ;		//Breite des verbleibenden Buttonfelds
			mOffsetX = -Rand / 2 ;
			mOffsetX = -(mRand / 2) ;

			mOffsetY =  -mWidth + mRand / 2 ;

			// These three steps reduce to mOffsetX = -(mLength + mRand), whatever the screen size;
			// mLength 125 and mRand 25 give -150. onDrawFrame recomputes the offsets through
			// onSurfaceChanged, so values set here last only until the next frame.
			mOffsetX = farPlane - mLength - mRand * 2 ;
			mOffsetX = farPlane - (nearPlane + mOffsetX) ;
			mOffsetX = - mWidth + mRand - mOffsetX ;
			
			mOffsetY = mRand / 2 ;

			
			mViewScaleX = (mWidth * mRatio) / bitWidth ;
			mViewScaleY = mWidth / bitHeight ;
			mViewHeight = bitHeight ;
			
		}
		else
		{
			mOffsetX = - (mRand / 2) ;
			mOffsetY = (mLength - mRand - farPlane) / 2 ;
			mViewScaleX = mWidth / bitWidth ;
			mViewScaleY = (mWidth * mRatio) / bitHeight ;
			mViewHeight = bitHeight ;
		} 
	}
	
    // Wird einmal beim Start aufgerufen  
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
    {
    	mGL10 = gl ;
    	
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
   	    
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

    	//clear color
        gl.glClearColor(mPlayField.mBackGroundColor.getR(), mPlayField.mBackGroundColor.getG(), mPlayField.mBackGroundColor.getB(), mPlayField.mBackGroundColor.getAlpha());
        
        //Needed for Backface culling
        gl.glEnable( GL10.GL_CULL_FACE);
        
        //type of shading
        gl.glShadeModel (GL10.GL_SMOOTH);

        //Needed for Textures ??
        gl.glEnable (GL10.GL_ALPHA_TEST);
        
        //turn on Blending ??
        gl.glEnable (GL10.GL_BLEND);
        gl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

    	SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(mContext);
    	mPlayingField = mPref.getString("Field", "Full");
    	// Unknown values leave mOrientationMode unchanged.
    	if("Full".equals(mPlayingField)) mOrientationMode = 0 ;
    	if("Top".equals(mPlayingField)) mOrientationMode = 1 ;
    	if("Middle".equals(mPlayingField)) mOrientationMode = 2 ;
    	if("Down".equals(mPlayingField)) mOrientationMode = 3 ;
    	if("Scroll".equals(mPlayingField)) mOrientationMode = 4 ;
        
        mRand = mPref.getInt("sbBorderDistance", 25) ;
        mDrawButtonField = mPref.getBoolean("cbMenueButton", true) ;

        // Both include one mRand; projection and offsets rely on this, and GlButtons is built only
        // after they are set.
        mWidth = (float) mPlayField.mBreite + mRand ;
        mLength = (float) mPlayField.mLaenge + mRand ;

        mGlButtons = new GlButtons(gl, mContext, mWidth, mLength) ;
        
        //Spieler Größe
        mPlayerSize = mPref.getInt("sbPlayerSize", 8) ;
        // Divided in double: default 8 gives 2.0; ball default 5 gives 1.25.
        mPlayerSize = mPlayerSize / 4 ;
        //Ball Größe
        mBallSize = mPref.getInt("sbBallSize", 5) ;
        mBallSize = mBallSize / 4 ;

        mShowBallTexture = mPref.getBoolean("cbBallTexture", true) ;
        mShowShirtNumber = mPref.getBoolean("cbShirtNumber", false) ;
        mShowPlayerName = mPref.getBoolean("cbPlayerName", false) ;
        mShowAvatar = mPref.getBoolean("cbAvatar", true) ;
        mShowAvatarBorder = mPref.getBoolean("cbAvatarBorder", false) ;
      
        mLineWidth = mPref.getInt("sbLineWidth", 3) ;
        
        //Bilder von Spielfigurn nur bei neuem zeichnen; ein neuer Kontext hat keine Texturen
    	TextureIsSet = false ;
    	mPlayField.mPlayingFieldTexture = -1 ;
    	mBallTexture = -1 ;
    	anzTexture = 0 ;

		glText = new GLText(gl, mContext.getAssets());         
        
    	String fileName = "courbi.ttf" ;	//wird im Asset Ordner abgelegt

    	int imgwidth = 5 ;

    	int imgheight = 5 ;
    	int fontSize = 14 ;
    	glText.load(fileName, fontSize, imgwidth, imgheight) ;
    }
    
	/**
	 * Findet den ersten Spieler an der Stelle des angeklickten Punktes.
	 * @param x X-Koordinate des Punktes.
	 * @param y Y-Koordinate des Punktes.
	 * @return Den gefundenen Spieler
	 */
	public Player FindNearestPlayer(double x, double y) 
	{
		Player nearestPlayer = null ;
		// A hit needs distance under 8; null if nothing is that close. Ties keep the earlier, top
		// team first; the ball, checked last, wins when within 8 and closer than the best player.
		double searchRad = 8 ;				//Radius, bei dem Spieler gesucht wird 
		double minAbst = 1000 ;				//Suche mit minimalem Abstand (wir der gefunden)
		int anzPlayer ;
		
//Flag: NurSpieler	bei Oben
		if(mTeamOben != null) 
		{
			anzPlayer = mTeamOben.PlayerList.size() ;
			for(int i=0; i < anzPlayer; i++)
			{
				Player mPlayer = mTeamOben.PlayerList.get(i) ;
				double abst = Math.hypot(mPlayer.getPlacePosX() - x,mPlayer.getPlacePosY() - y) ;
				if(abst < searchRad)					//Spielernähe
				{
					if( abst < minAbst)					//kleinster Abstand
					{
						minAbst = abst ;
						nearestPlayer = mPlayer ;
					}
				}
			}
		}
//Flag: NurSpieler	bei Unten
		if(mTeamUnten != null) 
		{
			anzPlayer = mTeamUnten.PlayerList.size() ;
			for(int i=0; i < anzPlayer; i++)
			{
				Player mPlayer = mTeamUnten.PlayerList.get(i) ;
				double abst = Math.hypot(mPlayer.getPlacePosX() - x,mPlayer.getPlacePosY() - y) ;
				if(abst < searchRad)					//Spielernähe
				{
					if( abst < minAbst)					//kleinster Abstand
					{
						minAbst = abst ;
						nearestPlayer = mPlayer ;
					}
				}
			}
		}
//Flag: NurSpieler	bei der Ball
		if(mBall != null) 
		{
			double abst = Math.hypot(mBall.getPlacePosX() - x,mBall.getPlacePosY() - y) ;
			if(abst < searchRad)					//Spielernähe
			{
				if( abst < minAbst)					//kleinster Abstand
				{
					nearestPlayer = mBall ;
				}
			}
		}
		return nearestPlayer ;
	}

 /**
  * Wandelt einen Bildschirmpunkt in Spielfeldkoordinate um
  * @param ScreenX x-Koordinate in Bildschirm
  * @param ScreenY y-Koordinate in Bildschirm
  * @return x-Koordinate in Spielfeld
  */
	public float ScreenToWrldX(float ScreenX, float ScreenY)
	{
		if(mOrientationMode > 0)
		{
			// Undoes the -90 degree turn; screen rows count down while GL counts up, hence
			// mViewHeight - ScreenY.
			return (-1) * ((mViewHeight - ScreenY) * mViewScaleY + mOffsetY);
		}
		// Portrait 480 wide at scale 0.198 and offset -12.5: ScreenX 240 gives 35.
		return mViewScaleX * ScreenX + mOffsetX ;
	}

	
	 /**
	  * Wandelt einen Bildschirmpunkt in Spielfeldkoordinate um
	  * @param ScreenX x-Koordinate in Bildschirm
	  * @param ScreenY y-Koordinate in Bildschirm
	  * @return y-Koordinate in Spielfeld
	  */
		public float ScreenToWrldY(float ScreenX, float ScreenY)
		{
			if(mOrientationMode > 0)
			{
				return mViewScaleX * ScreenX + mOffsetX ;
			}
			return (mViewHeight - ScreenY) * mViewScaleY + mOffsetY ;
		}		
		/**
		 * True, wenn Koordinate im Button-Bereich 
		 * @param wrldX x-Koordinate relativ zum Spielfeld
		 * @param wrldY y-Koordinate relativ zum Spielfeld
		 * @return
		 */
		public boolean DrawButtons(float wrldX, float wrldY)
		{
			boolean isInside = false; 
			
			int buttonIndex = mGlButtons.getButtonIndex(wrldX, wrldY) ;
			// True only for index 0.
			if(buttonIndex == 0) isInside = true ;
			return isInside ;
		}		

		
		//********************************** Bild speichern *********************************
	    public Bitmap SavePixels(int x, int y, int w, int h, GL10 gl) 
	{
		// Reads y+h rows from row 0; only the first h are copied.
		int b[]=new int[(y+h)*w];
		int bt[]=new int[w*h];
		IntBuffer ib=IntBuffer.wrap(b);
		((Buffer) ib).position(0);
		gl.glReadPixels(x, 0, w, y+h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

		//Rot und Blau tauschen und vertikal spiegeln
		for(int i=0, k=0; i<h; i++, k++)
		{
		 for(int j=0; j<w; j++)
		 {
		  // RGBA bytes read into an int on a little-endian device give 0xAABBGGRR; swapping red
		  // and blue gives Android's 0xAARRGGBB. Opaque red 0xFF0000FF becomes 0xFFFF0000.
		  int pix=b[i*w+j];
		  int pb=(pix>>16)&0xff;
		  int pr=(pix<<16)&0x00ff0000;
		  int pix1=(pix&0xff00ff00) | pr | pb;
		  // GL rows start at the bottom, so row k goes to row h-k-1.
		  bt[(h-k-1)*w+j]=pix1 ;
		 }
		}

		// RGB_565 drops alpha.
		Bitmap sb = Bitmap.createBitmap(bt, w, h, Bitmap.Config.RGB_565);

		return sb;
		}
	    
	    public Bitmap SavePixels_2(int x, int y, int mWidth, int mHeight, GL10 gl) 
	    {
	       int b[]=new int[mWidth*(mHeight)];
	       IntBuffer ib=IntBuffer.wrap(b);
	       ((Buffer) ib).position(0);
	       gl.glReadPixels(0, 0, mWidth, mHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
	       Bitmap glbitmap = Bitmap.createBitmap(b, mWidth, mHeight, Bitmap.Config.ARGB_4444) ;
	       b=null ;
	       Paint paint = new Paint();
	       // Swaps red and blue; ARGB_4444 keeps 4 bits per channel.
	       paint.setColorFilter(new  ColorMatrixColorFilter(new
	           ColorMatrix(new float[] {
	        		0,0,1,0,0,
	        		0,1,0,0,0,
	        		1,0,0,0,0,
	        		0,0,0,1,0})));
	        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight,Bitmap.Config.ARGB_4444);
	        Canvas canvas = new Canvas(bitmap);
	        canvas.drawBitmap(glbitmap, 0, 0, paint);
	        //GL-Koordinaten sind vertikal gespiegelt, daher Bitmap umdrehen
	        Matrix matrix = new Matrix();
			matrix.preScale(1.0f, -1.0f);			//Spiegeln
	        Bitmap bmDst = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	        return bmDst;
	    }
//*********************************** Ende: Bild speichern ***************

	    public void PlayerMoveToPlace()
	    {

			// Commits previewed positions as new places and deletes arrows. Player move positions
			// refresh only in preview frames, so call after one was drawn.
			if(mTeamOben != null) 
			{
				for(int i=0; i < mTeamOben.PlayerList.size(); i++)
				{
					Player player = mTeamOben.PlayerList.get(i) ;
					player.mPlacePosX = player.mMovePosX ;
					player.mPlacePosY = player.mMovePosY ;
					player.setHasMarker(false) ;					//Um Zug verschieben aufheben
				}
			}
			if(mTeamUnten != null) 
			{
				for(int i=0; i < mTeamUnten.PlayerList.size(); i++)
				{
					Player player = mTeamUnten.PlayerList.get(i) ;
					player.mPlacePosX = player.mMovePosX ;
					player.mPlacePosY = player.mMovePosY ;
					player.setHasMarker(false) ;					//Um Zug verschieben aufheben
				}
			}
			if(mBall != null)
			{
				mBall.mPlacePosX = mBall.mMovePosX ;
				mBall.mPlacePosY = mBall.mMovePosY ;									
			}
			
			//Zeichen Pfeile löschen
			if(mDrawingMarkers != null)
			{
				mDrawingMarkers.ClearArrows() ;
			}
	    }

}
