/*
 * Holds a named layer's visibility flag and packed int color, and can return that color with its
 * top eight bits cleared; instances are Serializable.
 */
package com.albetix;

import java.io.Serializable;

public class LayerItem implements Serializable {

    private String LayerName;
    private boolean Visible;
    private int Color;


    public LayerItem(String aLayerName, boolean aVisible, int aColor){
        this.LayerName=null;
        this.Visible=true;
        this.Color = -65536;
        this.LayerName=aLayerName;
        this.Visible=aVisible;
        this.Color=aColor;
    }

    public String getLayerName() {
        return LayerName;
    }

    public void setLayerName(String aLayerName) {
        this.LayerName = aLayerName;
    }

    public boolean isVisible() {
        return Visible;
    }

    public void setVisible(boolean Visible) {
        this.Visible = Visible;
    }

    public int getColor() {
        return Color;
    }

    public void setColor(int color) {
        this.Color = color;
    }

    /**
     * Masks with 0x00FFFFFF, so 0xFF123456 gives 0x123456.
     */
    public int getColorRGB() {
        int colorrgb=this.Color&0x00FFFFFF;
        return colorrgb;
    }

}
