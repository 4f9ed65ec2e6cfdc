/*
 * Extends ActiveChatItem with an observable selection flag, so a data-bound row in the forward
 * target list can show and toggle whether this chat is picked. Dagger assisted injection splits
 * the constructor's arguments. The chat entry and the unread flag come from the caller through
 * Factory.create, and the rest come from the graph. All of them pass to the superclass unchanged,
 * so apart from selection the row behaves like any ActiveChatItem.
 */
package to.go.ui.activeChats.viewModels;

import EldaRel.Producer;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import olympus.clients.commons.businessObjects.Jid;

import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.pellevio.service.IGroupService;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;
import to.go.welroro.MeBot;
import to.go.zentarel.IContactsService;

/**
 * A chat row in the forward screen's recent chats list, which can be ticked as a target.
 */
public class ForwardActiveChatItem extends ActiveChatItem {
    /**
     * Starts false for every new item, so a freshly built row for a chat is never pre-ticked;
     * being an ObservableBoolean, each set notifies the views bound to it.
     */
    public final ObservableBoolean selected = new ObservableBoolean(false);

    @AssistedFactory
    public interface Factory {
        ForwardActiveChatItem create(LantaLixStoreEntry activeChatEntry, boolean isChatUnread);
    }

    @AssistedInject
    public ForwardActiveChatItem(
        @MeBot.MeBotJid Jid meBotJid,
        Context context,
        @Assisted LantaLixStoreEntry activeChatEntry,
        GroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings,
        @Assisted boolean isChatUnread,
        Producer<IContactsService> contactsService,
        String userGuid,
        Producer<IGroupService> groupService
    ) {
        super(meBotJid, context, activeChatEntry, groupChangeMessageDisplayStrings, isChatUnread, contactsService,
            userGuid, groupService);
    }
}
