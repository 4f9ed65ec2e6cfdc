/*
 * Builds the JSON auth packet that opens a stream and turns the server's replies into callbacks on
 * a single StreamAuthListener. The constructor attaches packet and JSON listeners to the
 * transport. XML packets go to the garbled-session and stream-error filters, while JSON envelopes
 * of the O_AUTH type go to the auth success and failure filters, which call back into this class.
 * The stream ID chosen in createStream is kept in _streamId and attached to every result reported
 * afterwards, so createStream is expected to run before replies arrive. Notifications are dropped
 * while no listener is registered.
 */
package to.talk.droid.streamauth;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import olympus.clients.commons.door.DoorEnvelopeType;

import org.json.JSONObject;

import to.talk.droid.json.util.IJsonFilter;
import to.talk.droid.json.util.JsonFilter;
import to.talk.droid.parser.IPacket;
import to.talk.droid.streamauth.contracts.IJsonListener;
import to.talk.droid.streamauth.contracts.IPacketListener;
import to.talk.droid.streamauth.contracts.ITransport;
import to.talk.droid.streamauth.contracts.LoginFailureReason;
import to.talk.droid.streamauth.contracts.StreamAuthListener;
import to.talk.droid.streamauth.contracts.StreamEstablishedResult;
import to.talk.droid.streamauth.contracts.StreamFailureInfo;
import to.talk.droid.streamauth.filter.AuthFailureFilter;
import to.talk.droid.streamauth.filter.AuthSuccessFilter;
import to.talk.droid.streamauth.filter.GarbledSessionFilter;
import to.talk.droid.streamauth.filter.IXmlFilter;
import to.talk.droid.streamauth.filter.StreamErrorFilter;
import to.talk.droid.streamauth.json.AuthFailureResponse;
import to.talk.droid.streamauth.json.AuthPacket;
import to.talk.droid.streamauth.json.AuthSuccessResponse;
import to.talk.droid.streamauth.json.MuteStatus;
import to.talk.droid.streamauth.json.UserSettings;

public class StreamAuthClient implements GarbledSessionFilter.Listener, StreamErrorFilter.Listener {

    /**
     * Both lists are built once by addFilters; every incoming item is offered to each filter in
     * list order, and each filter decides whether it matches.
     */
    private List<IXmlFilter> _xmlFilters;
    private List<IJsonFilter> _jsonFilters;

    /**
     * Only one listener is held: addListener replaces any earlier one and removeListener clears
     * it.
     */
    private StreamAuthListener _listener;
    /**
     * Null until createStream runs; auth failures and stream errors are ignored while it is null,
     * whereas garbled-session and success callbacks pass it on as null.
     */
    private String _streamId;

    private static final String UNDERSCORE = "_";

    public StreamAuthClient(ITransport transport, StreamAuthConfig streamAuthConfig) {
        transport.attachPacketListener(getPacketListener());
        transport.attachJsonListener(getJsonListener());
        addFilters();
    }

