// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.http;

/**
 * Reply of a successful request under its real name; result and statusCode equal a and d.
 */
public class ResponseInfo<T> extends i<T> {
    public final T result;
    public final int statusCode;

    ResponseInfo(T result, int statusCode) {
        super(result, statusCode);
        this.result = result;
        this.statusCode = statusCode;
    }
}
