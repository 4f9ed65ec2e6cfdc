/*
 * Integer item ids for context menus, grouped mostly by tens per screen: group list, group info,
 * contact list, active chats, search and chat. Each group has a range check that tells whether a
 * selected MenuItem belongs to that screen. The checks compare against the first and last constant
 * of a group. Ids must therefore stay between those bounds, and groups must not overlap, or an
 * item could match the wrong screen.
 */
package to.go.ui.contextMenu;

import android.view.MenuItem;

public class MenuId {
    public static final int
            GROUP_LIST_MENU_GROUP_INFO = 1,
            GROUP_LIST_MENU_UPDATE_NOTIFICATION_PREFERENCE = 2,
            GROUP_LIST_MENU_CONTEXT_PIN_CHAT = 3,
            GROUP_LIST_MENU_CONTEXT_UNPIN_CHAT = 4,
            GROUP_LIST_MENU_LEAVE_GROUP = 5;

    /**
     * True for ids 1 to 5. For example, 3 (pin) passes and 11 fails. Adding a constant after
     * LEAVE_GROUP means moving this upper bound.
     */
    public static boolean isItemSelectedInGroupListFragment(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        return itemId >= GROUP_LIST_MENU_GROUP_INFO && itemId <= GROUP_LIST_MENU_LEAVE_GROUP;
    }

    public static final int
            GROUP_INFO_MENU_VIEW_PROFILE = 11,
            GROUP_INFO_MENU_MESSAGE_MEMBER = 12,
            GROUP_INFO_MENU_MAKE_ADMIN = 13,
            GROUP_INFO_MENU_REMOVE_ADMIN = 14,
            GROUP_INFO_MENU_REMOVE_MEMBER = 15;

    /**
     * Accepts 11 to 15 by range, so any new group-info id has to fall between these two bounds.
     */
    public static boolean isItemSelectedInGroupInfoFragment(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        return itemId >= GROUP_INFO_MENU_VIEW_PROFILE && itemId <= GROUP_INFO_MENU_REMOVE_MEMBER;
    }

    public static final int
            CONTACT_LIST_MENU_VIEW_PROFILE = 21,
            CONTACT_LIST_MENU_CALL = 22,
            CONTACT_LIST_MENU_MAIL = 23;

    /**
     * Accepts 21 to 23. A new contact-list id beyond MAIL needs this bound widened.
     */
    public static boolean isItemSelectedInContactsFragment(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        return itemId >= CONTACT_LIST_MENU_VIEW_PROFILE && itemId <= CONTACT_LIST_MENU_MAIL;
    }

    public static final int
            ACTIVE_CHAT_MENU_GROUP_INFO = 31,
            ACTIVE_CHAT_MENU_GROUP_UPDATE_NOTIFICATION_PREFERENCE = 32,
            ACTIVE_CHAT_MENU_CONTEXT_CLOSE_CHAT = 33,
            ACTIVE_CHAT_MENU_CONTEXT_VIEW_PROFILE = 34,
            ACTIVE_CHAT_MENU_CONTEXT_CALL = 35,
            ACTIVE_CHAT_MENU_CONTEXT_MAIL = 36,
            ACTIVE_CHAT_MENU_CONTEXT_PIN_CHAT = 37,
            ACTIVE_CHAT_MENU_CONTEXT_UNPIN_CHAT = 38,
            ACTIVE_CHAT_MENU_CONTEXT_LEAVE_GROUP = 39;

    /**
     * Accepts 31 to 39, one range that covers both the group and the one-to-one chat actions.
     */
    public static boolean isItemSelectedInActiveChatsFragment(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        return itemId >= ACTIVE_CHAT_MENU_GROUP_INFO && itemId <= ACTIVE_CHAT_MENU_CONTEXT_LEAVE_GROUP;
    }

    public static final int
            SEARCH_FRAGMENT_MENU_VIEW_PROFILE = 41,
            SEARCH_FRAGMENT_MENU_GROUP_INFO = 42,
            SEARCH_FRAGMENT_MENU_CALL = 43,
            SEARCH_FRAGMENT_MENU_MAIL = 44;

    /**
     * Accepts 41 to 44. The upper bound is MAIL, the last constant in this group.
     */
    public static boolean isItemSelectedInSearchFragment(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        return itemId >= SEARCH_FRAGMENT_MENU_VIEW_PROFILE && itemId <= SEARCH_FRAGMENT_MENU_MAIL;
    }

    public static final int
            CHAT_FRAGMENT_MENU_SHARE = 50,
            CHAT_FRAGMENT_MENU_REACT = 51,
            CHAT_FRAGMENT_MENU_RESEND = 52,
            CHAT_FRAGMENT_MENU_EDIT = 53,
            CHAT_FRAGMENT_MENU_REPLY = 54,
            CHAT_FRAGMENT_MENU_COPY = 55,
            CHAT_FRAGMENT_MENU_DOWNLOAD = 56,
            CHAT_FRAGMENT_MENU_DELETE = 57,
            CHAT_FRAGMENT_MENU_FORWARD = 58,
            CHAT_FRAGMENT_MENU_MESSAGE = 59,
            CHAT_FRAGMENT_MENU_INTEGRATION_MESSAGE_ACTION = 61;

    /**
     * Every id in this block, SHARE (50) through INTEGRATION_MESSAGE_ACTION (61), passes this
     * check.
     */
    public static boolean isItemSelectedInChatFragment(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The test is a plain range check, so an item id of 60, which has no constant here, also
        // passes.
        return itemId >= CHAT_FRAGMENT_MENU_SHARE && itemId <= CHAT_FRAGMENT_MENU_INTEGRATION_MESSAGE_ACTION;
    }
}
