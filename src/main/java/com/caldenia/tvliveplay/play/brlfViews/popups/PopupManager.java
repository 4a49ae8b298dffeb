/*
 * Singleton that keeps at most one current popup, builds it by type constant, forwards keys to it
 * and hides it after a period without activity. init stores the context and tick listener and
 * starts a ManagerTicker thread, which posts MSG_TICK to handler about once a second.
 * ManagerHandler then calls the tick listener and compares displayTimeoutMs with the popup's
 * lastActivityTime. The ticker loop and the handler share the running flag, and stopThread clears
 * it together with the singleton. getInstance must first run on a thread with a Looper, because
 * handler is created with the manager, and init must come before show, because popups are built
 * from the stored context.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

public class PopupManager {
    // Types
    public static final int TYPE_FIRST = 0;
    /**
     * Each type picks one class in show: FIRST ChannelDigitPopup, SECOND ProgramGuidePopup, THIRD
     * ErrorPopup, VOLUME VolumePopup, FIFTH ChannelListPopup, SIXTH TimeShiftPopup, SEVENTH
     * FavoritePopup, EIGHTH SeekPopup, NINTH NowPlayingPopup.
     */
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    public static final int TYPE_VOLUME = 3;
    public static final int TYPE_FIFTH = 4;
    public static final int TYPE_SIXTH = 5;
    public static final int TYPE_SEVENTH = 6;
    public static final int TYPE_EIGHTH = 7;
    public static final int TYPE_NINTH = 8;

    // Messages
    final static int MSG_TICK = 100;

    // Vars
    public static int displayTimeoutMs = 3000;
    boolean running = true;

    private static PopupManager instance = null;

    public PopupBase currentPopup = null;

    private Context context = null;

    Tickable tickListener = null;
    private Thread tickThread = null;

    private boolean locked = false;

    public static PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }

        return instance;
    }

    public void init(Context context, Tickable tickListener) {
        this.context = context;
        this.tickListener = tickListener;

        startThread();
    }

    public void release() {
        stopThread();
    }

    /**
     * Restarts the ticker only if one was started before and has since died; when tickThread is
     * null nothing happens. startThread doesn't reset running, so after stopThread the new
     * ticker's loop ends at once.
     */
    public void checkThreadState() {
        System.out.println("---------------checkThreadState------------");
        if (tickThread != null) {
            boolean isAlive = tickThread.isAlive();

            if (isAlive == false) {
                tickThread = null;
                startThread();
            }
        }
    }

    private void startThread() {
        System.out.println("--------startThread--------");
        tickThread = new Thread(new ManagerTicker(this));
        tickThread.start();
    }

    /**
     * Clears this manager's running flag and the singleton. Its ticker exits after its current
     * sleep and its last tick is dropped; the next getInstance builds a new manager.
     */
    public void stopThread() {
        running = false;
        instance = null;
    }

    public void show(int popupType, Object data) {
        // The 5000 ms is set only when a TimeShiftPopup is newly built. Showing an existing
        // TimeShiftPopup again, or any other show call, leaves 3000.
        displayTimeoutMs = 3000;

        // A popup is rebuilt only when the current one is of a different class; showing the same
        // type again reuses it. An unknown type builds nothing and re-shows whatever is current,
        // if anything.
        if (popupType == TYPE_FIRST
                && (currentPopup instanceof ChannelDigitPopup) == false) {
            hideCurrent();
            currentPopup = new ChannelDigitPopup(context);
        } else if (popupType == TYPE_SECOND
                && (currentPopup instanceof ProgramGuidePopup) == false) {
            hideCurrent();
            currentPopup = new ProgramGuidePopup(context);
        } else if (popupType == TYPE_THIRD
                && (currentPopup instanceof ErrorPopup) == false) {
            hideCurrent();
            currentPopup = new ErrorPopup(context);
        } else if (popupType == TYPE_VOLUME
                && (currentPopup instanceof VolumePopup) == false) {
            hideCurrent();
            currentPopup = new VolumePopup(context);
        } else if (popupType == TYPE_SIXTH
                && (currentPopup instanceof TimeShiftPopup) == false) {
            hideCurrent();
            currentPopup = new TimeShiftPopup(context);
            displayTimeoutMs = 5000;
        } else if (popupType == TYPE_FIFTH
                && (currentPopup instanceof ChannelListPopup) == false) {
            hideCurrent();
            currentPopup = new ChannelListPopup(context, this);
        }
        else if (popupType == TYPE_SEVENTH
                && (currentPopup instanceof FavoritePopup) == false) {
            hideCurrent();
            currentPopup = new FavoritePopup(context, this);
        }
        else if (popupType == TYPE_EIGHTH
                && (currentPopup instanceof SeekPopup) == false) {
            hideCurrent();
            currentPopup = new SeekPopup(context);
        }
        else if (popupType == TYPE_NINTH
                && (currentPopup instanceof NowPlayingPopup) == false) {
            hideCurrent();
            currentPopup = new NowPlayingPopup(context);
        }


        // Stamping lastActivityTime here restarts the inactivity countdown on every show call.
        if (currentPopup != null) {
            currentPopup.lastActivityTime = System.currentTimeMillis();
            currentPopup.show(data);
        }
    }

    public boolean isShowing() {
        return (currentPopup != null && currentPopup.shown);
    }

    public void dispatchKey(int keyCode, KeyEvent event) {
        if (currentPopup != null) {
            currentPopup.onKeyEvent(keyCode, event);
        }
    }

    public void hideCurrent() {
        // Once lock has been called, hideCurrent returns immediately for the life of this manager,
        // and show still replaces the current popup without hiding it.
        if (locked == true) return;

        boolean result = false;
        if (currentPopup != null) {
            result = currentPopup.hide();
        }

        // The popup stays current when hide returns false, as PopupBase's default does.
        if (result) {
            currentPopup = null;
        }
    }

    public void lock() {
        locked = true;
    }

    public void setDismissListener(PopupBase.DismissListener listener) {
        // Requires a current popup; with none this throws a NullPointerException.
        currentPopup.dismissListener = listener;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new ManagerHandler(this);

}
