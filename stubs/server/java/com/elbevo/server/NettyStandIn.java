// Stand-in for the app's own server, TCP side: the Netty link of com.elbevo.driver.netty (length-prefixed JSON frames).
package com.elbevo.server;

import com.google.gson.*;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.*;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class NettyStandIn {
    private final Map<String, Channel> drivers = new ConcurrentHashMap<>();
    final Map<String, JsonObject> positions = new ConcurrentHashMap<>();
    volatile JsonObject lastLogin;
    private EventLoopGroup group;
    private Channel server;

    void start(String host, int port) {
        group = new NioEventLoopGroup(2, new DefaultThreadFactory("netty-standin", true));
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // length counts the whole frame (its own 4 bytes + flag + content); pass on flag + content
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(1 << 20, 0, 4, -4, 4), new Handler());
                    }
                }).bind(host, port).syncUninterruptibly().channel();
    }

    void stop() {
        if (server != null) server.close().syncUninterruptibly();
        if (group != null) group.shutdownGracefully(0, 0, java.util.concurrent.TimeUnit.SECONDS).syncUninterruptibly();
        drivers.clear();
        server = null;
        group = null;
    }

    boolean isLoggedIn(String driverId) {
        Channel c = drivers.get(driverId);
        return c != null && c.isActive();
    }

    boolean drop(String driverId) {
        Channel c = drivers.remove(driverId);
        if (c == null) return false;
        c.close().syncUninterruptibly();
        return true;
    }

    /** Sends {"command":..,"timestamp":..,"data":..} to a logged-in driver. */
    boolean send(String driverId, String command, JsonElement data) {
        Channel c = drivers.get(driverId);
        if (c == null || !c.isActive()) return false;
        write(c, command, data);
        return true;
    }

    private static void write(Channel c, String command, JsonElement data) {
        JsonObject m = new JsonObject();
        m.addProperty("command", command);
        m.addProperty("timestamp", System.currentTimeMillis());
        m.add("data", data);
        byte[] b = m.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuf out = c.alloc().buffer(5 + b.length);
        out.writeInt(5 + b.length).writeByte(0).writeBytes(b);
        c.writeAndFlush(out);
    }

    private final class Handler extends SimpleChannelInboundHandler<ByteBuf> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf in) {
            in.skipBytes(1);
            JsonObject m = new JsonParser().parse(in.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            String cmd = m.has("command") ? m.get("command").getAsString() : "";
            JsonObject data = m.has("data") && m.get("data").isJsonObject() ? m.getAsJsonObject("data") : new JsonObject();
            String id = Store.s(data, "id");
            if (cmd.equals("login")) {
                lastLogin = data;
                if (id != null) drivers.put(id, ctx.channel());
            } else if (cmd.equals("position")) {
                if (id != null) positions.put(id, data);
            } else if (cmd.equals("beat")) {
                write(ctx.channel(), "beat", new JsonObject());
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            drivers.values().remove(ctx.channel());
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }
}
