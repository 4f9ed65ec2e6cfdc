/*
 * Runs an RTLS encrypted channel over a plain socket. start() takes a session from RTLSClient. A
 * single reader thread then sends the client hello and feeds socket bytes to RTLSRecordDecoder,
 * which calls back into the hello, app-data and alert methods here. Every listener event is queued
 * on a second single-thread executor, so events arrive in the order they were submitted and never
 * on the reader thread. An alert, an unexpected client hello or the end of the stream ends in
 * close(), which fires onClose and shuts both executors down.
 */
package olympus.rtls.client;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import olympus.rtls.common.Alert;
import olympus.rtls.common.ClientHello;
import olympus.rtls.common.EncryptionSession;
import olympus.rtls.common.RTLSRecordDecoder;
import olympus.rtls.common.ServerHello;
import olympus.rtls.common.UnexpectedRecordException;

public class SocketWrapper implements RTLSRecordDecoder.RecordCallback {
    /**
     * Guards listener. Each fire task holds this lock while calling the listener, so a listener
     * removed here gets no later events.
     */
    private final Object lock = new Object();
    private EncryptionSession session;
    /**
     * Read buffer of 10 * 4096 = 40960 bytes; one socket read fills at most this much before the
     * bytes go to the decoder.
     */
    private ByteBuffer readBuf;
    private OutputStream out;
    private ReadableByteChannel in;

    private final RTLSClient rtlsClient;
    private final Socket sock;
    private final RTLSRecordDecoder decoder;

    private final ExecutorService reader;
    private final ExecutorService eventRunner;
    /**
     * MAC of the client hello sent by sendHello, kept so the server hello can be checked against
     * it.
     */
    private byte[] mac;
    /**
     * Set by serverHello; appData closes the socket while this is false.
     */
    private boolean authenticated;
    /**
     * Makes onFirstByteReceived fire once, just before the first onData.
     */
    private boolean firstByteReceived;

    private boolean closed;
    private Listener listener;


    public SocketWrapper(Socket sock, RTLSClient rtlsClient) {
        this.sock = sock;
        this.rtlsClient = rtlsClient;
        decoder = new RTLSRecordDecoder(this);
        reader = Executors.newSingleThreadExecutor();
        eventRunner = Executors.newSingleThreadExecutor();
    }

    /**
     * Called to start the pipe.
     *
     * @throws IOException if failed to open streams.
     */
    public void start() throws IOException {
        // A new buffer, session and stream pair on each start(); createSession() also caches the
        // ticket that sendHello later puts in the client hello.
        readBuf = ByteBuffer.allocate(10 * 4096);
        session = rtlsClient.createSession();
        out = sock.getOutputStream();
        in = Channels.newChannel(sock.getInputStream());
        closed = false;
        authenticated = false;
        initiateSession();
    }

    /**
     * Called to write to socket output stream
     *
     * @param data - data to be sent in plain text form
     * @throws IOException - in case io error could not be processed
     */
    public void write(ByteBuffer data) throws IOException {
        // Drains every remaining byte of data; compact() then moves nothing, leaving position 0
        // and limit at capacity for the caller to refill.
        byte[] buf = new byte[data.remaining()];
        data.get(buf);
        data.compact();
        byte[] encrypted_data = session.encrypt(buf);
        out.write(encrypted_data);
    }

    /**
     * Called to close the socket.
     */
    public void close(String reason) {
        // Runs once. Later calls, such as the one in the reader's finally block after an alert, do
        // nothing.
        if (!closed) {
            try {
                out.close();
                in.close();
                sock.close();
            } catch (Exception e) {
            }
            closed = true;
            // onClose is queued before shutdown(), so it runs after events already queued;
            // shutdown() lets queued tasks finish but accepts no new ones.
            eventRunner.submit(getFireSocketCloseTask(reason));
            eventRunner.shutdown();
            reader.shutdown();
        }
    }

    public void setListener(Listener listener) {
        synchronized (lock) {
            this.listener = listener;
        }
    }

    public void removeListener() {
        synchronized (lock) {
            listener = null;
        }
    }

    /**
     * Receive Client hello
     * In case of client client hello is not expected
     *
     * @param record
     */
    @Override
    public void clientHello(byte[] record) {
        eventRunner.submit(getFireErrorTask(new UnexpectedRecordException()));
        close("Client hello not expected");
    }

    /**
     * Receive server hello
     *
     * @param record
     */
    @Override
    public void serverHello(byte[] record) {
        // Checks the hello against the MAC kept from sendHello; on success the listener gets
        // onDataReadyAuthenticated.
        authenticated = validateServerHello(record);
        if (authenticated) {
            eventRunner.submit(getFireDataReadyAuthenticatedTask());
        } else {
            close("authentication failed");
        }
    }

