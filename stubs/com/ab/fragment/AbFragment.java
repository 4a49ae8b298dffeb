package com.ab.fragment;

import android.support.v4.app.Fragment;

/**
 * Base fragment of AndBase, on the support Fragment. Subclasses override the real lifecycle
 * methods.
 */
public class AbFragment extends Fragment {
}
