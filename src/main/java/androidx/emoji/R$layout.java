/*
 * Int constant used as an Android layout identifier for an extract view.
 */
package androidx.emoji;

public final class R$layout {
  public static final int input_method_extract_view = 2131493050;
}
