/*
 * Shows a picture as a texture in an orthographic OpenGL ES view that can be panned and zoomed,
 * with a camera button and a square clip marker drawn over it, then cuts the marked square out of
 * the picture and saves it as a PNG. onSurfaceCreated decodes the picture from imageInSD and
 * uploads the picture, camera and flash textures. onSurfaceChanged then decodes and uploads the
 * picture again, sizes the marker and button from the bitmap, and sets the projection, pan and
 * centre. onDrawFrame reads those shared fields each frame. getResizedBitmap and storeImage turn
 * the same marker and pan/scale state into a cropped bitmap and a file.
 */
package com.ixviDor.ClipBitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.util.Log;
import android.widget.Toast;

import com.albetix.BitmapUtils;
import com.albetix.DUColor;
import com.albetix.DrawUtil;
import com.albetix.GLText;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView.Renderer whose callbacks run on the GL thread; the volatile view fields are read
 * on every frame, so a write from another thread takes effect on the next draw.
 */
public class PicRender extends DrawUtil implements GLSurfaceView.Renderer {
	public Bitmap bitmapPic;
	public Bitmap bitmapCam;
	public GLText glText;
	public String ClipText;
	public float pixSearch=15;
	public float mViewScaleX = 1;
	public float mViewScaleY = 1;
	public float mViewHeight = 0;
	/**
	 * Texture slots: 0 holds the picture, 1 the camera icon and 2 the flash icon.
	 */
	private int anzTexture=3;		
	private int[] mTextureIDs = new int[anzTexture];
	public double TextSize=20;
	public float mRatio=1;		// Darstellungsverhältnis

	// ------------------------------------------
	// Variablen für die Render Modi
	public volatile  int mRenderMode=0;
	public volatile  int mOrientationMode=1;	

	public volatile float mAzimut_Inc = 1.0f;
	public volatile float mElevation_Inc = 1.0f;
	public volatile float mAzimut = 0.0f;
	public volatile float mElevation = 0.0f;
	public volatile float mRadius = 1.0f;
	public volatile float mRadius_Inc = 0.5f;
	public volatile float  mPan_X = 0.0f;
	public volatile float  mPan_Y = 0.0f;
	public volatile float  mCenterX = 0.0f;
	public volatile float  mCenterY = 0.0f;
	public volatile float mPan_Inc = 1.0f;
	public volatile float  mScale=1.0f;
	/**
	 * False while onDrawFrame is issuing commands and true once a frame has finished.
	 */
	public boolean mDrawFinish=false;
	/**
	 * Size of the decoded picture in pixels; the picture quad spans 0..bmpWidth by 0..bmpHeight,
	 * so one world unit is one bitmap pixel.
	 */
	private float bmpWidth;
	private float bmpHeight;
	/**
	 * Edge of the clip square in view coordinates, set in onSurfaceChanged to a tenth of the
	 * bitmap's longer side.
	 */
	public float largeX;
	public float largeY;
	public float largeCamX;
	public float largeCamY;
	public float posX;
	public float posY;
	public float posCamX;
	public float posCamY;
	private DUColor mButtonColor;
	private DUColor mFlashColor;
	public float mWidth,mHeight;
	public float offsetX,offsetY;
	public String imageInSD;
	public Context context;
	public float distx=0;
	public boolean ShowFlash=false;
	public BitmapUtils bitmapUtils=new BitmapUtils();

