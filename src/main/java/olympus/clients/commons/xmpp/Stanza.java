/*
 * Holds the xmlns, type, from and to attribute names for stanza subclasses; the same text appears
 * in Constants.Attributes.
 */
package olympus.clients.commons.xmpp;

public abstract class Stanza
{
    public static final String XMLNS = "xmlns";
    public static final String ATTRIB_TYPE = "type";
    public static final String ATTRIB_FROM = "from";
    public static final String ATTRIB_TO = "to";
}
