/*
 * Adds the message element name to the attribute-name constants inherited from Stanza.
 */
package olympus.clients.commons.xmpp;

public class MessageStanza extends Stanza
{
    public static final String NAME = "message";
}
