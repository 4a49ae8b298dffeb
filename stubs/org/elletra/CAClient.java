// Stand-in for the native CA (descrambling) client: it starts nothing and contacts no address.
package org.elletra;

import android.util.Log;

/**
 * Stand-in for the native CA / descrambler client, which on the set-top box logs on to the CA
 * servers and serves descrambled streams at http://127.0.0.1:18022?url=. This class only lets
 * the app's code run: it starts nothing, opens no port and contacts no address (the CA server
 * addresses the app passes are never contacted).
 */
public class CAClient
{

	private static final String TAG = "CAClient";

	private static CAClient instance = null;

	public static synchronized CAClient getInstance()
	{
		if (instance == null)
		{
			instance = new CAClient();
		}
		return instance;
	}

	/**
	 * Same singleton as getInstance().
	 */
	public static CAClient a()
	{
		return getInstance();
	}

	/**
	 * @param servers  CA servers as "ip:port,ip:port"
	 * @param clientId client id (the box's MAC)
	 */
	public void start(String servers, String clientId)
	{
		Log.i(TAG, "stand-in: CA client not started (client " + clientId + ")");
	}

	/**
	 * @param primary   primary CA server "ip:port"
	 * @param secondary secondary CA server "ip:port"
	 * @param clientId  client id (the box's MAC)
	 */
	public void start(String primary, String secondary, String clientId)
	{
		Log.i(TAG, "stand-in: CA client not started (client " + clientId + ")");
	}

	public void stop()
	{
		Log.i(TAG, "stand-in: no CA client to stop");
	}
}
