package com.albetix;

public class DUColor {
    private float R,G,B,Alpha;
    private float rgb[] = {1.0f, 1.0f, 1.0f};

    /**
     * Construct color from float (0-1) values.
     * @param r - Red value
     * @param g - Green value
     * @param b - Blue value
     * @param alpha - Alpha (1 = full solid, 0 = transparent)
     */
    public DUColor(float r,float g,float b,float alpha)
    {
        R = r;
        G = g;
        B = b;
        Alpha = alpha;
    }

    /**
     * Construct DUColor from integer rgb value.
     * @param argb - RGB encoded into integer. Alpha is in high bits.
     */
    public DUColor(int argb)
    {
            // Alpha comes from the high byte, so a plain 0xRRGGBB value with no high bits gives
            // alpha 0.
            B = (argb >> 0) & 0xFF;
            G = (argb >> 8) & 0xFF;
            R = (argb >> 16) & 0xFF;
            Alpha = (argb >> 24) & 0xFF;
            // The fields are float, so this is float division; 0x80 gives about 0.502.
            B = B/255;
            G = G/255;
            R = R/255;
            Alpha = Alpha/255;
    }

    public void setDUColor(int argb) {
        // Unlike the int constructor, this forces the high byte on, so alpha is always 1.
        argb = 0xFF000000 | argb;
        B = (argb >> 0) & 0xFF;
        G = (argb >> 8) & 0xFF;
        R = (argb >> 16) & 0xFF;
        B = B/255;
        G = G/255;
        R = R/255;
        Alpha = (argb >> 24) & 0xFF;
        Alpha = Alpha/255;
    } 
  
    public void setDUColorF(float r, float g, float b) {
        R = r;
        G = g;
        B = b;
        Alpha = 1.0f;
    }

    public float getR() {
        return R;
    }

    public void setR(float r) {
        R = r;
    }

    public float getG() {
        return G;
    }

    public void setG(float g) {
        G = g;
    }

    public float getB() {
        return B;
    }

    public void setB(float b) {
        B = b;
    }

    public float getAlpha() {
        return Alpha;
    }

    public void setAlpha(float alpha) {
        Alpha = alpha;
    }

    /**
     * Every call fills and returns the same array, so a kept reference is overwritten by later
     * calls. Alpha is not included.
     */
    public float[] getRGB() {

        rgb[0] = R;
        rgb[1] = G;
        rgb[2] = B;

        return rgb;
    }

    /**
     * Returns the color as an opaque ARGB integer.
     */
    public int getIntFromDUColor()
    {
        int a, r, g, b;
        // 1. Extract the component value 0..255
        a = 255;
        // For example, R = 0.5 gives Math.round(127.5) = 128, which becomes 0x800000 once shifted.
        r = Math.round(R * 255);
        g = Math.round(G * 255);
        b = Math.round(B * 255);

        // 2. Shift each component to the correct position
        a <<= 24; // Shift alpha by 24 bits to the left
        r <<= 16; // Shift red by 16 bits to the left
        g <<= 8; // Shift green by 8 bits to the left
        b <<= 0; // No need to shift blue

        // The masks keep each component inside its own byte, so the OR below cannot mix them.
        a = a & 0xFF000000;
        r = r & 0x00FF0000;
        g = g & 0x0000FF00;
        b = b & 0x000000FF;

        // 3. Combine the components
        int color = a | r | g | b;

        return color;
    }
}
