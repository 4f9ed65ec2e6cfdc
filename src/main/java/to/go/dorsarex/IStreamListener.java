package to.go.dorsarex;

import olympus.clients.commons.door.DoorEnvelopeType;

/** To hear about incoming responses on a connection id. */
public interface IStreamListener {

    /**
     * statusResponseType is the envelope type of the response that carried the bytes.
     */
    void onBytesReceived(byte[] packet, DoorEnvelopeType statusResponseType);

    void onEndReceived(String reason);

    void onErrorReceived();
}
