/*
 * Installs itself as the process-wide uncaught exception handler. On a crash it writes a banner,
 * the app's version and every Build field, and the throwable's cause chain to a text file under
 * the app's files directory, then calls the application's onCrash with the configured class and
 * ends the process. init must run before any crash, because it sets the context, the file path and
 * the previous handler that crashes may be passed on to. Every log line also goes to logcat, and
 * the file lines carry the same timestamp and level layout that Logger uses.
 */
package com.velraNix;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.ab.f.j;
import com.ab.f.l;
import com.velraNix.brapplication.BrBaseApplication;
import com.velraNix.log.Logger;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
	public static final String TAG = "BrCrashHandler";
	
	private static final String LOG_SUFFIX = ".txt";
	
	private Context context;
	
	private Application application;
	
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	private static CrashHandler instance;
	
	/**
	 * Filled by collectDeviceInfo with the version name and code and one entry per Build field;
	 * keys repeat across crashes, so later values overwrite earlier ones.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	
	private Class<?> restartClass=null;
	
	private String logFilePath="";
	
	private CrashHandler()
	{
	}
	
	/**
	 * Creates the instance on the first call and returns the same object afterwards, so the state
	 * set by init persists for every later caller.
	 */
	public static CrashHandler getInstance()
	{
		if(instance==null)
		{
			instance=new CrashHandler();
		}
		return instance;
	}
	
	public void init(Context context,Application application,Class<?> c)
	{
		this.context = context;
		this.application=application;
		this.restartClass=c;
		// The previous default handler is saved before this one replaces it, so uncaughtException
		// can still pass crashes on to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		String logDir = context.getFilesDir().getPath() + File.separator + "brlflog" + File.separator;
		// The path is computed once here, so every crash entry goes to this one file until init
		// runs again.
		logFilePath = logDir + j.c("yyyy-MM-dd") + LOG_SUFFIX;
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		// handleException returns false only for a null throwable. A real crash therefore always
		// takes the else branch. A null one goes to the saved handler when there is one, and
		// otherwise also reaches the else branch.
		if (!handleException(ex) && defaultHandler != null)
		{
			defaultHandler.uncaughtException(thread, ex);
		}
		else
		{
			// The cast requires the Application passed to init to be a BrBaseApplication; any
			// other type throws ClassCastException here.
			BrBaseApplication br=(BrBaseApplication)application;
			br.onCrash(restartClass);
			
			// Exit status 1 ends the process once onCrash has returned.
			System.exit(1);
		}
	}
	
	public boolean handleException(Throwable ex)
	{
		if (ex == null)
			return false;
		
		writeLog("##### " + context.getPackageName() + " crashed !!! #####");
		
		collectDeviceInfo();
		
		// Starts a thread that prepares its own Looper and runs its message loop before the stack
		// trace is written.
		new Thread(new LooperRunnable(this)).start();
		
		StringWriter info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the getCause chain, printing each cause's full trace after the outer one, until a
		// throwable has no cause.
		while (cause != null)
		{
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		
		String result = info.toString();
		
		writeLog(result);
		
		return true;
	}
	
	/**
	 * Each entry goes to logcat as is. The file copy gets a CRLF ending and the timestamp and
	 * ERROR prefix, and is then handed to l.a together with logFilePath.
	 */
	private void writeLog(String msg)
	{
		Log.e("CrashHandler", msg);
		
		msg = msg + "\r\n";
		msg = formatLog(msg, Logger.LogLevel.ERROR);
		l.a(this.logFilePath, msg, true);
	}
	
	/**
	 * desc: collect device info
	 */
	private void collectDeviceInfo()
	{
		try
		{
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null)
			{
				// A missing versionName is stored as the text "null" rather than as a null value.
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionname", versionName);
				deviceInfo.put("versioncode", versionCode);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			writeLog("##### An NameNotFoundException occured when get package info. #####");
		}
		
		// Build's fields are static, which is why field.get(null) can read each one; every value
		// is both stored and logged.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields)
		{
			try
			{
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				writeLog("##### " + field.getName() + ":" + field.get(null) + "  #####");
			}
			catch (Exception e)
			{
				writeLog("##### an error occured when get crash info  #####");
			}
		}
	}

	/**
	 * Output layout is an MM-dd HH:mm:ss:SSS timestamp, one space, the level name, two spaces,
	 * then the message.
	 */
	private String formatLog(String msg, Logger.LogLevel level)
	{
		StringBuffer buffer = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
		String dateStr = sdf.format(Calendar.getInstance().getTime());
		buffer.append(dateStr);
		buffer.append(" " + level.toString());
		buffer.append("  " + msg);
		return buffer.toString();
	}
	
}
