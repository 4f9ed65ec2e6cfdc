/*
 * Requests presences for a team from the server and assembles one FetchPresenceResponse from a
 * response that arrives in parts. Each sub-response is parsed as a PresenceList and appended to
 * one list held by the request object. When the final body arrives, its parsed response has that
 * accumulated list set on it, so the result holds every presence from all parts, in arrival order.
 */
package to.go.obvelix.client.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.oms.OMSFragmentedRequest;
import olympus.clients.commons.oms.OMSPayload;

import to.go.obvelix.client.response.FetchPresenceResponse;
import to.go.obvelix.client.response.PresenceInfo;
import to.go.obvelix.client.response.PresenceList;
import to.talk.droid.json.util.JsonParser;

public class FetchPresenceRequest
    extends OMSFragmentedRequest<FetchPresenceRequest.FetchPresenceRequestPayload,
    FetchPresenceResponse> {
  private final JsonParser<PresenceList> _subResponseParser =
      new JsonParser<>(PresenceList.class);
  /**
   * Grows with each sub-response for the lifetime of this object; nothing clears it.
   */
  private final List<PresenceInfo> _presenceInfos =  new ArrayList<>();
  private final long _timestamp;
  private final long _teamId;
  private final String _guid;
  private final String _appDomain;

  public FetchPresenceRequest(long timestamp, long teamId, String guid, String appDomain) {
    super(FetchPresenceResponse.class, "getPresence");
    _timestamp = timestamp;
    _teamId = teamId;
    _guid = guid;
    _appDomain = appDomain;
  }

  /**
   * A sub-response that fails to parse adds nothing, because the parser returns an empty list for
   * it.
   */
  @Override protected void processSubResponse(String subResponse) {
    _presenceInfos.addAll(parsePresenceDetailsList(subResponse));
  }

  @Override
  protected Optional<FetchPresenceResponse> processSuccessfulResponse(final String body) {
    Optional<FetchPresenceResponse> fetchPresenceResponse =
        new JsonParser<>(FetchPresenceResponse.class).deserialize(body);
    if (fetchPresenceResponse.isPresent()) {
      final FetchPresenceResponse response = fetchPresenceResponse.get();
      response.setPresenceInfos(_presenceInfos);
      return Optional.of(response);
    }
    return Optional.absent();
  }

  @Override protected FetchPresenceRequestPayload getPayload() {
    return new FetchPresenceRequestPayload(_teamId, _timestamp);
  }

  @Override protected String getTo() {
    return _guid + "@philotes." + _appDomain;
  }

  private List<PresenceInfo> parsePresenceDetailsList(String rawSubResponse) {
    Optional<PresenceList> payload = _subResponseParser.deserialize(rawSubResponse);

    if (payload.isPresent()) {
      return payload.get().getPresenceInfos();
    }
    return new ArrayList<>(0);
  }

  /**
   * The fields are package-visible so the JSON mapper can read and set them directly, and the
   * no-argument constructor lets the mapper create an empty instance before filling it.
   */
  @JsonObject static class FetchPresenceRequestPayload extends OMSPayload {
    @JsonField(name = "teamId") long _teamId;
    @JsonField(name = "timestamp") long _timestamp;

    FetchPresenceRequestPayload(long teamId, long timestamp) {
      _teamId = teamId;
      _timestamp = timestamp;
    }

    protected FetchPresenceRequestPayload() {
    }
  }

}
