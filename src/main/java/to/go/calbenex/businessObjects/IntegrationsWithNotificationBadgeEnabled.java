/*
 * Tracks the set of integration ids whose notification badge is currently active. It is backed by
 * a synchronized HashSet, so single adds, removes and lookups from different threads lock the same
 * monitor. Adding an id that is already present changes nothing.
 */
package to.go.calbenex.businessObjects;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IntegrationsWithNotificationBadgeEnabled {

    private final Set<String> _integrationsWithActiveNotificationBadge = Collections.synchronizedSet(new HashSet<String>());

    public void add(String entryId) {
        _integrationsWithActiveNotificationBadge.add(entryId);
    }

    public void remove(String entryId) {
        _integrationsWithActiveNotificationBadge.remove(entryId);
    }

    public void addAll(List<String> integrationIds) {
        _integrationsWithActiveNotificationBadge.addAll(integrationIds);
    }

    public boolean exists(String entryId) {
        return _integrationsWithActiveNotificationBadge.contains(entryId);
    }

    public void reset(List<String> entryIds) {
        // Holding the set's own monitor makes clear-then-addAll one step, so a concurrent exists()
        // blocks instead of seeing the set empty between the two calls.
        synchronized (_integrationsWithActiveNotificationBadge) {
            _integrationsWithActiveNotificationBadge.clear();
            _integrationsWithActiveNotificationBadge.addAll(entryIds);
        }
    }
}
