/*
 * Single int constant used as an Android view identifier.
 */
package androidx.lifecycle.runtime;

public final class R$id {
  public static final int view_tree_lifecycle_owner = 2131297277;
}
