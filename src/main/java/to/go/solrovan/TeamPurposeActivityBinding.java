/*
 * Abstract binding type for the team_purpose_activity layout. It holds the TeamPurposeViewModel
 * variable and offers static factories that either inflate the layout or attach to a view already
 * inflated from it. The subclass supplies setViewModel and the actual binding logic.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class TeamPurposeActivityBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected to.go.ui.signup.teamPurpose.TeamPurposeViewModel mViewModel;


    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    protected TeamPurposeActivityBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public to.go.ui.signup.teamPurpose.TeamPurposeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable to.go.ui.signup.teamPurpose.TeamPurposeViewModel vM);

    @NonNull
    public static TeamPurposeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default component to the
        // deprecated overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TeamPurposeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal picks the binding class from the layout id; the cast relies on that
        // class being a subtype of this one.
        return (TeamPurposeActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.team_purpose_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TeamPurposeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TeamPurposeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TeamPurposeActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.team_purpose_activity, null, false, bindingComponent);
    }

    @NonNull
    public static TeamPurposeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TeamPurposeActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of a team_purpose_activity layout, since the layout
        // id is what selects the binding class.
        return (TeamPurposeActivityBinding)bind(bindingComponent, view, R.layout.team_purpose_activity);
    }
}
