/*
 * Holds a text item's id, position, scale, angle, hor and ver strings, layer and packed int color,
 * with getColorRGB dropping the color's top byte.
 */
package com.albetix;

public class TextEnt {


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private  String id;



    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    private double scale;


    public String getHor() {
        return hor;
    }

    public void setHor(String hor) {
        this.hor = hor;
    }

    private String hor;


    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    private String ver;


    public double getAngle() {
        return Angle;
    }

    public void setAngle(double angle) {
        Angle = angle;
    }

    private  double Angle;


    /**
     * Returns the stored array itself, so a caller's writes change this object's position.
     */
    public double[] getPos() {
        return pos;
    }

    public void setPos(double[] pos) {
        this.pos = pos;
    }

    private double[] pos;


    public LayerItem getLayer() {
        return Layer;
    }

    public void setLayer(LayerItem layer) {
        Layer = layer;
    }

    private  LayerItem Layer;



    public int getColor() {
        return Color;
    }

    public void setColor(int color) {
        Color = color;
    }

    private  int Color;


    /**
     * pos starts as two zeros and scale as 1.0; id, layer, hor and ver start null, color and angle
     * zero.
     */
    public TextEnt(){
        this.pos=new double[2];
        scale=1.0;
        this.id=null;
        this.Layer=null;
        this.Color=0;
        this.Angle=0;
        hor=null;
        ver=null;
    }


    /**
     * Keeps the low 24 bits, e.g. 0xFF00FF00 gives 0x00FF00.
     */
    public int getColorRGB() {
        int colorrgb = this.Color & 0x00FFFFFF;
        return colorrgb;
    }


}
