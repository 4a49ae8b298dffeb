/*
 * Declares nine send methods named after the HTTP verbs. Each takes an untyped object and a
 * com.lidroid.xutils.http.g argument and returns nothing.
 */
package org.elletra;

public interface HttpRequestHandler
{
	void sendGet(Object objects, com.lidroid.xutils.http.g data);

	void sendPost(Object objects, com.lidroid.xutils.http.g data);

	void sendPut(Object objects, com.lidroid.xutils.http.g data);

	void sendDelete(Object objects, com.lidroid.xutils.http.g data);

	void sendHead(Object objects, com.lidroid.xutils.http.g data);

	void sendOptions(Object objects, com.lidroid.xutils.http.g data);

	void sendTrace(Object objects, com.lidroid.xutils.http.g data);

	void sendConnect(Object objects, com.lidroid.xutils.http.g data);

	void sendPatch(Object objects, com.lidroid.xutils.http.g data);
}
