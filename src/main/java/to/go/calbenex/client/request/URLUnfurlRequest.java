/*
 * Asks an integration to unfurl a message's URLs. After the base children it appends the chat, a
 * urls element with one url child per URL in iteration order, and the message id.
 */
package to.go.calbenex.client.request;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.businessObjects.events.UrlUnfurlEvent;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

/**
 * Urls unfurl request
 */
public class URLUnfurlRequest extends DispatchEventRequest {

    public URLUnfurlRequest(Jid targetJid, String integrationId, UrlUnfurlEvent urlUnfurlEvent) {
        super(integrationId, urlUnfurlEvent, targetJid);
    }

    @Override
    protected IPacket getChildPacket() {
        final IPacket childPacket = super.getChildPacket();
        final UrlUnfurlEvent event = (UrlUnfurlEvent) _event;
        childPacket.addChild(new Packet("chat", event.getPeerId()));

        // With no URLs the urls element is still added, just empty.
        final IPacket urlsPacket = new Packet("urls");
        for (String url : event.getUrls()) {
            urlsPacket.addChild(new Packet("url", url));
        }
        childPacket.addChild(urlsPacket);

        childPacket.addChild(new Packet("messageId", event.getMessageId()));

        return childPacket;
    }

}
