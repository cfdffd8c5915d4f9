package com.albetix;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Text mit OpenGL ES 1.0: load() zeichnet die Zeichen 32 bis 126 einer TTF-Schrift aus den Assets
 * in eine Alpha-Textur, ein Feld (TextureRegion) je Zeichen. draw() legt je Zeichen ein
 * texturiertes Rechteck; die Farbe kommt aus begin(), die Größe aus scaleX und scaleY.
 */
public class GLText {

	private static final int CHAR_START = 32;						// erstes Zeichen (Leerzeichen)
	private static final int CHAR_END = 126;						// letztes Zeichen (~)
	private static final int CHAR_CNT = CHAR_END - CHAR_START + 2;	// plus '?' für unbekannte Zeichen
	private static final int CHAR_UNKNOWN = CHAR_CNT - 1;

	private GL10 gl;
	private AssetManager assets;
	private int textureId;
	private float fontPadX, fontPadY;								// Rand um jedes Zeichen in Pixeln
	private float fontHeight, fontDescent;
	private float cellWidth, cellHeight;							// Feld je Zeichen in Pixeln
	private float[] charWidths = new float[CHAR_CNT];				// Vorschub je Zeichen in Pixeln
	private TextureRegion[] charRgn = new TextureRegion[CHAR_CNT];

	public float scaleX = 1.0f;										// Pixel -> Zeichenkoordinaten
	public float scaleY = 1.0f;

	public GLText(GL10 gl, AssetManager assets) {
		this.gl = gl;
		this.assets = assets;
	}

	/**
	 * Lädt die Schrift file in Größe size (Pixel) mit dem Rand padX, padY um jedes Zeichen.
	 */
	public void load(String file, int size, int padX, int padY) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(size);
		paint.setColor(0xFFFFFFFF);
		paint.setTypeface(Typeface.createFromAsset(assets, file));

		Paint.FontMetrics fm = paint.getFontMetrics();
		fontPadX = padX;
		fontPadY = padY;
		fontHeight = (float) Math.ceil(Math.abs(fm.bottom) + Math.abs(fm.top));
		fontDescent = (float) Math.ceil(Math.abs(fm.descent));

		float charWidthMax = 0;
		for (int c = 0; c < CHAR_CNT; c++) {
			charWidths[c] = paint.measureText(charString(c));
			charWidthMax = Math.max(charWidthMax, charWidths[c]);
		}
		cellWidth = (int) Math.ceil(charWidthMax) + 2 * padX;
		cellHeight = (int) fontHeight + 2 * padY;

		// kleinste Zweierpotenz, in die alle Felder passen
		int textureSize = 64;
		while ((textureSize / (int) cellWidth) * (textureSize / (int) cellHeight) < CHAR_CNT) {
			textureSize *= 2;
		}
		int columns = textureSize / (int) cellWidth;

		Bitmap bitmap = Bitmap.createBitmap(textureSize, textureSize, Bitmap.Config.ALPHA_8);
		Canvas canvas = new Canvas(bitmap);
		bitmap.eraseColor(0x00000000);
		for (int c = 0; c < CHAR_CNT; c++) {
			float x = (c % columns) * cellWidth;
			float y = (c / columns) * cellHeight;
			canvas.drawText(charString(c), x + padX, y + cellHeight - padY - fontDescent, paint);
			charRgn[c] = new TextureRegion(textureSize, textureSize, x, y, cellWidth - 1, cellHeight - 1);
		}

		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		bitmap.recycle();
	}

	private static int charIndex(char ch) {
		int c = ch - CHAR_START;
		return (c < 0 || c >= CHAR_UNKNOWN) ? CHAR_UNKNOWN : c;
	}

	private static String charString(int c) {
		return String.valueOf(c == CHAR_UNKNOWN ? '?' : (char) (c + CHAR_START));
	}

	/**
	 * Startet die Textausgabe in der Farbe r, g, b, a (0..1).
	 */
	public void begin(float red, float green, float blue, float alpha) {
		gl.glColor4f(red, green, blue, alpha);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public void end() {
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * Text mit der linken unteren Ecke (Grundlinie der Unterlängen) bei x, y in der Tiefe z.
	 */
	public void draw(String text, float x, float y, float z) {
		int len = text.length();
		float[] vertices = new float[len * 12];
		float[] texCoords = new float[len * 8];
		short[] indices = new short[len * 6];
		float cellW = cellWidth * scaleX;
		float cellH = cellHeight * scaleY;
		float left = x - fontPadX * scaleX;
		float bottom = y - fontPadY * scaleY;
		for (int i = 0; i < len; i++) {
			int c = charIndex(text.charAt(i));
			TextureRegion rgn = charRgn[c];
			// Ecken gegen den Uhrzeigersinn: links unten, rechts unten, rechts oben, links oben
			float[] quad = { left, bottom, z, left + cellW, bottom, z, left + cellW, bottom + cellH, z, left, bottom + cellH, z };
			float[] tex = { rgn.u1, rgn.v2, rgn.u2, rgn.v2, rgn.u2, rgn.v1, rgn.u1, rgn.v1 };
			System.arraycopy(quad, 0, vertices, i * 12, 12);
			System.arraycopy(tex, 0, texCoords, i * 8, 8);
			short v = (short) (i * 4);
			short[] tri = { v, (short) (v + 1), (short) (v + 2), (short) (v + 2), (short) (v + 3), v };
			System.arraycopy(tri, 0, indices, i * 6, 6);
			left += charWidths[c] * scaleX;
		}
		FloatBuffer vertexBuffer = BufferGenerator.makeFloatBuffer(vertices);
		FloatBuffer texBuffer = BufferGenerator.makeFloatBuffer(texCoords);
		ShortBuffer indexBuffer = BufferGenerator.makeShortBuffer(indices);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, len * 6, GL10.GL_UNSIGNED_SHORT, indexBuffer);
	}

	/** Text zentriert um x, y. */
	public void drawC(String text, float x, float y, float z) {
		draw(text, x - getLength(text) / 2.0f, y - fontHeight * scaleY / 2.0f, z);
	}

	/** Text waagrecht um x zentriert, unten bei y. */
	public void drawCX(String text, float x, float y, float z) {
		draw(text, x - getLength(text) / 2.0f, y, z);
	}

	/** Text senkrecht um y zentriert, links bei x. */
	public void drawCY(String text, float x, float y, float z) {
		draw(text, x, y - fontHeight * scaleY / 2.0f, z);
	}

	/** Breite des Texts in Zeichenkoordinaten. */
	private float getLength(String text) {
		float len = 0;
		for (int i = 0; i < text.length(); i++) {
			len += charWidths[charIndex(text.charAt(i))];
		}
		return len * scaleX;
	}
}
