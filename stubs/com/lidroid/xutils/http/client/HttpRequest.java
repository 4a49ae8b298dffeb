package com.lidroid.xutils.http.client;

/**
 * Holder of the request method enum under its real name.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
