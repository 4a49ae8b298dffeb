// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.http.a;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.i;

/**
 * Result callback of an HTTP request (RequestCallBack under its obfuscated name), called on the
 * main thread. The request calls the ResponseInfo and HttpException variants; unless overridden,
 * they forward to the i and c variants, so a subclass may override either name.
 */
public abstract class d<T> {

    public void a(i<T> responseInfo) {
    }

    public void a(ResponseInfo<T> responseInfo) {
        a((i<T>) responseInfo);
    }

    public void a(com.lidroid.xutils.c.c error, String msg) {
    }

    public void a(HttpException error, String msg) {
        a((com.lidroid.xutils.c.c) error, msg);
    }
}
