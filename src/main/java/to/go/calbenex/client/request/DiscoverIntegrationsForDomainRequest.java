/*
 * Asks, through a "get" IQ, which integrations are registered for a given domain, and turns the
 * reply into Integration objects. The constructor fixes the target from the user's guid and a
 * constant domain. getChildPacket wraps the domain in a discoverAppsForDomain element.
 * processSuccessfulResponse hands the reply to the static parser.
 */
package to.go.calbenex.client.request;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.xmpp.IQRequest;

import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.response.Properties;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

/**
 * Get integrations registered for a domain
 */
public class DiscoverIntegrationsForDomainRequest extends IQRequest<List<Integration>> {
    private final Jid _targetJid;
    private final String _domain;
    /**
     * Used as the domain part of the target Jid, so every request of this type goes to the same
     * domain, addressed per user by guid.
     */
    private static final String DOMAIN_KEY = "integrations.example";

    public DiscoverIntegrationsForDomainRequest(String guid, String domain) {
        super(DoorEnvelopeType.O_PACKET);

        _targetJid = new Jid(guid, DOMAIN_KEY, null);
        _domain = domain;
    }

    @Override
    public List<Integration> processSuccessfulResponse(IPacket responsePkt) {
        return parseIntegrationsFromPacket(responsePkt);
    }

    /**
     * The response must contain discoveredApps with apps inside it. Each app child must carry
     * appId, name, description, inClientIcon and appStoreUrl with text. Each get() assumes its
     * element is present, and nothing here handles a missing one.
     */
    static List<Integration> parseIntegrationsFromPacket(IPacket packet) {
        final IPacket iqPkt = packet.getChild("discoveredApps").get();
        final IPacket appsPkt = iqPkt.getChild("apps").get();
        final List<IPacket> integrationPackets = appsPkt.getChildren();
        // Sized to the number of app children and filled in their packet order; an empty apps
        // element yields an empty list.
        final List<Integration> integrations = new ArrayList<>(integrationPackets.size());

        for (IPacket integrationPkt : integrationPackets) {
            // Only the five values read from the packet are filled; the other slots get null, a
            // new empty Properties, and false.
            final Integration integration = new Integration(
                integrationPkt.getChild("appId").get().getText().get(),
                integrationPkt.getChild("name").get().getText().get(),
                integrationPkt.getChild("description").get().getText().get(),
                null,
                integrationPkt.getChild("inClientIcon").get().getText().get(),
                null,
                null,
                null,
                null,
                null,
                new Properties(),
                false,
                integrationPkt.getChild("appStoreUrl").get().getText().get(),
                false
            );
            integrations.add(integration);
        }

        return integrations;
    }

    @Override
    protected IPacket getChildPacket() {
        final IPacket domainPkt = new Packet("domain");
        domainPkt.setText(_domain);

        final IPacket discoverAppsForDomainPkt = new Packet("discoverAppsForDomain");
        discoverAppsForDomainPkt.addChild(domainPkt);

        return discoverAppsForDomainPkt;
    }

    @Override
    protected String getTo() {
        return _targetJid.getBareJid();
    }

    @Override
    protected String getType() {
        return "get";
    }
}
