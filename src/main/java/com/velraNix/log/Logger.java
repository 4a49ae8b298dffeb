/*
 * Provides level-filtered logging to logcat and, when enabled, to a per-day text file under the
 * app's files directory. setUp must be called first: until it sets the tag, every log call only
 * prints a warning to standard error. Each accepted message is formatted with a timestamp, the
 * level and, when a stack array is given, a caller location. It is then printed to logcat and, if
 * it also meets the file level, posted as a Message to LogHandler, which does the file write on
 * the handler's thread. When file logging is enabled, setUp also clears out files whose names are
 * not recent.
 */
package com.velraNix.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ab.f.j;
import com.ab.f.l;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Logger
{
	public enum LogLevel
	{
		/**
		 * The numeric levels drive the filters: a message passes when its number is at least the
		 * threshold's number.
		 */
		DEBUG(0), INFO(1), WARN(2), ERROR(3);
		
		public int level = 0;
		
		LogLevel(int i)
		{
			level = i;
		}
		
		public String toString()
		{
			// toString indexes this array by level, so the array order must follow the level
			// numbers 0 to 3.
			String a[] = new String[]
			{ "DEBUG", "INFO", "WARN", "ERROR" };
			return a[level];
		}
	}
	private static Logger instance = null;
	
	public static final String LOG_SUFFIX = ".txt";
	
	public static Logger getInstance()
	{
		if (instance == null)
		{
			instance = new Logger();
		}
		return instance;
	}
	
	private LogLevel level = LogLevel.DEBUG;
	
	private boolean enabled = false;
	
	/**
	 * fileLevel stays null until setUp runs; the tag check in logWithLevel keeps sendToHandler
	 * from reading it before then.
	 */
	private LogLevel fileLevel = null;
	
	private String tag = null;
	
	String logFileName = "";
	
	private String logDir = "";
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new LogHandler(this);

	public void setUp(Context context, LogLevel level, boolean enabled, LogLevel fileLevel)
	{
		this.level = level;
		this.fileLevel = fileLevel;
		this.enabled = enabled;
		this.tag = context.getPackageName();
		
		// When enabled is false, logDir and logFileName stay empty and no file is written or
		// cleaned.
		if (enabled)
		{
			logDir = context.getFilesDir().getPath() + File.separator + "brlflog" + File.separator;
			logFileName = logDir + j.c("yyyy-MM-dd") + LOG_SUFFIX;
			cleanOldLogs();
		}
	}
	
	public void setUp(Context context, LogLevel level)
	{
		// This form always leaves file logging off.
		setUp(context, level, false, LogLevel.DEBUG);
	}
	
	public void log(String msg)
	{
		log(msg, LogLevel.DEBUG);
	}
	
	public void debug(StackTraceElement[] e, String msg)
	{
		logWithLevel(e, msg, LogLevel.DEBUG);
	}
	
	public void info(String msg)
	{
		log(msg, LogLevel.INFO);
	}
	
	public void info(StackTraceElement[] e, String msg)
	{
		logWithLevel(e, msg, LogLevel.INFO);
	}
	
	public void warn(String msg)
	{
		log(msg, LogLevel.WARN);
	}
	
	public void warn(StackTraceElement[] e, String msg)
	{
		logWithLevel(e, msg, LogLevel.WARN);
	}
	
	public void error(String msg)
	{
		log(msg, LogLevel.ERROR);
	}
	
	public void error(StackTraceElement[] e, String msg)
	{
		logWithLevel(e, msg, LogLevel.ERROR);
	}
	
	public String getLogFileName(int addDay)
	{
		// Builds a path in logDir from the name j.f(addDay) returns, plus the .txt suffix.
		String name = logDir + j.f(addDay) + LOG_SUFFIX;
		return name;
	}
	
	private void cleanOldLogs()
	{
		File file = new File(logDir);
		if (file.isDirectory())
		{
			File[] files = file.listFiles();
			for (File subFile : files)
			{
				// Each name is passed through l.c with the suffix before the comparison; any file
				// whose result matches no recent name is handed to l.b.
				String name = l.c(subFile.getName(), LOG_SUFFIX);
				if (!isRecentLogName(name))
				{
					l.b(subFile.getAbsolutePath());
				}
			}
		}
	}
	
	private boolean isRecentLogName(String name)
	{
		boolean flag = false;
		// Checks offsets 0, -1 and -2, so exactly three names count as recent.
		for (int i = 0; i < 3; i++)
		{
			String tmp = j.f(-i);
			if (tmp.equals(name))
			{
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	private void logWithLevel(StackTraceElement[] e, String msg, LogLevel level)
	{
		if (tag == null)
		{
			System.err.println("must init call setUp function");
		}
		else
		{
			// For example, with the threshold at WARN (2), an INFO (1) message is dropped, while
			// WARN and ERROR messages pass.
			if (level.level >= this.level.level)
			{
				msg = formatMessage(e, msg, level);

				printLogcat(msg, level);
				sendToHandler(msg, level);
			}
		}
	}
	
	private void log(String msg, LogLevel level)
	{
		logWithLevel(null, msg, level);
	}
	
	private void printLogcat(String msg, LogLevel level)
	{
		if (level == LogLevel.DEBUG)
		{
			Log.d(tag, msg);
		}
		else if (level == LogLevel.INFO)
		{
			Log.i(tag, msg);
		}
		else if (level == LogLevel.WARN)
		{
			Log.w(tag, msg);
		}
		else if (level == LogLevel.ERROR)
		{
			Log.e(tag, msg);
		}
	}
	
	private void sendToHandler(String msg, LogLevel level)
	{
		// File output needs both enabled and a level at or above fileLevel; with fileLevel set to
		// ERROR, a WARN line goes to logcat only.
		if (level.level >= fileLevel.level && enabled)
		{
			Message message = Message.obtain();
			// The CRLF is added only to the file copy; logcat receives the line without it.
			message.obj = msg + "\r\n";
			handler.sendMessage(message);
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private String formatMessage(StackTraceElement[] e, String msg, LogLevel level)
	{
		StringBuffer buffer = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
		String dateStr = sdf.format(Calendar.getInstance().getTime());
		buffer.append(dateStr);
		buffer.append(" " + level.toString());
		if (e != null && e.length >= 2)
		{
			// The element at index 2 supplies the caller's class, line and method, which are
			// appended as class:line->method.
			StackTraceElement st = e[2];
			String className = st.getClassName();
			String methodName = st.getMethodName();
			String lineNumber = ":" + st.getLineNumber();
			buffer.append("  " + className + lineNumber + "->" + methodName);
		}
		buffer.append("  " + msg);
		return buffer.toString();
	}

	public String getLogDir()
	{
		return logDir;
	}

	/**
	 * Changing logDir affects getLogFileName and any later cleaning, but not logFileName, which
	 * setUp has already computed.
	 */
	public void setLogDir(String logPath)
	{
		this.logDir = logPath;
	}
}
