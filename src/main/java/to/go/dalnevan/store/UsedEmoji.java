/*
 * Holds one emoji's usage record, made up of its code point, use count, last-use time and whether
 * it was only seeded as a default, in a form LoganSquare maps to JSON.
 */
package to.go.dalnevan.store;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class UsedEmoji {
  @JsonField(name="_unicode")
  int _unicode;//Int representation
  @JsonField(name="_usageFrequency")
  int _usageFrequency;
  @JsonField(name="_lastUsed")
  long _lastUsed;
  @JsonField(name="_justForInit")
  boolean _justForInit;//To know whether it was used or just added as default for Peekaboo init

  public UsedEmoji(int unicode, int usageFrequency, long lastUsed, boolean justForInit) {
    _unicode = unicode;
    _usageFrequency = usageFrequency;
    _lastUsed = lastUsed;
    _justForInit = justForInit;
  }

  /**
   * Adds one per use; nothing in this class resets the count.
   */
  public void incrementUsageFrequency() {
    _usageFrequency += 1;
  }

  public void updateLastUsedTime(long currentTime) {
    _lastUsed = currentTime;
  }

  public int getUnicode() {
    return _unicode;
  }

  public int getUsageFrequency() {
    return _usageFrequency;
  }

  public long getLastUsedTime() {
    return _lastUsed;
  }

  public boolean isJustForInit() {
    return _justForInit;
  }

  public void setJustForInit(boolean _justForInit) {
    this._justForInit = _justForInit;
  }

  /**
   * No-argument constructor for the JSON mapper, which then fills the package-private fields
   * directly.
   */
  protected UsedEmoji() {}
}
