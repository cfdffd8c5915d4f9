/*
 * Draws a row of textured buttons on an OpenGL ES 1.x surface and maps touch points back to a
 * button index. The constructor loads seven asset images into textures, and the first six of them
 * form the row. draw, drawButtonField and setButtonField record the row origin in
 * mStartptX/mStartptY, which getButtonIndex reads for its hit test, so a hit test uses the
 * position from the most recent of those calls. Every drawing method switches texturing on in
 * REPLACE mode and sets it back to MODULATE when it is done.
 */
package com.ixviDor.BasketballBoard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.albetix.DUColor;
import com.albetix.DrawUtil;

import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class GlButtons extends DrawUtil 
{
	private DUColor mButtonColor;
	private double mWidth,mLength;
	
	/**
	 * One texture name per asset; index order matches the load order in the constructor (0
	 * Settings … 6 Menu).
	 */
	private int[] mTextureIDs;
	//Amount of Buttons
	private int anzButton = 7;
	//Length and width of one Button
	private double mButtonLength=0;
	/**
	 * Replaced in the constructor by the button length, so buttons start out square.
	 */
	private double mButtonWidth=16;
	
	/**
	 * Row origin saved by the draw and set methods and read back in getButtonIndex.
	 */
	private double mStartptX;
	private double mStartptY;
	private int mOrientationMode;
	
    public GlButtons(GL10 gl,Context context,double width, double length)
    {
    	 mTextureIDs = new int[anzButton];
    	 this.mWidth = width;
    	 this.mLength = length;
    	 mButtonColor = new DUColor(0.1f,0.1f, 0.1f,0.5f);
    	 // The width is split into anzButton-1 (six) slots, e.g. width 60 gives buttons 10 units
    	 // long.
    	 mButtonLength = mWidth/(anzButton-1);
    	 mButtonWidth = mButtonLength;
    	 gl.glGenTextures(anzButton, mTextureIDs, 0);
    
    	 try
    	 { 	
    	   	// If any asset fails to open or decode, the catch below stops loading, so this texture
    	   	// and all later ones get no image, and no error is reported.
    	   	InputStream in = context.getAssets().open("Settings.png");
    	   	Bitmap bitmap = BitmapFactory.decodeStream(in);
    	   	in.close();
    	    gl.glGenTextures(1, mTextureIDs, 0);
    	    gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[0]);  //Bind the texture
    	    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
    	   
    	    in = context.getAssets().open("Move.png");
    	    bitmap = BitmapFactory.decodeStream(in);
    	    in.close();
    	    gl.glGenTextures(1, mTextureIDs, 1);
    	    gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[1]);  //Bind the texture
    	    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);    	 
    	 	
    	    in = context.getAssets().open("curved_arrow_delete.png");
    	    bitmap = BitmapFactory.decodeStream(in);
    	    in.close();
    	    gl.glGenTextures(1, mTextureIDs, 2);
    	    gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[2]);  //Bind the texture
    	    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);    
    	 
    	    in = context.getAssets().open("curved_arrow.png");
    	    bitmap = BitmapFactory.decodeStream(in);
    	    in.close();
    	    gl.glGenTextures(1, mTextureIDs, 3);
    	    gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[3]);  //Bind the texture
    	    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);    
    	    
    	    in = context.getAssets().open("Download.png");
    	    bitmap = BitmapFactory.decodeStream(in);
    	    in.close();
    	    gl.glGenTextures(1, mTextureIDs, 4);
    	    gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[4]);  //Bind the texture
    	    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);   
    	    
    	    in = context.getAssets().open("Upload.png");
    	    bitmap = BitmapFactory.decodeStream(in);
    	    in.close();
    	    gl.glGenTextures(1, mTextureIDs, 5);
    	    gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[5]);  //Bind the texture
    	    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);  
    	    
    	    in = context.getAssets().open("Menu.png");
    	    bitmap = BitmapFactory.decodeStream(in);
    	    in.close();
    	    gl.glGenTextures(1, mTextureIDs, 6);
    	    gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[6]);  //Bind the texture
    	    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);  
    	  
    	 } catch (Exception e) {}    	 
    }
    
    public boolean InsideMinMax(double ptX,double ptY,double MinX,double MinY,double MaxX,double MaxY)
    {
    	boolean bInside = false;
    	// Comparisons are strict, so a point exactly on a border counts as outside.
    	if(ptX > MinX && ptX< MaxX)
    	{
    		if(ptY > MinY && ptY< MaxY)
    		{
    			bInside = true;
    		}
    	}  
    	return bInside;
    }
    
    public int getButtonIndex(double ptX,double ptY)
    {
    	int ButtonIndex = -1;
    	
    	// Example: origin (0,0) and length 10 make button 0 span x from 0 to 9.8 and button 1 span
    	// x from 10 to 19.8; x = 9.9 lands in the 0.2 gap and returns -1.
    	for(int i = 0; i < anzButton-1 ; i++)
    	{
			double MinX = mStartptX + i * mButtonLength ;
			double MinY = mStartptY;
			double MaxX = mStartptX + (i+1) * mButtonLength-0.2;
			double MaxY = mStartptY + mButtonWidth; 
			
    		if(InsideMinMax(ptX,ptY,MinX, MinY,MaxX,MaxY))
			{
				ButtonIndex = i;			
			}    		
    	}  	
    	return ButtonIndex;
    }
    
    public void draw(GL10 gl,double startptX,double startptY,int orientationMode)
    {
       mStartptX = startptX;
       mStartptY = startptY;
       mOrientationMode = orientationMode;	

       	// REPLACE shows the texture colours as they are, without blending them with mButtonColor.
       	gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_REPLACE); 
  	    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
  	    gl.glEnable(GL10.GL_TEXTURE_2D);
  	    
        // Only indices 0 to 5 are drawn here; texture 6 (Menu) is drawn by drawButtonField.
        for(int i = 0; i < anzButton-1 ; i++)
        {       
            gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[i]);  //Bind the texture
  	        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR); 
  	        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);      	      
  	             
  			if(mOrientationMode>0)
  			{
  				this.mButtonLength = mWidth/(anzButton-1);
  	            // Rescales by the width-to-length ratio, e.g. width 60, length 100: 60/6 = 10,
  	            // then 10*60/100 = 6 for both length and width; later hit tests use these new
  	            // sizes.
  	            this.mButtonWidth  = this.mButtonLength = mButtonLength*mWidth/mLength;
  				//buttons horizontal
  				drawRectTextur(gl,mButtonColor,startptX+(i)*mButtonLength,startptY,startptX+(i+1)*mButtonLength-0.2,startptY+mButtonWidth);
  			}
  			else
  			{
  				drawRectTextur(gl,mButtonColor,startptX+(i)*mButtonLength,startptY,startptX+(i+1)*mButtonLength-0.2,startptY+mButtonWidth);
  			}   
       
        }	

		 	gl.glDisable(GL10.GL_TEXTURE_2D);
	        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	        // Restores MODULATE, so code drawn after this, without textures, keeps its usual
	        // colour blending.
	        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE); 	       
    } 
    	
    
    
    public void drawButtonField(GL10 gl,double startptX,double startptY,int orientationMode)
    {
       // The Menu button is half a button length high, and its hit origin is shifted a quarter
       // length left and down from the given point.
       double endptY = startptY+mButtonLength/2;
       mStartptX = startptX-mButtonLength/4;
       mStartptY = startptY-mButtonLength/4;
              
               	gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_REPLACE); 
          	    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
          	    gl.glEnable(GL10.GL_TEXTURE_2D);
          	    
		        	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[6]);  //Bind the texture
          	        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR); 
          	        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);      	      
          	             
          			
          			// Draws a square half a button length wide, centred on startptX.
          			drawRectTextur(gl,mButtonColor,startptX-mButtonLength/4,startptY,startptX+mButtonLength/4,endptY);		

          		 	gl.glDisable(GL10.GL_TEXTURE_2D);
          	        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
          	        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE); 	       
           
            			
       } 
    
    public void setButtonField(double startptX,double startptY)
    {
        // Sets the same offset origin as drawButtonField without drawing, so getButtonIndex can be
        // used before the next frame.
        mStartptX = startptX-mButtonLength/4;
        mStartptY = startptY-mButtonLength/4;
    
     } 
  	    public void drawEmptyButtonField(GL10 gl)
  	    {
  	            	gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_REPLACE); 
  	        	    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
  	        	    gl.glEnable(GL10.GL_TEXTURE_2D);
  	        	    
  	  	        	// Binds the Upload texture and sets its filters, but no rectangle is drawn
  	  	        	// before texturing is switched off again.
  	  	        	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[5]);  //Bind the texture
  	        	        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR); 
  	        	        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);      	      

  	        		 	gl.glDisable(GL10.GL_TEXTURE_2D);
  	        	        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
  	        	        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE); 	   	
	}
}
