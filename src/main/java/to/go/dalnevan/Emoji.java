/*
 * Wraps one Unicode code point and renders it as a Java string; two emojis count as equal when
 * their rendered strings match.
 */
package to.go.dalnevan;

public class Emoji {
  private int _codePoint; //Actual unicode in int

  public Emoji(int codePoint) {
    _codePoint = codePoint;
  }

  public String getEmojiString() {
    // Character.toChars gives one char, or a surrogate pair for code points above U+FFFF.
    return String.copyValueOf(Character.toChars(_codePoint));
  }

  @Override
  public boolean equals(Object o) {
    if(!(o instanceof Emoji))
      return false;

    String key1 = String.copyValueOf(Character.toChars(_codePoint));
    String key2 = ((Emoji)o).getEmojiString();

    return key1.equals(key2);
  }

  public int getCodePoint() {
    return _codePoint;
  }
}
