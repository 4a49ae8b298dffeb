package com.lidroid.xutils.wificontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.caldenia.smartTV.bean.STBAppInfo;
import com.caldenia.tvlivelaunch.AppTestRunner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone side under Robolectric: binds STBClientService as the phone app would, sends the orders named
 * on the command line to a box on the LAN and prints each answer (stb_action_*). Orders: search,
 * connect[=ip], key=DPAD_DOWN, setVolume=7, requestVolume, getAllApps, downloadApp=url,package,name,size,
 * openApp=package, uninstallApp=package, requestTurbo, requestClean.
 */
@RunWith(AppTestRunner.class)
public class PhoneRemote {
    private String box;
    private int answers;

    public static void main(String[] args) {
        System.setProperty("phone.args", String.join(" ", args));
        // The exit code is 0 only when the test passed.
        System.exit(JUnitCore.runClasses(PhoneRemote.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClientSendMsgUtil send = ClientSendMsgUtil.getInstance();
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"device", "connect_success", "lose_connect", "download", "install_success",
                "uninstall_success", "return_vol", "getallapp"}) {
            filter.addAction("stb_action_" + action);
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                String text = extras == null || extras.isEmpty() ? "" : extras.toString();
                if (intent.getAction().equals("stb_action_device")) {
                    // This keeps the last box found, so a bare "connect" goes to it. Before any
                    // search, box is null.
                    box = intent.getStringExtra("ip");
                } else if (intent.getAction().equals("stb_action_getallapp") && send.objectInfo != null) {
                    StringBuilder apps = new StringBuilder();
                    for (STBAppInfo info : send.objectInfo.getListAppInfos()) {
                        apps.append(' ').append(info.getAppPackageName());
                    }
                    text = apps.toString();
                }
                System.out.println("<- " + intent.getAction() + " " + text);
                // Each answer counted here ends the wait after the current order.
                answers++;
            }
        }, filter);
        // What bindService hands the phone app: the created service's LocalBinder (Robolectric leaves this to the caller).
        STBClientService phone = ((STBClientService.LocalBinder) Robolectric.buildService(STBClientService.class).create().get()
                .onBind(new Intent(app, STBClientService.class))).getService();
        // An empty property gives one empty order. It matches no name and still waits the full 6
        // s.
        for (String order : System.getProperty("phone.args", "").trim().split("\\s+")) {
            String name = order.split("=")[0], value = order.contains("=") ? order.substring(name.length() + 1) : null;
            System.out.println("-> " + order);
            if (name.equals("search")) {
                phone.startSearch();
            } else if (name.equals("connect")) {
                send.sendConnectDeviceBroadcast(app, value != null ? value : box);
            } else if (name.equals("key")) {
                // "key=DPAD_DOWN" becomes KEYCODE_DPAD_DOWN. A name that is not a key code gives
                // KEYCODE_UNKNOWN.
                send.sendMessage(app, send.buildMessage(KeyEvent.keyCodeFromString("KEYCODE_" + value)));
            } else if (name.equals("setVolume")) {
                // A value that is not a number throws and ends the whole run.
                send.sendSetVolume(app, Integer.parseInt(value));
            } else if (name.equals("requestVolume")) {
                send.requestVolume(app);
            } else if (name.equals("getAllApps")) {
                send.sendGetAllApps(app);
            } else if (name.equals("downloadApp")) {
                String[] v = value.split(",");
                // The command line gives url,package,name,size, but the call takes name, package,
                // url, size. Fewer than four parts throws.
                send.sendDownloadApp(app, v[2], v[1], v[0], v[3], "1");
            } else if (name.equals("openApp")) {
                send.sendAppCommand(app, value);
            } else if (name.equals("uninstallApp")) {
                send.sendUninstallApp(app, value);
            } else if (name.equals("requestTurbo")) {
                send.requestTurbo(app);
            } else if (name.equals("requestClean")) {
                send.requestClean(app);
            }
            // an answer, or 6 s (the search asks three times, 2 s apart)
            int before = answers;
            // The wait is at most 120 steps of 50 ms. An answer arriving later is still printed,
            // but it is counted against the next order.
            for (int t = 0; t < 6000 && answers == before; t += 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
        }
    }
}
