/*
 * A ChangeInfo of type DESCRIPTION_CHANGE that holds the group's new description as given, with no
 * trimming or null check, so an empty or null value is kept.
 */
package olympus.clients.messaging.businessObjects.group.change;

/**
 * The group's new description.
 */
public class DescriptionChangeInfo extends ChangeInfo {

    private final String _description;

    public DescriptionChangeInfo(String description) {
        super(ChangeType.DESCRIPTION_CHANGE);
        _description = description;
    }

    public String getDescription() {
        return _description;
    }

    @Override
    public String toString() {
        return "DescriptionChangeInfo{_description=" + _description + "}";
    }
}
