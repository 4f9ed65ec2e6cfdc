/*
 * Requests the details of one group, addressed to its full JID with an empty payload, and expects
 * a GroupDetails reply. Unlike the neighbouring group requests, it extends OMSRequest directly and
 * overrides processError, which parses the error response's JSON payload with Gson into an
 * OMSErrorResponsePayload and wraps it in an OMSRequestThrowable.
 */
package to.go.pellevio.requests;

import com.google.gson.Gson;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.oms.OMSErrorResponsePayload;
import olympus.clients.commons.oms.OMSPayload;
import olympus.clients.commons.oms.OMSRequest;
import olympus.clients.commons.oms.OMSRequestThrowable;
import olympus.clients.commons.oms.OMSResponse;

import to.go.pellevio.businessObjects.GroupDetails;

public class FetchGroupInfoRequest extends OMSRequest<OMSPayload, GroupDetails> {
	private final Jid _groupJid;

	public FetchGroupInfoRequest(Jid groupJid) {
		super(GroupDetails.class, "groupInfo");
		_groupJid = groupJid;
	}

	@Override
	protected String getTo() {
		return _groupJid.getFullJid();
	}

	@Override
	protected OMSPayload getPayload() {
		return new OMSPayload();
	}

	@Override
	protected Throwable processError(OMSResponse response) {
		OMSErrorResponsePayload errorResponsePayload = new Gson().fromJson(
				response.getJsonPayload(), OMSErrorResponsePayload.class);
		return new OMSRequestThrowable(errorResponsePayload);
	}
}
