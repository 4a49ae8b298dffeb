package com.caldenia.smartTV.bean;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BytesBitmap {

	/**
	 * The bitmap as PNG bytes.
	 */
	public static byte[] getBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
