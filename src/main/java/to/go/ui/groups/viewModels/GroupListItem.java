/*
 * Builds a group row on top of ActiveChatItem, passing its arguments through unchanged with a
 * fixed true flag. The one override changes the preview line: if the entry has last-message text,
 * the inherited preview is used; otherwise the row shows a member-count string built from the
 * entry's affiliate count.
 */
package to.go.ui.groups.viewModels;

import EldaRel.Producer;

import android.content.Context;

import com.google.common.base.Strings;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;

import to.go.welroro.MeBot;
import to.go.zentarel.IContactsService;
import to.go.pellevio.service.IGroupService;
import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.ui.activeChats.viewModels.ActiveChatItem;
import to.go.ui.utils.DisplayStrings;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;
import to.go.ui.utils.IGroupChangeMessageDisplayStrings;

public class GroupListItem extends ActiveChatItem {
    public GroupListItem(
        Context context,
        final LantaLixStoreEntry item,
        GroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings,
        Producer<IContactsService> contactsService,
        String userGuid,
        @MeBot.MeBotJid Jid meBotJid,
        Producer<IGroupService> groupService
    ) {
        super(meBotJid, context, item, groupChangeMessageDisplayStrings, true, contactsService, userGuid, groupService);
    }

    @Override
    protected String getLastMessage(
        LantaLixStoreEntry item,
        boolean fromOtherUser,
        Direction direction,
        Context context,
        IGroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings
    ) {
        // Null and empty text both fall back; for example an entry with no last-message text and
        // an affiliate count of 3 shows the member string getGroupMemberString builds for 3.
        if (!Strings.isNullOrEmpty(DisplayStrings.getLastMessageText(item, groupChangeMessageDisplayStrings))) {
            return super.getLastMessage(item, fromOtherUser, direction, context, groupChangeMessageDisplayStrings);
        } else {
            return DisplayStrings.getGroupMemberString(item.getAffiliateCount(), context);
        }
    }

    /**
     * Implemented by GroupListItem_Factory_Impl; callers pass only the store entry, and the
     * remaining arguments come from injection.
     */
    public interface Factory {
        GroupListItem create(LantaLixStoreEntry lantaLixStoreEntry);
    }

}
