// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.c;

/**
 * Failure of an HTTP request: a status code of 300 or more, or 0 when the request failed before a
 * status arrived.
 */
public class c extends Exception {
    private final int code;

    public c(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public c(Throwable cause) {
        super(cause);
        this.code = 0;
    }

    /** The HTTP status code, 0 for transport errors. */
    public int a() {
        return code;
    }
}
