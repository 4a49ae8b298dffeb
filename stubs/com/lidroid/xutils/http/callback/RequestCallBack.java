package com.lidroid.xutils.http.callback;

/**
 * The request callback under its real name.
 */
public abstract class RequestCallBack<T> extends com.lidroid.xutils.http.a.d<T> {
}
