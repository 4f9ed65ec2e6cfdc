/*
 * Reports chat-screen UI analytics through a UITracker, always using chat_tab as the event
 * category and a fixed action string for each method. Some methods add a label, such as a file
 * extension or an action name, and mentionsUsed also sends a value.
 */
package to.go.talrolor.analytics.uiAnalytics;

import org.apache.commons.io.FilenameUtils;

import to.go.talrolor.analytics.UITracker;

/**
 * All UI_Analytics for ChatTab
 **/
public class ChatEvents {
  private static final String CHAT_TAB = "chat_tab";
  private static final String CHAT_TAB_CLOSED = "chat_tab_closed";
  private static final String MENTIONS_USED = "mentions_used";
  private static final String FILE_SHARED = "file_shared";
  private static final String AUDIO_NOTE_SHARED = "audio_note_shared";
  private static final String MESSAGE_ACTION_BUTTON = "message_action_button";
  private static final String MESSAGE_EDITED = "message_edited";

  /**
   * Public constants that no method in this class references; they are available to callers as
   * label values.
   */
  public static final String ONE_TO_ONE_CHAT = "1to1";
  public static final String GROUP_CHAT = "group";

  public static final String SHARE = "share";
  public static final String COPY = "copy";
  public static final String FORWARD = "forward";
  public static final String DELETE = "delete";
  public static final String DOWNLOAD = "download";

  private final UITracker _uiTracker;

  public ChatEvents(UITracker uiTracker) {
    _uiTracker = uiTracker;
  }

  public void chatClosed() {
    _uiTracker.sendEvent(CHAT_TAB, CHAT_TAB_CLOSED);
  }

  public void mentionsUsed(int numberOfMentions) {
    // Sends a null label and the mention count as a string value, so a count of 3 goes out as "3".
    _uiTracker.sendEvent(CHAT_TAB, MENTIONS_USED, null, String.valueOf(numberOfMentions));
  }

  public void fileShared(String mediaPath) {
    // Only the file extension is reported: FilenameUtils.getExtension turns "/sdcard/a/photo.jpg"
    // into "jpg", and a path without a dot gives an empty string.
    _uiTracker.sendEvent(CHAT_TAB, FILE_SHARED, FilenameUtils.getExtension(mediaPath));
  }

  public void audioNoteShared(String mediaPath) {
    _uiTracker.sendEvent(CHAT_TAB, AUDIO_NOTE_SHARED, FilenameUtils.getExtension(mediaPath));
  }

  public void messageActionButton(String action) {
    _uiTracker.sendEvent(CHAT_TAB, MESSAGE_ACTION_BUTTON, action);
  }

  public void messageEdited(String from) {
    _uiTracker.sendEvent(CHAT_TAB, MESSAGE_EDITED, from);
  }

}
