/*
 * A ChangeInfo of type ADD_REMOVE_AFFILIATE_CONFIG_CHANGE that holds the Affiliation from a group
 * update exactly as passed, so a null value is kept and toString prints it as "null".
 */
package olympus.clients.messaging.businessObjects.group.change;

import to.go.pellevio.businessObjects.Affiliation;

/**
 * The lowest affiliation now allowed to add or remove members.
 */
public class AddRemoveAffiliateConfigChangeInfo extends ChangeInfo {

    private final Affiliation _affiliation;

    public AddRemoveAffiliateConfigChangeInfo(Affiliation affiliation) {
        super(ChangeType.ADD_REMOVE_AFFILIATE_CONFIG_CHANGE);
        _affiliation = affiliation;
    }

    public Affiliation getAffiliation() {
        return _affiliation;
    }

    @Override
    public String toString() {
        return "AddRemoveAffiliateConfigChangeInfo{_affiliation=" + _affiliation + "}";
    }
}
