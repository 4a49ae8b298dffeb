/*
 * Runnable that calls the owning LogUploader's uploadLogFile on whatever thread runs it, printing
 * the stack trace of any exception instead of letting it escape.
 */
package com.caldenia.tvliveplay.api;

/**
 * 日志上传任务
 */
class LogUploadTask implements Runnable {
    final LogUploader owner;

    LogUploadTask(LogUploader uploader) {
        super();
        this.owner = uploader;
    }

    @Override
    public void run() {
        try {
            owner.uploadLogFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
