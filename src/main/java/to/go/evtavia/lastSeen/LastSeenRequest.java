/*
 * Sends an OMS "getLastActivity" request for one contact with an empty payload and parses the
 * reply as a LastSeenResponse.
 */
package to.go.evtavia.lastSeen;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.oms.OMSPayload;
import olympus.clients.commons.oms.OMSRequest;

public class LastSeenRequest extends OMSRequest<OMSPayload, LastSeenResponse>
{
	private final Jid _target;

	public LastSeenRequest(Jid target)
	{
		super(LastSeenResponse.class, "getLastActivity");
		_target = target;
	}

	@Override
	protected String getTo()
	{ return _target.getBareJid(); }

	@Override
	protected OMSPayload getPayload()
	{ return new OMSPayload(); }
}
