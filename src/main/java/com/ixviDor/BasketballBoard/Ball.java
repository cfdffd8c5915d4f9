package com.ixviDor.BasketballBoard;

import com.ixviDor.TeamEdit.Player;
import com.albetix.DUColor;

import javax.microedition.khronos.opengles.GL10;

/**
 * A Player drawn as a filled circle or a textured square, at either its move position or its place
 * position.
 */
public class Ball extends Player {
	
	// Constructor
	public Ball(int indexNumber, int shirtNumber, DUColor anColor) {
		super(indexNumber, shirtNumber, anColor);
		this.mColor = anColor;
	}

    /* return a copy  */
    @Override
    public Ball clone() {
        // mMovePosX/mMovePosY are not set on the copy.
        Ball cBall = new Ball(this.mIndexNumber,  this.mShirtNumber, this.mColor);
        cBall.mName = this.mName;
        cBall.mPosition = this.mPosition;
        cBall.mHeight = this.mHeight;
        cBall.mPlacePosX = this.mPlacePosX;
        cBall.mPlacePosY = this.mPlacePosY;
        return cBall;
    }

	/* Draw Ball */
	public void draw(GL10 gl, boolean useMovePos, double ballSize) {
		gl.glLineWidth(30);
		if(useMovePos){
			drawCircleFill(gl, mColor, mMovePosX, mMovePosY, ballSize, 25);
		}else {
			drawCircleFill(gl, mColor, mPlacePosX, mPlacePosY, ballSize, 25);
		}
	}

	/* Draw Ball as Textur  */
    public void drawTexture(GL10 gl, boolean useMovePos, double size, int mTextureIDs){
        // Enable stuff
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); // Enable vertex buffer
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY); // Enable color buffer
        // REPLACE shows the texture color in place of the vertex color.
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); // Enable texture coord buffer

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDs);

        // Controls how the Image is Displayed when it Gets Smaller
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

        // Controls how the Image is Displayed when it Gets Bigger
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		if(useMovePos){
            // The textured square is 2*size wide, centered on the chosen position: size 1 at (5,5)
            // covers (4,4) to (6,6).
            drawRectTextur(gl, mColor, mMovePosX - size, mMovePosY - size, mMovePosX + size, mMovePosY + size);
		}else {
            drawRectTextur(gl, mColor, mPlacePosX - size, mPlacePosY - size, mPlacePosX + size, mPlacePosY + size);

		}
        // Disable the client state before leaving
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // DECAL is set on the way out, so later texture drawing inherits it rather than REPLACE.
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_DECAL);
    }
}
