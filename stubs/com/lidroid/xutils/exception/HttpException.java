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
