/*
 * Sends chat receipts to the server over HTTP. sendReceipt serializes the receipt to JSON, and
 * sendMessage adds the guid plus the current auth token and stream id from the data provider.
 * makeRequest from ProteusClient then sends the resulting ProteusMessageRequest. Failures found
 * before sending come back as already-failed futures instead of thrown exceptions, so callers
 * handle every outcome through the future.
 */
package olympus.clients.apollo.proteus;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import dagger.Lazy;

import okhttp3.OkHttpClient;

import olympus.clients.apollo.message.contracts.json.JsonChatReceiptMessage;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.commons.proteus.ProteusClient;

import to.talk.droid.json.util.JsonParser;

public class ApolloProteusClient extends ProteusClient {
    private static final String TENANT = "apollo";

    private final String _guid;

    private final ApolloProteusClientDataProvider _provider;

    public ApolloProteusClient(Lazy<OkHttpClient> okHttpClient,
                               OlympusConfig olympusConfig,
                               String guid,
                               ApolloProteusClientDataProvider provider) {
        super(olympusConfig, okHttpClient);
        _guid = guid;
        _provider = provider;
    }

    public ListenableFuture sendReceipt(JsonChatReceiptMessage jsonChatReceiptMessage) {
        Optional<String> messageJson = JsonParser.serialize(jsonChatReceiptMessage);
        if (messageJson.isPresent()) {
            return sendMessage(messageJson.get(), ProteusMessageRequest.MessageType.RECEIPT);
        } else {
            // A failed serialization never reaches the network.
            return Futures.immediateFailedFuture(new Exception("unable to serialize message"));
        }
    }

    private ListenableFuture sendMessage(String messagePayload, ProteusMessageRequest.MessageType messageType) {
        // Token and stream id are read on each send, so a refreshed token is picked up without
        // recreating the client.
        Optional<String> token = _provider.getAuthToken();
        if (token.isPresent()) {
            // A missing stream id is sent as null; only the token is required.
            return makeRequest(new ProteusMessageRequest(_provider.getStreamId().orNull(), _guid, token.get(), messagePayload, messageType));
        } else {
            return Futures.immediateFailedFuture(new Exception("authToken is not present"));
        }
    }

    @Override
    protected String getTenant() {
        return TENANT;
    }

    public interface ApolloProteusClientDataProvider {
        Optional<String> getAuthToken();

        Optional<String> getStreamId();
    }
}
