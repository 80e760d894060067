package engineer.jsp.multicast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The LAN discovery message MULTICAST-[DV:…#TM:…#CMD:…#IM:…#FP:…#TP:…#MG:…#].
 */
@RunWith(RobolectricTestRunner.class)
public class MultiCastMessageTest {

    private static final String ONLINE = "MULTICAST-[DV:dv#TM:1700000000000#CMD:104#IM:865000000000009#FP:com.android.systemui#TP:com.rmt.online#MG:hello#]";

    @Test
    public void aDeviceReplyIsReadAndWrittenBack() {
        MultiCastMessage message = new MultiCastMessage(ONLINE);
        assertTrue(message.isValid());
        assertEquals("dv", message.getDeviceType());
        assertEquals(104, message.getCommand());
        assertEquals("865000000000009", message.getImei());
        assertEquals("hello", message.getMessage());
        assertEquals(ONLINE, message.toProtocolString());
    }

    @Test
    public void foreignOrBrokenMessagesAreRejected() {
        assertFalse(new MultiCastMessage("HELLO-[DV:dv#]").isValid());
        assertFalse(new MultiCastMessage(ONLINE.replace("com.android.systemui", "com.other.app")).isValid());
        assertFalse(new MultiCastMessage(ONLINE.replace("com.rmt.online", "com.other.app")).isValid());
        assertFalse(new MultiCastMessage(ONLINE.replace("IM:865000000000009", "IM:")).isValid());
        assertFalse(new MultiCastMessage(ONLINE.replace("CMD:104", "CMD:x")).isValid());
    }
}
