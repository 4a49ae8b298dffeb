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
