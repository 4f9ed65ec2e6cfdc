/*
 * Builds the entries for the mention suggestions. Person entries come from a static method that
 * needs no Context. The ONLINE and ALL special entries and the loading entry take their texts from
 * string resources through the held Context. Every call returns a new item.
 */
package to.go.ui.chatpane.mentions;

import android.content.Context;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.mention.MentionType;

import to.go.R;

public class MentionItemFactory {

    private final Context _context;

    public MentionItemFactory(Context context) {
        _context = context;
    }

    /**
     * The argument order differs from the AffiliateMentionItem constructor: avatarUrl and guest
     * swap places here.
     */
    public static MentionItem createAffiliateMentionItem(String mentionText, boolean guest, String avatarUrl, Jid jid) {
        return new AffiliateMentionItem(mentionText, avatarUrl, guest, jid);
    }

    public MentionItem createAtOnlineMentionItem() {
        return new SpecialMentionItem(_context.getString(R.string.atOnline),
                _context.getString(R.string.atOnlineDescription), MentionType.ONLINE);
    }

    public MentionItem createAtAllMentionItem() {
        return new SpecialMentionItem(_context.getString(R.string.atAll),
                _context.getString(R.string.atAllDescription), MentionType.ALL);
    }

    public MentionItem createLoadingMentionItem() {
        return new LoadingMentionItem(_context.getString(R.string.loading));
    }
}
