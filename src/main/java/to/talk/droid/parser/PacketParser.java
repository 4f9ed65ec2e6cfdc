/*
 * Turns XML bytes pushed in through consume into packets delivered to a listener. The first
 * consume builds a pipe, a pull parser and a PacketMaker and starts a task on an executor that
 * reads the pipe's input end; consume then writes the bytes to the output end on the caller's
 * thread. The task skips the stream:stream root so each element directly below it is delivered as
 * its own packet, on the executor thread. A read or parse failure tears the pipe down and reports
 * an error, and the next consume builds everything again; close does the same teardown on request.
 */
package to.talk.droid.parser;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.ExecutorService;

import net.jcip.annotations.GuardedBy;
import net.jcip.annotations.ThreadSafe;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import to.talk.droid.parser.utils.ExceptionThrowingFutureTask;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Parses stanzas that are fed to this object.
 * The parsing is done lazily with the help of PipedInput/OutputStream.
 *
 */
@ThreadSafe
public class PacketParser {
    /**
     * The infrastructure fields are replaced together under _initLock; they are volatile because
     * close and consume read them outside that lock.
     */
    private volatile PipedInputStream _inputStream;
    @GuardedBy("_lock")
    private volatile PipedOutputStream _outputStream;
    private volatile XmlPullParser _parser;
    private volatile PacketMaker _packetMaker;
    private final Object _lock = new Object();

    /**
     * Every read and write of the listener goes through _lock, so setListener and removeListener
     * wait until a running callback returns.
     */
    @GuardedBy("_lock")
    private PacketParserListener _listener;

    /**
     * Read and written only inside _initLock, which is what orders setup against teardown.
     */
    private boolean _initialized = false;
    private final Object _initLock = new Object();

    private static final String ROOT_PACKET = "stream:stream";
    private static final Logger _logger = LoggerFactory.getTrimmer(PacketParser.class, "parser");
    private String _encoding;
    /**
     * Created on the first setup and kept across teardowns, so each new setup submits a new parse
     * task to the same executor.
     */
    private ExecutorService _parseExecutor;
    public static final String LOG_TAG = "PacketParser";

    public PacketParser(String encoding) {
        _encoding = encoding;
    }

    public PacketParser() {
        this(null);
    }

    // ///////////////////////////////////////////////////////////////
    // /////////////////// PUBLIC METHODS //////////////////////////
    // ///////////////////////////////////////////////////////////////

    public void setListener(PacketParserListener listener) {
        synchronized (_lock) {
            _listener = listener;
        }
    }

    public void removeListener() {
        synchronized (_lock) {
            _listener = null;
        }
    }

    public void close() {
        // Passes the current fields; teardown acts only if they are still the live ones.
        releaseParserInfra(_packetMaker, _inputStream, _outputStream);
    }

    public void consume(byte... bytes) {
        try {
            setupParserInfra();
            // A piped write can block the caller while the pipe's buffer is full, until the parse
            // task reads.
            _outputStream.write(bytes);
        } catch (XmlPullParserException | IOException e) {
            // The bytes are decoded with the platform default charset only for this log line.
            _logger.error("Failed to parse packet : {} , exception : {}", new String(bytes), e);
            fireParsingError(e);
        }
    }

    // ///////////////////////////////////////////////////////////////
    // /////////////////// INITIALIZATION METHODS //////////////////////////
    // ///////////////////////////////////////////////////////////////

    private void setupParserInfra() throws XmlPullParserException, IOException {
        synchronized (_initLock) {
            if (!_initialized) {
                Log.i(LOG_TAG, "setting up parser infra");
                // Order matters: the maker exists before the task starts, and the output stream is
                // connected to the input stream before the task can read from it.
                _packetMaker = new PacketMaker(getPacketMakerListener());
                setupParser();
                _inputStream = new PipedInputStream();
                _outputStream = new PipedOutputStream(_inputStream);
                // The new instances go in as arguments, so the task keeps using them even after
                // the fields are replaced.
                setupParseExecutor(_parser, _packetMaker, _inputStream, _outputStream, _encoding);
                _initialized = true;
            }
        }
    }

