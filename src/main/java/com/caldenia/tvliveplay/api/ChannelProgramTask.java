/*
 * Runnable that carries one raw reply string and, when run, passes it to the owning
 * ChannelProgramApi's buildParams, so parsing happens off the thread that called onResponse.
 */
package com.caldenia.tvliveplay.api;

class ChannelProgramTask implements Runnable {
    private final String param;
    final ChannelProgramApi owner;

    ChannelProgramTask(ChannelProgramApi owner, String param) {
        super();
        this.owner = owner;
        this.param = param;
    }

    @Override
    public void run() {
        owner.buildParams(param);
    }
}
