// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

/**
 * Request parameters under their real name.
 */
public class RequestParams extends h {

    public RequestParams() {
    }

    public void setBodyEntity(HttpEntity entity) {
        a(entity);
    }
}
