/*
 * Sends emoticon and sticker picker analytics through a UITracker, always under the emoticon
 * category with an action for each method and, for most methods, a label supplied by the caller.
 */
package to.go.talrolor.analytics.uiAnalytics;

import to.go.talrolor.analytics.UITracker;

// All UI_Analytics for Emoticon Tray
public class EmoticonEvents {

  // Constants
  private static final String EMOTICON = "emoticon";
  private static final String EMOTICON_SELECTED_FROM_PICKABOO_TRAY = "emoticon_selected_from_pickaboo_tray";
  private static final String STICKER_SELECTED_FROM_PICKABOO_TRAY = "sticker_selected_from_pickaboo_tray";
  private static final String EMOTICON_SELECTED_FROM_TRAY = "emoticon_selected_from_tray";
  private final UITracker _uiTracker;

  public EmoticonEvents(UITracker uiTracker) {
    _uiTracker = uiTracker;
  }

  public void emoticonSelectedFromTray(String label) {
    _uiTracker.sendEvent(EMOTICON, EMOTICON_SELECTED_FROM_TRAY, label);
  }

  public void emoticonSelectedFromPickabooTray(String label) {
    _uiTracker.sendEvent(EMOTICON, EMOTICON_SELECTED_FROM_PICKABOO_TRAY, label);
  }

  public void stickerSelectedFromPickabooTray() {
    // Sends no label, only the category and the action.
    _uiTracker.sendEvent(EMOTICON, STICKER_SELECTED_FROM_PICKABOO_TRAY);
  }

  /**
   * The action here is not a constant: the caller's categoryName becomes the action and category
   * becomes the label.
   */
  public void stickerCategoryUsed(String categoryName, String category) {
    _uiTracker.sendEvent(EMOTICON, categoryName, category);
  }
}
