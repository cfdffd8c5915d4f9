/*
 * Holds one player's editable data (index and shirt numbers, name, position, height, color and
 * picture) and two pairs of board coordinates, and draws the player as an OpenGL circle through
 * the inherited DrawUtil helpers. The picture is kept as PNG bytes: setBitmap encodes a Bitmap
 * into mBitmapAsbyteArray and getBitmap decodes it back. draw chooses between the placed and the
 * moving coordinates, and between a filled and an outlined circle.
 */
package com.ixviDor.TeamEdit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.albetix.DUColor;
import com.albetix.DrawUtil;

import java.io.ByteArrayOutputStream;

import javax.microedition.khronos.opengles.GL10;

public class Player extends DrawUtil
{
	public int mIndexNumber = 0;
	public int mShirtNumber = 0;
	public String mName;
	public String mPosition;
	public double mHeight;
	public DUColor mColor;
	public String mBitmapName;
	public byte[] mBitmapAsbyteArray;
	public boolean mHasMarker;
	/**
	 * The place position is the one clone carries over; the move position is read only by draw,
	 * when useMovePos is true.
	 */
	public double mPlacePosX;
	public double mPlacePosY;
	public double mMovePosX;
	public double mMovePosY;
	
	/**
	 * Name, position and bitmap name start as empty strings rather than null, so their getters
	 * return "" until set; height and coordinates start at 0.0, and with no picture bytes
	 * getBitmap returns null.
	 */
	public Player(int IndexNumber, int ShirtNumber, DUColor color)
	{
		this.mIndexNumber = IndexNumber;
		this.mShirtNumber = ShirtNumber;
		this.mName = "";
		this.mPosition = "";
		this.mColor = color;
		this.mBitmapName = "";
		this.mHasMarker = false;
	}

	public boolean getHasMarker() { return mHasMarker; }
	public void setHasMarker(boolean hasMarker) { this.mHasMarker = hasMarker; }
	
	public double getPlacePosX() { return this.mPlacePosX; }
	public void setPlacePosX(double placePosX) { this.mPlacePosX = placePosX; }
	
	public double getPlacePosY() { return this.mPlacePosY; }
	public void setPlacePosY(double placePosY) { this.mPlacePosY = placePosY; }
	
	public int getIndexNumber() { return this.mIndexNumber; }
	public void setIndexNumber(int IndexNumber) { this.mIndexNumber = IndexNumber; }
	
	public int getShirtNumber() { return this.mShirtNumber; }
	public void setShirtNumber(int ShirtNumber) { this.mShirtNumber = ShirtNumber; }
	
	public String getName() { return this.mName; }
	public void setName(String Name) { this.mName = Name; }
	
	public String getPosition() { return this.mPosition; }
	public void setPosition(String Position) { this.mPosition = Position; }
	
	public double getHeight() { return this.mHeight; }
	public void setHeight(double Height) { this.mHeight = Height; }
	
	public DUColor getColor() { return this.mColor; }
	public void setColor(DUColor color) { this.mColor = color; }
	
	/**
	 * Decodes the stored bytes on every call, so each call returns a new Bitmap object.
	 */
	public Bitmap getBitmap() { 
		Bitmap bitmap=null;
		if (mBitmapAsbyteArray != null)
			bitmap = BitmapFactory.decodeByteArray(mBitmapAsbyteArray, 0, mBitmapAsbyteArray.length);
		return bitmap; 
	}
	
	public void setBitmap(Bitmap image) 
	{ 
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect; image must be non-null or
		// compress throws.
		image.compress(Bitmap.CompressFormat.PNG, 100, stream);
		this.mBitmapAsbyteArray = stream.toByteArray();
	}
	
	public String getBitmapName() { return this.mBitmapName; }
	public void setBitmapName(String bitmapname) { 
		this.mBitmapName = bitmapname; 
	}
	
	/**
	 * Builds the copy through the constructor rather than Object.clone. The color and picture byte
	 * array are shared references, so a change inside either object shows in both players.
	 */
	@Override
	public Player clone()
	{
		Player cPlayer=new Player(this.mIndexNumber, this.mShirtNumber, this.mColor);
		cPlayer.mName = this.mName; 
		cPlayer.mPosition = this.mPosition; 
		cPlayer.mHeight = this.mHeight; 
		cPlayer.mPlacePosX = this.mPlacePosX;
		cPlayer.mPlacePosY = this.mPlacePosY;
		cPlayer.mBitmapAsbyteArray = this.mBitmapAsbyteArray;
		cPlayer.mBitmapName = this.mBitmapName;
		return cPlayer;
	}
	
	public void draw(GL10 gl, boolean IsFilled, boolean useMovePos, double PlayerSize)
	{
		gl.glLineWidth(30);
		if(IsFilled)
		{
			// useMovePos picks the moving coordinates over the placed ones; the circle uses
			// PlayerSize as its size in both branches.
			if(useMovePos)
				drawCircleFill(gl, this.mColor, this.mMovePosX, this.mMovePosY, PlayerSize, 20);
			else
				drawCircleFill(gl, this.mColor, this.mPlacePosX, this.mPlacePosY, PlayerSize, 20);
		}
		else
		{
			if(useMovePos)
				drawCircle(gl, this.mColor, this.mMovePosX, this.mMovePosY, PlayerSize, 20);
			else
				drawCircle(gl, this.mColor, this.mPlacePosX, this.mPlacePosY, PlayerSize, 20);
		}
	}
	
}
