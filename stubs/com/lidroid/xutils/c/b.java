// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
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
