/*
 * Builds the create-group request sent to the fixed groups service address. It keeps the profile,
 * config and invitee JIDs, and when the payload is requested it turns every invitee into a
 * GroupMember with MEMBER affiliation. The nested CreateGroupPayload is the JSON body, and its
 * LoganSquare mapper writes it as profile, config and members fields.
 */
package to.go.pellevio.requests;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.oms.OMSPayload;

import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.GroupProfile;
import to.go.pellevio.responses.CreateGroupResponse;

public class CreateGroupRequest extends GroupOmsRequest<CreateGroupRequest.CreateGroupPayload, CreateGroupResponse> {
	private final GroupProfile _groupProfile;
	private final GroupConfig _groupConfig;
	private final List<Jid> _invitees;

	public CreateGroupRequest(GroupProfile groupProfile, GroupConfig groupConfig, List<Jid> invitees) {
		super(CreateGroupResponse.class, "createGroup");
		_groupProfile = groupProfile;
		_groupConfig = groupConfig;
		_invitees = invitees;
	}

	@Override
	protected CreateGroupPayload getPayload() {
		// Sized to the invitee count. A null invitee list throws here, while an empty one yields
		// an empty members array.
		List<GroupMember> groupMembers = new ArrayList<>(_invitees.size());
		for (Jid invitee : _invitees) {
			// Every invitee gets the same MEMBER affiliation, since no other affiliation is
			// assigned here.
			GroupMember groupMember = new GroupMember(invitee, Affiliation.MEMBER);
			groupMembers.add(groupMember);
		}
		return new CreateGroupPayload(_groupProfile, _groupConfig, groupMembers);
	}

	@Override
	protected String getTo() {
		// A fixed address, unlike the list requests, which prefix the team id.
		return "groups.go.to";
	}

	@JsonObject
	static class CreateGroupPayload extends OMSPayload {
		@JsonField(name = "profile")
		GroupProfile _groupProfile;

		@JsonField(name = "config")
		GroupConfig _groupConfig;

		@JsonField(name = "members")
		List<GroupMember> _groupMembers;

		CreateGroupPayload(GroupProfile groupProfile, GroupConfig groupConfig, List<GroupMember> groupMembers) {
			_groupProfile = groupProfile;
			_groupConfig = groupConfig;
			_groupMembers = groupMembers;
		}

		/**
		 * The JSON mapper calls this no-argument constructor to create an instance before it fills
		 * the fields.
		 */
		@SuppressWarnings("unused")
		protected CreateGroupPayload() {

		}
	}
}
