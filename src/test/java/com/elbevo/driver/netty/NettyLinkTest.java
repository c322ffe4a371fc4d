/*
 * Tests the Netty link twice: through the app against the test server, and by pushing raw bytes
 * through the codec in an EmbeddedChannel. The first test follows one link through login, a pushed
 * city order, a server-side drop with a fresh login, and sign-out. The second builds frames with
 * frame() and checks splitting, joining, a too-short length and the beat sent on idleness.
 */
package com.elbevo.driver.netty;

import com.elbevo.driver.JobTestBase;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.SendOrderBean;
import com.elbevo.driver.ui.CommonDialogActivity;
import com.elbevo.driver.ui.MainActivity;
import com.elbevo.driver.ui.SettingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.timeout.IdleStateEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The Netty link: login after the driver loads, offers over the link, reconnect, closed on sign-out; the frame and the beat. */
public class NettyLinkTest extends JobTestBase {

    /**
     * One wire frame is a 4-byte length that counts the whole frame, a zero byte, then the UTF-8
     * JSON; for "{}" the length is 5 + 2 = 7 and the frame is 7 bytes long.
     */
    private static ByteBuf frame(String json) {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        return Unpooled.buffer().writeInt(5 + b.length).writeByte(0).writeBytes(b);
    }

    private static String content(CustomPack pack) {
        return new String(pack.getContent(), StandardCharsets.UTF_8);
    }

    @Test
    public void homeLogsInTakesOffersOverTheLinkLogsInAgainAfterADropAndClosesItOnSignOut() throws Exception {
        // a link left by earlier tests gives up while the server is away
        server.stop();
        Thread.sleep(500);
        server.start();
        signIn(DRIVER);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> server.nettyLoggedIn("1"));
        // The login frame object is kept so a later login can be told apart by identity.
        JsonObject login = server.lastLoginFrame();
        assertEquals("1", login.get("id").getAsString());

        assertTrue(server.sendCityOrder("1", "7003"));
        // The pushed order reaches the app as a SendOrderBean in the "message" extra of the dialog
        // screen it starts.
        SendOrderBean bean = (SendOrderBean) nextStarted(main, CommonDialogActivity.class).getSerializableExtra("message");
        assertEquals("2", bean.getText().getType());
        assertEquals("分流派单", bean.getText().getInformation().getTitle());

        assertTrue(server.dropNetty("1"));
        // A new frame object together with a logged-in state shows the client logged in again by
        // itself after the drop.
        waitFor(() -> server.lastLoginFrame() != login && server.nettyLoggedIn("1"));

        launch(SettingActivity.class).findViewById(R.id.txt_logout).performClick();
        waitFor(() -> !server.nettyLoggedIn("1"));
        // The pause gives any reconnect time to happen, so the check after it proves none did.
        Thread.sleep(1000);
        assertFalse("no reconnect after 退出登录", server.nettyLoggedIn("1"));
    }

    @Test
    public void framesAreSplitAndJoinedARuntLengthIsCorruptAndABeatFollowsIdleness() throws Exception {
        EmbeddedChannel ch = new EmbeddedChannel(new CustomProtocolEncoder(), new CustomProtocolDecoder());
        ByteBuf in = frame("{\"command\":\"beat\"}").writeBytes(frame("{\"command\":\"sendcityorder\"}"));
        // The first 6 bytes hold the length, the zero byte and one JSON byte, too little for a
        // frame, so nothing is decoded; the retained slice keeps in alive when the decoder
        // releases the slice, and the read moves in past those bytes.
        ch.writeInbound(in.readRetainedSlice(6));
        assertNull(ch.readInbound());
        // The rest of in completes the first frame and carries the whole second one, so both come
        // out in order.
        ch.writeInbound(in);
        assertEquals("{\"command\":\"beat\"}", content(ch.readInbound()));
        assertEquals("{\"command\":\"sendcityorder\"}", content(ch.readInbound()));
        try {
            // A length of 4 is smaller than the 5-byte header itself, which the decoder rejects.
            ch.writeInbound(Unpooled.buffer().writeInt(4).writeByte(0));
            fail("a length below 5 is corrupt");
        } catch (CorruptedFrameException expected) {
        }

        // The handler is driven directly with the channel's last context, so its write travels
        // outbound through the encoder and comes out as a ByteBuf.
        new SimpleClientHandler().userEventTriggered(ch.pipeline().lastContext(), IdleStateEvent.FIRST_READER_IDLE_STATE_EVENT);
        ByteBuf beat = ch.readOutbound();
        // Skips the 4-byte length and the zero byte to reach the JSON body.
        beat.skipBytes(5);
        JsonObject m = new JsonParser().parse(beat.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("beat", m.get("command").getAsString());
        assertEquals(0, m.getAsJsonObject("data").size());
    }
}
