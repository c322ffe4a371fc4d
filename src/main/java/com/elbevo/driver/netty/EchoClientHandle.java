/*
 * Inbound handler that routes each idle-state event to its own protected hook, one for reader,
 * writer and all idle. Every hook here only logs, so a subclass overrides the hooks to act on
 * idleness.
 */
package com.elbevo.driver.netty;

import android.util.Log;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleStateEvent;

public class EchoClientHandle extends ChannelInboundHandlerAdapter {
    private static final String TAG = "EchoClientHandle";


    public EchoClientHandle() {
        super();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext context, Object evt) throws Exception {
        // The cast assumes each user event is an IdleStateEvent, as raised by an IdleStateHandler
        // earlier in the pipeline. Any other event type throws ClassCastException.
        IdleStateEvent event = (IdleStateEvent) evt;
        switch (event.state()) {
            case READER_IDLE:
                handlerReaderIdle(context);
                break;
            case WRITER_IDLE:
                handlerWriterIdle(context);
                break;
            case ALL_IDLE:
                handlerAllIdle(context);
                break;
            default:
                break;
        }
    }

    protected void handlerReaderIdle(ChannelHandlerContext ctx) {
        Log.e(TAG, "---READER_IDLE---");
    }

    protected void handlerWriterIdle(ChannelHandlerContext ctx) {
        Log.e(TAG, "---WRITER_IDLE---");
    }

    protected void handlerAllIdle(ChannelHandlerContext ctx) {
        Log.e(TAG, "---ALL_IDLE---");
    }
}
