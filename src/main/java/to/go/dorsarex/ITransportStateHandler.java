/*
 * Contract for starting, stopping and observing the transport. connect returns a future for the
 * attempt. State listeners receive connected, authenticated and disconnected events on the
 * executor registered with them.
 */
package to.go.dorsarex;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Represents APIs to lower layer authentication/connection. Implementation is {@link DoorService}. */
public interface ITransportStateHandler {


    ListenableFuture<Void> connect();

    void disconnect(String reason);

    boolean isConnected();

    boolean isAuthenticated();

    boolean isNetworkBroadCastReceiverEnabled();

    void addTransportStateListener(IStateListener transportStateListener, Executor executor);

    interface IStateListener {

        void onConnected();

        void onAuthenticated();

        void onDisconnected();
    }
}
