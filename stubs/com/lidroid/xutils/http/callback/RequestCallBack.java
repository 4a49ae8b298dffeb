// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.http.callback;

/**
 * The request callback under its real name.
 */
public abstract class RequestCallBack<T> extends com.lidroid.xutils.http.a.d<T> {
}
