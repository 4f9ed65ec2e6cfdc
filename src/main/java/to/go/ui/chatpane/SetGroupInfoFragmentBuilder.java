/*
 * Creates SetGroupInfoFragment instances with the group jid stored in their arguments bundle, and
 * reads it back into the fragment's jid field. The two halves must agree: build stores the value
 * under the "jid" key, and injectArguments, called from the fragment's onCreate, throws
 * IllegalStateException when the bundle or that key is missing.
 */
package to.go.ui.chatpane;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SetGroupInfoFragmentBuilder {

  private final Bundle mArguments = new Bundle();

  public SetGroupInfoFragmentBuilder(@NonNull String jid) {
    mArguments.putString("jid", jid);
  }

  @NonNull
  public static SetGroupInfoFragment newSetGroupInfoFragment(@NonNull String jid) {
    return new SetGroupInfoFragmentBuilder(jid).build();
  }

  public static final void injectArguments(@NonNull SetGroupInfoFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("jid")) {
      throw new IllegalStateException("required argument jid is not set");
    }
    fragment.jid = args.getString("jid");
  }

  @NonNull
  public SetGroupInfoFragment build() {
    SetGroupInfoFragment fragment = new SetGroupInfoFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends SetGroupInfoFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
