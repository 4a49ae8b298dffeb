/*
 * Asks the local service on port 18021 to play a stream, then runs an optional callback on the
 * main thread. The request runs in doInBackground and any exception is swallowed, so the callback
 * runs whether or not the request succeeded.
 */
package org.elletra;

import android.os.AsyncTask;

class PlayTask extends AsyncTask<Void, Void, Void>
{
	final P2PManager owner;
        private final String streamId;
        private final Runnable callback;

        PlayTask(P2PManager p2pmanager, String s, Runnable runnable)
        {
            super();
            owner = p2pmanager;
            streamId = s;
            callback = runnable;
        }

        @Override
        protected Void doInBackground(Void params[])
        {
            return sendPlayRequest(params);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            onPlayFinished(result);
        }

        protected Void sendPlayRequest(Void params[])
        {
            try
            {
                // The id is appended unencoded, so "abc" yields a path ending in
                // /ctrl/play?streamid=abc.
                String s = (new StringBuilder("http://127.0.0.1:18021/ctrl/play?streamid=")).append(streamId).toString();
                HttpHelper.postJson(s, null, HttpHelper.MODE_PLAIN);
                return null;
            }
            catch (Exception exception)
            {
                return null;
            }
        }

        protected void onPlayFinished(Void result)
        {
            if (callback != null)
            {
                // onPostExecute runs on the main thread, so the callback may touch views.
                // VideoPlayer passes a ReloadRunnable here.
                callback.run();
            }
        }
}
