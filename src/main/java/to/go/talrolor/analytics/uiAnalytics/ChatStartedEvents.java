/*
 * Reports how a chat was opened. Each event goes through the UITracker with chat_started as the
 * category and the entry point as the action: search, a tab, a name click, a new conversation or a
 * notification. Most methods attach a label of group or 1to1, either chosen from a boolean
 * argument or fixed for the method; notification() sends no label.
 */
package to.go.talrolor.analytics.uiAnalytics;

import to.go.talrolor.analytics.UITracker;

public class ChatStartedEvents {
  // constants for sending UI Analytics for Conversation/Chat window screen
  private static final String CHAT_STARTED = "chat_started";
  public static final String NAME_CLICK_GROUP_CHAT = "name_click_group_chat";
  public static final String NAME_CLICK_GROUP_MEMBER_LIST = "name_click_group_member_list";
  public static final String START_NEW_CONVERSATION = "start_new_conversation";
  private static final String OPEN_GROUPS_TAB = "open_groups_tab";
  public static final String SEARCH = "search";
  private static final String ACTIVE_CHAT_TAB = "active_chat_tab";
  private static final String GROUPS_TAB = "groups_tab";
  private static final String ALL_CONTACTS_TAB = "all_contacts_tab";
  public static final String NOTIFICATION = "notification";

  private static final String GROUP_LABEL = "group";
  private static final String ONE_TO_ONE_LABEL = "1to1";

  /**
   * Public constants that no method in this class references; they are exposed to callers
   * alongside the public action names.
   */
  public static final String CHATS = "chats";
  public static final String GROUPS = "groups";
  public static final String FORWARD = "forward";
  public static final String CONTACTS = "contacts";

  private final UITracker _uiTracker;

  public ChatStartedEvents(UITracker uiTracker) {
    _uiTracker = uiTracker;
  }

  public void search(boolean isGroupChat) {
    // true maps to "group" and false to "1to1"; activeChatTab and startNewConversation repeat the
    // same mapping.
    String label = (isGroupChat) ? GROUP_LABEL : ONE_TO_ONE_LABEL;
    _uiTracker.sendEvent(CHAT_STARTED, SEARCH, label);
  }

  public void activeChatTab(boolean isGroupChat) {
    String label = (isGroupChat) ? GROUP_LABEL : ONE_TO_ONE_LABEL;
    _uiTracker.sendEvent(CHAT_STARTED, ACTIVE_CHAT_TAB, label);
  }

  public void groupsTab() {
    _uiTracker.sendEvent(CHAT_STARTED, GROUPS_TAB, GROUP_LABEL);
  }

  public void allContactsTab() {
    _uiTracker.sendEvent(CHAT_STARTED, ALL_CONTACTS_TAB, ONE_TO_ONE_LABEL);
  }

  public void startNewConversation(boolean isGroupChat) {
    String label = (isGroupChat) ? GROUP_LABEL : ONE_TO_ONE_LABEL;
    _uiTracker.sendEvent(CHAT_STARTED, START_NEW_CONVERSATION, label);
  }

  public void nameClickGroupChat() {
    // Neither name-click method takes an argument, so both always send the fixed label 1to1.
    _uiTracker.sendEvent(CHAT_STARTED, NAME_CLICK_GROUP_CHAT, ONE_TO_ONE_LABEL);
  }

  public void nameClickGroupMemberList() {
    _uiTracker.sendEvent(CHAT_STARTED, NAME_CLICK_GROUP_MEMBER_LIST, ONE_TO_ONE_LABEL);
  }

  public void openGroupsTab() {
    _uiTracker.sendEvent(CHAT_STARTED, OPEN_GROUPS_TAB, GROUP_LABEL);
  }

  public void notification() {
    // Sends only the category and action, without the group or 1to1 label used elsewhere.
    _uiTracker.sendEvent(CHAT_STARTED, NOTIFICATION);
  }
}
