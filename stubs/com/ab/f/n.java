// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.f;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Bitmap helpers (AndBase image utility, obfuscated name).
 */
public class n {

	/** Decodes a drawable resource. */
	public static Bitmap a(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	/** Decodes the file; null when it cannot be decoded. */
	public static Bitmap a(File file) {
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/** Wraps the bitmap in a drawable; null for a null bitmap. */
	public static Drawable b(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		return new BitmapDrawable(bitmap);
	}
}
