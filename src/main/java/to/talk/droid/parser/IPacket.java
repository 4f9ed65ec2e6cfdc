package to.talk.droid.parser;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Map;

/**
 * IPacket represents a complete Xml structure in a node-children manner.
 *
 */
public interface IPacket {

    /**
     * Add an attribute to the packet.
     *
     * @param name  : the name of the attribute
     * @param value : the value of the attribute
     */
    void addAttribute(String name, String value);

    /**
     * Add a child to the packet
     *
     * @param child : the child IPacket to add
     */
    void addChild(IPacket child);

    /**
     * Check whether the packet has the given attribute.
     *
     * @param name : the name of the attribute
     * @return true if the packet has the attribute
     */
    boolean hasAttr(String name);

    /**
     * Check whether the packet has the given attribute and value.
     *
     * @param name  : the name of the attribute
     * @param value : the value to test for
     * @return true if the packet has the attribute with the given value.
     */
    boolean hasAttr(String name, String value);

    /**
     * Remove the attribute from packet.
     *
     * @param name : The name of the attribute
     */
    void removeAttr(String name);

    /**
     * Check the packet for a child.
     *
     * @param name : the name of the child.
     * @return true if the packet has such a child.
     */
    boolean hasChild(String name);

    /**
     * Check the packet for a child with a specific attribute.
     *
     * @param name   : the name of the child
     * @param tag    : the name of the child's attribute
     * @param tagVal : the value of the child's attribute
     * @return true if the packet has a child with the given tag and attribute.
     */
    boolean hasChild(String name, String tag, String tagVal);

    /**
     * Get the child packet with the given name.
     *
     * @param name : the name of the child
     * @return Possible IPacket.
     */
    Optional<IPacket> getChild(String name);

    /**
     * Get the child packet with the given name and an attribute with the given value.
     *
     * @param name   : the name of the child
     * @param attrName  : the name of the child's attribute
     * @param attrVal : the value of the child's attribute
     * @return A possible child IPacket.
     */
    Optional<IPacket> getChild(String name, String attrName, String attrVal);

    /**
     * Returns whether this packet is of the same name as the given name.
     *
     * @param name : the name to test.
     * @return true if the names match, ignoring case
     */
    boolean is(String name);

    /**
     * Return a possible attribute/value with the given name.
     *
     * @param name : the name of the attribute to return
     * @return a possible attribute value
     */
    Optional<String> getAttribute(String name);

    /**
     * Returns the value of a attribute with given {@code name} or returns the given {@code defaultValue}.
     *
     * @param name         the name of the attribute which should return
     * @param defaultValue the default return value which will be present in case the attribute with the given name is missing
     * @return the value of a attribute or the given default value.
     */
    String getAttribute(String name, String defaultValue);

    /**
     * Returns the namespace of this packet.
     *
     * @return the packet's namespace
     */
    Optional<String> getNamespace();

    /**
     * Sets the namespace of the packet.
     *
     * @param namespace : the new namespace
     */
    void setNamespace(String namespace);

    /**
     * Returns the name of the packet.
     *
     * @return the packet's name
     */
    String getName();

    /**
     * Returns the attributes of the packet.
     *
     * @return the packet's attributes
     */
    Map<String, String> getAttrs();

    /**
     * Returns the child packets of the packet.
     *
     * @return the packet's children
     */
    List<IPacket> getChildren();

    /**
     * Returns whether the packet has any child packets.
     *
     * @return true if the packet has at least one child
     */
    boolean hasChildren();

    /**
     * Returns a possible text value of the packet
     *
     * @return the possible value of the packet
     */
    Optional<String> getText();

    /**
     * Sets the value of the packet.
     *
     * @param text : The new value of the text.
     */
    void setText(String text);
}
