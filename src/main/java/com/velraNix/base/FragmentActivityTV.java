/*
 * Empty FragmentActivity subclass that adds nothing to its base.
 */
package com.velraNix.base;

import android.support.v4.app.FragmentActivity;

public class FragmentActivityTV extends FragmentActivity {

}
