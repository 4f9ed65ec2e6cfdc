/*
 * Request body for posting one message: Gson writes the three instance fields under streamID,
 * payload and messageType, while the auth token and guid travel as URL parameters. The path
 * postMessage, the tenant version and the Void response are supplied through the ProteusRequest
 * hooks.
 */
package olympus.clients.apollo.proteus;

import com.google.gson.annotations.SerializedName;

import olympus.clients.commons.proteus.ProteusRequest;

class ProteusMessageRequest extends ProteusRequest<Void> {
    private static final String REQUEST_PATH = "postMessage";
    private static final String TENANT_VERSION = "v5.0";
    private static final String AUTH_TOKEN_KEY = "token";
    private static final String GUID_KEY = "guid";
    @SerializedName("streamID")
    private final String _streamId;
    @SerializedName("payload")
    private final String _messagePayload;
    @SerializedName("messageType")
    private final MessageType _messageType;

    ProteusMessageRequest(String streamId, String guid, String authToken, String messagePayload, MessageType messageType) {
        this._streamId = streamId;
        this._messagePayload = messagePayload;
        this._messageType = messageType;

        // _urlParams is inherited from ProteusRequest, so these two values go in the URL rather
        // than the JSON body.
        _urlParams.put(AUTH_TOKEN_KEY, authToken);
        _urlParams.put(GUID_KEY, guid);
    }

    @Override
    protected Class<Void> getResponseClass() {
        return Void.class;
    }

    @Override
    protected String getRequestSpecificPath() {
        return REQUEST_PATH;
    }

    @Override
    protected String getTenantVersion() {
        return TENANT_VERSION;
    }

    enum MessageType {
        /**
         * Serialized as receipt through its Gson name.
         */
        @SerializedName("receipt") RECEIPT,
    }

}
