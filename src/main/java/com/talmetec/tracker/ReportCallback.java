/*
 * Outcome hooks for one post; HttpPoster passes the failed payload to onFailure.
 */
package com.talmetec.tracker;

public interface ReportCallback {
    void onSuccess();
    void onFailure(String error);
}