    /**
     * Receive server application data.
     *
     * @param record
     */
    @Override
    public void appData(byte[] record) {
        // Application data that arrives before the server hello is dropped and closes the socket.
        if (!authenticated) {
            close("not authenticated");
            return;
        }
        if (!firstByteReceived) {
            firstByteReceived = true;
            eventRunner.submit(getFireFirstByteReadTask());
        }
        eventRunner.submit(getFireDataTask(record));
    }

    /**
     * Get Server alert on the socket channel
     *
     * @param record
     */
    @Override
    public void serverAlert(byte[] record) {
        // The alert text is queued before close(), so onAlert reaches the listener before onClose.
        Alert.DecodedAlert alert = Alert.decode(record);
        eventRunner.submit(getFireAlertTask(alert.alertString));
        close("alert record received");
    }

    private void initiateSession() {
        // The task runs on the reader thread, so start() returns while the hello is sent and reads
        // go on in the background.
        ExceptionLoggingFutureTask task = new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                sendMacAndReadBytesFromSocket();
            }
        });

        reader.submit(task);
    }


    /**
     * Sends the client hello, keeps its mac for validating the server hello,
     * then decodes incoming records until the stream ends and closes the socket.
     */
    private void sendMacAndReadBytesFromSocket() {

        try {
            // The hello must go out before reading begins, since its MAC is needed when the server
            // hello arrives.
            mac = sendHello();
            eventRunner.submit(getFireDataReadyUnAuthenticatedTask());

            // A stream that ends at once skips decoding. Otherwise each read fills readBuf, flip()
            // exposes the bytes read to decode(), and clear() resets the buffer, until read
            // returns -1.
            if (in.read(readBuf) != -1) {
                do {
                    ((Buffer) readBuf).flip();
                    decoder.decode(readBuf);
                    ((Buffer) readBuf).clear();
                } while (in.read(readBuf) != -1);
            }
        } catch (IOException | UnexpectedRecordException e) {
            // Once closed, the event runner is shut down and takes no more tasks.
            if (!closed) {
                eventRunner.submit(getFireErrorTask(e));
            }
        } finally {
            // Runs on every exit, including a clean end of stream, so the socket is closed
            // whenever the read loop stops.
            close("socket read finished");
        }
    }

    private byte[] sendHello() throws IOException {
        // Uses the ticket cached by createSession() during start().
        byte[] clientHellomsg = session.createClientHello(rtlsClient.getCurrentTicket());
        byte[] mac = ClientHello.copyMac(clientHellomsg);
        out.write(clientHellomsg);
        return mac;
    }

    private boolean validateServerHello(byte[] serverHellomsg) {
        ServerHello.validate(this.session, serverHellomsg, mac);
        return true;
    }


    /**
     * Each fire task reads listener under the lock when it runs, so the event goes to whatever
     * listener is set at that moment, not the one set when it was queued.
     */
    private ExceptionLoggingFutureTask getFireFirstByteReadTask() {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onFirstByteReceived();
                    }
                }
            }
        });
    }

    private ExceptionLoggingFutureTask getFireDataTask(final byte[] record) {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        // Decryption runs inside the task, under the lock, and only when a
                        // listener is set; a record that arrives with no listener is never
                        // decrypted.
                        listener.onData(session.decrypt(record));
                    }
                }
            }
        });
    }

    private ExceptionLoggingFutureTask getFireDataReadyUnAuthenticatedTask() {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onDataReadyUnAuthenticated();
                    }
                }
            }
        });
    }

    private ExceptionLoggingFutureTask getFireErrorTask(final Exception ex) {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onError(ex);
                    }
                }
            }
        });
    }

    private ExceptionLoggingFutureTask getFireAlertTask(final byte[] msg) {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onAlert(msg);
                    }
                }
            }
        });
    }

    private ExceptionLoggingFutureTask getFireDataReadyAuthenticatedTask() {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onDataReadyAuthenticated();
                    }
                }
            }
        });
    }

    private ExceptionLoggingFutureTask getFireSocketCloseTask(final String reason) {
        return new ExceptionLoggingFutureTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onClose(reason);
                    }
                }
            }
        });
    }

    public static interface Listener {
        void onFirstByteReceived();

        void onData(byte[] data);

        void onError(final Exception ex);

        void onClose(String msg);

        void onAlert(byte[] msg);

        void onDataReadyAuthenticated();

        void onDataReadyUnAuthenticated();
    }
}
