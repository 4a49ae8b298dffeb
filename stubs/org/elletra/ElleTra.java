// Stand-in for the native P2P streaming engine (a device library): it starts nothing and contacts no address.
package org.elletra;

import android.util.Log;

/**
 * Stand-in for the native P2P engine (ElleTra), which on the set-top box serves the local
 * control and stream port 127.0.0.1:18021. This class only lets the app's code run: it starts
 * no engine, opens no port and contacts no address, so requests to 127.0.0.1:18021 fail as they
 * would with the engine absent.
 */
public class ElleTra
{

	private static final String TAG = "ElleTra";

	private static ElleTra instance = null;

	public static synchronized ElleTra getInstance()
	{
		if (instance == null)
		{
			instance = new ElleTra();
		}
		return instance;
	}

	/**
	 * Would start the engine with its two service hosts, the tracker (host:port), the client id
	 * (MAC without colons) and a password; here it only logs that no engine runs.
	 */
	public void start(String serviceHost, String backupHost, String tracker, String clientId, String password)
	{
		Log.i(TAG, "stand-in: P2P engine not started (tracker " + tracker + ", client " + clientId + ")");
	}

	public void enableLogConsole()
	{
		Log.i(TAG, "stand-in: no engine log to enable");
	}

	public void stop()
	{
		Log.i(TAG, "stand-in: no P2P engine to stop");
	}
}
