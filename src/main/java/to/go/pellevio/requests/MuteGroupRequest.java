/*
 * Sends an "updateMuteStatus" call to a group, addressed by its full jid, with a payload holding
 * the chosen NotifyOn setting. Through GroupOmsRequest, errors flagged inside the response payload
 * also count as failures.
 */
package to.go.pellevio.requests;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.oms.OMSPayload;

import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pellevio.responses.MuteGroupResponse;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

public class MuteGroupRequest extends GroupOmsRequest<MuteGroupRequest.MuteGroupPayload, MuteGroupResponse> {
    private final NotifyOn _notifyOn;
    private final Jid _groupJid;

    public MuteGroupRequest(Jid groupJid, NotifyOn notifyOn) {
        super(MuteGroupResponse.class, "updateMuteStatus");
        _groupJid = groupJid;
        _notifyOn = notifyOn;
    }

    @Override
    protected String getTo() {
        // Recipient is the group's full jid.
        return _groupJid.getFullJid();
    }

    @Override
    protected MuteGroupPayload getPayload() {
        // Builds a fresh payload on each call from the setting given at construction.
        return new MuteGroupPayload(_notifyOn);
    }

    /**
     * The protected no-arg constructor is used by the JSON mapper's parse.
     */
    @NoArgsConstructor(access = AccessLevel.PROTECTED)
    @com.bluelinelabs.logansquare.annotation.JsonObject
    static class MuteGroupPayload extends OMSPayload {
        @com.bluelinelabs.logansquare.annotation.JsonField(name = "notifyOn",
                typeConverter = NotifyOn.NotifyOnTypeConverter.class)
        NotifyOn _notifyOn;

        MuteGroupPayload(NotifyOn notifyOn) {
            _notifyOn = notifyOn;
        }
    }
}
