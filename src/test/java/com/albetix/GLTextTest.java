/*
 * Robolectric tests of GLText's quads and colour and of BitmapUtils' sampled decoding on a
 * generated PNG. The GL10 given to GLText is a dynamic proxy that stores each call's arguments
 * under the method name in calls and then forwards the call to the object from
 * GL10StandIn.create(). A later call with the same name replaces the earlier record, so each
 * assertion must follow the draw it checks. quads() reads back the vertex buffer of the latest
 * glVertexPointer call.
 */
package com.albetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import standin.GL10StandIn;

/** Text from the glyph texture (GLText) and the sampled picture decoding (BitmapUtils). */
@RunWith(RobolectricTestRunner.class)
public class GLTextTest {

	/** The last arguments of each GL call, on top of the stand-in. */
	final Map<String, Object[]> calls = new HashMap<String, Object[]>();
	final GL10 standIn = GL10StandIn.create();
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
		calls.put(method.getName(), args);
		return method.invoke(standIn, args);
	});

	float[] quads() {
		// Argument 3 is the FloatBuffer; duplicate() gets its own position, so reading does not
		// move the buffer GLText passed in.
		FloatBuffer buffer = ((FloatBuffer) calls.get("glVertexPointer")[3]).duplicate();
		buffer.position(0);
		// The whole capacity: 12 floats per character, four corners of x, y, z.
		float[] vertices = new float[buffer.capacity()];
		buffer.get(vertices);
		return vertices;
	}

	@Test
	public void textQuadsFromTheGlyphTexture() {
		GLText text = new GLText(gl, RuntimeEnvironment.getApplication().getAssets());
		// Font size 14 with a 5-pixel pad; scale stays 1, so pixels equal drawing units.
		text.load("courbi.ttf", 14, 5, 5);
		text.begin(0.2f, 0.4f, 0.6f, 1f);
		// Argument 1 of glColor4f is green.
		assertEquals(0.4f, (Float) calls.get("glColor4f")[1], 0);

		text.draw("ab", 10, 20, 0);
		// Argument 1 is the index count: 2 characters times 6 indices, two triangles each, gives
		// 12.
		assertEquals(12, calls.get("glDrawElements")[1]);
		float[] plain = quads();
		// one cell per character, the first one padded around (10, 20), counterclockwise
		assertEquals(24, plain.length);
		// Left and bottom are moved out by the pad: 10 - 5 = 5 and 20 - 5 = 15.
		assertEquals(10 - 5, plain[0], 1e-4);
		assertEquals(20 - 5, plain[1], 1e-4);
		// The second corner lies right of the first and the third above the second.
		assertTrue(plain[3] > plain[0] && plain[7] > plain[4]);
		// plain[12] is the second character's first x, so this is the advance of "a"; drawCX below
		// shifts by half the summed widths, which equals this advance only when both characters
		// are equally wide.
		float advance = plain[12] - plain[0];

		text.drawCX("ab", 10, 20, 0);
		assertEquals(plain[0] - advance, quads()[0], 1e-4);
		assertEquals(plain[1], quads()[1], 1e-4);
		text.drawCY("ab", 10, 20, 0);
		// drawCY keeps x and lowers y by half the font height; that shift is measured here and
		// reused for drawC.
		float halfHeight = plain[1] - quads()[1];
		assertEquals(plain[0], quads()[0], 1e-4);
		text.drawC("ab", 10, 20, 0);
		assertEquals(plain[0] - advance, quads()[0], 1e-4);
		assertEquals(plain[1] - halfHeight, quads()[1], 1e-4);

		text.scaleX = 0.5f;
		text.scaleY = 0.5f;
		text.draw("ab", 10, 20, 0);
		// The pad scales too: 10 - 5 * 0.5 = 7.5.
		assertEquals(10 - 2.5, quads()[0], 1e-4);
		// plain[7] - plain[1] is the cell height, halved at scaleY 0.5.
		assertEquals((plain[7] - plain[1]) / 2, quads()[7] - quads()[1], 1e-4);
		text.end();
	}

	@Test
	public void sampledDecodingKeepsBothSidesAtLeastAsAsked() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
		FileOutputStream out = new FileOutputStream(file);
		// A generated file gives known sides; PNG ignores the quality value.
		Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// halved while both sides stay at 100 or more: 800 x 600 -> 200 x 150
		assertEquals(200, BitmapUtils.decodeSampledBitmapFromFile(file.getPath(), 100, 100).getWidth());
		// CLIP_SIZE 2000 is above both sides, so inSampleSize stays 1 and the full width of 800
		// comes back.
		assertEquals(800, BitmapUtils.decodeBitmapCalculate(file.getPath()).getWidth());
	}
}
