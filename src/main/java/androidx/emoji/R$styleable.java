/*
 * Groups Android attribute identifiers into int arrays for styled-attribute lookups. Int index
 * constants give each attribute's position within its array.
 */
package androidx.emoji;

public final class R$styleable {
  public static final int[] ColorStateListItem = new int[] { 16843173, 16843551, 2130968618 };

  public static final int[] EmojiEditText = new int[] { 2130969234 };

  /**
   * Position 0, the only entry of EmojiEditText, used to read that attribute from the TypedArray
   * obtained with that array.
   */
  public static final int EmojiEditText_maxEmojiCount = 0;

  public static final int[] EmojiExtractTextLayout = new int[] { 2130968929 };

  /**
   * Likewise position 0, the sole entry of EmojiExtractTextLayout.
   */
  public static final int EmojiExtractTextLayout_emojiReplaceStrategy = 0;

  public static final int[] FontFamily = new int[] {
    2130968993, 2130968994, 2130968995, 2130968996, 
    2130968997, 2130968998, 2130968999
  };

  public static final int[] FontFamilyFont = new int[] {
    16844082, 16844083, 16844095, 16844143, 
    16844144, 2130968991, 2130969000, 2130969001, 
    2130969002, 2130969597
  };

  public static final int[] GradientColor = new int[] {
    16843165, 16843166, 16843169, 16843170, 
    16843171, 16843172, 16843265, 16843275, 
    16844048, 16844049, 16844050, 16844051
  };

  public static final int[] GradientColorItem = new int[] { 16843173, 16844052 };
}
