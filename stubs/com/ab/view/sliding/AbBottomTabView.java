// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.view.sliding;

/**
 * AndBase bottom tab view; the app only uses the class as a log tag.
 */
public class AbBottomTabView {
}