    /**
     * Create a stream authentication packet that can be sent to the transport layer to be used for
     * authenticating the transport and establishing a stream
     *
     * @param credential         the credential to be used for authentication
     * @param appDomain          the domain to be used for authentication
     * @param appVersion         the application version being used
     * @param requestedStreamId  the stream id request for the stream to be established
     *                           if a null or empty string provided, a new stream ID will be generated
     * @param sessionGroupId     session group id
     * @return
     */
    public String createStream(Credential credential,
                               String appDomain,
                               String appVersion,
                               String requestedStreamId,
                               String sessionGroupId) {
        // Assigns the field and a local in one step. For example, a null or empty request for bare
        // JID a@b yields a@b_ followed by a random UUID, while a non-empty request is used
        // unchanged.
        final String streamId = _streamId = Strings.isNullOrEmpty(requestedStreamId) ?
            createStreamId(credential.getBareJid()) : requestedStreamId;
        AuthPacket authPacket = new AuthPacket(credential, streamId, appDomain, appVersion, sessionGroupId);
        try {
            // LoganSquare's checked IOException is rethrown as an unchecked
            // IllegalArgumentException, so callers need no try block.
            String jsonStr = LoganSquare.serialize(authPacket);
            return jsonStr;
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private String createStreamId(String bareJid) {
        return bareJid +  UNDERSCORE + UUID.randomUUID();
    }

    public void addListener(StreamAuthListener listener) {
        _listener = listener;
    }

    public void removeListener() {
        _listener = null;
    }

    private void onAuthFailureReceived(AuthFailureResponse authFailureResponse) {
        // Reads the field once so the null check and the reported ID use the same value even if
        // _streamId is reassigned in between.
        String streamId = _streamId;
        if (streamId != null) {
            // getLoginError translates the server's error and cause, and the optional message
            // becomes null when it is absent.
            LoginFailureReason failureReason = getLoginError(authFailureResponse.getAuthError(),
                    authFailureResponse.getErrorCause());
            String message = authFailureResponse.getErrorMessage().orNull();
            fireStreamFailedListener(new StreamFailureInfo(streamId, failureReason, message));
        }
    }

    @Override
    public void onGarbledSessionReceived(IPacket packet) {
        fireGarbledSessionListener(_streamId);
    }

    private void onAuthSuccessReceived(AuthSuccessResponse authSuccessResponse) {
        StreamEstablishedResult result = getStreamEstablishedResult(_streamId, authSuccessResponse);
        fireStreamEstablishedListener(result);
    }

    /**
     * DND minutes and the status message stay null unless the response carries user settings, and
     * DND also needs a mute status inside those settings.
     */
    private StreamEstablishedResult getStreamEstablishedResult(String streamId, AuthSuccessResponse authSuccessResponse) {
        UserSettings userSettings;
        Long remainingDnd = null;
        String awarenessStatus = null;
        if (authSuccessResponse.getUserSettings().isPresent()) {
            userSettings = authSuccessResponse.getUserSettings().get();
            awarenessStatus = userSettings.getStatusMessage().orNull();
            Optional<MuteStatus> muteStatusOptional = userSettings.getMuteStatus();
            if (muteStatusOptional.isPresent()) {
                MuteStatus muteStatus = muteStatusOptional.get();
                remainingDnd = muteStatus.getRemainingDNDTimeInMinutes();
            }
        }
        return new StreamEstablishedResult(streamId,
                remainingDnd,
                awarenessStatus,
                authSuccessResponse.getSessionId());
    }

    /*
     * Maps the error code and text of a stream error packet to a login failure reason
     * and notifies the listener.
     */
    @Override
    public void onStreamErrorReceived(IPacket packet) {
        String streamId = _streamId;
        if (streamId == null) {
            return;
        }

        // Stays UNKNOWN for any code other than 409, 510 or 410, for 409 with missing or
        // unrecognised text, and when there is neither an error code nor a
        // reclaimed-by-other-client child.
        LoginFailureReason loginFailureReason = LoginFailureReason.UNKNOWN;
        Optional<String> errorCodeOptional = Optional.absent();
        Optional<String> errorTextOptional = Optional.absent();

        if (packet.hasChild("error")) {
            // Receiving the error code
            IPacket error = packet.getChild("error").get();
            errorCodeOptional = error.getAttribute("code");
        }

        if (packet.hasChild("text")) {
            IPacket text = packet.getChild("text").get();
            // Getting the error message
            errorTextOptional = text.getText();
        }

        if (errorCodeOptional.isPresent()) {
            String code = errorCodeOptional.get();
            // For 409 the text decides: the multiple-device message must match in full, ignoring
            // case, while the other two are matched as case-sensitive substrings.
            if (code.equals("409")) {
                if (errorTextOptional.isPresent()) {
                    String text = errorTextOptional.get();
                    if (text.equalsIgnoreCase("Another device has been connected for this user. Only one device can be " +
                    "connected for a user for chat.example")) {
                        loginFailureReason = LoginFailureReason.MUTIPLE_DEVICE_LOGIN;
                    } else if (text.contains("Session terminated because same push token used for new session")) {
                        loginFailureReason = LoginFailureReason.PUSH_TOKEN_REUSED;
                    } else if (text.contains("Invalidated by Zeus")) {
                        loginFailureReason = LoginFailureReason.INVALID_CREDS;
                    }
                }
            } else if (code.equals("510")) {
                loginFailureReason = LoginFailureReason.PUSH_TOKEN_REUSED;
            } else if (code.equals("410")) {
                loginFailureReason = LoginFailureReason.PASSWORD_RESET;
            }
        } else if (packet.hasChild("reclaimed-by-other-client")) {
            loginFailureReason = LoginFailureReason.STREAM_ID_REUSED;
        }
        // The text, when present, is forwarded as the message whatever reason was chosen.
        fireStreamFailedListener(new StreamFailureInfo(streamId, loginFailureReason, errorTextOptional.orNull()));
    }

    private IPacketListener getPacketListener() {
        return new IPacketListener() {
            @Override
            public void onPacketReceived(final IPacket packet) {
                processPacket(packet);
            }
        };
    }

    private IJsonListener getJsonListener() {
        return new IJsonListener() {
            @Override
            public void onJsonReceived(JSONObject data, DoorEnvelopeType stanzaType) {
                // Envelopes of any other type are ignored here, so the JSON filters only ever see
                // O_AUTH payloads.
                if (stanzaType == DoorEnvelopeType.O_AUTH) {
                    processJson(data);
                }
            }
        };
    }

    private void processPacket(final IPacket packet) {
        for (IXmlFilter filter : _xmlFilters) {
            filter.onIncomingPacket(packet);
        }
    }

    private void processJson(final JSONObject jsonObject) {
        for (IJsonFilter filter : _jsonFilters) {
            filter.onIncomingJson(jsonObject);
        }
    }


    /**
     * Each filter is given this class, or an adapter that calls its private handlers, as its
     * listener; this is how parsed responses reach onAuthSuccessReceived, onAuthFailureReceived,
     * onGarbledSessionReceived and onStreamErrorReceived.
     */
    private void addFilters() {
        _xmlFilters = new ArrayList<IXmlFilter>(2);
        _xmlFilters.add(new GarbledSessionFilter(this));
        _xmlFilters.add(new StreamErrorFilter(this));

        _jsonFilters = new ArrayList<IJsonFilter>(2);
        _jsonFilters.add(new AuthSuccessFilter(new JsonFilter.Listener<AuthSuccessResponse>() {
            @Override
            public void onStanzaReceived(AuthSuccessResponse stanza) {
                onAuthSuccessReceived(stanza);
            }
        }));

        _jsonFilters.add(new AuthFailureFilter(new JsonFilter.Listener<AuthFailureResponse>() {
            @Override
            public void onStanzaReceived(AuthFailureResponse stanza) {
                onAuthFailureReceived(stanza);
            }
        }));
    }


    private void fireGarbledSessionListener(String streamId) {
        // Copying _listener into a local means a removeListener call between the null check and
        // the call cannot cause a NullPointerException; the other fire methods use the same
        // pattern.
        StreamAuthListener listener = _listener;
        if (listener != null) {
            listener.onGarbledSession(streamId);
        }
    }


    private void fireStreamEstablishedListener(StreamEstablishedResult result) {
        StreamAuthListener listener = _listener;
        if (listener != null) {
            listener.onStreamEstablished(result);
        }
    }

    private void fireStreamFailedListener(StreamFailureInfo streamFailureInfo) {
        StreamAuthListener listener = _listener;
        if (listener != null) {
            listener.onStreamFailed(streamFailureInfo);
        }
    }

    /**
     * Translates the server's auth error into the client's failure reason. The cause is consulted
     * only for UNAUTHORIZED, where an IP_ADDRESS cause gives IP_NOT_WHITELISTED.
     */
    private static LoginFailureReason getLoginError(AuthFailureResponse.AuthError authError,
                                                    AuthFailureResponse.AuthErrorCause authErrorCause) {

        switch(authError) {
            case INVALID_CREDS:
                return LoginFailureReason.INVALID_CREDS;

            case SESSION_ALREADY_BOUND:
                return LoginFailureReason.STREAM_ID_REUSED;

            case UNAUTHORIZED:
                if (authErrorCause == AuthFailureResponse.AuthErrorCause.IP_ADDRESS) {
                    return LoginFailureReason.IP_NOT_WHITELISTED;
                }

            case BLOCKED_EXCEEDED_RESOURCE_LIMIT:
                return LoginFailureReason.BLOCKED_EXCEEDED_RESOURCE_LIMIT;

            // Blocking limits, a blocked user and internal server errors are all reported as
            // temporary failures.
            case BLOCKED_EXCEEDED_AUTH_SUCCESS_LIMIT:
            case USER_IS_BLOCKED:
            case INTERNAL_SERVER_ERROR:
                return LoginFailureReason.TEMP_AUTH_FAILURE;

            // Both unsupported-version errors become UNSUPPORTED_CLIENT.
            case UNSUPPORTED_SERVER_VERSION:
            case UNSUPPORTED_AUTH_VERSION:
                return LoginFailureReason.UNSUPPORTED_CLIENT;

            // Any other auth error value is reported as UNKNOWN.
            default:
                return LoginFailureReason.UNKNOWN;
        }
    }

}
