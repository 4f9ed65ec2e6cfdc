/*
 * Mention suggestion for a person, holding the avatar URL, Jid and guest flag beside the mention
 * text kept by MentionItem.
 */
package to.go.ui.chatpane.mentions;

import olympus.clients.commons.businessObjects.Jid;

import to.go.ui.utils.DisplayStrings;

public class AffiliateMentionItem extends MentionItem {

    private String _avatarUrl;
    private Jid _jid;
    private boolean _guest;

    AffiliateMentionItem(String mentionText, String avatarUrl, boolean guest, Jid jid) {
        super(mentionText);
        _avatarUrl = avatarUrl;
        _jid = jid;
        _guest = guest;
    }

    public Jid getJid() {
        return _jid;
    }

    public String getAvatarUrl() {
        return _avatarUrl;
    }

    /**
     * Combines the name from MentionItem with the guest flag through DisplayStrings, giving the
     * text to display.
     */
    CharSequence getNameWithRoleInfo() {
        return DisplayStrings.getNameAndRoleConcatenation(getName(), _guest);
    }
}
