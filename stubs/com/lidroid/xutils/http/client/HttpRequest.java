// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.http.client;

/**
 * Holder of the request method enum under its real name.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
