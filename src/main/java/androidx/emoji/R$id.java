/*
 * Int constants used as Android view identifiers for input-extract views.
 */
package androidx.emoji;

public final class R$id {
  public static final int inputExtractAccessories = 2131296757;

  public static final int inputExtractAction = 2131296758;
}
