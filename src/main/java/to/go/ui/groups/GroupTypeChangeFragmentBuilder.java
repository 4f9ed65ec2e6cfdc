package to.go.ui.groups;

import android.os.Bundle;

import to.go.pellevio.businessObjects.GroupConfig;

@SuppressWarnings("all")
public final class GroupTypeChangeFragmentBuilder
{
  /**
   * Both build methods hand out this same Bundle, so fragments built from one builder share one
   * arguments object.
   */
  private final Bundle mArguments = new Bundle();

  public GroupTypeChangeFragmentBuilder(GroupConfig.GroupType groupType) {
    mArguments.putSerializable("groupType", groupType);
  }

  /**
   * Create a new instance of the {@link GroupTypeChangeFragment} fragment initialized
   * with the arguments provided to this Builder.
   */
  public static GroupTypeChangeFragment newGroupTypeChangeFragment(GroupConfig.GroupType groupType) {
    return new GroupTypeChangeFragmentBuilder(groupType).build();
  }

  /**
   * Injects the {@link GroupTypeChangeFragment} member fields with the arguments supplied
   * to this builder.
   */
  public static final void injectArguments(GroupTypeChangeFragment f) {
    // Arguments are required. Both a missing bundle and a missing groupType key fail fast with
    // IllegalStateException instead of leaving the field null.
    final Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("groupType")) {
      throw new IllegalStateException("required argument groupType is not set");
    }
    f.groupType = (GroupConfig.GroupType) args.getSerializable("groupType");
  }

  public GroupTypeChangeFragment build() {
    GroupTypeChangeFragment fragment = new GroupTypeChangeFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends GroupTypeChangeFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
