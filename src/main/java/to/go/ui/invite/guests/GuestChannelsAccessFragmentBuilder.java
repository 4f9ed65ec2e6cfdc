/*
 * Packs a list of guest identifiers into a fragment's argument Bundle under the key "guestGuids"
 * and reads it back into the fragment's guestGuids field. The constructor fills the Bundle once,
 * build attaches it to a new or supplied fragment, and injectArguments restores the field, failing
 * fast if the arguments are missing.
 */
package to.go.ui.invite.guests;

import android.os.Bundle;

import java.util.ArrayList;

public final class GuestChannelsAccessFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public GuestChannelsAccessFragmentBuilder(ArrayList<String> guestGuids) {
    mArguments.putStringArrayList("guestGuids", guestGuids);
  }

  public static GuestChannelsAccessFragment newGuestChannelsAccessFragment(
      ArrayList<String> guestGuids) {
    return new GuestChannelsAccessFragmentBuilder(guestGuids)
        .build();
  }

  public static final void injectArguments(GuestChannelsAccessFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this " +
          "Fragment with the corresponding FragmentArgs Builder? ");
    }
    // A key that is present but mapped to a null list passes this check and leaves guestGuids
    // null.
    if (!args.containsKey("guestGuids")) {
      throw new IllegalStateException("required argument guestGuids is not set");
    }
    fragment.guestGuids = args.getStringArrayList("guestGuids");
  }

  public GuestChannelsAccessFragment build() {
    GuestChannelsAccessFragment fragment = new GuestChannelsAccessFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends GuestChannelsAccessFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
