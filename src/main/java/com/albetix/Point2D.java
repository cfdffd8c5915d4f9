package com.albetix;

/**
 * Punkt in der Ebene. Die Koordinaten werden als float gehalten; die double-Variante des
 * Konstruktors rundet auf float.
 */
public class Point2D {

	public float x;
	public float y;

	public Point2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Point2D(double x, double y) {
		this((float) x, (float) y);
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	@Override
	public Point2D clone() {
		return new Point2D(x, y);
	}
}
