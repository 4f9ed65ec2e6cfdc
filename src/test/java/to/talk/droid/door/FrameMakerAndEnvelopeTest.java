/*
 * Tests FrameMaker's framing and DoorEnvelope's encoding in isolation. A stream of several framed
 * bodies is fed to FrameMaker in many chunk sizes, and each run must produce the same bodies in
 * order. Envelopes are encoded and decoded again to show that every field and the raw payload
 * survive, and that malformed headers and kinds are rejected.
 */
package to.talk.droid.door;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.door.DoorEnvelopeType;

import org.junit.Test;

public class FrameMakerAndEnvelopeTest {

    @Test
    public void framesSurviveEverySplitOfTheStream() throws IOException {
        // The bodies cover an empty frame, a 70000-byte frame larger than any 16-bit length, and a
        // newline inside a payload, which shows that framing is by length and not by lines.
        byte[][] bodies = {"first".getBytes(StandardCharsets.UTF_8), new byte[0], new byte[70000],
                "last\nwith newline".getBytes(StandardCharsets.UTF_8)};
        // Setting the last byte of the large body means a body cut short or shifted by one byte
        // would no longer compare equal.
        bodies[2][69999] = 7;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (byte[] body : bodies) {
            stream.write(FrameMaker.makeFrame(body));
        }
        byte[] bytes = stream.toByteArray();

        // Chunks of 1 byte, odd sizes, sizes across the frame headers, 4096 bytes and the whole
        // stream at once. Every split must produce the same four bodies, so FrameMaker must keep
        // partial headers and bodies between consume calls.
        for (int chunk : new int[]{1, 3, 4, 5, 9, 4096, bytes.length}) {
            final List<byte[]> frames = new ArrayList<>();
            FrameMaker frameMaker = new FrameMaker(new FrameMaker.FrameListener() {
                @Override
                public void onNewFrame(byte[] payload) {
                    frames.add(payload);
                }
            });
            for (int offset = 0; offset < bytes.length; offset += chunk) {
                frameMaker.consume(ByteBuffer.wrap(bytes, offset, Math.min(chunk, bytes.length - offset)));
            }
            assertEquals("chunk " + chunk, bodies.length, frames.size());
            for (int i = 0; i < bodies.length; i++) {
                assertArrayEquals("chunk " + chunk + " frame " + i, bodies[i], frames.get(i));
            }
        }

        // The header bytes here announce a length FrameMaker rejects, so consume throws before any
        // frame is emitted, which is why a null listener is enough.
        FrameMaker frameMaker = new FrameMaker(null);
        try {
            frameMaker.consume(ByteBuffer.wrap(new byte[]{(byte) 0x7f, 0, 0, 0, 1}));
            fail("an oversized length must stop the stream");
        } catch (IOException expected) {
        }
    }

    @Test
    public void envelopeRoundTripKeepsEveryField() {
        // The payload has a non-ASCII character and a newline, so the round trip shows that the
        // payload is kept as raw bytes after the newline-terminated header.
        byte[] payload = "{\"text\":\"h\u00e9llo\"}\nsecond line".getBytes(StandardCharsets.UTF_8);
        DoorEnvelope request = DoorEnvelope.decode(new DoorEnvelope(DoorEnvelope.Kind.O_REQUEST, "conn-1", "flow-1",
                "groupList", null, payload).encode());
        assertEquals(DoorEnvelope.Kind.O_REQUEST, request.kind);
        assertEquals(DoorEnvelopeType.O_REQUEST, request.kind.toEnvelopeType());
        assertEquals("conn-1", request.connectionId);
        assertEquals("flow-1", request.flowId);
        assertEquals("groupList", request.method);
        assertNull(request.to);
        assertArrayEquals(payload, request.payload);

        DoorEnvelope start = DoorEnvelope.decode(new DoorEnvelope(DoorEnvelope.Kind.START, null, "f", null,
                "guid@goto.test", "os%3DAndroid+14", null).encode());
        assertEquals("guid@goto.test", start.to);
        assertEquals("os%3DAndroid+14", start.uaInfo);
        assertNull(start.connectionId);
        // START has no matching DoorEnvelopeType, and a null payload decodes as an empty array
        // rather than null.
        assertNull(start.kind.toEnvelopeType());
        assertEquals(0, start.payload.length);

        // Null fields are left out of the header entirely; the encoding is the kind, then
        // key=value pairs separated by spaces, then a newline.
        assertEquals("START_ACK conn=c1 flow=f\n",
                new String(new DoorEnvelope(DoorEnvelope.Kind.START_ACK, "c1", "f", null, null, null).encode(),
                        StandardCharsets.UTF_8));

        try {
            // Spaces separate header fields, so a value containing one is refused at encode time
            // rather than producing a header that would split wrongly.
            new DoorEnvelope(DoorEnvelope.Kind.END, "conn 1", null, null, null, null).encode();
            fail("a field with a space would break the header");
        } catch (IllegalArgumentException expected) {
        }
        try {
            DoorEnvelope.decode("NO_SUCH_KIND conn=1\n".getBytes(StandardCharsets.UTF_8));
            fail("unknown kind");
        } catch (IllegalArgumentException expected) {
        }
    }
}
