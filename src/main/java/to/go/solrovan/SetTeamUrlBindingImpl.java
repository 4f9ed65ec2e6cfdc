/*
 * Keeps the set-team-URL screen in step with two view models. It caches the layout's views and
 * observes six observable fields of SelectTeamUrlViewModel, then rewrites view state when any of
 * them, or either view model, changes. The setters and the handlers reached through onFieldChange
 * record each change as a bit in mDirtyFlags and call requestRebind. executeBindings then takes
 * and clears those bits under the object lock and updates only the views whose inputs changed.
 * Text typed into the URL field flows back into viewModel.teamUrl, and an included
 * account-selection binding is invalidated, checked, given the lifecycle owner and executed
 * together with this one.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;
import to.go.talrolor.config.AppConfig;
import to.go.ui.teams.SelectAccountViewModel;
import to.go.ui.teams.SelectTeamUrlViewModel;

public class SetTeamUrlBindingImpl extends SetTeamUrlBinding  {

    /**
     * Describes the one included layout: the view at binding index 3 hosts
     * use_account_for_teamcreation, whose binding lands at index 16 of the 19-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no bound expression; mapBindings places btn_create_layout at
     * index 17 and progress_text at 18, and the private constructor passes both up to the
     * superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(3, 
            new String[] {"use_account_for_teamcreation"},
            new int[] {16},
            new int[] {R.layout.use_account_for_teamcreation});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_create_layout, 17);
        sViewsWithIds.put(R.id.progress_text, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Binding for the included layout; every method here that touches it calls it directly, so
     * construction relies on mapBindings filling index 16.
     */
    @Nullable
    private final to.go.solrovan.UseAccountForTeamcreationBinding mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.EditText mboundView9;
    // listeners
    private OnClickListenerImpl createTeamClickListener;
    /**
     * Reverse half of the two-way text binding on the EditText mboundView9: on each text change it
     * reads the current text and stores it in viewModel.teamUrl. It is attached only during a full
     * bind (bit 0x100) and stays installed across later rebinds.
     */
    private androidx.databinding.InverseBindingListener teamUrlChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.teamUrl.get()
            //         is viewModel.teamUrl.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // viewModel.teamUrl
            androidx.databinding.ObservableField<java.lang.String> viewModelTeamUrl = null;
            // viewModel
            SelectTeamUrlViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.teamUrl != null
            boolean viewModelTeamUrlJavaLangObjectNull = false;



            // With no view model, or no teamUrl field on it, the typed text is not stored anywhere
            // and nothing is thrown.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTeamUrl = viewModel.teamUrl;

                viewModelTeamUrlJavaLangObjectNull = (viewModelTeamUrl) != (null);
                if (viewModelTeamUrlJavaLangObjectNull) {




                    // Setting the field notifies its observers, which reach
                    // onChangeViewModelTeamUrl, set bit 0x1 and schedule a rebind that writes the
                    // text back into mboundView9.
                    viewModelTeamUrl.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the root view and fills a 19-slot array in the order
     * this class indexes it, including the ids from sViewsWithIds and the included layout from
     * sIncludes.
     */
    public SetTeamUrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SetTeamUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots that updateRegistration and onFieldChange use
        // (ids 0 to 5); slots 17, 13 and 18 go to the superclass, which holds those view fields.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            );
        // Clearing the tag, as done for each bound view below, removes the marker that mapBindings
        // used to locate the view.
        this.domainTextView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView16 = (to.go.solrovan.UseAccountForTeamcreationBinding) bindings[16];
        // Registers the included binding as a child of this one, so it is tied to this binding
        // rather than standing alone.
        setContainedBinding(this.mboundView16);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root view with this binding so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x100 and schedules the first
        // full bind. It has to come after every view field is assigned, because that bind touches
        // them all.
        invalidateAll();
    }

    /**
     * Full refresh: 0x100 is part of every mask that executeBindings tests against the change
     * bits, so the next pass recomputes every expression and reinstalls the text watcher. The
     * included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, since 0x100 alone already triggers
                // every update that any other pending bit would.
                mDirtyFlags = 0x100L;
        }
        mboundView16.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has unprocessed bits or the included binding does; the
     * lock keeps the read consistent with concurrent setters.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id: 1 goes to the account view model and 63 to the main
     * view model, the same ids each setter passes to notifyPropertyChanged. Any other id returns
     * false so the caller knows the variable is not part of this layout, and a value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAccountViewModel((SelectAccountViewModel) variable);
        }
        else if (63 == variableId) {
            setViewModel((SelectTeamUrlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x40, which drives only the account-selector visibility and the included binding's
     * view model.
     */
    @Override
    public void setAccountViewModel(@Nullable SelectAccountViewModel AccountViewModel) {
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Marks bit 0x80, which appears in every mask that reads from the main view model. Swapping
     * the view model therefore re-reads all of its fields and re-points the six observable
     * registrations.
     */
    @Override
    public void setViewModel(@Nullable SelectTeamUrlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding so both bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered through updateRegistration changes, and localFieldId is
     * the slot given there: 0 teamUrl, 1 isTeamUrlValid, 2 isCurrentUrlAvailable, 3
     * fetchingUrlAvailabilityStatus, 4 topImageVisible, 5 creatingTeam. Returning true asks the
     * base class to schedule a rebind, while an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTeamUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsTeamUrlValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsCurrentUrlAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFetchingUrlAvailabilityStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelTopImageVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelCreatingTeam((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets one bit (0x1, 0x2, 0x4, 0x8, 0x10 or 0x20 for slots 0 to 5) only
     * when fieldId is 0, the id sent when the whole value changes. Any other fieldId is ignored
     * and returns false.
     */
    private boolean onChangeViewModelTeamUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelTeamUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTeamUrlValid(androidx.databinding.ObservableBoolean ViewModelIsTeamUrlValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCurrentUrlAvailable(androidx.databinding.ObservableBoolean ViewModelIsCurrentUrlAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFetchingUrlAvailabilityStatus(androidx.databinding.ObservableBoolean ViewModelFetchingUrlAvailabilityStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopImageVisible(androidx.databinding.ObservableBoolean ViewModelTopImageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreatingTeam(androidx.databinding.ObservableBoolean ViewModelCreatingTeam, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in three stages: read the view-model values picked by the change
     * bits, derive combined booleans, then write to views. The local copy of the bits gains extra
     * branch bits (0x200 to 0x40000) that record which side of each conditional was taken, and
     * these never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change arriving during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both view models are read once into locals, so the whole pass works against one
        // consistent pair even if a setter runs meanwhile.
        SelectAccountViewModel accountViewModel = mAccountViewModel;
        SelectTeamUrlViewModel viewModel = mViewModel;
        boolean accountViewModelShowAccountSelector = false;
        boolean accountViewModelShowAccountSelectorInverse = false;
        boolean viewModelIsOnBoarding = false;
        boolean viewModelIsOnBoardingInverse = false;
        android.view.View.OnClickListener viewModelOnClickCreateTeamListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTeamUrl = null;
        java.lang.String viewModelTeamUrlGet = null;
        androidx.databinding.ObservableBoolean viewModelIsTeamUrlValid = null;
        boolean viewModelIsTeamUrlValidGet = false;
        boolean viewModelIsTeamUrlValidGetInverse = false;
        int viewModelIsTeamUrlValidTextColor = 0;
        androidx.databinding.ObservableBoolean viewModelIsCurrentUrlAvailable = null;
        boolean viewModelIsCurrentUrlAvailableGet = false;
        boolean viewModelIsCurrentUrlAvailableGetInverse = false;
        androidx.databinding.ObservableBoolean viewModelFetchingUrlAvailabilityStatus = null;
        boolean viewModelFetchingUrlAvailabilityStatusGet = false;
        boolean viewModelFetchingUrlAvailabilityStatusGetInverse = false;
        androidx.databinding.ObservableBoolean viewModelTopImageVisible = null;
        boolean viewModelTopImageVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelCreatingTeam = null;
        boolean viewModelCreatingTeamGet = false;
        boolean viewModelCreatingTeamGetInverse = false;
        boolean createTeamButtonEnabled = false;
        boolean urlUnavailableAndNotFetching = false;
        boolean urlAvailableIconVisible = false;
        boolean urlUnavailableMessageVisible = false;

        // Bits 0x40 (account view model set) or 0x100 (full bind). With no account view model the
        // selector flag stays false, so its inverse is true.
        if ((dirtyFlags & 0x140L) != 0) {


            if (accountViewModel != null) {
                // read accountViewModel.showAccountSelector
                accountViewModelShowAccountSelector = accountViewModel.showAccountSelector;
            }


            // read !accountViewModel.showAccountSelector
            accountViewModelShowAccountSelectorInverse = !accountViewModelShowAccountSelector;
        }
        // 0x1bf covers every change bit except 0x40, that is, anything touching the main view
        // model or its observables.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // isOnBoarding and the click listener are plain reads, refreshed only when the view
            // model is replaced (0x80) or on a full bind. The listener object is reused across
            // passes, and setValue yields null for a null view model, which leaves the button
            // without a listener.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOnBoarding
                        viewModelIsOnBoarding = viewModel.isOnBoarding;
                        // read viewModel::onClickCreateTeam
                        viewModelOnClickCreateTeamListener = (((createTeamClickListener == null) ? (createTeamClickListener = new OnClickListenerImpl()) : createTeamClickListener).setValue(viewModel));
                    }


                    // read !viewModel.isOnBoarding
                    viewModelIsOnBoardingInverse = !viewModelIsOnBoarding;
            }
            // 0x181 means teamUrl changed, the view model was replaced, or this is a full bind.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.teamUrl
                        viewModelTeamUrl = viewModel.teamUrl;
                    }
                // Re-points slot 0 at the current teamUrl observable, or at none when it is null,
                // so the field of a replaced view model no longer triggers rebinds; the other
                // updateRegistration calls below do the same for their slots.
                updateRegistration(0, viewModelTeamUrl);


                if (viewModelTeamUrl != null) {
                    // read viewModel.teamUrl.get()
                    viewModelTeamUrlGet = viewModelTeamUrl.get();
                }
            }
            // Bit 0x2 is isTeamUrlValid; its value also picks the text color for mboundView15 and
            // feeds its inverse.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTeamUrlValid
                        viewModelIsTeamUrlValid = viewModel.isTeamUrlValid;
                    }
                updateRegistration(1, viewModelIsTeamUrlValid);


                if (viewModelIsTeamUrlValid != null) {
                    // read viewModel.isTeamUrlValid.get()
                    viewModelIsTeamUrlValidGet = viewModelIsTeamUrlValid.get();
                }
                // Records which branch was taken: 0x400 when valid, 0x200 when not.
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelIsTeamUrlValidGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.isTeamUrlValid.get() ? @color/create_team_text_color : @color/invalid_text_color
                    viewModelIsTeamUrlValidTextColor = viewModelIsTeamUrlValidGet ? getColorFromResource(mboundView15, R.color.create_team_text_color) : getColorFromResource(mboundView15, R.color.invalid_text_color);
                    // read !viewModel.isTeamUrlValid.get()
                    viewModelIsTeamUrlValidGetInverse = !viewModelIsTeamUrlValidGet;
            }
            // 0x18e includes 0x8 (fetching) as well as 0x4, because the inverse of availability
            // feeds urlUnavailableAndNotFetching, which also depends on the fetching status.
            if ((dirtyFlags & 0x18eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCurrentUrlAvailable
                        viewModelIsCurrentUrlAvailable = viewModel.isCurrentUrlAvailable;
                    }
                updateRegistration(2, viewModelIsCurrentUrlAvailable);


                if (viewModelIsCurrentUrlAvailable != null) {
                    // read viewModel.isCurrentUrlAvailable.get()
                    viewModelIsCurrentUrlAvailableGet = viewModelIsCurrentUrlAvailable.get();
                }
                // 0x10000 (available) means createTeamButtonEnabled needs isTeamUrlValid, which
                // the block guarded by that bit reads; 0x8000 means the result is simply false.
                if((dirtyFlags & 0x186L) != 0) {
                    if(viewModelIsCurrentUrlAvailableGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read !viewModel.isCurrentUrlAvailable.get()
                    viewModelIsCurrentUrlAvailableGetInverse = !viewModelIsCurrentUrlAvailableGet;
                // 0x40000 (unavailable) means urlUnavailableAndNotFetching needs the fetching
                // status, which is read under that bit; 0x20000 means the result is false.
                if((dirtyFlags & 0x18eL) != 0) {
                    if(viewModelIsCurrentUrlAvailableGetInverse) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // 0x18c covers the fetching status, availability (which decides whether the icon uses
            // fetching), a replaced view model, or a full bind.
            if ((dirtyFlags & 0x18cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fetchingUrlAvailabilityStatus
                        viewModelFetchingUrlAvailabilityStatus = viewModel.fetchingUrlAvailabilityStatus;
                    }
                updateRegistration(3, viewModelFetchingUrlAvailabilityStatus);


                if (viewModelFetchingUrlAvailabilityStatus != null) {
                    // read viewModel.fetchingUrlAvailabilityStatus.get()
                    viewModelFetchingUrlAvailabilityStatusGet = viewModelFetchingUrlAvailabilityStatus.get();
                }


                    // read !viewModel.fetchingUrlAvailabilityStatus.get()
                    viewModelFetchingUrlAvailabilityStatusGetInverse = !viewModelFetchingUrlAvailabilityStatusGet;
                // 0x4000 when not fetching, 0x2000 when fetching; the icon and message expressions
                // below use the not-fetching value.
                if((dirtyFlags & 0x18cL) != 0) {
                    if(viewModelFetchingUrlAvailabilityStatusGetInverse) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // topImageVisible drives only mboundView5.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.topImageVisible
                        viewModelTopImageVisible = viewModel.topImageVisible;
                    }
                updateRegistration(4, viewModelTopImageVisible);


                if (viewModelTopImageVisible != null) {
                    // read viewModel.topImageVisible.get()
                    viewModelTopImageVisibleGet = viewModelTopImageVisible.get();
                }
            }
            // creatingTeam and its inverse drive the button, the container shown in its place, and
            // whether the URL field accepts input.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.creatingTeam
                        viewModelCreatingTeam = viewModel.creatingTeam;
                    }
                updateRegistration(5, viewModelCreatingTeam);


                if (viewModelCreatingTeam != null) {
                    // read viewModel.creatingTeam.get()
                    viewModelCreatingTeamGet = viewModelCreatingTeam.get();
                }


                    // read !viewModel.creatingTeam.get()
                    viewModelCreatingTeamGetInverse = !viewModelCreatingTeamGet;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10000L) != 0) {

                // Supplies isTeamUrlValid for createTeamButtonEnabled when the URL is available
                // but validity was not read above. For example, with only bit 0x4 set and the URL
                // now available, the 0x182 block was skipped, so this read is the only one.
                if (viewModel != null) {
                    // read viewModel.isTeamUrlValid
                    viewModelIsTeamUrlValid = viewModel.isTeamUrlValid;
                }
            updateRegistration(1, viewModelIsTeamUrlValid);


            if (viewModelIsTeamUrlValid != null) {
                // read viewModel.isTeamUrlValid.get()
                viewModelIsTeamUrlValidGet = viewModelIsTeamUrlValid.get();
            }
            if((dirtyFlags & 0x182L) != 0) {
                if(viewModelIsTeamUrlValidGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Supplies the fetching status for urlUnavailableAndNotFetching when the URL is
        // unavailable and only availability changed (0x4 set but not 0x8), since the 0x18c block
        // did not run then.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fetchingUrlAvailabilityStatus
                    viewModelFetchingUrlAvailabilityStatus = viewModel.fetchingUrlAvailabilityStatus;
                }
            updateRegistration(3, viewModelFetchingUrlAvailabilityStatus);


            if (viewModelFetchingUrlAvailabilityStatus != null) {
                // read viewModel.fetchingUrlAvailabilityStatus.get()
                viewModelFetchingUrlAvailabilityStatusGet = viewModelFetchingUrlAvailabilityStatus.get();
            }


                // read !viewModel.fetchingUrlAvailabilityStatus.get()
                viewModelFetchingUrlAvailabilityStatusGetInverse = !viewModelFetchingUrlAvailabilityStatusGet;
            if((dirtyFlags & 0x18cL) != 0) {
                if(viewModelFetchingUrlAvailabilityStatusGetInverse) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }

        // The button is enabled only when the URL is both available and valid. Available=true with
        // valid=false gives false, and available=false gives false without consulting validity.
        if((dirtyFlags & 0x186L) != 0) {

                // read viewModel.isCurrentUrlAvailable.get() ? viewModel.isTeamUrlValid.get() : false
                createTeamButtonEnabled = (viewModelIsCurrentUrlAvailableGet) ? (viewModelIsTeamUrlValidGet) : false;
        }
        // True only when the URL is unavailable and no availability check is running; branch bit
        // 0x1000 then asks for isTeamUrlValid below.
        if((dirtyFlags & 0x18eL) != 0) {

                // read !viewModel.isCurrentUrlAvailable.get() ? !viewModel.fetchingUrlAvailabilityStatus.get() : false
                urlUnavailableAndNotFetching = (viewModelIsCurrentUrlAvailableGetInverse) ? (viewModelFetchingUrlAvailabilityStatusGetInverse) : false;
            if((dirtyFlags & 0x18eL) != 0) {
                if(urlUnavailableAndNotFetching) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // The availability icon shows only once fetching has finished and the URL is available;
        // while fetching it is false whatever the availability.
        if((dirtyFlags & 0x18cL) != 0) {

                // read !viewModel.fetchingUrlAvailabilityStatus.get() ? viewModel.isCurrentUrlAvailable.get() : false
                urlAvailableIconVisible = (viewModelFetchingUrlAvailabilityStatusGetInverse) ? (viewModelIsCurrentUrlAvailableGet) : false;
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {

                // Supplies isTeamUrlValid for the unavailable-message expression when only
                // availability or fetching changed, so the 0x182 block did not read it.
                if (viewModel != null) {
                    // read viewModel.isTeamUrlValid
                    viewModelIsTeamUrlValid = viewModel.isTeamUrlValid;
                }
            updateRegistration(1, viewModelIsTeamUrlValid);


            if (viewModelIsTeamUrlValid != null) {
                // read viewModel.isTeamUrlValid.get()
                viewModelIsTeamUrlValidGet = viewModelIsTeamUrlValid.get();
            }
            if((dirtyFlags & 0x182L) != 0) {
                if(viewModelIsTeamUrlValidGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // Example: available=false, fetching=false, valid=true gives true, so mboundView14 is
        // driven visible; with fetching=true the same inputs give false.
        if((dirtyFlags & 0x18eL) != 0) {

                // read (!viewModel.isCurrentUrlAvailable.get() && !viewModel.fetchingUrlAvailabilityStatus.get()) ? viewModel.isTeamUrlValid.get() : false
                urlUnavailableMessageVisible = (urlUnavailableAndNotFetching) ? (viewModelIsTeamUrlValidGet) : false;
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

                // Runs only on a full bind: the domain text is read from AppConfig once, and the
                // watcher carrying teamUrlChangedListener is installed once.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.domainTextView, AppConfig.getTeamURLDomain());
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, teamUrlChangedListener);
        }
        // creatingTeam drives mboundView2 and its inverse drives the button mboundView1, so
        // exactly one of the two follows true; the URL field accepts input only while creatingTeam
        // is false.
        if ((dirtyFlags & 0x1a0L) != 0) {

                this.mboundView1.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelCreatingTeamGetInverse));
                this.mboundView2.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelCreatingTeamGet));
                this.mboundView9.setEnabled(viewModelCreatingTeamGetInverse);
        }
        // mboundView6 and mboundView7 follow isOnBoarding and mboundView8 its inverse. The click
        // listener set here is null when there is no view model.
        if ((dirtyFlags & 0x180L) != 0) {

                this.mboundView1.setOnClickListener(viewModelOnClickCreateTeamListener);
                this.mboundView6.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelIsOnBoarding));
                this.mboundView7.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelIsOnBoarding));
                this.mboundView8.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelIsOnBoardingInverse));
        }
        if ((dirtyFlags & 0x186L) != 0) {

                this.mboundView1.setEnabled(createTeamButtonEnabled);
        }
        // Validity drives mboundView10, its inverse drives mboundView15, and mboundView15 gets the
        // color chosen above.
        if ((dirtyFlags & 0x182L) != 0) {

                this.mboundView10.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelIsTeamUrlValidGet));
                this.mboundView15.setTextColor(viewModelIsTeamUrlValidTextColor);
                this.mboundView15.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelIsTeamUrlValidGetInverse));
        }
        // 0x188 means fetching changed, the view model was replaced, or this is a full bind; the
        // progress bar follows the fetching flag directly.
        if ((dirtyFlags & 0x188L) != 0) {

                this.mboundView11.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelFetchingUrlAvailabilityStatusGet));
        }
        if ((dirtyFlags & 0x18cL) != 0) {

                this.mboundView12.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(urlAvailableIconVisible));
        }
        if ((dirtyFlags & 0x18eL) != 0) {

                this.mboundView14.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(urlUnavailableMessageVisible));
        }
        // Hands the account view model, possibly null, to the included binding; mboundView4
        // follows the inverse of showAccountSelector.
        if ((dirtyFlags & 0x140L) != 0) {

            this.mboundView16.setViewModel(accountViewModel);
                this.mboundView4.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(accountViewModelShowAccountSelectorInverse));
        }
        if ((dirtyFlags & 0x190L) != 0) {

                this.mboundView5.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelTopImageVisibleGet));
        }
        // Writes teamUrl into the field after the observable changes, the view model is replaced,
        // or a full bind runs; a null view model or field writes null.
        if ((dirtyFlags & 0x181L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelTeamUrlGet);
        }
        // Runs the included binding's pending work now, after it received its view model above, so
        // both bindings finish in the same pass.
        executeBindingsOn(mboundView16);
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model captured by the last setValue; onClick uses whichever was set most recently.
         */
        private SelectTeamUrlViewModel value;
        /**
         * Returns this so the result can go straight to setOnClickListener, or null when the view
         * model is null so no listener is attached.
         */
        public OnClickListenerImpl setValue(SelectTeamUrlViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model; the binding installs this listener only
            // after a non-null setValue.
            this.value.onClickCreateTeam(arg0);
        }
    }
}
