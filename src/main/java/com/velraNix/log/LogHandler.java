/*
 * Receives the log lines that Logger posts and passes each message's text, together with the
 * logger's current file name, to l.a.
 */
package com.velraNix.log;

import android.os.Handler;
import android.os.Message;

import com.ab.f.l;

class LogHandler extends Handler
{
	final Logger logger;
	
	LogHandler(Logger l){
		logger=l;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		l.a(logger.logFileName, (String) msg.obj, true);
	}
}
