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
