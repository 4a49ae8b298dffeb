/*
 * Handles the response to VideoPlayer.playWithShift. a ignores its arguments. b ignores the
 * response text and calls owner.playLocal to reopen the local stream.
 */
package org.elletra;

import org.apache.http.Header;

class PlayRequestHandler extends com.b.a.a.f
{
        final VideoPlayer owner;

        PlayRequestHandler(VideoPlayer videoplayer)
        {
            super();
            owner = videoplayer;
        }

        @Override
        public void a(int statusCode, Header headers[], byte responseBody[], Throwable error)
        {
        }

        @Override
        public void b(String response)
        {
            owner.playLocal();
        }
}
