/*
 * Collects the first step of channel creation: name, description and open or closed type. These
 * are held in observable view-model fields bound to the layout. The Next menu item is enabled only
 * while the name is non-blank, and each name change invalidates the menu so that enabled state is
 * recomputed. On Next, the trimmed text and the type go to the host activity, which must implement
 * GroupDetailsEntered. The defaultGroupType argument overrides the view model's CLOSE default when
 * it is non-null.
 */
package to.go.ui.groups.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.common.base.Strings;

import org.apache.commons.lang3.StringUtils;

import to.go.R;
import to.go.solrovan.CreateGroupFragmentBinding;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.talk.ui.utils.BaseFragment;

public class CreateNewGroupFragment extends BaseFragment {
    interface GroupDetailsEntered {
        void onGroupDetailsEntered(String groupName, String groupDescription, GroupType groupType);
    }

    /**
     * Set from the fragment arguments in onCreate. A null value leaves the type at CLOSE.
     */
    GroupType defaultGroupType;
    private CreateNewGroupViewModel _viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        _viewModel = new CreateNewGroupViewModel();
        // Throws IllegalStateException if the arguments are missing or lack the defaultGroupType
        // key. It must run before defaultGroupType is checked below.
        CreateNewGroupFragmentBuilder.injectArguments(this);

        if (defaultGroupType != null) {
            _viewModel.groupType.set(defaultGroupType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CreateGroupFragmentBinding binding = CreateGroupFragmentBinding.inflate(inflater);
        binding.setViewModel(_viewModel);
        // For example, typing "a" triggers a menu rebuild that enables Next, and clearing the
        // field disables it again.
        _viewModel.groupName.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                getActivity().invalidateOptionsMenu();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.name_group_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem doneItem = menu.findItem(R.id.name_group_next);
        if (doneItem != null) {
            // isNotBlank keeps Next disabled for a name such as "   ", not just for an empty one.
            doneItem.setEnabled(StringUtils.isNotBlank(_viewModel.groupName.get()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.name_group_next) {
            // Only emptiness is checked here, because blank names are already kept out by the
            // disabled item. Trimming turns " Team " into "Team" before the values are handed
            // over.
            if (!Strings.isNullOrEmpty(_viewModel.groupName.get())) {
                // The cast throws ClassCastException if the host activity does not implement
                // GroupDetailsEntered.
                GroupDetailsEntered activity = (GroupDetailsEntered) getActivity();
                activity.onGroupDetailsEntered(_viewModel.groupName.get().trim(), _viewModel.groupDescription.get().trim(), _viewModel.groupType.get());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public static class CreateNewGroupViewModel {
        public static final int GROUP_NAME_LIMIT = 25;
        public static final int GROUP_DESCRIPTION_LIMIT = 140;

        public final ObservableField<String> groupName;
        public final ObservableField<String> groupDescription;
        public final ObservableField<GroupType> groupType;
        /**
         * Each of these flags is true only while its matching field has focus, and the focus
         * callbacks below toggle them.
         */
        public final ObservableBoolean showGroupNameCharsLeft;
        public final ObservableBoolean showGroupDescriptionCharsLeft;

        public CreateNewGroupViewModel() {
            groupName = new ObservableField<>("");
            groupDescription = new ObservableField<>("");
            // The type stays CLOSE until a non-null defaultGroupType or one of the click handlers
            // changes it.
            groupType = new ObservableField<>(GroupType.CLOSE);
            showGroupNameCharsLeft = new ObservableBoolean(false);
            showGroupDescriptionCharsLeft = new ObservableBoolean(false);
        }

        public void groupNameFocusChanged(Object view, boolean hasFocus) {
            showGroupNameCharsLeft.set(hasFocus);
        }

        public void groupDescriptionFocusChanged(Object view, boolean hasFocus) {
            showGroupDescriptionCharsLeft.set(hasFocus);
        }

        /**
         * The view argument is ignored; each handler just sets the type field, and the binding
         * reflects the change.
         */
        public void openGroupOnClick(Object view) {
            groupType.set(GroupType.OPEN);
        }

        public void closedGroupOnClick(Object view) {
            groupType.set(GroupType.CLOSE);
        }
    }
}
