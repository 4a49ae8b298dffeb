/*
 * Gathers the installed user apps into a list of entries for the TV, and acts on TV messages for
 * volume and programs. getLocalAllAppInfos sorts the packages newest-install first and fills one
 * entry per package with its label, package name, version and icon bytes. It then asks a
 * CacheManager for each package's size. Each size answer comes back through queryCacheFinished,
 * which fills the matching entry and bumps count, while the list method polls until count equals
 * the list size. The list and the counter are instance state shared by these two methods.
 */
package com.caldenia.smartTV.bean;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.Log;

import com.caldenia.smartTV.util.CacheCallback;
import com.caldenia.smartTV.util.CacheHelper;
import com.caldenia.smartTV.util.CacheManager;
import com.caldenia.smartTV.util.LogUtil;
import com.caldenia.smartTV.util.SystemManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 向电视端发送数据类
 * 
 */
public class ObjectInfoHandler implements CacheCallback {

    private static final String tag = "ObjectInfoHandler";

    private List<STBAppInfo> list = new ArrayList<STBAppInfo>();

    /**
     * Number of size callbacks received in the current listing; it is reset to 0 once all have
     * arrived.
     */
    private int count = 0;

    public static ObjectInfoHandler getHandler() {

        return new ObjectInfoHandler();

    }

    /**
     * Sets the music stream to the given volume index and shows the system volume UI; the index is
     * passed through unchecked.
     */
    public void setSTBVol(Context mContext, int index) {
        AudioManager audioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index,
                AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 电视机发送节目单数据到机顶盒直接启动广播
     */
    public void launchTvProgram(Context mContext, String[] Msgs) {
        // Needs four parts: the type number at index 1, the name at 2 and the time at 3. Index 0
        // is not read here, and shorter messages are logged and dropped.
        if (Msgs == null || Msgs.length < 4) {
            LogUtil.logInfo(tag, "launchTvProgram", "incomplete program message");
            return;
        }
        Integer type;
        try {
            type = Integer.valueOf(Msgs[1]);
        } catch (NumberFormatException e) {
            LogUtil.logInfo(tag, "launchTvProgram", "invalid program type:" + Msgs[1]);
            return;
        }
        boolean flag = SystemManager.getInstance().isOwnAppOnTop(mContext);
        boolean isExist = SystemManager.getInstance().hasLaunchIntent(
                CacheHelper.currentPackage, mContext);
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("name", Msgs[2]);
        intent.putExtra("time", Msgs[3]);
        LogUtil.logInfo(tag, "launchTvProgram", "type:" + Msgs[1] + ",name:" + Msgs[2] +"time:"+Msgs[3]);
        LogUtil.logInfo(tag, "launchTvProgram", "flag = " + flag + " isExist = " + isExist);
        // Starts the current package's activity directly only if it has a launch intent and this
        // app is not on top; otherwise it broadcasts.
        if (isExist && !flag) {
            if (isExist) {
                lauchLive(mContext, intent);
            }
        } else {
            jumpProgram(mContext, intent);
        }

    }

    /**
     * 发送节目广播
     * 
     * @param mContext
     * @param intent
     */
    private void jumpProgram(Context mContext, Intent intent) {
        Log.e("stbserversend broadcast", System.currentTimeMillis() + "");
        // Broadcasts the intent, extras intact, under the action held in
        // CacheHelper.remoteProgramPackage.
        intent.setAction(CacheHelper.remoteProgramPackage);
        mContext.sendBroadcast(intent);
        SystemManager.getInstance().hasLaunchIntent(
                CacheHelper.currentPackage, mContext);
    }

    /**
     * 启动直播
     * 
     * @param context
     * @param intent
     */
    private void lauchLive(Context context, Intent intent) {
        Log.e("stbserversend broadcast", System.currentTimeMillis() + "");
        // NEW_TASK is required when the context starting the activity is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(CacheHelper.currentPackage,
                CacheHelper.currentActivity));
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }

    @Override
    public void clearCacheFinished() {

    }

    @Override
    public void queryCacheFinished(double[] Info, String pkgName) {
        // Counts every answer, even one whose package matches no entry, so the wait loop in
        // getLocalAllAppInfos can finish.
        count++;
        for (STBAppInfo stbAppInfo : list) {
            // Only the first entry with this package name is updated, and the fourth value of Info
            // becomes the size text, so 12.5 gives "12.5MB".
            if (stbAppInfo.getAppPackageName().equals(pkgName)) {
                stbAppInfo.setAppSize(new StringBuilder().append(Info[3])
                        .append("MB").toString());
                break;
            }

        }

    }

    public List<STBAppInfo> getLocalAllAppInfos(Context mContext) {
        List<PackageInfo> mApps = SystemManager.getInstance().getUserPackages(
                mContext);
        CacheManager cacheManager = new CacheManager(mContext, this);
        reOrderPackageInfoList(mApps);
        for (PackageInfo pack : mApps) {

            STBAppInfo mBriefAppInfo = new STBAppInfo();
            mBriefAppInfo.setAppName(String.valueOf(mContext.getPackageManager()
                    .getApplicationLabel(pack.applicationInfo)));
            mBriefAppInfo.setAppPackageName(pack.packageName);
            mBriefAppInfo.setAppVersion(pack.versionName);
            LogUtil.logInfo(tag, "getLocalAllAppInfos", "packetName:"
                    + pack.packageName);

            try {
                Drawable icon = mContext.getPackageManager()
                        .getApplicationIcon(pack.packageName);
                // A BitmapDrawable gives its bitmap directly; any other drawable is drawn onto a
                // new bitmap first.
                Bitmap bitmap;
                if (icon instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) icon).getBitmap();
                } else {
                    // Intrinsic size is -1 for drawables without one, and createBitmap rejects
                    // sizes below 1, so each side is at least one pixel.
                    bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                            Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    icon.draw(canvas);
                }
                mBriefAppInfo.setBitmapBytes(BytesBitmap.getBytes(bitmap));
            } catch (PackageManager.NameNotFoundException e) {
                // On a missing package the entry is still added, just without icon bytes.
                e.printStackTrace();
            }

            list.add(mBriefAppInfo);
        }

        // If any size query throws, the list is returned at once without waiting for callbacks.
        try {
            for (STBAppInfo stbAppInfo : list) {

                cacheManager.querySizeInfo(stbAppInfo.getAppPackageName());
            }
        } catch (Exception e) {
            System.out.println("GetFileSize: " + e.getMessage());
            return list;
        }

        // 等待所有应用的大小查询回调完成
        while (count != list.size()) {
            try {
                // Polls every 2 ms with no timeout, so the method returns only after every entry
                // has had a callback.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        count = 0;
        return list;
    }

    @SuppressLint("NewApi")
    private void reOrderPackageInfoList(List<PackageInfo> packInfoList) {

        Collections.sort(packInfoList, new AppInstallTimeComparator());
    }

}
