/*
 * Wraps the base transport so outgoing bytes are deflated before super.send and each incoming
 * frame is inflated before fireOnMessage. One CompressionHandler serves both directions for the
 * transport's life, and its streams carry state from one message to the next, so frames must be
 * inflated in the order they were deflated. A failure in either direction logs the bytes as Base64
 * and fires a shutdown instead of throwing.
 */
package to.talk.droid.door;

import android.util.Base64;

import java.io.IOException;

import to.talk.droid.door.event.IEventLogger;

/**
 * Extension of {@link Transport}. Compresses data before sending it and decompresses received frames.
 */
public class CompressedTransport extends Transport {

    private final DoorClient.DoorLogger _doorLogger;
    private final CompressionHandler _compressionHandler;

    public CompressedTransport(IEventLogger eventLogger, DoorClient.DoorLogger doorLogger) {
        super(eventLogger);
        this._doorLogger = doorLogger;
        this._compressionHandler = new CompressionHandler(doorLogger);
    }

    /**
     * Compresses the data and sends it to the Transport layer
     *
     * @param data the data to be compressed and sent
     * @throws IOException throws IO exception
     */
    @Override
    public void send(byte[] data) throws IOException {
        byte[] bytes = null;
        try {
            bytes = _compressionHandler.compress(data);
        } catch (IOException e) {
            _doorLogger.logError("Exception while compressing message, base64 encoded bytes : " + encodeToBase64(data), e);
            fireOnShutdown(new Exception("Failed to compress data"));
        }
        // bytes stays null when compression failed, so nothing is sent after the shutdown has been
        // fired.
        if(bytes != null) {
            super.send(bytes);
        }
    }

    @Override
    protected FrameMaker.FrameListener getFrameListener() {
        return new FrameMaker.FrameListener() {
            @Override
            public void onNewFrame(byte[] payload) {
                try {
                    // Each payload is inflated against the shared inflater state left by earlier
                    // frames.
                    byte[] decompressedMessage = _compressionHandler.decompress(payload);
                    fireOnMessage(decompressedMessage);
                } catch (IOException e) {
                    _doorLogger.logError("Exception while decompressing message, base64 encoded bytes : " + encodeToBase64(payload), e);
                    fireOnShutdown(new Exception("Failed to decompress data"));
                }
            }
        };
    }

    private String encodeToBase64(byte[] bytes) {
        // An encoding failure yields an empty string, so the original error is still logged.
        String base64 = "";
        try {
           base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception exc) {
            _doorLogger.logError("Exception while encoding bytes", exc);
        }
        return base64;
    }

    @Override
    protected void cleanup() {
        // Closes the compression streams after the base cleanup; later writes to them throw
        // IOException.
        super.cleanup();
        _compressionHandler.destroy();
    }
}
