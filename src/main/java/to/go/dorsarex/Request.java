/*
 * Holds the state of one packet send for RetryablePacketSender: the future that completes for the
 * caller, the packet and its processor, a retry counter, a processing flag and the scheduled
 * timeout. Future, packet and type are fixed at construction. The other fields change through
 * setters with no locking in this class.
 */
package to.go.dorsarex;

import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ScheduledFuture;

import olympus.clients.commons.door.DoorEnvelopeType;

import to.talk.droid.parser.IPacket;

class Request {
    /**
     * Null until setTimeOutFuture is called.
     */
    private ScheduledFuture<?> _requestTimeOutFuture;
    private final SettableFuture<Void> requestFuture;
    private final IPacket _packet;
    private RetryablePacketSender.PacketProcessor _packetProcessor;
    /**
     * Starts at 0 and only grows through incrementRetryCount. Nothing in this class resets it or
     * caps it.
     */
    private int _retryCount;
    private boolean _isProcessing;
    private final DoorEnvelopeType _type;

    Request(SettableFuture<Void> future, IPacket packet, DoorEnvelopeType doorEnvelopeType,
            RetryablePacketSender.PacketProcessor processor) {
        this.requestFuture = future;
        _packet = packet;
        _packetProcessor = processor;
        _retryCount = 0;
        _isProcessing = false;
        // A null envelope type falls back to S_PACKET, so getType never returns null.
        _type =
                doorEnvelopeType == null ? DoorEnvelopeType.S_PACKET : doorEnvelopeType;
    }

    SettableFuture<Void> getRequestFuture() {
        return requestFuture;
    }

    int getRetryCount() {
        return _retryCount;
    }

    void incrementRetryCount() {
        _retryCount++;
    }

    IPacket getPacket() {
        return _packet;
    }

    RetryablePacketSender.PacketProcessor getPacketProcessor() {
        return _packetProcessor;
    }

    void setIsProcessing(boolean isProcessing) {
        _isProcessing = isProcessing;
    }

    boolean isProcessing() {
        return _isProcessing;
    }

    ScheduledFuture<?> getTimeOutFuture() {
        return _requestTimeOutFuture;
    }

    void setTimeOutFuture(ScheduledFuture<?> future) {
        _requestTimeOutFuture = future;
    }

    public DoorEnvelopeType getType() {
        return _type;
    }
}
