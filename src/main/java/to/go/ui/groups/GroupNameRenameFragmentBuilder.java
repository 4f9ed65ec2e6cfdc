package to.go.ui.groups;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * A builder for {@link GroupNameRenameFragment}
 */
public final class GroupNameRenameFragmentBuilder {

  private final Bundle mArguments;

  /**
   * Create a builder for {@link GroupNameRenameFragment} fragment.
   */
  public GroupNameRenameFragmentBuilder(@NonNull String existingValue) {
    // The key "existingValue" must match the key read in injectArguments.
    mArguments = new Bundle();
    mArguments.putString("existingValue", existingValue);
  }

  /**
   * Create a new instance of {@link GroupNameRenameFragment} given arguments
   * specified in this builder.
   */
  @NonNull
  public static GroupNameRenameFragment newGroupNameRenameFragment(@NonNull String existingValue) {
    return new GroupNameRenameFragmentBuilder(existingValue).build();
  }

  /**
   * Inject the supplied {@code fragment} with the current arguments.
   *
   * Useful to perform injection on an existing instance of {@link GroupNameRenameFragment}.
   *
   * This might be useful to inject extras in a saved instance of a {@link GroupNameRenameFragment}.
   */
  public static final void injectArguments(@NonNull GroupNameRenameFragment fragment) {
    Bundle args = fragment.getArguments();
    // Arguments are required. A fragment created without the builder fails here instead of
    // proceeding with a missing value.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    String existingValue;
    // The check is on key presence only, so a stored null value passes.
    if (!args.containsKey("existingValue")) {
      throw new IllegalStateException("required argument existingValue is not set");
    }
    existingValue = args.getString("existingValue");
    fragment.existingValue = existingValue;
  }

  /**
   * Create a new instance of {@link GroupNameRenameFragment} with the arguments of this builder.
   *
   * @return new {@link GroupNameRenameFragment} instance
   */
  @NonNull
  public GroupNameRenameFragment build() {
    GroupNameRenameFragment fragment = new GroupNameRenameFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Set the arguments of this builder on the given {@link GroupNameRenameFragment} instance.
   *
   * @param baseFragment Instance of {@link GroupNameRenameFragment} to extend
   *
   * @return extended {@link GroupNameRenameFragment} instance
   */
  @NonNull
  public <F extends GroupNameRenameFragment> F build(@NonNull F baseFragment) {
    // Replaces any arguments already on the fragment.
    baseFragment.setArguments(mArguments);
    return baseFragment;
  }

}
