/*
 * Scales a pixel rectangle by texture size: x 64, width 64 in a 256-wide texture give u1 0.25, u2
 * 0.5.
 */
package com.albetix;

class TextureRegion {

    public float u1, v1;
    public float u2, v2;
    public TextureRegion(float texWidth, float texHeight, float x, float y, float width, float height) {

        this.u1 = x/texWidth;
        this.v1 = y/texHeight;

        this.u2 = this.u1 + width/texWidth;
        this.v2 = this.v1 + height/texHeight;
    }


}
