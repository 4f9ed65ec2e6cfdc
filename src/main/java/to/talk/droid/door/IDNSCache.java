/*
 * Supplies an optional cached IP for a host, skipping resolution.
 */
package to.talk.droid.door;

import com.google.common.base.Optional;

public interface IDNSCache
{
    public Optional<String> getCachedIPAddress (String host);
}
