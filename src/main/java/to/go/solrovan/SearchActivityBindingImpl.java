/*
 * Binds the search screen layout to a SearchViewModel by wiring the header texts, pager, search
 * field and tab strip to listeners and visibility values read from the view model. Three events
 * each set a bit in mDirtyFlags and request a rebind: setting the view model, a change of its
 * observable isChatsSearchTab, and a full invalidation. executeBindings later takes and clears
 * those bits and updates only the views whose inputs they cover. Bit 0x1 is the observable, 0x2
 * the view model and 0x4 a full refresh, while 0x8 and 0x10 are added inside executeBindings to
 * record which branch of the chats-tab value applies.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class SearchActivityBindingImpl extends SearchActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar gets a slot by id, index 7 of the eight that mapBindings fills; it has
        // no bound expression, so nothing below writes to it.
        sViewsWithIds.put(R.id.search_activity_toolbar, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;

    public SearchActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into an eight-slot array, indexes 0 to 7, which the private
        // constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        // The tags only served mapBindings in locating these views, so they are cleared once the
        // fields hold the views.
        this.homeHeaderFirstText.setTag(null);
        this.homeHeaderSecondText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.pager.setTag(null);
        this.searchContacts.setTag(null);
        this.searchTabs.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so every view gets its values even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x4, which lies inside every mask executeBindings tests
                // against the stored flags (0x7, 0x6 and 0x4), so one pass refreshes all views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 51, the same id setSearchViewModel reports, is handled; any other id returns
        // false and nothing is stored.
        if (51 == variableId) {
            setSearchViewModel((to.go.ui.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchViewModel(@Nullable to.go.ui.search.SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            // OR keeps bits already pending, so setting the view model between two passes does not
            // drop an earlier observable change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isChatsSearchTab observable registered in executeBindings.
                return onChangeSearchViewModelIsChatsSearchTab((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewModelIsChatsSearchTab(androidx.databinding.ObservableBoolean SearchViewModelIsChatsSearchTab, int fieldId) {
        // Only field id 0 sets bit 0x1; for any other id the method returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and requests another pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.app.SearchableInfo searchViewModelSearchableInfo = null;
        android.view.View.OnClickListener searchViewModelOnNewChannelClickListener = null;
        android.view.View.OnClickListener searchViewModelOnInviteClickListener = null;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener searchViewModelOnPageChangeListener = null;
        to.go.ui.search.SearchViewModel searchViewModel = mSearchViewModel;
        androidx.databinding.ObservableBoolean searchViewModelIsChatsSearchTab = null;
        java.lang.Boolean searchViewModelIsGuest = null;
        androidx.appcompat.widget.SearchView.OnQueryTextListener searchViewModelOnQueryTextListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTab = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTabSearchViewModelIsGuest = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsGuestAndroidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTabSearchViewModelIsGuest = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (searchViewModel != null) {
                    // read SearchViewModel.searchableInfo
                    searchViewModelSearchableInfo = searchViewModel.searchableInfo;
                    // read SearchViewModel.onNewChannelClickListener
                    searchViewModelOnNewChannelClickListener = searchViewModel.onNewChannelClickListener;
                    // read SearchViewModel.onInviteClickListener
                    searchViewModelOnInviteClickListener = searchViewModel.onInviteClickListener;
                    // read SearchViewModel.onPageChangeListener
                    searchViewModelOnPageChangeListener = searchViewModel.onPageChangeListener;
                    // read SearchViewModel.onQueryTextListener
                    searchViewModelOnQueryTextListener = searchViewModel.onQueryTextListener;
                }


                if (searchViewModel != null) {
                    // read SearchViewModel.isChatsSearchTab
                    searchViewModelIsChatsSearchTab = searchViewModel.isChatsSearchTab;
                }
                // Registering the current observable, even null, under local field 0 replaces any
                // earlier one, so a previous view model's isChatsSearchTab no longer reaches
                // onFieldChange.
                updateRegistration(0, searchViewModelIsChatsSearchTab);


                if (searchViewModelIsChatsSearchTab != null) {
                    // read SearchViewModel.isChatsSearchTab.get()
                    androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTab = searchViewModelIsChatsSearchTab.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                // Records the branch: a true chats-tab value adds 0x10 so the guest check below
                // runs, a false one adds 0x8 and isGuest is never read.
                if(androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTab) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {


                if (searchViewModel != null) {
                    // read SearchViewModel.isGuest
                    searchViewModelIsGuest = searchViewModel.isGuest;
                }
                // val !androidx.databinding.ViewDataBinding.safeUnbox(Boolean)
                androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTabSearchViewModelIsGuest = !androidx.databinding.ViewDataBinding.safeUnbox(searchViewModelIsGuest);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: chats tab true and isGuest false gives true; chats tab true and isGuest
            // true gives false; chats tab false gives false whatever isGuest holds.
            androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsGuestAndroidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTabSearchViewModelIsGuest = androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTab ? androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTabSearchViewModelIsGuest : androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTab;
        }
        // Listeners and searchable info are rebound only when the view model was set or everything
        // was invalidated; a change of isChatsSearchTab alone (bit 0x1) skips this block. With a
        // null view model each of them is set to null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.homeHeaderFirstText.setOnClickListener(searchViewModelOnInviteClickListener);
            this.homeHeaderSecondText.setOnClickListener(searchViewModelOnNewChannelClickListener);
            this.pager.setOnPageChangeListener(searchViewModelOnPageChangeListener);
            this.searchContacts.setOnQueryTextListener(searchViewModelOnQueryTextListener);
            this.searchContacts.setSearchableInfo(searchViewModelSearchableInfo);
        }
        // Runs on any of the three stored bits, since both visibilities depend on
        // isChatsSearchTab.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView3.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsGuestAndroidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTabSearchViewModelIsGuest));
            this.searchContacts.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(androidxDatabindingViewDataBindingSafeUnboxSearchViewModelIsChatsSearchTab));
        }
        // Only a full invalidation links the tabs to the pager, which happens at construction and
        // on each invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.searchTabs.setupWithViewPager(pager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
