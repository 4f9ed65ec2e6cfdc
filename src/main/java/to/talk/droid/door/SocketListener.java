/*
 * Callbacks from an EventedSocket: open, close and error events, incoming data and alerts, and the
 * time each connection stage took, each paired with the timeout that applied to that stage.
 */
package to.talk.droid.door;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public interface SocketListener
{
    public void onOpen (boolean dataInBuffer);    
    public void onClose (String reason);    
    public void onError (Exception e);    
    public void onData (ByteBuffer buf);
    public void onAlert (byte[] data);
    public void onDNSResolved (long timeTaken,
            InetSocketAddress inetAddress);
    public void onTCPHandshake (long timeTaken,
            long socketTimeout);
    public void onProtocolHandshake (long timeTaken,
            long socketTimeout);
    public void onFirstByteReceived (long timeTaken,
            long socketTimeout);
}
