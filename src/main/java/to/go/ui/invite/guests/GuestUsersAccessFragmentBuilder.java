/*
 * Stores a list of guest identifiers in a Bundle under "guestGuids" and attaches that Bundle to a
 * GuestUsersAccessFragment; injectArguments later copies the list back into the fragment's
 * guestGuids field. injectArguments throws IllegalStateException when the fragment has no
 * arguments or lacks the key, so the fragment must come from build or otherwise carry the key
 * before it runs.
 */
package to.go.ui.invite.guests;

import android.os.Bundle;

import java.util.ArrayList;

public final class GuestUsersAccessFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public GuestUsersAccessFragmentBuilder(ArrayList<String> guestGuids) {
    mArguments.putStringArrayList("guestGuids", guestGuids);
  }

  public static GuestUsersAccessFragment newGuestUsersAccessFragment(ArrayList<String> guestGuids) {
    return new GuestUsersAccessFragmentBuilder(guestGuids)
        .build();
  }

  public static final void injectArguments(GuestUsersAccessFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this " +
          "Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("guestGuids")) {
      throw new IllegalStateException("required argument guestGuids is not set");
    }
    fragment.guestGuids = args.getStringArrayList("guestGuids");
  }

  public GuestUsersAccessFragment build() {
    GuestUsersAccessFragment fragment = new GuestUsersAccessFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Both build methods hand over the same Bundle object, so fragments built twice from one builder
   * share their arguments.
   */
  public <F extends GuestUsersAccessFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
