/*
 * Lets the user switch a group between open and closed. onCreateView reads the current type from
 * the fragment arguments and binds a view model holding it to the inflated layout. Picking the
 * option that is already current does nothing; picking the other one opens a confirmation dialog
 * with type-specific text. Only the dialog's positive button forwards the new type to the host
 * activity, which is cast to GroupTypeChangeListener and so must implement it.
 */
package to.go.ui.groups;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableField;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.solrovan.GroupTypeChangeFragmentBinding;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.talk.ui.utils.BaseFragment;

public class GroupTypeChangeFragment extends BaseFragment
{
    interface GroupTypeChangeListener
    {
        void changeGroupType(GroupType groupType);
    }

    public static class GroupTypeChangeViewModel
    {
        public final ObservableField<GroupType> groupType;
        private final ChangeGroupTypeViewModelActions _actions;

        public GroupTypeChangeViewModel(GroupType groupType, ChangeGroupTypeViewModelActions actions)
        {
            this.groupType = new ObservableField<GroupType>(groupType);
            _actions = actions;
        }

        public void openGroupOnClick(Object v)
        {
            // Example: with the current type OPEN, tapping the open option is ignored and tapping
            // the closed option calls changeGroupType(CLOSE).
            if (this.groupType.get() != GroupType.OPEN) {
                _actions.changeGroupType(GroupType.OPEN);
            }
        }

        public void closedGroupOnClick(Object v)
        {
            if (this.groupType.get() != GroupType.CLOSE) {
                _actions.changeGroupType(GroupType.CLOSE);
            }
        }

        interface ChangeGroupTypeViewModelActions
        {
            void changeGroupType(GroupType groupType);
        }
    }

    GroupType groupType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	super.onCreateView(inflater, container, savedInstanceState);
    	// Must run before the view model is built so groupType is set; it throws
    	// IllegalStateException if the fragment was created without arguments or without a
    	// "groupType" entry.
    	GroupTypeChangeFragmentBuilder.injectArguments(this);
    	GotoApp.getTeamComponent().inject(this);
    	GroupTypeChangeFragmentBinding groupTypeChangeFragmentBinding = GroupTypeChangeFragmentBinding.inflate(inflater);

    	getActivity().setTitle(R.string.change_group_type);

		groupTypeChangeFragmentBinding.setViewModel(new GroupTypeChangeViewModel(groupType, getGroupTypeChangeActions()));

        return groupTypeChangeFragmentBinding.getRoot();
    }

    private GroupTypeChangeViewModel.ChangeGroupTypeViewModelActions getGroupTypeChangeActions()
    {
        return new GroupTypeChangeViewModel.ChangeGroupTypeViewModelActions()
        {
            @Override
            public void changeGroupType(GroupType groupType)
            {
                // Wraps the listener call so it can be deferred until the user confirms in the
                // dialog.
                final Runnable changeGroupTypeRunnable = new Runnable()
                {

                    @Override
                    public void run()
                    {
                        ((GroupTypeChangeListener) getActivity()).changeGroupType(groupType);
                    }
                };

                // Any type other than OPEN gets the closed-group heading and message.
                if (groupType == GroupType.OPEN) {
                    showDialog(R.string.group_type_open_popup_heading, R.string.group_type_open_group_message,
                            changeGroupTypeRunnable);
                } else {
                    showDialog(R.string.group_type_closed_popup_heading, R.string.group_type_closed_popup_message,
                            changeGroupTypeRunnable);
                }

            }
        };
    }

    /**
     * The negative button has no listener and only dismisses the dialog; callBack runs only when
     * the positive button is pressed.
     */
    public void showDialog(int titleId, int messageId, Runnable callBack)
    {
        // Uses the host activity as the context, so this must be called while the fragment is
        // attached.
        Context context = getActivity();
        new AlertDialog.Builder(context)
                       .setTitle(context.getString(titleId))
                       .setMessage(context.getString(messageId))
                       .setNegativeButton(context.getString(R.string.group_type_popup_cancel), null)
                       .setPositiveButton(context.getString(R.string.group_type_popup_yes), new DialogInterface.OnClickListener()
                       {
                           @Override
                           public void onClick(DialogInterface dialog, int which)
                           {
                               callBack.run();
                           }
                       })
                       .show();
    }
}
