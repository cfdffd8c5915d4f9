package com.albetix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Liest Bilder verkleinert ein (inSampleSize als Zweierpotenz), damit große Fotos nicht den
 * Speicher sprengen. Gibt null zurück, wenn die Datei nicht lesbar ist.
 */
public class BitmapUtils {

	// Zum Zuschneiden (PicRender) bleiben die Bilder mindestens so groß, soweit das Original es ist.
	private static final int CLIP_SIZE = 2000;

	public static Bitmap decodeBitmapCalculate(String path) {
		return decodeSampledBitmapFromFile(path, CLIP_SIZE, CLIP_SIZE);
	}

	/**
	 * Halbiert so oft, wie beide Seiten danach noch mindestens reqWidth und reqHeight groß sind.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
