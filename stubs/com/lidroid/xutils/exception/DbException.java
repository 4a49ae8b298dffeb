// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.exception;

/**
 * DbException under its real name; thrown by every DbUtils operation.
 */
public class DbException extends com.lidroid.xutils.c.b {

    public DbException(String msg) {
        super(msg);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
