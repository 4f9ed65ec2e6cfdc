/*
 * Splits a byte stream into length-prefixed frames and builds such frames for sending. consume
 * joins any bytes kept from the previous call with the new data. It then hands every complete body
 * to the listener in stream order and stores what is left for the next call; reset drops that
 * leftover. One instance holds the state of one stream.
 */
package to.talk.droid.door;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import net.jcip.annotations.NotThreadSafe;

/**
 * Door framing (see the spec in {@link DoorClient}): a frame is a 4-byte big-endian length N
 * followed by N body bytes. {@link #makeFrame} wraps one body; {@link #consume} takes socket reads
 * of any size, keeps a partial frame in an {@link AppendableBuffer} until the rest arrives and
 * reports each whole body, in order, to the listener.
 */
@NotThreadSafe
class FrameMaker {

    /**
     * Receives the body of each complete frame.
     */
    public interface FrameListener {
        void onNewFrame(byte[] payload);
    }

    static final int HEADER_LENGTH = 4;
    /**
     * Larger lengths mean the stream is out of step (or hostile); consume then throws.
     */
    static final int MAX_FRAME_LENGTH = 16 * 1024 * 1024;

    private final FrameListener _listener;
    private final AppendableBuffer _pending = new AppendableBuffer();

    FrameMaker(FrameListener listener) {
        _listener = listener;
    }

    static byte[] makeFrame(byte[] body) {
        // A 3-byte body becomes 7 bytes: 00 00 00 03, then the body.
        ByteBuffer frame = ByteBuffer.allocate(HEADER_LENGTH + body.length);
        frame.putInt(body.length);
        frame.put(body);
        return frame.array();
    }

    /**
     * @throws IOException when a frame header announces a length below 0 or above
     *                     {@link #MAX_FRAME_LENGTH}; the connection can't be read further.
     */
    void consume(ByteBuffer data) throws IOException {
        ByteBuffer buffer;
        if (_pending.hasRemaining()) {
            buffer = _pending.append(data.slice());
            ((Buffer) buffer).flip();
        } else {
            buffer = data.slice();
        }
        while (buffer.remaining() >= HEADER_LENGTH) {
            // The absolute getInt peeks at the length without moving the position, so an
            // incomplete frame stays whole, header included, for the next call.
            int length = buffer.getInt(buffer.position());
            if (length < 0 || length > MAX_FRAME_LENGTH) {
                // Leftover bytes are dropped because nothing after a bad length can be framed.
                _pending.clear();
                throw new IOException("Invalid door frame length: " + length);
            }
            if (buffer.remaining() < HEADER_LENGTH + length) {
                break;
            }
            ((Buffer) buffer).position(buffer.position() + HEADER_LENGTH);
            // A length of 0 yields an empty body, which is still reported.
            byte[] body = new byte[length];
            buffer.get(body);
            _listener.onNewFrame(body);
        }
        _pending.set(buffer);
    }

    void reset() {
        _pending.clear();
    }
}
