package to.go.pellevio.requests;

import olympus.clients.commons.oms.OMSPayload;

import to.go.pellevio.responses.FetchActiveGroupListResponse;

public class FetchActiveGroupListRequest extends GroupOmsRequest<OMSPayload, FetchActiveGroupListResponse> {
	private final long _teamId;

	public FetchActiveGroupListRequest(long teamId) {
		super(FetchActiveGroupListResponse.class, "activePublicGroupList");
		_teamId = teamId;
	}

	@Override
	protected String getTo() {
		return _teamId + "@groups.go.to";
	}

	@Override
	protected OMSPayload getPayload() {
		// The request needs no fields; the action name and address carry all it asks.
		return new OMSPayload();
	}
}
