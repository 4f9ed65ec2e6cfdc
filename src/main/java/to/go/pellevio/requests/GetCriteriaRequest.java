/*
 * Fetches a team's criteria as a fragmented request: it sends "getCriteriaV2" with a payload
 * holding the timestamp and a "restricted" filter. Each sub-response is parsed into Criteria
 * objects, which are collected in _result. When the final response arrives, the
 * GetCriteriaResponse envelope is parsed and given that collected list. Sub-responses must
 * therefore be processed before processSuccessfulResponse for the attached list to be complete.
 */
package to.go.pellevio.requests;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olympus.clients.commons.door.Request;
import olympus.clients.commons.oms.OMSFragmentedRequest;
import olympus.clients.commons.oms.OMSPayload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import to.go.pellevio.businessObjects.Criteria;
import to.go.pellevio.responses.GetCriteriaResponse;
import to.talk.droid.json.util.JsonParser;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

public class GetCriteriaRequest extends OMSFragmentedRequest<GetCriteriaRequest.GetCriteriaRequestPayload, GetCriteriaResponse> {
    /**
     * Gathers criteria across sub-responses. The synchronizedList wrapper makes each addAll
     * atomic, and the capacity of 10 is only a sizing hint.
     */
    private final List<Criteria> _result;
    private final long _timestamp;
    private final long _teamId;

    public GetCriteriaRequest(long timestamp, long teamId) {
        super(GetCriteriaResponse.class, "getCriteriaV2");
        _result = Collections.synchronizedList(new ArrayList<Criteria>(10));
        _timestamp = timestamp;
        _teamId = teamId;
    }

    @Override
    public void processSubResponse(String criteriaPayload) {
        // A fragment that fails to parse adds whatever parseCriteriaList gathered, which may be
        // nothing.
        _result.addAll(parseCriteriaList(criteriaPayload));
    }

    /**
     * Expects an object with a "criteria" array. Each element is turned back into text and
     * deserialized on its own, so its raw JSON can be kept. Elements that fail to deserialize are
     * skipped. A missing key or malformed text throws JSONException, which is logged, and the
     * items gathered so far are returned.
     */
    private List<Criteria> parseCriteriaList(String criteriaPayload) {
        List<Criteria> criteriaList = new ArrayList<>(0);
        try {
            JSONObject jsonObject = new JSONObject(criteriaPayload);
            JSONArray criteriaJsonArray = jsonObject.getJSONArray("criteria");
            JsonParser<Criteria> criteriaParser = new JsonParser<>(Criteria.class);
            for (int i = 0; i < criteriaJsonArray.length(); i++) {
                final String criteriaJson = criteriaJsonArray.get(i).toString();
                Optional<Criteria> criteriaOptional = criteriaParser.deserialize(criteriaJson);
                if (criteriaOptional.isPresent()) {
                    final Criteria criteria = criteriaOptional.get();
                    // Keeps the element's exact JSON text alongside the parsed fields.
                    criteria.setCriteriaJson(criteriaJson);
                    criteriaList.add(criteria);
                }
            }
        } catch (JSONException ex) {
            Request._logger.error(ex);
        }
        return criteriaList;
    }

    @Override
    public Optional<GetCriteriaResponse> processSuccessfulResponse(String response) {
        JsonParser<GetCriteriaResponse> responseParser = new JsonParser<>(GetCriteriaResponse.class);
        Optional<GetCriteriaResponse> criteriaResponseOptional = responseParser.deserialize(response);
        if (criteriaResponseOptional.isPresent()) {
            final GetCriteriaResponse omsResponse = criteriaResponseOptional.get();
            // Attaches the criteria gathered from all processed sub-responses to the parsed
            // envelope.
            omsResponse.setCriteriaList(_result);
            return Optional.of(omsResponse);
        }
        // If the envelope itself fails to parse, the gathered criteria are not returned.
        return Optional.absent();
    }

    @Override
    protected String getTo() {
        // Recipient is the team id joined to a fixed group-service domain.
        return _teamId + "@groups.chatservice.example";
    }

    @Override
    protected GetCriteriaRequestPayload getPayload() {
        // Builds a new payload on each call from the timestamp given at construction.
        return new GetCriteriaRequestPayload(_timestamp);
    }

    /**
     * The protected no-arg constructor is what the JSON mapper's parse uses to create instances.
     */
    @NoArgsConstructor(access = AccessLevel.PROTECTED)
    @com.bluelinelabs.logansquare.annotation.JsonObject
    public static class GetCriteriaRequestPayload extends OMSPayload {
        @com.bluelinelabs.logansquare.annotation.JsonField(name = "timestamp")
        long _timestamp;
        @com.bluelinelabs.logansquare.annotation.JsonField(name = "filter")
        List<String> _filters;

        public GetCriteriaRequestPayload(long timestamp) {
            _timestamp = timestamp;
            // Double-brace initialisation makes an anonymous ArrayList subclass that starts with
            // the single entry "restricted".
            _filters = new ArrayList<String>(2) {{
                add("restricted");
            }};
        }
    }

}
