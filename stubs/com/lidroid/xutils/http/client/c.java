// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.http.client;

/**
 * Holder of the request method enum (HttpRequest under its obfuscated name).
 */
public class c {

    public enum a_2 {
        GET, POST
    }
}
