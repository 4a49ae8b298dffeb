/*
 * Handles VideoPlayer.requestPts. a ignores its arguments. b turns the response text into a
 * PtsResponse through com.a.a.k and hands it to owner.updatePts.
 */
package org.elletra;

import org.apache.http.Header;

class PtsRequestHandler extends com.b.a.a.f
{
        final VideoPlayer owner;

        PtsRequestHandler(VideoPlayer videoplayer)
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
            // Any exception from parsing or from updatePts is swallowed, leaving startPts
            // unchanged.
            try
            {
                PtsResponse ptsresponse = new com.a.a.k().a(response, PtsResponse.class);
                owner.updatePts(ptsresponse);
                return;
            }
            catch (Exception exception)
            {
                return;
            }
        }
}
