/*
 * Holds the guid given at construction and hands it out as the user guid, as the store prefix and
 * as the first part of the user's Jid. It also binds the group-change strings interface to its
 * implementation.
 */
package to.go.talrolor.components.team.modules;

import olympus.clients.commons.businessObjects.Jid;

import to.go.ui.utils.GroupChangeMessageDisplayStrings;
import to.go.ui.utils.IGroupChangeMessageDisplayStrings;

/**
 * Supplies the per-team bindings from the guid the team component is built for. The guid is also
 * the prefix of the team's stores, as it is the namespace prefix ServiceModule is made with.
 */
public class TeamModule {
    private final String _guid;

    public TeamModule(String guid) {
        _guid = guid;
    }

    String provideUserGuid() {
        return _guid;
    }

    Jid provideUserJid(String appDomain) {
        // A new Jid is made on every call from the guid, the app domain passed in, and null as its
        // third argument.
        return new Jid(_guid, appDomain, null);
    }

    String provideStorePrefix() {
        // This returns the same value as provideUserGuid, so the store prefix and the user guid
        // are always equal.
        return _guid;
    }

    IGroupChangeMessageDisplayStrings provideIGroupChangeMessageDisplayStrings(
            GroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings) {
        return groupChangeMessageDisplayStrings;
    }
}
