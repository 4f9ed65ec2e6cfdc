/*
 * Tags each ChangeInfo subclass: every constant is passed by exactly one subclass constructor.
 */
package olympus.clients.messaging.businessObjects.group.change;

/**
 * The kinds of change one group update can carry, at most one of each.
 */
public enum ChangeType {
    NAME_CHANGE,
    DESCRIPTION_CHANGE,
    AVATAR_CHANGE,
    TYPE_CHANGE,
    ADD_REMOVE_AFFILIATE_CONFIG_CHANGE,
    AFFILIATION_CHANGE
}
