/*
 * Keeps one RTLS ticket and its 48-byte secret in an ISecureStorage under a fixed key, and turns
 * them into EncryptionSession objects. changeMasterKey writes a new pair. createSession reads the
 * pair back, writes the counter back incremented and starts a client-role session. eraseMasterKey
 * removes the entry. The last ticket read or written is copied into currentTicketBytes, which
 * SocketWrapper puts in its client hello, so after a restart createSession must run before
 * getCurrentTicket returns anything.
 */
package olympus.rtls.client;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

import olympus.rtls.common.EncryptionSession;
import olympus.rtls.common.Util;

public class RTLSClient {
  private static final byte[] STORE_KEY_NAME = "RTLSTokenData".getBytes();
  private static final int SECRET_KEY_SIZE = 48;

  private final ISecureStorage store;
  private byte[] currentTicketBytes;


  private class Ticket {
    private final byte[] ticket;
    private final byte[] secret;
    private long counter;

    Ticket(byte[] secret, byte[] ticket) {
      this.ticket = ticket;
      this.secret = secret;
    }

    Ticket(byte[] secret, byte[] ticket, long counter) {
      this.ticket = ticket;
      this.secret = secret;
      this.counter = counter;
    }

    void store() {
      // Stored layout is an 8-byte counter, then the 48-byte secret, then the ticket; a 100-byte
      // ticket gives 8 + 48 + 100 = 156 bytes.
      byte[] tokenData = new byte[Long.SIZE / Byte.SIZE + SECRET_KEY_SIZE + ticket.length];

      ByteBuffer buf = ByteBuffer.wrap(tokenData);
      buf.putLong(counter);
      buf.put(secret);
      buf.put(ticket);

      store.putData(STORE_KEY_NAME, tokenData);

      Util.erase(tokenData);
    }

    void increment() {
      counter++;
      store();
    }

    void destroy() {
      Util.erase(secret);
      Util.erase(ticket);
    }
  }

  public RTLSClient(ISecureStorage store) {
    this.store = store;
  }


  public void changeMasterKey(byte[] newSecret, byte[] newTicket) {
    Ticket ticket = new Ticket(newSecret, newTicket);

    // Copied because destroy() below wipes the ticket array in place.
    currentTicketBytes = Arrays.copyOf(ticket.ticket, ticket.ticket.length);
    ticket.store();
    ticket.destroy();
  }

  public void eraseMasterKey() {
    currentTicketBytes = null;
    store.removeData(STORE_KEY_NAME);
  }

  public EncryptionSession createSession() {
    Ticket ticket = retrieveTicket();
    currentTicketBytes = Arrays.copyOf(ticket.ticket, ticket.ticket.length);

    // The incremented counter is written to storage before the session is created.
    ticket.increment();

    EncryptionSession session =
            new EncryptionSession(ticket.secret, new Date().getTime(), EncryptionSession.Role.CLIENT);
    ticket.destroy();
    return session;
  }

  public byte[] getCurrentTicket() {
    return currentTicketBytes;
  }

  public boolean isTicketPresent() {
    byte[] tokenData = store.getData(STORE_KEY_NAME);
    return (tokenData != null && tokenData.length > 0);
  }

  private Ticket retrieveTicket() {
    byte[] tokenData = store.getData(STORE_KEY_NAME);

    if (tokenData == null) {
      throw new RuntimeException("Ticket not found");
    }

    byte[] secret = new byte[SECRET_KEY_SIZE];
    // The ticket takes whatever remains after the 8-byte counter and the 48-byte secret; a
    // 156-byte entry gives a 100-byte ticket.
    byte[] ticket = new byte[tokenData.length - secret.length - (Long.SIZE / Byte.SIZE)];
    ByteBuffer buf = ByteBuffer.wrap(tokenData);
    long counter = buf.getLong();
    buf.get(secret).get(ticket);

    Util.erase(tokenData);

    return new Ticket(secret, ticket, counter);
  }
}
