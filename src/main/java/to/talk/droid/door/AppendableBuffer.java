package to.talk.droid.door;

import com.google.common.base.Optional;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import net.jcip.annotations.NotThreadSafe;

/**
 * A wrapper around a {@link ByteBuffer}. Allows new buffers to be appended to the wrapped buffer.
 */
@NotThreadSafe
class AppendableBuffer {
    private ByteBuffer _byteBuffer;

    /**
     * Creates a new Byte buffer and appends the new buffer to it.
     *
     * @param buffer The buffer to be appended
     * @return the new buffer that includes the original buffer
     */
    public ByteBuffer append(ByteBuffer buffer) {
        // Sized as the new buffer's limit plus whatever is left in the stored buffer, so both fit
        // exactly; e.g. 10 stored bytes remaining and a limit of 6 give 16.
        ByteBuffer byteBuffer = ByteBuffer.allocate(calculateSize(buffer));

        if (notNull()) {
            byteBuffer.put(_byteBuffer);
            // The stored bytes now live in the returned buffer, so the old copy is dropped to
            // avoid handing them out twice.
            clear();
        }

        byteBuffer.put(buffer);

        // Position is left at the end of the written data; callers must flip or rewind before
        // reading.
        return byteBuffer;
    }

    /**
     * Copies the provided buffer to a new buffer and stores it
     *
     * @param buffer The buffer that needs to be stored
     */
    public void set(ByteBuffer buffer) {
        // An empty input leaves any earlier stored buffer in place rather than clearing it.
        if (buffer.hasRemaining()) {
            _byteBuffer = ByteBuffer.allocate(buffer.remaining());
            _byteBuffer.put(buffer);
            ((Buffer) _byteBuffer).rewind();
        }
    }

    /**
     * Clears the wrapped buffer.
     */
    public void clear() {
        _byteBuffer = null;
    }

    /**
     * @return true if there are remaining bytes in the wrapped buffer, false otherwise.
     */
    public boolean hasRemaining() {
        if (notNull()) {
            return _byteBuffer.hasRemaining();
        } else {
            return false;
        }
    }

    public Optional<ByteBuffer> get() {
        return Optional.fromNullable(_byteBuffer);
    }

    private int calculateSize(ByteBuffer buffer) {
        // Uses limit, not remaining, so bytes before the current position are counted too.
        int bufferSize = buffer.limit();

        if (notNull()) {
            bufferSize += _byteBuffer.remaining();
        }

        return bufferSize;
    }

    private boolean notNull() {
        return _byteBuffer != null;
    }
}