	public PicRender(Context context) {
		super();
		this.context = context;
	}
	//
	public void onDrawFrame(GL10 gl) {
		// The picture is drawn under the pan/zoom transform; the modelview is then reset so the
		// button and clip marker stay fixed on screen.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);    
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		mDrawFinish=false;
		gl.glLoadIdentity();

		  // Because the scale is applied before the translate, a vertex v lands at (v + pan) *
		  // mScale; a z scale of 0 flattens depth.
		  gl.glScalef(mScale, mScale, 0); 
		  gl.glTranslatef(mPan_X, mPan_Y, 0);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
	
		gl.glEnableClientState ( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// draw pic
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[0]);
		    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			double pt1x,pt1y,pt2x,pt2y;
			pt1x=0;pt1y=0;pt2x=bmpWidth;pt2y=bmpHeight;
			drawRectTextur(gl, mButtonColor,pt1x,pt1y,pt2x,pt2y);		
	        // draw camera	
	        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[1]);
		    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        // Resetting to identity drops pan and zoom, so positions from here on are view coordinates
        // with the origin at the screen centre.
        gl.glPopMatrix();
        gl.glPushMatrix();   
        gl.glLoadIdentity();
		// camera button in screen coordinates
		drawRectTextur(gl, mButtonColor,posCamX,posCamY,posCamX+largeCamX,posCamY+largeCamY);  
       // With ShowFlash set, the marker shows the flash icon and then a drawRect in mFlashColor
       // over the same square; otherwise it shows a plain square with its size labels.
       if(ShowFlash){
    	    // draw flash	
    	   	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[2]);
    	    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
    	    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
    	    //
    		drawRectTextur(gl, mButtonColor,posX-largeX/2,posY-largeY/2,posX+largeX/2,posY+largeY/2);
   			// MODULATE is restored and texturing is switched off so that the plain colour drawing
   			// that follows is not textured.
   			gl.glDisable ( GL10.GL_TEXTURE_2D );
   			gl.glDisableClientState ( GL10.GL_TEXTURE_COORD_ARRAY );
   		 	gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    		drawRect(gl,mFlashColor, posX-largeX/2, posY-largeY/2, posX+largeX/2, posY+largeY/2) ;	
       }else {
   		 	gl.glDisable ( GL10.GL_TEXTURE_2D );
   			gl.glDisableClientState ( GL10.GL_TEXTURE_COORD_ARRAY );
   		 	gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    		drawRect(gl,mButtonColor, posX-largeX/2, posY-largeY/2, posX+largeX/2, posY+largeY/2) ;	
			// The labels give the clip size in picture pixels: a 300-unit square at mScale 2 reads
			// 150; the width goes above the square and the height to its right.
			ClipText=String.valueOf((int)(largeX/mScale));
			drawText(gl,glText,mButtonColor,ClipText,posX,posY+largeY/2+TextSize/2,TextSize);	
			ClipText=String.valueOf((int)(largeY/mScale));
			drawText(gl,glText,mButtonColor,ClipText,posX+largeX/2+TextSize,posY,TextSize);			
       }
		mDrawFinish=true;
		gl.glPopMatrix();  
	}

	//
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The surface size is kept for later use by the fit calculation below.
		mWidth=width;
		mHeight=height;
		// the picture's texture from before is released; it is made again below
		gl.glDeleteTextures(1, mTextureIDs, 0);
	    if(mWidth>mHeight){
			bitmapPic = BitmapUtils.decodeBitmapCalculate(imageInSD); 
	    }else{
			bitmapPic = BitmapUtils.decodeBitmapCalculate(imageInSD); 
	    }
		// A failed upload is only printed; the frame still draws with whatever the texture name
		// holds.
		try {
			gl.glGenTextures(1, mTextureIDs, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[0]);
			 GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapPic, 0);
			 }
			  catch (Exception e) {					// Texture not
											// availble ?
				e.printStackTrace();
			}
       // Set the size of images in the floor plan
		 bmpWidth=bitmapPic.getWidth();
		 bmpHeight=bitmapPic.getHeight();
		//
		if(bmpWidth>bmpHeight){
			largeX=bmpWidth/10;
			largeY=bmpWidth/10;	
		}else{
			largeX=bmpHeight/10;
			largeY=bmpHeight/10;				
		}
		pixSearch=largeX/3;
		TextSize=pixSearch;	
		largeCamX=largeX*2;
		largeCamY=largeY*2;		
		
		// transform image to original screen size
		distx=1;
		float right,top;
		// The picture is fitted along its relatively longer side. Example: a 1000x2000 picture on
		// a 1080x1920 surface (0.93 < 1.04) gives mRatio 0.5625, right 1125, top 2000, offsetX
		// -62.5 and both view scales 1.0417.
		if ((bmpWidth/width) < (bmpHeight/height)) {// image relatively higher than screen
			mRatio=(float)width/(float)height;
			distx=bmpHeight;
			right=distx*mRatio;
			top=distx;
			offsetX=(bmpWidth-right)/2;
			offsetY=0;
			mViewScaleX=bmpHeight/height;
			mViewScaleY=bmpHeight*mRatio/width;
			mViewHeight=height;
			distx=distx/height;
		} else {// width
			mRatio=(float)height/(float)width;
			distx=bmpWidth;
			right=distx;
			top=distx*mRatio;
			offsetX=0;
			offsetY=(bmpHeight-top)/2;
			mViewScaleX=bmpWidth/width;
			mViewScaleY=bmpWidth*mRatio/height;
			mViewHeight=height;
			distx=distx/width;
		}
		// According to window aspect ratio to set the corresponding
		// siding distance
		gl.glOrthof(0, right, 0, top, -100, 100);
		// On the projection matrix this moves the world origin to the screen centre, which is why
		// mCenterX/Y are half the box.
		GLU.gluLookAt(gl, -(right/2), -(top/2),10, -(right/2), -(top/2),  -10, 0, 1, 0);
		// pan to middle of picture
		mPan_X = -(right/2+offsetX);
		mPan_Y = -(top/2+offsetY);
		// center of screen 
		mCenterX = right/2;
		mCenterY = top/2;
		// picture in middle of screen
		posX=0;
		posY=0;
		posCamX=right/2-largeCamX;
		posCamY=-(top/2);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Colours are RGBA in 0..1: black for the button and marker, yellow for the flash.
		mButtonColor=  new DUColor(0,0,0,1);
		mFlashColor=  new DUColor(1,1,0,1);
		bitmapPic = BitmapUtils.decodeBitmapCalculate(imageInSD);
		bmpWidth = bitmapPic.getWidth();
		bmpHeight = bitmapPic.getHeight();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1f);

		// Blending with source alpha lets the icon PNGs show through where they are transparent.
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);		

		try {
			 gl.glGenTextures(1, mTextureIDs, 0);							// Generate Texture-Pointers
			 gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[0]);
			 GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapPic, 0);

			 // The camera and flash icons come from the app assets; bitmapCam is reused, so after
			 // this block it holds the flash image.
			 InputStream in = context.getAssets().open("camera.png");
			 bitmapCam    =BitmapFactory.decodeStream(in);
			 in.close();
			 gl.glGenTextures(1, mTextureIDs, 1);							// Generate Texture-Pointers
			 gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[1]);
			 GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapCam, 0);

			 in = context.getAssets().open("flash.png");
			 bitmapCam    =BitmapFactory.decodeStream(in);
			 in.close();
			 gl.glGenTextures(1, mTextureIDs, 2);							// Generate Texture-Pointers
			 gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs[2]);
			 GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapCam, 0);
			  }
			  catch (IOException e) {		
				e.printStackTrace();
			}
	        gl.glLineWidth(2f);	
	        glText=new GLText(gl, context.getAssets());
	        // The font must be loaded here on the GL thread, because GLText builds textures with
	        // the current context.
	        glText.load("courbi.ttf", 14, 5, 5);  // Create Font
	}
	//============================================================================================================
	public float ScreenToWrldX(float ScreenX){
		// Turns a touch x in screen pixels into view coordinates with the origin at the screen
		// centre; at 540 on a 1080-wide screen with scale 1.0417 this gives 562.5 - 562.5 = 0.
		return mViewScaleX*ScreenX-mCenterX;
	}
	//============================================================================================================
	public float ScreenToWrldY(float ScreenY){
		// Screen y grows downward and view y grows upward, so y is flipped against mViewHeight
		// before scaling and centring.
		return (mViewHeight-ScreenY)*mViewScaleY-mCenterY;
	}
	//============================================================================================================
	//store image to a directory named after the source image
	public boolean storeImage( Bitmap imageData) {

		// Stays false unless the PNG is fully written and closed.
		boolean markSaveOK=false;
		     //strip the image extension to get the directory path
		String iconsStoragePath =imageInSD.replace(".jpg", "");
		iconsStoragePath =iconsStoragePath.replace(".JPG", "");
		iconsStoragePath =iconsStoragePath.replace(".gif", "");
		iconsStoragePath =iconsStoragePath.replace(".GIF", "");
		iconsStoragePath =iconsStoragePath.replace(".png", "");
		iconsStoragePath =iconsStoragePath.replace(".PNG", "");
		// any other extension (.jpeg, .webp ...) is cut after the file name's last dot
		if (iconsStoragePath.equals(imageInSD) && iconsStoragePath.lastIndexOf('.') > iconsStoragePath.lastIndexOf('/'))
			iconsStoragePath =iconsStoragePath.substring(0, iconsStoragePath.lastIndexOf('.'));
		
		
		File sdIconStorageDir = new File(iconsStoragePath);

		//create storage directories, if they don't exist
		sdIconStorageDir.mkdirs();
		
		try {
		    String filePath = sdIconStorageDir.toString()+"/"+"PicCut";
		    filePath=FindNextPicName (filePath,".png");
		    
		    FileOutputStream fileOutputStream = new FileOutputStream(filePath);
		    
		    BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
			     
		    try {
		        // PNG is lossless, so the quality value of 100 has no effect.
		        imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);
		        bos.flush();
		    } finally {
		        bos.close();
		    }
		     	
		    markSaveOK=true; 
		} catch (FileNotFoundException e) {
		    Log.w("TAG", "Error saving image file: " + e.getMessage());
		} catch (IOException e) {
		    Log.w("TAG", "Error saving image file: " + e.getMessage());
		}
		return markSaveOK;
		}

	//============================================================================================================
	//cut the clip rectangle out of the picture, using world coordinates
	public Bitmap getResizedBitmap(Bitmap bm, float newHeight, float newWidth) {
		
		Bitmap resizedBitmap = null;
		Toast toast;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		
		// Undoing the draw transform (v = screen / mScale - pan) gives picture pixels. With a
		// 4000x3000 picture centred and mScale 1, a 400 square at the origin starts at column
		// 1800.
		float posXworld=posX/mScale;
		float posYworld=posY/mScale;
		float largeXworld=largeX/mScale;
		float largeYworld=largeY/mScale;
		
	
		// Each of the four tests catches one edge outside the picture; in that case a toast is
		// shown and null is returned. Bounds use the size from the last decode, so bm is expected
		// to be that picture.
		if(posXworld-largeXworld/2-mPan_X+largeXworld>bmpWidth){
			toast = Toast.makeText(context, "Clip is out side", Toast.LENGTH_LONG);
			toast.show();		
		}else if(posXworld-largeXworld/2-mPan_X<0){
			toast = Toast.makeText(context, "Clip is out side", Toast.LENGTH_LONG);
			toast.show();		
		}else if(posYworld-largeYworld/2-mPan_Y+largeYworld>bmpHeight){
			toast = Toast.makeText(context, "Clip is out side", Toast.LENGTH_LONG);
			toast.show();		
		}else if(posYworld-largeYworld/2-mPan_Y<0){
			toast = Toast.makeText(context, "Clip is out side", Toast.LENGTH_LONG);
			toast.show();		
		}else{
			// Bitmap rows count downward from the top while world y counts upward, so the first
			// row is bmpHeight minus the square's top edge: 3000 - (200 + 1500) = 1300 in the
			// example. The matrix is identity, so no scaling is applied.
			resizedBitmap = Bitmap.createBitmap(bm, (int)(posXworld-largeXworld/2-mPan_X), (int)(bmpHeight-(largeYworld/2+posYworld-mPan_Y)),(int)(largeXworld),(int)( largeYworld),
					matrix, false);
		}
		return resizedBitmap;
	} 
	//============================================================================================================	

	 public String FindNextPicName (String FileName,String Extension){
		 	// Returns the first free name as FileName plus Extension; if an exception is thrown,
		 	// the last name tried is returned with the extension added.
		 	String NewFileName=FileName;
			try{   	
				boolean found=false;
				int index=1;
			// Tries PicCut.png, then PicCut_1.png and upward until a name is free.
			while (found==false){
					// The loop ends only when a name is found that does not exist on disk.
					if(FileExists(NewFileName+Extension)) {
						found=false;
						NewFileName=FileName+'_'+String.valueOf(index);	
						index++;
					}else { 
						found=true;
					}
			}
				NewFileName=NewFileName+Extension;
			}catch (Exception e){
			   e.printStackTrace();
				NewFileName=NewFileName+Extension;
			 }	
			return NewFileName;
		}
	//============================================================================================================
	 public boolean FileExists(String FileName ){
		 // True only when a file or directory exists at that path.
		 boolean Exists=false;
		 File    file   = new File(FileName);	 		
		 if(file.exists()) return true;

		 return Exists;
	 }

}
