/*
 * A ChangeInfo of type AVATAR_CHANGE that holds the group's new avatar string exactly as passed,
 * including null or empty values.
 */
package olympus.clients.messaging.businessObjects.group.change;

/**
 * The group's new avatar (its url).
 */
public class AvatarChangeInfo extends ChangeInfo {

    private final String _avatar;

    public AvatarChangeInfo(String avatar) {
        super(ChangeType.AVATAR_CHANGE);
        _avatar = avatar;
    }

    public String getAvatar() {
        return _avatar;
    }

    @Override
    public String toString() {
        return "AvatarChangeInfo{_avatar=" + _avatar + "}";
    }
}
