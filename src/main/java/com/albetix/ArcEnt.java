/*
 * Holds one arc's data: a center point, a radius, start and end angles, a layer, an integer color
 * and an id. Its defaults describe a radius-1 arc from 0 to 360 about the origin.
 */
package com.albetix;

public class ArcEnt {
    private LayerItem Layer = null;
    /**
     * Two elements, x then y; getCenter and setCenter pass this array by reference, so edits made
     * by a caller change the arc.
     */
    private double[] center = new double[2];
    private double	radius = 1.0;
    private double	startang = 0.0;
    private double	endang = 360.00;
    private int Color = 0;
    private String id = null;

    public double getStartang() {
        return startang;
    }

    public void setStartang(double startang) {
        this.startang = startang;
    }

    public double getEndang() {
        return endang;
    }

    public void setEndang(double endang) {
        this.endang = endang;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LayerItem getLayer() {
        return Layer;
    }

    public void setLayer(LayerItem layer) {
            Layer = layer;
    }

    public double[] getCenter() {
        return center;
    }

    public void setCenter(double[] center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getColor() {
            return Color;
    }

    public void setColor(int color) {
        Color = color;
    }

    public int getColorRGB()
    {
        // Masking keeps only the low 24 bits and clears the top byte, so 0xFF112233 becomes
        // 0x00112233.
        int rgbColor = Color & 0x00FFFFFF;
        return rgbColor;
    }

}
