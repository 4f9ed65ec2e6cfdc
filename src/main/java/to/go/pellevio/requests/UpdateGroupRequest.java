/*
 * Sends an "updateGroup" call to a group's full jid with any mix of profile, config and members.
 * Lombok's @Setter, with the "_" prefix and chaining, gives the non-final fields setters that
 * return this. Callers can therefore chain setProfile, setGroupConfig and setGroupMembers after
 * the constructor. getPayload copies whatever is set when it runs. Fields left unset stay null and
 * are left out of the JSON by the payload mapper.
 */
package to.go.pellevio.requests;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.oms.OMSPayload;

import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.GroupProfile;
import to.go.pellevio.responses.UpdateGroupResponse;

import lombok.AccessLevel;
import lombok.experimental.Accessors;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Accessors(prefix = "_", chain = true)
@Setter
public class UpdateGroupRequest extends GroupOmsRequest<UpdateGroupRequest.UpdateGroupPayload, UpdateGroupResponse> {
    private GroupProfile _profile;
    private GroupConfig _groupConfig;
    private List<GroupMember> _groupMembers;
    /**
     * Final, so no setter is generated for it; it is fixed by the constructor.
     */
    private final Jid _groupJid;

    public UpdateGroupRequest(Jid groupJid) {
        super(UpdateGroupResponse.class, "updateGroup");
        _groupJid = groupJid;
    }

    @Override
    protected String getTo() {
        // Recipient is the group's full jid.
        return _groupJid.getFullJid();
    }

    @Override
    protected UpdateGroupPayload getPayload() {
        // Reads the fields at call time, so setters must run before the payload is built.
        return new UpdateGroupPayload(_profile, _groupConfig, _groupMembers);
    }

    /**
     * The protected no-arg constructor is used by the JSON mapper's parse.
     */
    @NoArgsConstructor(access = AccessLevel.PROTECTED)
    @com.bluelinelabs.logansquare.annotation.JsonObject
    static class UpdateGroupPayload extends OMSPayload {
        @com.bluelinelabs.logansquare.annotation.JsonField(name = "profile")
        GroupProfile _profile;
        @com.bluelinelabs.logansquare.annotation.JsonField(name = "config")
        GroupConfig _groupConfig;
        @com.bluelinelabs.logansquare.annotation.JsonField(name = "members")
        List<GroupMember> _groupMembers;

        UpdateGroupPayload(GroupProfile profile,
                           GroupConfig groupConfig,
                           List<GroupMember> groupMembers) {
            _profile = profile;
            _groupConfig = groupConfig;
            _groupMembers = groupMembers;
        }
    }
}
