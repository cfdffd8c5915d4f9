package com.albetix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Legt direkte Buffer in nativer Byte-Reihenfolge an, wie OpenGL sie für Vertex-, Farb- und
 * Index-Daten verlangt. Der Buffer steht nach dem Füllen wieder auf Position 0.
 */
public class BufferGenerator {

	public static FloatBuffer makeFloatBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	public static ShortBuffer makeShortBuffer(short[] values) {
		ShortBuffer buffer = ByteBuffer.allocateDirect(values.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}
}
