/*
 * Builds an XMPP iq stanza of type set that the current user addresses to itself, with a fresh id
 * from UniqueID. The FCM token is the text of a token child in the raven extension namespace.
 */
package to.talk.push;

import olympus.clients.commons.xmpp.UniqueID;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

/**
 *
 * Contains static functions to create packets for Raven stanzas.
 *
 **/
public class RavenPacketMaker {

    public static IPacket makeDeviceDetailsPacket(String currentUser, String fcmId) {
        Packet iq = new Packet("iq");
        iq.addAttribute("xmlns", "jabber:client");
        iq.addAttribute("id", UniqueID.generateUniqueId());
        iq.addAttribute("type", "set");
        iq.addAttribute("from", currentUser);
        iq.addAttribute("to", currentUser);

        Packet token = new Packet("token");
        token.addAttribute("xmlns", "http://talk.to/extension#raven");
        token.setText(fcmId);
        iq.addChild(token);

        return iq;
    }

}
