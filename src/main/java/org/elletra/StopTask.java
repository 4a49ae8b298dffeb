/*
 * Sends a stop request to the local service on port 18021, then runs an optional callback on the
 * main thread. Exceptions from the request are swallowed, so the callback runs even when the stop
 * fails.
 */
package org.elletra;

import android.os.AsyncTask;

class StopTask extends AsyncTask<Void, Void, Void>
{
	final P2PManager owner;
	private final Runnable callback;


        StopTask(P2PManager p2pmanager, Runnable runnable)
        {
            super();
            owner = p2pmanager;
            callback = runnable;
        }

        @Override
        protected Void doInBackground(Void params[])
        {
            return sendStopRequest(params);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            onStopFinished(result);
        }

        protected Void sendStopRequest(Void params[])
        {
            try
            {
                HttpHelper.postJson("http://127.0.0.1:18021/ctrl/stop", null, HttpHelper.MODE_PLAIN);
                return null;
            }
            catch (Exception exception)
            {
                return null;
            }
        }

        protected void onStopFinished(Void result)
        {
            if (callback != null)
            {
                callback.run();
            }
        }
}
