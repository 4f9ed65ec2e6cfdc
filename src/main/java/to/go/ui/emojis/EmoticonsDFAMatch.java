package to.go.ui.emojis;

/** Class for storing emoticons' parsing data */
class EmoticonsDFAMatch {
  /** stores starting index of candidate text found */
  private final int _start;

  /** stores inclusive ending index of candidate text found */
  private final int _end;

  /**
   * Differentiate between Pre-drawables (EMOJI) and pngs used for emoticons (:-)) (EMOTICON)
   */
  private final ExpressionType _expressionType;

  /**
   * end is inclusive, so a one-code-point emoji has start == end.
   */
  public EmoticonsDFAMatch(final int start, final int end, final ExpressionType expressionType) {
    this._start = start;
    this._end = end;
    this._expressionType = expressionType;
  }

  public int getStart() { return _start; }
  public int getEnd() { return _end; }
  public ExpressionType getExpressionType() { return _expressionType; }

  public enum ExpressionType { EMOJI, EMOTICON; }
}
