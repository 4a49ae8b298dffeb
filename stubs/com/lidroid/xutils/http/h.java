// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of one request (RequestParams under its obfuscated name): a body entity, sent with
 * POST, and named parameters, sent on the query string.
 */
public class h {
    HttpEntity bodyEntity;
    final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();

    public h() {
    }

    /** Sets the request body. */
    public void a(HttpEntity entity) {
        bodyEntity = entity;
    }

    /** Adds a named parameter. */
    public void a(String name, String value) {
        queryParams.add(new BasicNameValuePair(name, value));
    }
}
