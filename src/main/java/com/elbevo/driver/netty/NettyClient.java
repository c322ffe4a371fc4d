/*
 * Keeps one TCP connection to the configured server, with all state in static fields that every
 * caller and SimpleClientHandler share. startClient tears down any earlier bootstrap and group,
 * builds a new pipeline and calls doConnect. doConnect connects on a fresh thread and retries
 * after 2 seconds on failure. closeClient releases the channel and group. SimpleClientHandler
 * reports channels through setSucessFuture and calls startClient after a disconnect or error.
 */
package com.elbevo.driver.netty;

import android.util.Log;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.util.concurrent.TimeUnit;

public class NettyClient {
    private static final String TAG = "NettyClient";


    /**
     * Port and host are read from app resources once, when the class is first loaded.
     */
    private static final int serverPort = com.elbevo.driver.App.me().getResources().getInteger(com.elbevo.driver.R.integer.netty_port);
    // 服务器ip地址
    private static final String serverIP = com.elbevo.driver.App.me().getString(com.elbevo.driver.R.string.netty_host);

    // 工作线程数
    private static EventLoopGroup group;

    // 服务类
    private static Bootstrap client;


    /**
     * Counts failed attempts since the last startClient. doConnect gives up once the count exceeds
     * 5.
     */
    private static int retryCount = 0;

    /**
     * Current channel. When it is non-null and active, both startClient and doConnect return at
     * once.
     */
    private static Channel sucessFuture;

    public static void startClient() {

        if (sucessFuture != null && sucessFuture.isActive()) {
            Log.e(TAG, "已经连接");
            return;
        }

        // Releases the stale channel and old group first. closeClient normally leaves group null,
        // so the check below then has nothing to shut down.
        closeClient();

        retryCount = 0;
        client = new Bootstrap();
        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
        group = new NioEventLoopGroup();
        client.group(group);
        client.channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true);
        // Outbound CustomPacks pass through the encoder. Inbound bytes go through the decoder to
        // SimpleClientHandler, which also receives the IdleStateHandler's events.
        client.handler(new ChannelInitializer<NioSocketChannel>() {

            @Override
            public void initChannel(NioSocketChannel ch) throws Exception {
                // 10s内未读到数据时触发读空闲事件（发送心跳）
                ch.pipeline().addLast(new IdleStateHandler(10, 0, 0));
                ch.pipeline().addLast(new CustomProtocolEncoder());
                ch.pipeline().addLast(new CustomProtocolDecoder());
                ch.pipeline().addLast(new SimpleClientHandler());
            }
        });
        doConnect();
    }


    /**
     * SimpleClientHandler passes the live channel on connect, and the dead channel on disconnect
     * or error, so that the next startClient sees it inactive and reconnects.
     */
    public static void setSucessFuture(Channel sucessFuture) {
        NettyClient.sucessFuture = sucessFuture;
    }

    /**
     * 断线重连
     */
    public static void doConnect() {

        if (sucessFuture != null && sucessFuture.isActive()) {
            Log.e(TAG, "已经连接");
            return;
        }
        // Counting from 0, the sixth failure raises the count to 6. That stops retries and
        // releases the client.
        if (retryCount > 5) {
            closeClient();
            return;
        }
        // sync() blocks until the attempt finishes, so it runs on its own thread and leaves the
        // caller, which may be an event loop thread, free.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    client.remoteAddress(serverIP, serverPort);
                    // 发起连接并等待完成
                    final ChannelFuture future = client.connect().sync();

                    // 添加连接监听器
                    future.addListener(new GenericFutureListener<Future<? super Void>>() {

                        // sync() has already returned, so the future is complete when this
                        // listener is added and Netty runs it at once. On success, it records the
                        // channel as the live connection.
                        @Override
                        public void operationComplete(Future<? super Void> future2) throws Exception {
                            if (future2.isSuccess()) {
                                sucessFuture = future.channel();
                                Log.e(TAG, "连接成功");
                            } else {
                                retryCount++;
                                System.out.println("每隔2s重连....");
                                Log.e(TAG, "每隔2s重连....");
                                // 每隔2s重连
                                future.channel().eventLoop().schedule(new Runnable() {

                                    @Override
                                    public void run() {
                                        doConnect();
                                    }
                                    // 时间间隔
                                }, 2, TimeUnit.SECONDS);
                            }
                        }
                    });
                    // 输出连接结果
                    if (future != null) {
                        if (future.isSuccess()) {
                            Log.e(TAG, "连接成功！");
                        } else {
                            Log.e(TAG, "连接失败！");
                        }
                    }
                } catch (Throwable e) {
                    // sync() throws when the connection fails, so failures arrive here. The
                    // attempt is counted, the thread waits 2 seconds, and doConnect starts the
                    // next attempt on another thread.
                    retryCount++;
                    Log.e(TAG, "连接失败！" + retryCount);
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ie) {
                        // If the wait is interrupted, the interrupt flag is restored and the retry
                        // chain ends.
                        Thread.currentThread().interrupt();
                        return;
                    }
                    doConnect();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public static void closeClient() {
        // Any exception during cleanup is swallowed, so closeClient never throws to its caller.
        try {
            if (sucessFuture != null) {
                // 先移除处理器，主动关闭时不触发它的断线重连
                if (sucessFuture.pipeline().get(SimpleClientHandler.class) != null) {
                    sucessFuture.pipeline().remove(SimpleClientHandler.class);
                }
                // 优雅关闭
                sucessFuture.close();
                sucessFuture = null;
            }
            // With the bootstrap and group gone, a new connection needs startClient, which
            // rebuilds both. doConnect alone would find client null.
            client = null;
            if (group != null) {
                group.shutdownGracefully();
            }
            group = null;
        } catch (Throwable e) {
        }
    }

}