    @GuardedBy("_initLock")
    private void setupParser() throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // Without namespace awareness, tag names arrive with their prefix, such as stream:stream,
        // which is what isRootPacket compares against.
        factory.setNamespaceAware(false);
        _parser = factory.newPullParser();
    }

    @GuardedBy("_initLock")
    private void setupParseExecutor(XmlPullParser parser, PacketMaker packetMaker, PipedInputStream inputStream, PipedOutputStream outputStream, String encoding) {
        if (_parseExecutor == null)
            _parseExecutor = ExecutorUtils.getNewSingleThreadCachedThreadPool(("parse-executor"));

        ExceptionThrowingFutureTask incomingParser = new ExceptionThrowingFutureTask((getParserRunnable(parser, packetMaker, inputStream, outputStream, encoding)));

        _parseExecutor.submit(incomingParser);
    }

    // ///////////////////////////////////////////////////////////////
    // /////////////////// READING METHODS //////////////////////////
    // ///////////////////////////////////////////////////////////////

    private Runnable getParserRunnable(final XmlPullParser parser, final PacketMaker packetMaker, final InputStream inputStream, final PipedOutputStream outputStream, final String encoding) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i(LOG_TAG, "starting runnable");
                    // After each END_DOCUMENT the same stream is handed to the parser again, so
                    // the loop ends only through an exception.
                    while (true) {
                        parseXMLDocument(parser, packetMaker, inputStream, encoding);
                    }
                } catch (XmlPullParserException | IOException e) {
                    // Teardown gets this task's own instances; if the fields already point to a
                    // newer pipe it does nothing, yet the error is still reported.
                    releaseParserInfra(packetMaker, inputStream, outputStream);
                    fireParsingError(e);
                }
            }
        };
    }

    private void parseXMLDocument(final XmlPullParser parser, final PacketMaker packetMaker, final InputStream inputStream, final String encoding) throws XmlPullParserException, IOException {
        // With a null encoding the pull parser detects the encoding itself.
        parser.setInput(inputStream, encoding);
        int eventType = parser.getEventType();
        Log.i(LOG_TAG, "received event" + eventType);
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String packetName = parser.getName();

            switch (eventType) {
                case XmlPullParser.TEXT:
                    packetMaker.addValue(parser.getText());
                    break;
                case XmlPullParser.START_TAG:
                    // The root start tag opens nothing, so its children become top-level packets;
                    // its end tag still reaches closeStanza, which does nothing on an empty stack.
                    if (!isRootPacket(packetName)) {
                        packetMaker.openStanza(packetName);
                        // Attributes are added after openStanza so they land on the packet just
                        // opened.
                        int count = parser.getAttributeCount();
                        for (int i = 0; i < count; i++) {
                            String attrName = parser.getAttributeName(i);
                            String attrVal = parser.getAttributeValue(i);
                            packetMaker.addAttribute(attrName, attrVal);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    packetMaker.closeStanza();
                    break;
            }
            // next blocks on the pipe until more bytes are written or the read fails.
            eventType = parser.next();
        }
        Log.i(LOG_TAG, "found end of document. exiting reading");
    }

    private static boolean isRootPacket(String name) {
        return name.equals(ROOT_PACKET);
    }

    private PacketMaker.IPacketMakerListener getPacketMakerListener() {
        return new PacketMaker.IPacketMakerListener() {
            @Override
            public void packetReceived(IPacket packet) {
                PacketParser.this.firePacketReceived(packet);
            }
        };
    }

    private void fireParsingError(Exception e) {
        synchronized (_lock) {
            // Only the exception's toString text reaches the listener.
            if (_listener != null)
                _listener.parsingError(e.toString());
        }
    }

    private void firePacketReceived(IPacket packet) {
        synchronized (_lock) {
            // Runs on the parse task's thread while holding _lock.
            if (_listener != null)
                _listener.packetReceived(packet);
        }
    }

    public interface PacketParserListener {
        void packetReceived(IPacket packet);

        void parsingError(String exception);
    }

    // ///////////////////////////////////////////////////////////////
    // /////////////////// TEARDOWN METHODS //////////////////////////
    // ///////////////////////////////////////////////////////////////

    private void releaseParserInfra(PacketMaker packetMaker, InputStream inputStream, PipedOutputStream outputStream) {
        synchronized (_initLock) {
            // Does nothing when not initialized or when the given stream is not the current one,
            // so a late teardown from the parse thread after close is harmless.
            if (_initialized && inputStream == _inputStream) {
                Log.i(LOG_TAG, "releasing resources.");
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Log.e(LOG_TAG, "exception while closing inputstream:", e);
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Log.e(LOG_TAG, "exception while closing outputstream:", e);
                    }
                }
                if (packetMaker != null) {
                    // Clearing the maker drops any half-built packet from the abandoned stream.
                    packetMaker.clear();
                }
                // With the flag cleared, the next consume builds a new pipe, parser, maker and
                // task.
                _initialized = false;
            }
        }
    }
}
