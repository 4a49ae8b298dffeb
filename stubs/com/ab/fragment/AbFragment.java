// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.fragment;

import android.support.v4.app.Fragment;

/**
 * Base fragment of AndBase, on the support Fragment. Subclasses override the real lifecycle
 * methods.
 */
public class AbFragment extends Fragment {
}
