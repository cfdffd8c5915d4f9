/*
 * Holds a polyline's id, layer, packed int color, a list of Double values and a list of Triangle
 * objects; getters hand back the stored lists themselves, not copies.
 */
package com.albetix;

import java.util.ArrayList;

public class PolyLineEnt {



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private  String id;

    public LayerItem getLayer() {
        return Layer;
    }

    public void setLayer(LayerItem layer) {
        Layer = layer;
    }

    private  LayerItem Layer;


    public ArrayList<Double> getVertexlist() {
        return vertexlist;
    }

    public void setVertexlist(ArrayList<Double> vertexlist) {
        this.vertexlist = vertexlist;
    }

    private ArrayList<Double> vertexlist;



    public int getColor() {
        return Color;
    }

    public void setColor(int color) {
        Color = color;
    }

    private  int Color;


    private ArrayList<Triangle> trianglelist;

    public ArrayList<Triangle> getTrianglelist() {
        return trianglelist;
    }

    public void setTrianglelist(ArrayList<Triangle> trianglelist) {
        this.trianglelist = trianglelist;
    }


    /**
     * The vertex and triangle lists stay null until their setters are called.
     */
    public PolyLineEnt(){
        this.id=null;
        this.Layer=null;
        this.Color=0;
    }


    public int getColorRGB() {
        int colorrgb = this.Color & 0x00FFFFFF;
        return colorrgb;
    }

    /**
     * Keeps the top byte in place without shifting, so 0x80123456 gives 0x80000000, a negative
     * int.
     */
    public int getColorAlpha() {
        int colorrgb = this.Color & 0xFF000000;
        return colorrgb;
    }


}
