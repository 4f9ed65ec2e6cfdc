/*
 * Abstract base for requests that dispatch a client event to an integration as a "get" IQ sent to
 * the target's bare jid. getChildPacket builds a sendToAppService element holding the event name,
 * the integration id under appId, and the locale. Subclasses call it first and then append their
 * own fields, so these three children come first in the packet. A reply is read only for a
 * toasterResponse child.
 */
package to.go.calbenex.client.request;

import com.google.common.base.Optional;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.xmpp.IQRequest;

import to.go.calbenex.client.businessObjects.events.Event;
import to.go.calbenex.client.response.ToasterResponse;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

public abstract class DispatchEventRequest extends IQRequest<Optional<ToasterResponse>> {
    private static final String DISPATCH_EVENT = "sendToAppService";
    private static final String LOCALE_KEY = "locale";
    static final String INTEGRATION_ID_KEY = "appId";

    private final String _integrationId;
    /**
     * Package-visible so subclasses can cast it back to the concrete event type they were built
     * with.
     */
    final Event _event;
    private final Jid _targetJid;

    protected DispatchEventRequest(String integrationId, Event event, Jid targetJid) {
        super(DoorEnvelopeType.O_PACKET);
        _integrationId = integrationId;
        _event = event;
        _targetJid = targetJid;
    }

    @Override
    public Optional<ToasterResponse> processSuccessfulResponse(IPacket responsePkt) {
        // Without a toasterResponse child the result is absent rather than an error, so a plain
        // acknowledgement yields Optional.absent().
        if (responsePkt.hasChild("toasterResponse")) {
            return ToasterResponse.getToasterResponseFromPacket(responsePkt.getChild("toasterResponse").get());
        }
        return Optional.absent();
    }

    @Override
    protected String getTo() {
        return _targetJid.getBareJid();
    }

    @Override
    protected IPacket getChildPacket() {
        final IPacket childPacket = new Packet(DISPATCH_EVENT);

        childPacket.addChild(new Packet("name", _event.getName().toString()));
        childPacket.addChild(new Packet(INTEGRATION_ID_KEY, _integrationId));
        childPacket.addChild(new Packet(LOCALE_KEY, _event.getLocale()));

        return childPacket;
    }

    @Override
    public String toString() {
        return "DispatchEventRequest{" +
            "_integrationId='" + _integrationId + '\'' +
            ", _event=" + _event +
            ", _targetJid=" + _targetJid +
            '}';
    }

    @Override
    protected String getType() {
        return "get";
    }
}
