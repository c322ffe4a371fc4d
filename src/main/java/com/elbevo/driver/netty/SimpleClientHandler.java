/*
 * Final handler of the client pipeline. It logs in once connected, sends heartbeats and position
 * updates, and dispatches server messages by their JSON command. Each outgoing message is a
 * RequestVo serialized to JSON in a CustomPack with flag 0. On disconnect or exception, it hands
 * the dead channel to NettyClient and calls startClient, which builds a new connection.
 */
package com.elbevo.driver.netty;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.elbevo.driver.app.Car;
import com.elbevo.driver.bean.Const;
import com.elbevo.driver.database.MtSharedPreferences;
import com.elbevo.driver.ui.MuangWorkActivity;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SimpleClientHandler extends SimpleChannelInboundHandler<CustomPack> {
    private static final String TAG = "NettyClient";
    /**
     * 记录ChannelHandlerContext
     */

    private static ChannelHandlerContext handlerContext;


    public SimpleClientHandler() {
        super();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext context, Object evt) throws Exception {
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


    @Override
    public void channelInactive(ChannelHandlerContext context) throws Exception {
        // The channel is already inactive here, so startClient's isActive check fails. startClient
        // then removes this handler from the dead pipeline, closes it and connects anew.
        super.channelInactive(context);//断线重连
        context.channel().close();
        NettyClient.setSucessFuture(context.channel());
        Log.e(TAG, "和服务器断开连接回调！");
        NettyClient.startClient();
    }

    @Override
    public void channelActive(ChannelHandlerContext handlerContext) throws Exception {
        // Each new connection first sends login, with the current time and the stored driverId.
        super.channelActive(handlerContext);//连接成功
        SimpleClientHandler.handlerContext = handlerContext;
        NettyClient.setSucessFuture(handlerContext.channel());
        RequestVo requestVo = new RequestVo();
        requestVo.setCommand("login");
        requestVo.setTimestamp(new Date().getTime());
        Map<String, Object> map = new HashMap<>();
        map.put("id", MtSharedPreferences.getData("driverId"));
        requestVo.setData(map);
        CustomPack requestPack = new CustomPack((byte) 0, requestVo.toJson().getBytes());
        handlerContext.channel().writeAndFlush(requestPack);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext context, CustomPack msg) throws Exception {
        if (msg != null) {
            // The UTF-8 content is read as a RequestVo only to choose a branch. Branches that need
            // typed data parse the same JSON again.
            String content = new String(msg.getContent(), "UTF-8");
            RequestVo messageVo = RequestVo.fromJson(content);
            // beat is matched ignoring case, the other commands exactly. A beat only refreshes the
            // channel's last-read time.
            if (messageVo != null && messageVo.getCommand().equalsIgnoreCase("beat")) {
                NettyAttrUtil.updateReaderTime(context.channel(), System.currentTimeMillis());
            } else if (messageVo != null && messageVo.getCommand().equals("changeposition")) {

                // The data is handed to MuangWorkActivity.onItemClick only when a listener is set
                // there.
                NettyChangePosition changePosition = new Gson().fromJson(content, NettyChangePosition.class);
                messageVo.getData();
                if (changePosition != null && changePosition.getData() != null) {
                    ChangPosBean posBean = changePosition.getData();
                    posBean.getType();
                    Log.e(TAG, "收到消息！" + content);

                    if (MuangWorkActivity.onItemClick != null) {
                        MuangWorkActivity.onItemClick.onItemClick(posBean);
                    }

                }

            } else if (messageVo != null && messageVo.getCommand().equals("sendcityorder")) {

                // Order messages pass on as the raw JSON string in a pooled Message with what 0.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = content;
                Car.sendMessage(message);
            } else if (messageVo != null && messageVo.getCommand().equals("position")) {
            } else {
                // A position message is ignored. Any other command, or JSON that yields no
                // RequestVo, is only logged.
                Log.e(TAG, "收到消息！" + content);
            }
        }
    }

    /**
     * Runs after 10 seconds without reads and sends a beat with an empty data map. An incoming
     * beat then updates the last-read time.
     */
    protected void handlerReaderIdle(ChannelHandlerContext context) {
        if (context == null) {
            return;
        }
        try {
            RequestVo requestVo = new RequestVo();
            requestVo.setCommand("beat");
            requestVo.setTimestamp(new Date().getTime());
            requestVo.setData(new HashMap<String, Object>());
            CustomPack requestPack = new CustomPack((byte) 0, requestVo.toJson().getBytes());
            context.channel().writeAndFlush(requestPack);
        } catch (Throwable e) {
            // If building or writing the beat throws, an open channel is closed. That leads to
            // channelInactive and a reconnect.
            if (context.channel().isActive()) {
                // 优雅关闭
                context.channel().close();
            }
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    /**
     * These two hooks do nothing. NettyClient sets 0 for writer and all idle, which disables those
     * events anyway.
     */
    protected void handlerWriterIdle(ChannelHandlerContext ctx) {
    }

    protected void handlerAllIdle(ChannelHandlerContext ctx) {
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext context, Throwable cause) throws Exception {
        // super passes the exception down the pipeline before this handler closes the channel and
        // reconnects.
        super.exceptionCaught(context, cause);
        Log.e(TAG, "异常时断开连接！");
        if (context.channel().isActive()) {
            // 优雅关闭
            context.channel().close();
        }
        NettyClient.setSucessFuture(context.channel());
        NettyClient.startClient();
    }

    /**
     * Sends the driver's coordinates from Const on the last active context. It does nothing if no
     * channel has ever connected.
     */
    public static void sendPostion() {
        if (handlerContext == null) {
            return;
        }
        try {
            RequestVo requestVo = new RequestVo();
            requestVo.setCommand("position");
            requestVo.setTimestamp(new Date().getTime());
            Map<String, Object> map = new HashMap<>();
            map.put("id", MtSharedPreferences.getData("driverId"));
            map.put("latitude", Const.LATITUDE);
            map.put("longitude", Const.LONGITUDE);
            requestVo.setData(map);
            CustomPack requestPack = new CustomPack((byte) 0, requestVo.toJson().getBytes());
            handlerContext.channel().writeAndFlush(requestPack);
        } catch (Throwable e) {
            if (handlerContext.channel().isActive()) {
                // 优雅关闭
                handlerContext.channel().close();
            }
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }
}
