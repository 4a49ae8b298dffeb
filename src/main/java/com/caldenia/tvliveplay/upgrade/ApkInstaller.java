/*
 * Static helpers that read the running app's own package data from PackageManager and hand a
 * downloaded apk to the platform installer. UpgradeDialog calls installPackage once the archive
 * passes its checks. The remaining getters read package info, build data or ChannelConfig fields
 * and keep no state.
 */
package com.caldenia.tvliveplay.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import com.caldenia.tvliveplay.base.ChannelConfig;

public class ApkInstaller {
	/**
	 * Returns the version code as text, or an empty string when the package lookup fails;
	 * getVersionCodeOrNull returns null in that case instead.
	 */
	public static String getVersionCode(Context context)
	{
		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		String version="";
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;		
	}
	
	public static String getVersionName(Context context)
	{
		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		String version="";
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			// String concatenation turns a null versionName into the four-character text "null",
			// not into an empty string.
			version = info.versionName + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;		
	}
	
	public static String getChannel(Context context)
	{
		return ChannelConfig.provinceCode;
	}
	
	public static String getOperator(Context context)
	{
		return ChannelConfig.deviceModel;
	}
	
	public static String getModel(Context context)
	{
        return Build.MODEL;
	}
	
	public static String getPackageName(Context context)
	{
		return context.getPackageName();
	}
	
	public static String getVersionCodeOrNull(Context context)
	{
		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		String version = null;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;		
	}
	
    /**
     * Builds a file URI from apkPath and starts the platform's package viewer on it; the call
     * returns once the activity is requested, not when the install finishes.
     */
    public static void installPackage(String apkPath,Context context){
    	Uri packageURI = Uri.fromFile(new File(apkPath)); 
    	
    	PackageManager mPm = context.getPackageManager() ;
    	String packageName = context.getPackageName();
        int installFlags = 0;
        try {
            PackageInfo pi = mPm.getPackageInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            if(pi != null) {
                installFlags |= PackageManager.INSTALL_REPLACE_EXISTING;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The hidden PackageManager.installPackage is gone from the platform, so the platform
        // installer is started with the apk; it replaces the installed package.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(packageURI, "application/vnd.android.package-archive");
        // Needed because context may be a non-Activity context, and starting an activity from one
        // without a new task fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    } 

    public static class InstallObserver {  
        public void packageInstalled(String packageName, int returnCode) {  
        	   
        }  
    }       
}
