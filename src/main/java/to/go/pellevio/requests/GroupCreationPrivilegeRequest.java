/*
 * Sends a "getCreateGroupPrivilege" call addressed to a team, with the sender id carried in the
 * payload's "from" field. When the final response arrives, the base class parses it into a
 * GroupCreationPrivilegeResponse. This class then also copies the response's raw JSON payload onto
 * that object.
 */
package to.go.pellevio.requests;

import com.google.common.base.Optional;

import olympus.clients.commons.oms.OMSPayload;
import olympus.clients.commons.oms.OMSRequest;
import olympus.clients.commons.oms.OMSResponse;

import to.go.pellevio.responses.GroupCreationPrivilegeResponse;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

public class GroupCreationPrivilegeRequest extends OMSRequest<GroupCreationPrivilegeRequest.GroupCreationPrivilegePayload, GroupCreationPrivilegeResponse> {
    /**
     * Holds the `from` constructor argument; it becomes the payload's "from" field.
     */
    private String _jid;
    private long _teamId;

    public GroupCreationPrivilegeRequest(String from, long teamId) {
        super(GroupCreationPrivilegeResponse.class, "getCreateGroupPrivilege");
        _jid = from;
        _teamId = teamId;
    }

    @Override
    public String getTo() {
        // Recipient is the team id joined to a fixed group-service domain.
        return _teamId + "@groups.chatservice.example";
    }

    @Override
    protected GroupCreationPrivilegePayload getPayload() {
        return new GroupCreationPrivilegePayload(_jid);
    }

    /**
     * Lets the base class build the response, then copies the raw JSON payload into its
     * jsonPayload field. An absent result is returned unchanged.
     */
    protected Optional<GroupCreationPrivilegeResponse> processFinalResponse(OMSResponse omsResponse) {
        Optional<GroupCreationPrivilegeResponse> groupCreationPrivilegeResponseOptional = super.processFinalResponse(omsResponse);
        if (groupCreationPrivilegeResponseOptional.isPresent()) {
            final GroupCreationPrivilegeResponse groupCreationPrivilegeResponse = groupCreationPrivilegeResponseOptional.get();
            groupCreationPrivilegeResponse.jsonPayload = omsResponse.getJsonPayload();
        }
        return groupCreationPrivilegeResponseOptional;
    }

    /**
     * The protected no-arg constructor is used by the JSON mapper's parse.
     */
    @NoArgsConstructor(access = AccessLevel.PROTECTED)
    @com.bluelinelabs.logansquare.annotation.JsonObject
    static class GroupCreationPrivilegePayload extends OMSPayload {
        @com.bluelinelabs.logansquare.annotation.JsonField(name = "from")
        String _from;

        GroupCreationPrivilegePayload(String from) {
            _from = from;
        }
    }
}
