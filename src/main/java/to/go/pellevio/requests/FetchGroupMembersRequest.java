/*
 * Fetches a group's member list as a fragmented request addressed to the group's full JID, with
 * the known group version in the body. Each sub-response is deserialized as GroupMembers, and its
 * members are appended to a synchronized result list. When the final success payload arrives, it
 * is parsed as FetchGroupMembersResponse and given the accumulated members, so sub-responses must
 * be processed first for the list to be complete.
 */
package to.go.pellevio.requests;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.oms.OMSPayload;

import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.requests.businessObjects.GroupMembers;
import to.go.pellevio.responses.FetchGroupMembersResponse;
import to.talk.droid.json.util.JsonParser;

public class FetchGroupMembersRequest
		extends GroupOmsFragmentedRequest<FetchGroupMembersRequest.FetchGroupMembersRequestPayload,
		FetchGroupMembersResponse> {
	/**
	 * Collections.synchronizedList makes each addAll from processSubResponse atomic.
	 */
	private final List<GroupMember> _result = Collections.synchronizedList(new ArrayList<GroupMember>(10));
	private final long _groupVersion;
	private final Jid _groupJid;

	/**
	 * Created once in the constructor and reused for every sub-response, while the final response
	 * gets a new parser on each call.
	 */
	private final JsonParser<GroupMembers> _subResponseParser;

	public FetchGroupMembersRequest(Jid groupJid, long groupVersion) {
		super(FetchGroupMembersResponse.class, "memberList");
		_groupVersion = groupVersion;
		_groupJid = groupJid;
		_subResponseParser = new JsonParser<>(GroupMembers.class);
	}

	@Override
	public void processSubResponse(String payload) {
		_result.addAll(getGroupMembers(payload));
	}

	private List<GroupMember> getGroupMembers(String payload) {
		// A payload that does not deserialize contributes an empty list rather than failing the
		// request.
		Optional<GroupMembers> groupMembersOptional = _subResponseParser.deserialize(payload);
		if (groupMembersOptional.isPresent()) {
			return groupMembersOptional.get().getGroupMembers();
		}
		return new ArrayList<>(0);
	}

	@Override
	public Optional<FetchGroupMembersResponse> processSuccessfulResponse(String payload) {
		Optional<FetchGroupMembersResponse> responsePayloadOptional =
				new JsonParser<>(FetchGroupMembersResponse.class).deserialize(payload);
		if (responsePayloadOptional.isPresent()) {
			FetchGroupMembersResponse resp = responsePayloadOptional.get();
			// If the final payload fails to parse, the members collected so far are not delivered
			// and the caller gets absent.
			resp.setGroupMembersList(_result);
			return Optional.of(resp);
		}
		return Optional.absent();
	}

	@Override
	protected String getTo() {
		return _groupJid.getFullJid();
	}

	@Override
	protected FetchGroupMembersRequestPayload getPayload() {
		return new FetchGroupMembersRequestPayload(_groupVersion);
	}

	@JsonObject
	static class FetchGroupMembersRequestPayload extends OMSPayload {
		@JsonField(name = "groupVersion")
		long _groupVersion;

		FetchGroupMembersRequestPayload(long groupVersion) {
			_groupVersion = groupVersion;
		}

		/**
		 * The JSON mapper instantiates this constructor and then sets _groupVersion from the JSON.
		 */
		@SuppressWarnings("unused")
		protected FetchGroupMembersRequestPayload() {}
	}
}
