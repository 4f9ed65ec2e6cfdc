/*
 * Base of the in-memory search results. It holds the fields shared by contacts and groups, taken
 * from a weight_records row, along with a mutable set of the reasons an entry matched a query.
 * SearchStoreContact and SearchStoreGroup extend it and fix the Type through the package-private
 * constructor.
 */
package to.go.ralmeno.store;

import java.util.HashSet;
import java.util.Set;

import olympus.clients.commons.businessObjects.Jid;

public abstract class SearchStoreEntry {
    /**
     * The set starts empty and sized for one entry; it is filled after construction through
     * getReasons.
     */
    private final Set<REASON> _reasons = new HashSet<>(1);
    private final Type _type;
    private final Jid _jid;
    private boolean _guest;
    private boolean _admin;
    private boolean _bot;
    private final float _frequencyWeight;
    private final long _lastActivityTimestamp;
    private final String _name;
    private final String _normalizedName;
    private final int _lastOpenedFromMagicList;

    SearchStoreEntry(Type type, Jid jid, boolean guest, boolean admin, boolean bot,
                     float frequencyWeight, long lastActivityTimestamp, String name,
                     String normalizedName, int lastOpenedFromMagicList) {
        _type = type;
        _jid = jid;
        _guest = guest;
        _admin = admin;
        _bot = bot;
        _frequencyWeight = frequencyWeight;
        _lastActivityTimestamp = lastActivityTimestamp;
        _name = name;
        _normalizedName = normalizedName;
        _lastOpenedFromMagicList = lastOpenedFromMagicList;
    }

    public String getNormalizedName() {
        return _normalizedName;
    }

    public Jid getJid() {
        return _jid;
    }

    public boolean isGuest() { return _guest; }

    public boolean isAdmin() { return _admin; }

    public boolean isBot() { return _bot; }

    public float getFrequencyWeight() {
        return _frequencyWeight;
    }

    public long getLastActivityTimestamp() {
        return _lastActivityTimestamp;
    }

    public String getName() {
        return _name;
    }

    public Type getType() {
        return _type;
    }

    /**
     * Returns the live set rather than a copy, so callers can add match reasons to this entry
     * directly; there is no other way to add them.
     */
    public Set<REASON> getReasons() {
        return _reasons;
    }

    public int getLastOpenedFromMagicList() {
        return _lastOpenedFromMagicList;
    }

    /**
     * Set by each subclass constructor: CONTACT for SearchStoreContact, GROUP for
     * SearchStoreGroup.
     */
    public enum Type {
        CONTACT,
        GROUP
    }

    /**
     * Which field of the entry matched the search; one entry can hold several at once.
     */
    public enum REASON {
        NAME,
        EMAIL,
        JOB_TITLE,
        DEPARTMENT
    }
}
