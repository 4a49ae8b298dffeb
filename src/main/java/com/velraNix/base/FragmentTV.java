/*
 * Empty support Fragment subclass that adds nothing to its base.
 */
package com.velraNix.base;

import android.support.v4.app.Fragment;

public class FragmentTV extends Fragment {

}
