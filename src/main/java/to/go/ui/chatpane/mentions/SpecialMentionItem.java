/*
 * Mention entry that pairs a description and a fixed MentionType with its mention text;
 * MentionItemFactory creates these for the ONLINE and ALL types.
 */
package to.go.ui.chatpane.mentions;

import olympus.clients.messaging.businessObjects.message.mention.MentionType;

public class SpecialMentionItem extends MentionItem {

    private String _description;
    private final MentionType _mentionType;

    public SpecialMentionItem(String mentionText, String description, MentionType mentionType) {
        super(mentionText);
        _description = description;
        _mentionType = mentionType;
    }

    public String getDescription() {
        return _description;
    }

    public MentionType getMentionType() {
        return _mentionType;
    }
}
