/*
 * Keeps one deflate stream and one inflate stream open for its whole life, each writing into its
 * own in-memory buffer. compress writes a message, flushes, then takes and empties the buffer;
 * decompress does the same for inflation. Because compression history carries over between calls,
 * the peer must inflate the messages in order with one continuous inflater. Calls are not
 * synchronized, and destroy ends use of all four streams.
 */
package to.talk.droid.door;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

public class CompressionHandler {

    private final DoorClient.DoorLogger _logger;
    private final ByteArrayOutputStream _compressedOutputStream;
    private final ByteArrayOutputStream _decompressedOutputStream;
    private final DeflaterOutputStream _deflaterOutputStream;
    private final InflaterOutputStream _inflaterOutputStream;

    public CompressionHandler(DoorClient.DoorLogger logger) {
        this._logger = logger;
        this._compressedOutputStream = new ByteArrayOutputStream();
        this._decompressedOutputStream = new ByteArrayOutputStream();
        // The true flag turns on sync flush, so flush() emits all pending compressed output and
        // each compress call returns bytes the peer can inflate at once without ending the stream.
        this._deflaterOutputStream = new DeflaterOutputStream(_compressedOutputStream, new Deflater(Deflater.BEST_COMPRESSION), true);
        this._inflaterOutputStream = new InflaterOutputStream(_decompressedOutputStream);
    }

    public byte[] compress(byte[] data) throws IOException {
        _deflaterOutputStream.write(data);
        _deflaterOutputStream.flush();
        byte[] compressedMessage = _compressedOutputStream.toByteArray();
        // Emptying the buffer makes the next call return only its own message's bytes.
        _compressedOutputStream.reset();
        return compressedMessage;
    }

    public byte[] decompress(byte[] compressedMessage) throws IOException {
        _inflaterOutputStream.write(compressedMessage);
        // Flush pushes out everything the inflater can produce from the input received so far.
        _inflaterOutputStream.flush();
        byte[] decompressedMessage = _decompressedOutputStream.toByteArray();
        _decompressedOutputStream.reset();
        return decompressedMessage;
    }

    /**
     * Each close is tried on its own, so one failure is logged and the remaining streams are still
     * closed.
     */
    public void destroy() {
        try {
            _compressedOutputStream.close();
        } catch (IOException exception) {
            _logger.logError("Exception in closing compressed output stream", exception);
        }
        try {
            _decompressedOutputStream.close();
        } catch (IOException exception) {
            _logger.logError("Exception in closing decompressed output stream ", exception);
        }
        try {
            _deflaterOutputStream.close();
        } catch (IOException exception) {
            _logger.logError("Exception in closing deflater output stream", exception);
        }
        try {
            _inflaterOutputStream.close();
        } catch (IOException exception) {
            _logger.logError("Exception in closing inflater output stream", exception);
        }
    }
}
