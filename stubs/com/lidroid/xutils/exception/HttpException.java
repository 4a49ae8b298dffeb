// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.exception;

/**
 * HttpException under its real name; the obfuscated callers use com.lidroid.xutils.c.c.
 */
public class HttpException extends com.lidroid.xutils.c.c {

    public HttpException(int code, String msg) {
        super(code, msg);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
