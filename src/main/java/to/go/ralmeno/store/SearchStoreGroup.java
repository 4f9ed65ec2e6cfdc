/*
 * Group form of a search entry; it adds only the unnamed flag to the shared fields.
 */
package to.go.ralmeno.store;

import olympus.clients.commons.businessObjects.Jid;

public class SearchStoreGroup extends SearchStoreEntry {
    private final boolean _unnamed;

    public SearchStoreGroup(Jid jid,
                            float frequencyWeight, long lastActivityTimestamp,
                            String name, String normalizedName, boolean unnamed, int lastOpenedFromMagicList) {
        // Groups always pass false for guest, admin and bot, which matches what the database
        // helper writes for groups.
        super(Type.GROUP, jid, false, false, false, frequencyWeight, lastActivityTimestamp, name, normalizedName, lastOpenedFromMagicList);
        _unnamed = unnamed;
    }

    public boolean isUnnamed() {
        return _unnamed;
    }
}
