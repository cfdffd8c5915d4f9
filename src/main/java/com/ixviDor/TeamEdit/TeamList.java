/*
 * Row model that TeamAdapter reads. It holds one entry's bitmap, display strings, focus flag,
 * place position and bitmap name, with plain getters and setters and no validation.
 */
package com.ixviDor.TeamEdit;

import android.graphics.Bitmap;

public class TeamList {
	private Bitmap mBitmap;
	private String mName;
	private String mNumber;
	private String mPosition;
	/**
	 * Stays boxed, so a null flag can be stored even though the adapter unboxes it.
	 */
	private Boolean mIsFocus;
	private double mPlacePosX;
	private double mPlacePosY;
	private String mBitmapName;
	
	
	public TeamList(Bitmap Bitmap, String Name, String Number, String Position, Boolean IsFocus, Double PlacePosX,
			Double PlacePosY, String BitmapName) {
		super();
		this.mBitmap = Bitmap;
		this.mName = Name;
		this.mNumber = Number;
		this.mPosition = Position;
		this.mIsFocus = IsFocus;
		// Unboxes the Double arguments, so passing null for either position throws
		// NullPointerException here.
		this.mPlacePosX = PlacePosX;
		this.mPlacePosY = PlacePosY;
		this.mBitmapName = BitmapName;
	}
	
	public Boolean getmIsFocus() {
		return mIsFocus;
	}

	public void setmIsFocus(Boolean IsFocus) {
		this.mIsFocus = IsFocus;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmap(Bitmap Bitmap) {
		this.mBitmap = Bitmap;
	}

	public String getName() {
		return mName;
	}

	public void setName(String Name) {
		this.mName = Name;
	}

	public String getNumber() {
		return mNumber;
	}

	public void setNumber(String Number) {
		this.mNumber = Number;
	}

	public String getPosition() {
		return mPosition;
	}

	public void setPosition(String Position) {
		this.mPosition = Position;
	}
	
	public double getPlacePosX() {
		return mPlacePosX;
	}

	public void setPlacePosX(double PlacePosX) {
		this.mPlacePosX = PlacePosX;
	}
	
	public double getPlacePosY() {
		return mPlacePosY;
	}

	public void setPlacePosY(double PlacePosY) {
		this.mPlacePosY = PlacePosY;
	}
	
	public String getBitmapName() {
		return mBitmapName;
	}

	public void setBitmapName(String Bitmap) {
		this.mBitmapName = Bitmap;
	}
}
