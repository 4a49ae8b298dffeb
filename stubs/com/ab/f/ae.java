// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.f;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed-package list (AndBase app utility, obfuscated name).
 */
public class ae {

	private static ae instance = null;

	public static synchronized ae a() {
		if (instance == null) {
			instance = new ae();
		}
		return instance;
	}

	/** The installed packages, as a mutable list. */
	public List<PackageInfo> c(Context context) {
		return new ArrayList<PackageInfo>(context.getPackageManager().getInstalledPackages(0));
	}
}
