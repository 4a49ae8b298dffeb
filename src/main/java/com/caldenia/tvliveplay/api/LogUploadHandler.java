/*
 * Handler that, for a message whose what is 0, passes the owning LogUploader's context and an
 * upload-success text to com.ab.f.y.a; it ignores other messages.
 */
package com.caldenia.tvliveplay.api;

import android.os.Handler;
import android.os.Message;

/**
 * 日志上传handle
 */
class LogUploadHandler extends Handler {
    final LogUploader owner;

    LogUploadHandler(LogUploader uploader) {
        super();
        this.owner = uploader;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0) {
            com.ab.f.y.a(owner.context,"日志上传成功");
        }
    }
}
