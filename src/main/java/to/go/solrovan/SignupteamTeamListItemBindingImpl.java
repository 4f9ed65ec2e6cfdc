/*
 * Binds one TeamInfoItem to a row of six views: a LinearLayout root, three TextViews (team name,
 * member count, creator line), a join Button and a TextView shown once the team is joined. Setting
 * the view model or calling invalidateAll sets bits in mDirtyFlags and requests a rebind. The
 * ObservableBooleans isTeamJoined and isJoiningTeam are registered in slots 0 and 1, so their
 * changes return through onFieldChange as further bits. executeBindings takes and clears the bits
 * under the lock, recomputes only the values that depend on them, then writes those values into
 * the views. OnClickListenerImpl forwards button clicks to the current item's onJoinClicked.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.utils.NumberFormatter;
import to.go.ui.utils.dataBinding.ButtonBindingAdapters;
import to.go.ui.utils.dataBinding.Converters;

public class SignupteamTeamListItemBindingImpl extends SignupteamTeamListItemBinding  {

    /**
     * Both stay null: there are no included layouts and no id-only views, so mapBindings collects
     * just the tagged views into bindings[0] to bindings[5].
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    private OnClickListenerImpl mViewModelOnJoinClickedAndroidViewViewOnClickListener;

    public SignupteamTeamListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of mapped views, matching bindings[0] through bindings[5] read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SignupteamTeamListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, used by updateRegistration(0, isTeamJoined) and
        // updateRegistration(1, isJoiningTeam).
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is captured, and setRootTag then marks the root with
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Starts the flags at 0x8 alone, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 lies inside every mask tested in
                // executeBindings (0xc, 0xd, 0xe, 0xf). That forces every value to be recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including a 0x1 or 0x2 from an observable change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted, and any other returns false so the caller knows the variable
        // is not handled. A value of the wrong type for this id throws ClassCastException at the
        // cast.
        if (63 == variableId) {
            setViewModel((to.go.ui.signup.team.SignupJoinExistingTeamViewModel.TeamInfoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable to.go.ui.signup.team.SignupJoinExistingTeamViewModel.TeamInfoItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new item; it lies inside masks 0xc, 0xd, 0xe and 0xf, so all texts, the
            // listener and all visibilities are rebuilt.
            mDirtyFlags |= 0x4L;
        }
        // Notifies with the same id setVariable accepts, after the field is assigned, so listeners
        // see the new item.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for isTeamJoined and 1 for
        // isJoiningTeam. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsTeamJoined((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsJoiningTeam((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsTeamJoined(androidx.databinding.ObservableBoolean ViewModelIsTeamJoined, int fieldId) {
        // Only fieldId 0 marks the row dirty and returns true, which lets the change lead to a
        // rebind. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies only in masks 0xd and 0xf, so a joined-state change redoes the
                    // joined label and button visibility but leaves texts and the listener alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsJoiningTeam(androidx.databinding.ObservableBoolean ViewModelIsJoiningTeam, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies in masks 0xe and 0xf, so a joining-state change refreshes the
                    // button text, progress drawable and button visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock. A change that arrives during binding sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTeamNameMTeamNameGetValueJavaLangStringViewsGetStringCreatedByViewModelCreatedByJavaLangStringNumberFormatterFormatMMemberCountAndroidContentResContext = null;
        java.lang.String viewModelTeamNameMCreatedByViewModelCreatedByJavaLangString = null;
        java.lang.String viewModelTeamNameMTeamNameGetValueJavaLangString = null;
        to.go.ui.signup.team.SignupJoinExistingTeamViewModel.TeamInfoItem viewModel = mViewModel;
        OnClickListenerImpl viewModelOnJoinClickedAndroidViewViewOnClickListener = null;
        int viewModelMemberCountAndroidContentResContext = 0;
        java.lang.String javaLangStringViewModelIsJoiningTeamGetValueViewsGetStringCanjoinbuttonjoiningtextViewsGetStringCanjoinbuttontext = null;
        java.lang.String numberFormatterFormatMMemberCountAndroidContentResContext = null;
        androidx.databinding.ObservableBoolean viewModelIsTeamJoined = null;
        boolean viewModelCanJoin = false;
        boolean notViewModelCanJoin = false;
        boolean viewModelIsJoiningTeamGetValue = false;
        boolean viewModelIsTeamJoinedGetValue = false;
        boolean notViewModelIsTeamJoinedGetValue = false;
        boolean isJoiningOrNotJoined = false;
        boolean joinButtonVisible = false;
        androidx.databinding.ObservableBoolean viewModelIsJoiningTeam = null;
        java.lang.String javaLangStringViewsGetStringJointeamcreatedbyViewModelCreatedByJavaLangString = null;

        // Bits from 0x10 upward are set only on the local copy, never written back to mDirtyFlags.
        // They record which branch of a condition this pass took.
        if ((dirtyFlags & 0xfL) != 0) {


            // Texts and the listener depend only on the item itself, so they refresh on 0x4 or
            // 0x8. Example: memberCount 3 both picks the member_count plural form and, after
            // NumberFormatter.format, fills its placeholder. With a null item the names stay null,
            // memberCount stays 0 and the listener stays null.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.teamName
                        viewModelTeamNameMTeamNameGetValueJavaLangString = viewModel.teamName;
                        // read viewModel.createdBy
                        viewModelTeamNameMCreatedByViewModelCreatedByJavaLangString = viewModel.createdBy;
                        // The listener is created once and reused across rebinds; setValue points
                        // it at the current item.
                        if (mViewModelOnJoinClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnJoinClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns the listener itself here, because viewModel is non-null
                        // in this branch.
                        viewModelOnJoinClickedAndroidViewViewOnClickListener = mViewModelOnJoinClickedAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel.memberCount
                        viewModelMemberCountAndroidContentResContext = viewModel.memberCount;
                    }


                    // read NumberFormatter.format(viewModelMemberCountAndroidContentResContext)
                    numberFormatterFormatMMemberCountAndroidContentResContext = NumberFormatter.format(viewModelMemberCountAndroidContentResContext);


                    // read mboundView3.getResources().getString(R.string.join_team_created_by, viewModelTeamNameMCreatedByViewModelCreatedByJavaLangString)
                    javaLangStringViewsGetStringJointeamcreatedbyViewModelCreatedByJavaLangString = mboundView3.getResources().getString(R.string.join_team_created_by, viewModelTeamNameMCreatedByViewModelCreatedByJavaLangString);
                    // read mboundView2.getResources().getQuantityString(R.plurals.member_count, viewModelMemberCountAndroidContentResContext, numberFormatterFormatMMemberCountAndroidContentResContext)
                    viewModelTeamNameMTeamNameGetValueJavaLangStringViewsGetStringCreatedByViewModelCreatedByJavaLangStringNumberFormatterFormatMMemberCountAndroidContentResContext = mboundView2.getResources().getQuantityString(R.plurals.member_count, viewModelMemberCountAndroidContentResContext, numberFormatterFormatMMemberCountAndroidContentResContext);
            }
            // isTeamJoined is read on 0x1, 0x4 or 0x8. updateRegistration points slot 0 at the
            // current ObservableBoolean, or at null without an item, so a replaced item's changes
            // no longer reach this binding.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isTeamJoined
                        viewModelIsTeamJoined = viewModel.isTeamJoined;
                    }
                    updateRegistration(0, viewModelIsTeamJoined);


                    if (viewModelIsTeamJoined != null) {
                        // read viewModel.isTeamJoined.get()
                        viewModelIsTeamJoinedGetValue = viewModelIsTeamJoined.get();
                    }
            }
            // isCanJoin is boxed, and safeUnbox turns a null value or a null item into false. The
            // result is recorded as 0x20 (can join) or 0x10 (cannot), which later blocks test.
            if((dirtyFlags & 0xfL) != 0) {

                    // read viewModel != null ? viewModel.isCanJoin : null
                    viewModelCanJoin = androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isCanJoin : null);
                    if(viewModelCanJoin) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                    // The inverse drives mboundView3's visibility, so the creator line shows only
                    // when the team cannot be joined.
                    if((dirtyFlags & 0xcL) != 0) {

                            // read !viewModel.isCanJoin
                            notViewModelCanJoin = !viewModelCanJoin;
                    }
            }
            // Button text and progress depend on isJoiningTeam, so they refresh on 0x2, 0x4 or
            // 0x8, and slot 1 is re-pointed at the current observable.
            if((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isJoiningTeam
                        viewModelIsJoiningTeam = viewModel.isJoiningTeam;
                    }
                    updateRegistration(1, viewModelIsJoiningTeam);


                    if (viewModelIsJoiningTeam != null) {
                        // read viewModel.isJoiningTeam.get()
                        viewModelIsJoiningTeamGetValue = viewModelIsJoiningTeam.get();
                    }

                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelIsJoiningTeamGetValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // When the team can be joined, 0x200 (joining) or 0x100 (not joining) is
                    // added. 0x100 is what later makes the joined state be read for the button.
                    if((dirtyFlags & 0x20L) != 0) {
                        if(viewModelIsJoiningTeamGetValue) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read viewModel.isJoiningTeam.get() ? can_join_button_joining_text : can_join_button_text
                    javaLangStringViewModelIsJoiningTeamGetValueViewsGetStringCanjoinbuttonjoiningtextViewsGetStringCanjoinbuttontext = ((viewModelIsJoiningTeamGetValue) ? (mboundView4.getResources().getString(R.string.can_join_button_joining_text)) : (mboundView4.getResources().getString(R.string.can_join_button_text)));
            }
        }

        // This block is reached whenever the team can be joined, even when only 0x1 was dirty and
        // the 0xe block was skipped. The button's visibility still needs the joining state, so it
        // is read here as well.
        if((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isJoiningTeam
                    viewModelIsJoiningTeam = viewModel.isJoiningTeam;
                }
                updateRegistration(1, viewModelIsJoiningTeam);


                if (viewModelIsJoiningTeam != null) {
                    // read viewModel.isJoiningTeam.get()
                    viewModelIsJoiningTeamGetValue = viewModelIsJoiningTeam.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsJoiningTeamGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x20L) != 0) {
                if(viewModelIsJoiningTeamGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // The joined state matters for the button only when the team can be joined and is not
        // being joined. When joining, notViewModelIsTeamJoinedGetValue keeps its false default,
        // which is harmless because joining alone makes the button visible.
        if((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isTeamJoined
                    viewModelIsTeamJoined = viewModel.isTeamJoined;
                }
                updateRegistration(0, viewModelIsTeamJoined);


                if (viewModelIsTeamJoined != null) {
                    // read viewModel.isTeamJoined.get()
                    viewModelIsTeamJoinedGetValue = viewModelIsTeamJoined.get();
                }


                // read !viewModel.isTeamJoined.get()
                notViewModelIsTeamJoinedGetValue = !viewModelIsTeamJoinedGetValue;
        }

        if ((dirtyFlags & 0x20L) != 0) {

                // Example: joining false and joined false give true; joining false and joined true
                // give false; joining true gives true whatever joined is.
                isJoiningOrNotJoined = viewModelIsJoiningTeamGetValue ? true : notViewModelIsTeamJoinedGetValue;
        }
        // Reached on any of the four stored bits, so the button's visibility is recomputed on
        // every pass that changes anything. Example: canJoin false (0x10) hides it regardless of
        // the other states.
        if ((dirtyFlags & 0xfL) != 0) {

            // join button shows when the team can be joined and is being joined or not joined yet
            joinButtonVisible = viewModelCanJoin ? isJoiningOrNotJoined : false;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The three texts change together on 0x4 or 0x8; with no item, the null strings are
            // passed to setText as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTeamNameMTeamNameGetValueJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTeamNameMTeamNameGetValueJavaLangStringViewsGetStringCreatedByViewModelCreatedByJavaLangStringNumberFormatterFormatMMemberCountAndroidContentResContext);
            // Visibility goes through Converters.booleanToVisiblityConverter, as do the other two
            // visibility settings below.
            this.mboundView3.setVisibility(Converters.booleanToVisiblityConverter(notViewModelCanJoin));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringViewsGetStringJointeamcreatedbyViewModelCreatedByJavaLangString);
            // A null listener, when there is no item, replaces any listener installed for an
            // earlier item.
            this.mboundView4.setOnClickListener(viewModelOnJoinClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringViewModelIsJoiningTeamGetValueViewsGetStringCanjoinbuttonjoiningtextViewsGetStringCanjoinbuttontext);
                // setLeftProgress gets the joining state together with the green progress drawable
                // and its size from resources, whenever the joining state or the item changes.
                ButtonBindingAdapters.setLeftProgress(this.mboundView4, viewModelIsJoiningTeamGetValue, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.green_btn_progress_bar)
                        , mboundView4.getResources().getDimension(R.dimen.button_progress_drawable_dimension));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView4.setVisibility(Converters.booleanToVisiblityConverter(joinButtonVisible));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The joined label follows isTeamJoined; false is used when the item or its observable
            // is null.
            this.mboundView5.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsTeamJoinedGetValue));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The item the button currently acts for, replaced each time a new view model is bound.
         */
        private to.go.ui.signup.team.SignupJoinExistingTeamViewModel.TeamInfoItem value;
        public OnClickListenerImpl setValue(to.go.ui.signup.team.SignupJoinExistingTeamViewModel.TeamInfoItem value) {
            this.value = value;
            // Returns null for a null item, so the caller installs no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // executeBindings installs this listener only after setValue has been given a non-null
            // item.
            this.value.onJoinClicked(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
