/*
 * Immutable chip model holding a Jid, a display name and an avatar URL, with the name shortened at
 * construction.
 */
package to.go.selsabex;

import olympus.clients.commons.businessObjects.Jid;

public class ChipItem {
  private final String _chipName;
  private final String _chipAvatarUrl;
  private final Jid _jid;
  private static final int CHIP_NAME_MAX_LENGTH = 21;

  public ChipItem(Jid jid, String chipName, String chipAvatarUrl){
    _jid = jid;
    _chipName = truncate(chipName);
    _chipAvatarUrl = chipAvatarUrl;
  }

  public String getChipName() {
    return _chipName;
  }

  public String getChipAvatarUrl() {
    return _chipAvatarUrl;
  }

  public Jid getJid() {
    return _jid;
  }

  private String truncate(String chipName) {
    String truncatedChipName = chipName;
    // Names over 21 characters become 18 characters plus an ellipsis, e.g. 25 characters become
    // 21; a null name throws.
    if(chipName.length() > CHIP_NAME_MAX_LENGTH) {
      truncatedChipName = chipName.substring(0, CHIP_NAME_MAX_LENGTH - 3) + "...";
    }
    return truncatedChipName;
  }
}
