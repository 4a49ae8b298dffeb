// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.fragment;

import android.support.v4.app.DialogFragment;

/**
 * Base dialog of AndBase, on the support DialogFragment.
 */
public class AbDialogFragment extends DialogFragment {

	/** Load listener: a() starts or retries loading. */
	public interface a_2 {
		void a();
	}
}
