/*
 * Holds fixed integer resource identifiers for three tag manager preview dialog strings: button,
 * message and title.
 */
package com.google.android.gms.tagmanager.impl;

public final class R$string {
  public static final int tagmanager_preview_dialog_button = 2131821591;
  public static final int tagmanager_preview_dialog_message = 2131821592;
  public static final int tagmanager_preview_dialog_title = 2131821593;
}
