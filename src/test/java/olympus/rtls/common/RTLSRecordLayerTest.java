/*
 * Builds a client and a server EncryptionSession over one secret and the number 42. It writes a
 * server hello and two encrypted records into one byte stream, then feeds it to RTLSRecordDecoder
 * five bytes at a time, so every record's header and body arrive split across calls. The callback
 * collects hellos and application records and fails on anything a server should not send. The
 * client then validates the hello and decrypts both records in order. A client-to-server round
 * trip and a record with one flipped bit follow.
 */
package olympus.rtls.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RTLSRecordLayerTest {

    @Test
    public void serverRecordsDecodeAcrossSplitReadsAndTamperingIsCaught() throws IOException, UnexpectedRecordException {
        // A deterministic 32-byte secret that both sessions share.
        byte[] secret = new byte[32];
        for (int i = 0; i < secret.length; i++) {
            secret[i] = (byte) (i * 7 + 1);
        }
        byte[] ticket = "ticket-1".getBytes(StandardCharsets.UTF_8);
        EncryptionSession client = new EncryptionSession(secret, 42, EncryptionSession.Role.CLIENT);
        EncryptionSession server = new EncryptionSession(secret, 42, EncryptionSession.Role.SERVER);
        // The client hello is made only to take its MAC for the server hello; it is never fed to
        // the decoder.
        byte[] clientHello = client.createClientHello(ticket);

        byte[] first = "first door frame".getBytes(StandardCharsets.UTF_8);
        // A 5000-byte payload, far longer than one 5-byte read, with a non-zero last byte so that
        // a truncated or zero-filled decode fails the comparison.
        byte[] second = new byte[5000];
        second[4999] = 9;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The server hello's MAC covers the client hello's MAC.
        stream.write(server.createServerHello(ClientHello.copyMac(clientHello)));
        stream.write(server.encrypt(first));
        stream.write(server.encrypt(second));
        byte[] bytes = stream.toByteArray();

        final List<byte[]> hellos = new ArrayList<>();
        final List<byte[]> records = new ArrayList<>();
        RTLSRecordDecoder decoder = new RTLSRecordDecoder(new RTLSRecordDecoder.RecordCallback() {
            @Override
            public void clientHello(byte[] data) {
                fail("no client hello from a server");
            }

            @Override
            public void serverHello(byte[] data) {
                hellos.add(data);
            }

            @Override
            public void appData(byte[] data) {
                records.add(data);
            }

            @Override
            public void serverAlert(byte[] data) {
                fail("no alert sent");
            }
        });
        // Slices are at most 5 bytes, and the last slice takes the remainder, e.g. a 5003-byte
        // stream ends with 3.
        for (int offset = 0; offset < bytes.length; offset += 5) {
            decoder.decode(ByteBuffer.wrap(bytes, offset, Math.min(5, bytes.length - offset)));
        }
        assertEquals(1, hellos.size());
        // The hello is validated before any record is decrypted, and the records come back in the
        // order written.
        client.validateServerHello(hellos.get(0));
        assertEquals(2, records.size());
        assertArrayEquals(first, client.decrypt(records.get(0)));
        assertArrayEquals(second, client.decrypt(records.get(1)));

        // Client to server, then a record altered in transit.
        assertArrayEquals(first, server.decrypt(client.encrypt(first)));
        byte[] tampered = server.encrypt(first);
        // Flips the lowest bit of the last byte. decrypt must throw some RuntimeException, and
        // fail's AssertionError is an Error, so the catch does not hide it.
        tampered[tampered.length - 1] ^= 1;
        try {
            client.decrypt(tampered);
            fail("MAC check must reject an altered record");
        } catch (RuntimeException expected) {
        }
    }
}
