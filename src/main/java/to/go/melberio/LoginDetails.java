/*
 * Immutable holder for the result of a login: the email, the user's profile and whether the
 * account was created. getFullName reads the name through the profile and returns null, instead of
 * throwing, when either the profile or its name is missing.
 */
package to.go.melberio;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.response.UserProfile;

/**
 * Represents the details of the login performed by the user
 */
public class LoginDetails {

    private final EmailId _emailId;
    private final UserProfile _userProfile;
    private final boolean _created;

    public LoginDetails(EmailId emailId, UserProfile userProfile, boolean created) {

        _emailId = emailId;
        _userProfile = userProfile;
        _created = created;
    }

    public EmailId getEmailId() {
        return _emailId;
    }

    public String getFullName() {
        return (_userProfile != null && _userProfile.getName() != null) ? _userProfile.getName().getFullName() : null;
    }

    public boolean isCreated() {
        return _created;
    }
}
