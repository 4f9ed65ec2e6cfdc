/*
 * Holds one XML element as a mutable tree node: a name, a hash map of attributes, an ordered list
 * of child packets, optional text and an optional namespace prefix. Builders fill it through
 * addAttribute, addChild, setText and setNamespace. Readers query it with the lookups, which scan
 * children in insertion order and match child names case-insensitively through is. getAttrs and
 * getChildren return the live collections, so changes made through them change the packet.
 * Equality and hashing cover every field, including the whole child tree.
 */
package to.talk.droid.parser;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jcip.annotations.NotThreadSafe;

/**
 * Basic IPacket implementation.
 *
 */
@NotThreadSafe
public class Packet implements IPacket {
    /**
     * Fixed at construction; is compares it ignoring case but equals compares it exactly, so
     * packets named "Body" and "body" both satisfy is("body") yet are not equal.
     */
    private final String _name;
    private final Map<String, String> _attrs;
    /**
     * Children keep insertion order and may repeat a name; the lookups below return the first
     * match.
     */
    private final List<IPacket> _children;
    private String _text;
    private String _namespace;

    /**
     * System constructor. Creates an empty packet.
     */
    public Packet(String name) {
        _name = name;
        // The initial capacities only size the collections; they grow as needed.
        _attrs = new HashMap<>(12);
        _children = new ArrayList<>(6);
        _text = null;
        _namespace = null;
    }

    /**
     * Constructor with name and value.
     *
     * @param name  - name of the packet
     * @param value - value of the text.
     */
    public Packet(String name, String value) {
        this(name);
        _text = value;
    }

    // ///////////////////////////////////////////////////////////////////////////////
    // //////////////////////////// PUBLIC METHODS //////////////////////////////////
    // ///////////////////////////////////////////////////////////////////////////////
    @Override
    public void addAttribute(String name, String value) {
        // Replaces any earlier value for the same name; a null value is stored and counts as
        // present for hasAttr(name) and the two-argument getAttribute.
        _attrs.put(name, value);
    }

    @Override
    public void addChild(IPacket child) {
        _children.add(child);
    }

    @Override
    public boolean is(String name) {
        return _name.equalsIgnoreCase(name);
    }

    @Override
    public Optional<String> getAttribute(String name) {
        // Absent both when the key is missing and when it is mapped to null.
        return Optional.fromNullable(_attrs.get(name));
    }

    @Override
    public String getAttribute(String name, String defaultValue) {
        // Uses containsKey, so an attribute stored as null returns null, not defaultValue: after
        // addAttribute("to", null), getAttribute("to", "x") gives null while getAttribute("to") is
        // absent.
        return _attrs.containsKey(name) ? _attrs.get(name) : defaultValue;
    }

    @Override
    public Optional<String> getNamespace() {
        return Optional.fromNullable(_namespace);
    }

    /**
     * Sets the namespace of the packet.
     *
     * @param namespace : the new namespace
     */
    @Override
    public void setNamespace(String namespace) {
        _namespace = namespace;
    }

    /**
     * Returns the name of the packet.
     *
     * @return the packet's name
     */
    @Override
    public String getName() {
        return _name;
    }

    /**
     * Returns the attributes of the packet.
     *
     * @return the packet's attributes
     */
    @Override
    public Map<String, String> getAttrs() {
        // Returns the field itself, so edits through the map change this packet and its hash code.
        return _attrs;
    }

    /**
     * Returns the child packets of the packet.
     *
     * @return the packet's children
     */
    @Override
    public List<IPacket> getChildren() {
        return _children;
    }

    /**
     * Returns a possible text value of the packet
     *
     * @return the possible value of the packet
     */
    @Override
    public Optional<String> getText() {
        return Optional.fromNullable(_text);
    }

    /**
     * Sets the value of the packet.
     *
     * @param text : The new value of the text.
     */
    @Override
    public void setText(String text) {
        _text = text;
    }

    @Override
    public boolean hasAttr(String name) {
        return _attrs.containsKey(name);
    }

    @Override
    public void removeAttr(String name) {
        _attrs.remove(name);
    }

    @Override
    public boolean hasChild(String name) {
        // Linear scan that stops at the first child whose name matches ignoring case.
        for (IPacket child : _children)
            if (child.is(name))
                return true;
        return false;
    }

    @Override
    public boolean hasChild(String name, String tag, String tagVal) {
        // A child qualifies only if its name matches ignoring case and its tag attribute equals
        // tagVal exactly, with case; a missing or null attribute never matches, and neither does a
        // null tagVal.
        for (IPacket child : _children) {
            if (child.is(name)) {
                Optional<String> value = child.getAttribute(tag);
                if (value.isPresent() && value.get().equals(tagVal))
                    return true;
            }
        }
        return false;
    }

    @Override
    public Optional<IPacket> getChild(String name) {
        for (IPacket child : _children) {
            if (child.is(name))
                return Optional.of(child);
        }
        return Optional.absent();
    }

    @Override
    public Optional<IPacket> getChild(String name, String tag, String tagVal) {
        // Same test as the three-argument hasChild but returns the first qualifying child, so with
        // two <item type="a"/> children the earlier one comes back.
        for (IPacket child : _children) {
            if (child.is(name)) {
                Optional<String> value = child.getAttribute(tag);
                if (value.isPresent() && value.get().equals(tagVal))
                    return Optional.of(child);
            }
        }
        return Optional.absent();
    }

    @Override
    public boolean hasChildren() {
        return _children.size() > 0;
    }

    @Override
    public boolean hasAttr(String name, String value) {
        // A missing or null-valued attribute gives false; otherwise equals decides, so a null
        // value argument also gives false.
        Optional<String> optAttr = getAttribute(name);
        if (optAttr.isPresent())
            return optAttr.get().equals(value);
        else
            return false;
    }

    @Override
    public String toString() {
        return "Packet(_name=" + _name + ", _attrs=" + _attrs + ", _children=" + _children + ", _namespace="
                + _namespace + ", _text=" + _text + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof Packet))
            return false;
        Packet other = (Packet) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain Packet, which
        // keeps equals symmetric.
        if (!other.canEqual(this))
            return false;
        if (_name == null ? other._name != null : !_name.equals(other._name))
            return false;
        if (_attrs == null ? other._attrs != null : !_attrs.equals(other._attrs))
            return false;
        // List equality compares children pairwise in order through each child's equals, so whole
        // subtrees must match, order included.
        if (_children == null ? other._children != null : !_children.equals(other._children))
            return false;
        if (_namespace == null ? other._namespace != null : !_namespace.equals(other._namespace))
            return false;
        if (_text == null ? other._text != null : !_text.equals(other._text))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Packet;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals, multiplying by 59 and using 43 for
        // null; attributes, children and text are mutable, so the hash changes after any edit and
        // a packet must not be changed while it is a key in a hash-based collection.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (_name == null ? 43 : _name.hashCode());
        result = result * PRIME + (_attrs == null ? 43 : _attrs.hashCode());
        result = result * PRIME + (_children == null ? 43 : _children.hashCode());
        result = result * PRIME + (_namespace == null ? 43 : _namespace.hashCode());
        result = result * PRIME + (_text == null ? 43 : _text.hashCode());
        return result;
    }
}
