package com.lidroid.xutils.c;

/**
 * Failure of a database operation (DbException under its obfuscated name).
 */
public class b extends Exception {

    public b(String msg) {
        super(msg);
    }

    public b(Throwable cause) {
        super(cause);
    }
}
