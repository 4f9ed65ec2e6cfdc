/*
 * Binds the invite screen's layout to an InviteViewModel. The view model and six observables it
 * exposes each map to one bit in mDirtyFlags. Setting the view model, a change in an observable,
 * or invalidateAll sets bits and schedules a rebind. executeBindings then snapshots the bits,
 * reads only the values those bits cover, and derives visibility flags from them. It pushes the
 * results into the cached views and into the included email placeholder binding. Typed search text
 * flows back the other way: searchEditTextcompletionTextAttrChanged copies it into
 * viewModel.searchText, and the forward path writes it into the edit text again.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;

public class InviteBindingImpl extends InviteBinding  {

    /**
     * Included-layout table: the view in bindings slot 3 hosts an invite_email_placeholder layout,
     * and that layout's binding is stored in slot 9.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag, each with its slot in the bindings array; the
     * next-progress view lands in slot 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 11 to match the 11-entry bindings array that mapBindings fills for this layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3, 
            new String[] {"invite_email_placeholder"},
            new int[] {9},
            new int[] {R.layout.invite_email_placeholder});
        // Only one id-based view is registered, so slot 10 is the only slot filled by id lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_signup_invite_next_progress, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Binding of the included placeholder layout. Its flags, lifecycle owner and execution are
     * driven from this class through invalidateAll, hasPendingBindings, setLifecycleOwner and the
     * final executeBindingsOn call.
     */
    @NonNull
    private final to.go.solrovan.InviteEmailPlaceholderBinding mboundView31;
    @NonNull
    private final android.widget.ListView mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    private OnItemClickListenerImpl mViewModelOnClickListItemAndroidWidgetAdapterViewOnItemClickListener;
    /**
     * Click-listener stubs are created lazily on the first bind with a non-null view model. Later
     * binds reuse the same instance and only re-point its value.
     */
    private OnClickListenerImpl1 mViewModelOnClickShareInviteUrlAndroidViewViewOnClickListener;
    private OnClickListenerImpl mViewModelOnClickSkipAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickSendInvitesAndroidViewViewOnClickListener;
    /**
     * Inverse half of the two-way search text binding. setTextWatcher attaches it to
     * searchEditText during a full bind. Each time the completion text changes, this listener
     * copies that text into viewModel.searchText.
     */
    private InverseBindingListener searchEditTextcompletionTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.get()
            //         is viewModel.searchText.set((java.lang.String) value)
            java.lang.String callbackArg_0 = to.go.ui.invite.AbstractMultiChipEditText.getCompletionText(searchEditText);
            // localize variables for thread safety
            // viewModel
            to.go.ui.invite.InviteViewModel viewModel = mViewModel;
            // viewModel.searchText
            androidx.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;



            // If there is no view model, or its searchText field is null, the typed text is
            // dropped without any error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchText = viewModel.searchText;

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    // When the value differs from the current one, ObservableField notifies its
                    // listeners. Through registration slot 1 that sets dirty bit 0x2, and the next
                    // bind writes the same text back with setCompletionText.
                    viewModelSearchText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree from root and places each tagged, included or id-listed
     * view into its slot of an 11-element array.
     */
    public InviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private InviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable registration slots, numbered 0 to 5 to match the cases
        // in onFieldChange. Slots 10 and 4 become the base class's progress text view and
        // searchEditText fields.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[10]
            , (to.go.ui.invite.InviteMultiChipEditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view; the same is done for
        // each bound view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (to.go.solrovan.InviteEmailPlaceholderBinding) bindings[9];
        // Registers the included binding as a child so that this binding's lifecycle handling also
        // reaches it.
        setContainedBinding(this.mboundView31);
        this.mboundView5 = (android.widget.ListView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.searchEditText.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding from that
        // view finds this instance.
        setRootTag(root);
        // Schedules the first full bind; until it runs, none of the views reflect the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in 0x80. Every mask tested in executeBindings includes
                // 0x80, so the next pass reads and sets everything.
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty flags, so it must be invalidated separately.
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the view-model bit 0x40, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, because this binding runs it at the end
        // of executeBindings.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 63 is the variable id this layout accepts, and setViewModel reports the same id. Any
        // other id returns false, so callers can try other bindings.
        if (63 == variableId) {
            setViewModel((to.go.ui.invite.InviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable to.go.ui.invite.InviteViewModel ViewModel) {
        // The field is assigned outside the lock; only the flag update is synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every mask in executeBindings, so a new view model re-reads all
            // values, listeners and registrations.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed down so the included layout observes with the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slots 0 to 5 map to dirty bits 0x1
        // (keyboardVisible), 0x2 (searchText), 0x4 (invite list), 0x8 (selectedContacts), 0x10
        // (progressEnabled) and 0x20 (inviteCount). Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeyboardVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSearchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInviteListObservableList((androidx.databinding.ObservableList<to.go.ui.invite.InviteViewModel.InviteListItem>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedContacts((to.go.ui.utils.dataBinding.CustomObservableArrayList<to.go.ui.invite.InviteViewModel.InviteListItem>) object, fieldId);
            case 4 :
                return onChangeViewModelProgressEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelInviteCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKeyboardVisible(androidx.databinding.ObservableBoolean ViewModelKeyboardVisible, int fieldId) {
        // fieldId 0 signals a whole-object change. Notifications carrying any other property id
        // are ignored and return false. The five handlers below follow the same pattern with their
        // own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInviteListObservableList(androidx.databinding.ObservableList<to.go.ui.invite.InviteViewModel.InviteListItem> ViewModelInviteListObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedContacts(to.go.ui.utils.dataBinding.CustomObservableArrayList<to.go.ui.invite.InviteViewModel.InviteListItem> ViewModelSelectedContacts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressEnabled(androidx.databinding.ObservableBoolean ViewModelProgressEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInviteCount(androidx.databinding.ObservableInt ViewModelInviteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so changes that arrive while views
        // are being updated set fresh bits and get a later pass. Bits 0x100 and above exist only
        // in this local copy: 0x100/0x200 mean inviteCount is non-zero/zero, 0x400/0x4000 mean not
        // signup, 0x800/0x8000 mean signup, and 0x1000/0x2000 mean showInviteMessage is
        // false/true.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchTextGet = null;
        androidx.databinding.ObservableInt viewModelInviteCount = null;
        to.go.ui.utils.dataBinding.CustomObservableArrayList<to.go.ui.invite.InviteViewModel.InviteListItem> viewModelSelectedContacts = null;
        int viewModelInviteCountGet = 0;
        to.go.ui.invite.InviteViewModel viewModel = mViewModel;
        boolean viewModelIsSignup = false;
        boolean viewModelInviteCountGt0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowInviteMessage = false;
        to.go.ui.invite.AbstractMultiChipEditText.OnSplitCharEnteredListener viewModelOnSplitCharEnteredListener = null;
        com.tokenautocomplete.TokenCompleteTextView.TokenListener viewModelTokenListener = null;
        boolean viewModelInviteCountIntegerZero = false;
        androidx.databinding.ObservableBoolean viewModelKeyboardVisible = null;
        boolean viewModelKeyboardVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelProgressEnabled = null;
        boolean viewModelProgressEnabledGet = false;
        androidx.databinding.ObservableList<to.go.ui.invite.InviteViewModel.InviteListItem> viewModelInviteListObservableList = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<to.go.ui.invite.InviteViewModel.InviteListItem> viewModelInviteListItem = null;
        android.view.View.OnClickListener viewModelOnClickSkipAndroidViewViewOnClickListener1 = null;
        android.view.View.OnClickListener viewModelOnClickShareInviteUrlAndroidViewViewOnClickListener1 = null;
        android.view.View.OnClickListener viewModelOnClickSendInvitesAndroidViewViewOnClickListener1 = null;
        android.widget.AdapterView.OnItemClickListener viewModelOnClickListItemAndroidWidgetAdapterViewOnItemClickListener1 = null;
        to.go.ui.utils.dataBinding.ObservableListSafeWrapper<to.go.ui.invite.InviteViewModel.InviteListItem> viewModelInviteList = null;
        // share link row: no invites yet and not in signup
        boolean shareInviteUrlVisible = false;
        // invite message: shown while the keyboard is hidden
        boolean inviteMessageVisible = false;
        // signup next button: shown while no progress is running
        boolean nextButtonVisible = false;
        // signup progress: shown while progress is running
        boolean nextProgressVisible = false;

        // 0xff covers the six observable bits plus 0x40 and 0x80. Only then are base values read
        // to derive the branch bits used below.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc0 is the view-model bit or the full-invalidation bit. With a null view model,
            // every listener local stays null, and the views are later given null listeners.
            if ((dirtyFlags & 0xc0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tokenListener
                        viewModelTokenListener = viewModel.getTokenListener();
                        // read viewModel::onClickSkip
                        viewModelOnClickSkipAndroidViewViewOnClickListener1 = (((mViewModelOnClickSkipAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickSkipAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickShareInviteUrl
                        viewModelOnClickShareInviteUrlAndroidViewViewOnClickListener1 = (((mViewModelOnClickShareInviteUrlAndroidViewViewOnClickListener == null) ? (mViewModelOnClickShareInviteUrlAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickShareInviteUrlAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickSendInvites
                        viewModelOnClickSendInvitesAndroidViewViewOnClickListener1 = (((mViewModelOnClickSendInvitesAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSendInvitesAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickSendInvitesAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.onSplitCharEnteredListener
                        viewModelOnSplitCharEnteredListener = viewModel.getOnSplitCharEnteredListener();
                        // read viewModel::onClickListItem
                        viewModelOnClickListItemAndroidWidgetAdapterViewOnItemClickListener1 = (((mViewModelOnClickListItemAndroidWidgetAdapterViewOnItemClickListener == null) ? (mViewModelOnClickListItemAndroidWidgetAdapterViewOnItemClickListener = new OnItemClickListenerImpl()) : mViewModelOnClickListItemAndroidWidgetAdapterViewOnItemClickListener).setValue(viewModel));
                    }
            }
            // showInviteMessage is a plain field that is not observed, so it is re-read only on a
            // view-model change, a full bind or a keyboardVisible change. safeUnbox turns null
            // into false.
            if ((dirtyFlags & 0xc1L) != 0) {


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showInviteMessage)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowInviteMessage = androidx.databinding.ViewDataBinding.safeUnbox((viewModel != null) ? viewModel.showInviteMessage : null);
                // The branch bit chosen here decides whether keyboardVisible is read at all.
                // 0x2000 enables the read further down; 0x1000 skips it.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowInviteMessage) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // 0xd0 adds the progressEnabled bit. For example, with isSignup true, bits 0x800 and
            // 0x8000 are set, and 0x8000 later triggers the progressEnabled read.
            if ((dirtyFlags & 0xd0L) != 0) {


                    // read viewModel.isSignup
                    viewModelIsSignup = (viewModel != null) ? viewModel.isSignup : false;
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsSignup) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Swaps the slot-1 registration to the current searchText field, so that later edits
            // reach onChangeViewModelSearchText.
            if ((dirtyFlags & 0xc2L) != 0) {


                    // read viewModel.searchText
                    viewModelSearchText = (viewModel != null) ? viewModel.searchText : null;
                    updateRegistration(1, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        // read viewModel.searchText.get()
                        viewModelSearchTextGet = viewModelSearchText.get();
                    }
            }
            // The adapter's list is the observable view that inviteList exposes. Registering it in
            // slot 2 makes list changes set 0x4 and rebind the adapter.
            if ((dirtyFlags & 0xc4L) != 0) {


                    // read viewModel.inviteListItem
                    viewModelInviteListItem = (viewModel != null) ? viewModel.inviteListItem : null;
                    // read viewModel.inviteList
                    viewModelInviteList = (viewModel != null) ? viewModel.inviteList : null;
                    // read viewModel.inviteList.getObservableList()
                    viewModelInviteListObservableList = (viewModelInviteList != null) ? viewModelInviteList.getObservableList() : null;
                    updateRegistration(2, viewModelInviteListObservableList);
            }
            // Registered in slot 3 so that changes to the selected contacts re-run the chip edit
            // text's binding adapter.
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read viewModel.selectedContacts
                    viewModelSelectedContacts = (viewModel != null) ? viewModel.selectedContacts : null;
                    updateRegistration(3, viewModelSelectedContacts);
            }
            // A null inviteCount leaves the count at 0, so it is treated as zero. For example, a
            // count of 3 gives Gt0 true and zero false, which sets 0x100: the send button is
            // enabled and the share row stays hidden.
            if ((dirtyFlags & 0xe0L) != 0) {


                    // read viewModel.inviteCount
                    viewModelInviteCount = (viewModel != null) ? viewModel.inviteCount : null;
                    updateRegistration(5, viewModelInviteCount);


                    if (viewModelInviteCount != null) {
                        // read viewModel.inviteCount.get()
                        viewModelInviteCountGet = viewModelInviteCount.get();
                    }


                    // read viewModel.inviteCount.get()==0
                    viewModelInviteCountIntegerZero = (viewModelInviteCountGet==0);

                    // read viewModel.inviteCount.get() > 0
                    viewModelInviteCountGt0 = (viewModelInviteCountGet) > (0);
                // Records zero as 0x200 and non-zero as 0x100. Only 0x200 leads to computing
                // share-row visibility.
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelInviteCountIntegerZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {


                // read viewModel.isSignup
                viewModelIsSignup = (viewModel != null) ? viewModel.isSignup : false;
            // isSignup is read again and the signup branch bits are set again when needed, so this
            // block does not depend on the earlier read having run.
            if ((dirtyFlags & 0xd0L) != 0) {
                if(viewModelIsSignup) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read !viewModel.isSignup
                shareInviteUrlVisible = !viewModelIsSignup;
        }
        // keyboardVisible is read and registered in slot 0 only while showInviteMessage is true.
        // When the message is off, this pass does not read it or refresh its slot.
        if ((dirtyFlags & 0x2000L) != 0) {


                // read viewModel.keyboardVisible
                viewModelKeyboardVisible = (viewModel != null) ? viewModel.keyboardVisible : null;
                updateRegistration(0, viewModelKeyboardVisible);


                if (viewModelKeyboardVisible != null) {
                    // read viewModel.keyboardVisible.get()
                    viewModelKeyboardVisibleGet = viewModelKeyboardVisible.get();
                }

                // read !viewModel.keyboardVisible.get()
                inviteMessageVisible = !viewModelKeyboardVisibleGet;
        }
        // batch finished
        if ((dirtyFlags & 0xe0L) == 0 || !viewModelInviteCountIntegerZero) {
                // For example, a count of 0 with isSignup false leaves the row visible; any
                // non-zero count, or a pass that did not evaluate the count, forces it hidden.
                shareInviteUrlVisible = false;
        }
        if ((dirtyFlags & 0xc1L) == 0 || !androidxDatabindingViewDataBindingSafeUnboxViewModelShowInviteMessage) {
                // For example, if showInviteMessage is false, the message row is hidden no matter
                // what the keyboard state is.
                inviteMessageVisible = false;
        }
        // Bits 0x800 and 0x8000 are set only when isSignup is true. Outside signup,
        // progressEnabled is not read or registered.
        if ((dirtyFlags & 0x8800L) != 0) {


                // read viewModel.progressEnabled
                viewModelProgressEnabled = (viewModel != null) ? viewModel.progressEnabled : null;
                updateRegistration(4, viewModelProgressEnabled);


                if (viewModelProgressEnabled != null) {
                    // read viewModel.progressEnabled.get()
                    viewModelProgressEnabledGet = viewModelProgressEnabled.get();
                }
            // For example, with isSignup true and progressEnabled false, the button becomes
            // visible and the progress view hidden; progressEnabled true swaps them.
            if ((dirtyFlags & 0x8000L) != 0) {
                    // read !viewModel.progressEnabled.get()
                    nextButtonVisible = !viewModelProgressEnabledGet;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {
                // Outside signup, both the next button and the progress view end up hidden.
                nextProgressVisible = viewModelIsSignup ? viewModelProgressEnabledGet : false;
                nextButtonVisible = viewModelIsSignup ? nextButtonVisible : false;
        }
        else {
                // When none of the signup-related bits changed, these stay false, and the
                // visibility calls below guarded by 0xd0 do not run.
                nextProgressVisible = false;
                nextButtonVisible = false;
        }
        // batch finished

        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(inviteMessageVisible));
        }
        // Listeners and the included layout's view model change only with the view model or on a
        // full bind. The stubs were re-pointed above, so these calls hand out the same instances.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(viewModelOnClickSkipAndroidViewViewOnClickListener1);
            // The included placeholder layout shares this screen's view model.
            this.mboundView31.setViewModel(viewModel);
            this.mboundView5.setOnItemClickListener(viewModelOnClickListItemAndroidWidgetAdapterViewOnItemClickListener1);
            this.mboundView6.setOnClickListener(viewModelOnClickSendInvitesAndroidViewViewOnClickListener1);
            this.mboundView8.setOnClickListener(viewModelOnClickShareInviteUrlAndroidViewViewOnClickListener1);
            this.searchEditText.setOnSplitCharEnteredListener(viewModelOnSplitCharEnteredListener);
            this.searchEditText.setTokenListener(viewModelTokenListener);
        }
        // Installs or refreshes the list adapter with the current item binding and observable
        // list. The remaining arguments are left null or 0.
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 1

            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.mboundView5, viewModelInviteListItem, null, viewModelInviteListObservableList, null, (int) 0, null, null);
        }
        // Runs only on a full invalidation: the button text comes from a string resource, and the
        // inverse text watcher is attached once per full bind.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mboundView6.getResources().getString(R.string.signup_invite_button_text));
            to.go.ui.invite.AbstractMultiChipEditText.setTextWatcher(this.searchEditText, searchEditTextcompletionTextAttrChanged);
        }
        // The next button and progress visibility always change together because they share the
        // same derived flags.
        if ((dirtyFlags & 0xd0L) != 0) {
            // api target 1

            this.mboundView6.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(nextButtonVisible));
            this.mboundView7.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(nextProgressVisible));
        }
        // The send button is enabled only for a positive invite count, so a count of 0 or a null
        // inviteCount disables it.
        if ((dirtyFlags & 0xe0L) != 0) {
            // api target 1

            this.mboundView6.setEnabled(viewModelInviteCountGt0);
            this.mboundView8.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(shareInviteUrlVisible));
        }
        // Runs the chip edit text's binding adapter with the selected contacts, which may be null.
        if ((dirtyFlags & 0xc8L) != 0) {
            // api target 1

            to.go.ui.invite.InviteMultiChipEditText.bindingAdapter(this.searchEditText, viewModelSelectedContacts);
        }
        // Forward half of the two-way search text binding. A null field or a null view model
        // passes null here.
        if ((dirtyFlags & 0xc2L) != 0) {
            // api target 1

            this.searchEditText.setCompletionText(viewModelSearchTextGet);
        }
        // The included layout's pending bindings run after this binding's own views have been
        // updated.
        executeBindingsOn(mboundView31);
    }
    // Listener Stub Implementations
    public static class OnItemClickListenerImpl implements android.widget.AdapterView.OnItemClickListener{
        /**
         * Target of the forwarded call, set through setValue on each bind.
         */
        private to.go.ui.invite.InviteViewModel value;
        public OnItemClickListenerImpl setValue(to.go.ui.invite.InviteViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the view gets no listener and onItemClick is
            // not called with a null target. The three stubs below follow the same contract.
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(android.widget.AdapterView p1, android.view.View p2, int p3, long p4) {
            // Passes all four item-click arguments unchanged to the view model.
            this.value.onClickListItem(p1, p2, p3, p4); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private to.go.ui.invite.InviteViewModel value;
        public OnClickListenerImpl1 setValue(to.go.ui.invite.InviteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the share-link row's click to the view model.
            this.value.onClickShareInviteUrl(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.invite.InviteViewModel value;
        public OnClickListenerImpl setValue(to.go.ui.invite.InviteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the skip text view's click to the view model.
            this.value.onClickSkip(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private to.go.ui.invite.InviteViewModel value;
        public OnClickListenerImpl2 setValue(to.go.ui.invite.InviteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the send-invites button's click to the view model.
            this.value.onClickSendInvites(arg0); 
        }
    }
}
