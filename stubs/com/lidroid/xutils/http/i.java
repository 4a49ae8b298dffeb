// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.http;

/**
 * Reply of a successful request (ResponseInfo under its obfuscated name): a = result, d = status code.
 */
public class i<T> {
    public final T a;
    public final int d;

    i(T a, int d) {
        this.a = a;
        this.d = d;
    }
}
