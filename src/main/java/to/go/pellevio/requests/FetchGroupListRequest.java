/*
 * Fetches a team's group list as a fragmented request. Each sub-response passed to
 * processSubResponse is parsed into GroupDetails and appended to one synchronized result list. The
 * final successful payload is then parsed into FetchGroupListResponse and given that accumulated
 * list. processSuccessfulResponse attaches only what has been collected so far, so all
 * sub-responses must be processed before it. The request body carries the caller's timestamp and a
 * filter list chosen by FetchType.
 */
package to.go.pellevio.requests;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olympus.clients.commons.door.Request;
import olympus.clients.commons.oms.OMSPayload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.responses.FetchGroupListResponse;
import to.talk.droid.json.util.JsonParser;

public class FetchGroupListRequest
		extends GroupOmsFragmentedRequest<FetchGroupListRequest.FetchGroupListRequestPayload, FetchGroupListResponse> {
	/**
	 * Wrapped with Collections.synchronizedList so each add and addAll is atomic, and the capacity
	 * of 10 is only a sizing hint.
	 */
	private final List<GroupDetails> _result = Collections.synchronizedList(new ArrayList<GroupDetails>(10));
	private final long _timestamp;
	private final FetchType _fetchType;
	private final long _teamId;

	public FetchGroupListRequest(long teamId, long timestamp, FetchType fetchType) {
		super(FetchGroupListResponse.class, "groupList");
		_timestamp = timestamp;
		_fetchType = fetchType;
		_teamId = teamId;
	}

	@Override
	public void processSubResponse(String payload) {
		_result.addAll(parseGroupDetailsList(payload));
	}

	/**
	 * Expects a JSON object whose "groups" array holds group objects, so {"groups":[{...},{...}]}
	 * yields two GroupDetails if both deserialize. A malformed payload or a missing "groups" key
	 * throws JSONException, which is logged, and the method then returns whatever entries were
	 * added before the failure, which means an empty list when parsing fails at the start.
	 */
	List<GroupDetails> parseGroupDetailsList(String payload) {
		List<GroupDetails> groupDetailsList = new ArrayList<>(0);
		try {
			JSONObject jsonObject = new JSONObject(payload);
			JSONArray groupDetailsListJson = jsonObject.getJSONArray("groups");
			JsonParser<GroupDetails> groupDetailsJsonParser = new JsonParser<>(GroupDetails.class);

			for (int i = 0; i < groupDetailsListJson.length(); i++) {
				// toString turns the element back into text, and that same text is both
				// deserialized and stored on the object through setGroupDetailsJson.
				String groupDetailsJson = groupDetailsListJson.get(i).toString();
				Optional<GroupDetails> groupDetailsOptional = groupDetailsJsonParser.deserialize(groupDetailsJson);
				// Entries that fail to deserialize are skipped without logging, so the list can be
				// shorter than the array.
				if (groupDetailsOptional.isPresent()) {
					GroupDetails groupDetails = groupDetailsOptional.get();
					groupDetails.setGroupDetailsJson(groupDetailsJson);
					groupDetailsList.add(groupDetails);
				}
			}
		} catch (JSONException e) {
			Request._logger.error(e);
		}
		return groupDetailsList;
	}

	@Override
	public Optional<FetchGroupListResponse> processSuccessfulResponse(String payload) {
		Optional<FetchGroupListResponse> responsePayloadOptional =
				new JsonParser<>(FetchGroupListResponse.class).deserialize(payload);
		if (responsePayloadOptional.isPresent()) {
			FetchGroupListResponse resp = responsePayloadOptional.get();
			// If the final payload does not deserialize, the groups collected from sub-responses
			// are not returned and the caller gets absent.
			resp.setGroupDetailsList(_result);
			return Optional.of(resp);
		}
		return Optional.absent();
	}

	@Override
	protected String getTo() {
		return _teamId + "@groups.go.to";
	}

	@Override
	protected FetchGroupListRequest.FetchGroupListRequestPayload getPayload() {
		return new FetchGroupListRequestPayload(_timestamp, _fetchType);
	}

	public enum FetchType {
		ALL, RESTRICTED
	}

	@JsonObject
	static class FetchGroupListRequestPayload extends OMSPayload {
		private static final String RESTRICTED_FILTER = "restricted";
		@JsonField(name = "timestamp")
		long _timestamp;
		@JsonField(name = "filter")
		List<String> _filters;

		FetchGroupListRequestPayload(long timestamp, FetchType fetchType) {
			_timestamp = timestamp;
			// ALL sends three filters (joined, open and restricted) and RESTRICTED sends only
			// restricted; a null fetchType throws NullPointerException at this switch.
			switch (fetchType) {
				case ALL:
					//noinspection serial
					_filters = new ArrayList<String>(2) {{
						add("joined");
						add("open");
						add(RESTRICTED_FILTER);
					}};
					break;
				case RESTRICTED:
					//noinspection serial
					_filters = new ArrayList<String>() {{
						add(RESTRICTED_FILTER);
					}};
					break;
			}
		}

		/**
		 * The JSON mapper instantiates this constructor, which leaves _filters null and _timestamp
		 * 0 until fields are read.
		 */
		@SuppressWarnings("unused")
		protected FetchGroupListRequestPayload() {}
	}
}
