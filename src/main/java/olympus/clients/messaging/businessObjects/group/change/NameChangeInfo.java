/*
 * A ChangeInfo of type NAME_CHANGE that holds the group's new name exactly as passed, and toString
 * prints it for logs.
 */
package olympus.clients.messaging.businessObjects.group.change;

/**
 * The group's new name.
 */
public class NameChangeInfo extends ChangeInfo {

    private final String _name;

    public NameChangeInfo(String name) {
        super(ChangeType.NAME_CHANGE);
        _name = name;
    }

    public String getName() {
        return _name;
    }

    @Override
    public String toString() {
        return "NameChangeInfo{_name=" + _name + "}";
    }
}
