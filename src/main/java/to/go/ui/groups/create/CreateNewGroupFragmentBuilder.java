package to.go.ui.groups.create;

import android.os.Bundle;

import to.go.pellevio.businessObjects.GroupConfig.GroupType;

/**
 * Builds and reads the fragment arguments; the defaultGroupType key must be present even when its
 * value is null.
 */
public final class CreateNewGroupFragmentBuilder {
    private final Bundle mArguments;

    public CreateNewGroupFragmentBuilder(GroupType defaultGroupType) {
        this.mArguments = new Bundle();

        // A null value still stores the key, which injectArguments needs.
        mArguments.putSerializable("defaultGroupType", defaultGroupType);
    }

    public static CreateNewGroupFragment newCreateNewGroupFragment(GroupType defaultGroupType) {
        return new CreateNewGroupFragmentBuilder(defaultGroupType).build();
    }

    public static final void injectArguments(CreateNewGroupFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            // Fragments made without this builder have no arguments and fail here.
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!args.containsKey("defaultGroupType")) {
            throw new IllegalStateException("required argument defaultGroupType is not set");
        }
        fragment.defaultGroupType = (GroupType) args.getSerializable("defaultGroupType");
    }

    /**
     * Creates the fragment based on the current state of this builder.
     *
     * @return The newly created fragment.
     */
    public CreateNewGroupFragment build() {
        CreateNewGroupFragment fragment = new CreateNewGroupFragment();
        // Every fragment built by one builder shares the same Bundle instance.
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Injects the arguments of the builder to an existing fragment.
     *
     * @param fragment The fragment to which the arguments get injected to.
     * @return The fragment passed
     */
    public <F extends CreateNewGroupFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
