package com.ab.view.sliding;

/**
 * AndBase bottom tab view; the app only uses the class as a log tag.
 */
public class AbBottomTabView {
}
