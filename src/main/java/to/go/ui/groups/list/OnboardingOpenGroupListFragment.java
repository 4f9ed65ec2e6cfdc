/*
 * Shows the open-group list on an onboarding screen and reports two events to the hosting
 * activity: a tap on the close button, and the moment no unjoined cached open groups remain.
 * onCreate binds the activity as the listener and builds one groups-updated handler. onResume
 * registers that handler with the group service and runs the emptiness check once. After that,
 * every groups update reruns the check until onDestroy unregisters the handler. Joining a group
 * shows a toast and creates an active chat rather than opening the chat pane.
 */
package to.go.ui.groups.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.ralmeno.Source;
import to.talk.utils.event.EventHandler;

public class OnboardingOpenGroupListFragment extends BaseOpenGroupListFragment
{
    private OnBoardingOpenGroupEventListener _onBoardingOpenGroupEventListener;
    private EventHandler<UpdateGroupsResult> _groupsUpdatedEventHandler;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            // The host activity must implement the listener. A failed cast is rethrown with a
            // message naming the activity, so the fragment fails in onCreate rather than later at
            // the first callback.
            _onBoardingOpenGroupEventListener = (OnBoardingOpenGroupEventListener) getActivity();
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(getActivity().toString() + " must implement OnBoardingOpenGroupEventListener");
        }

        // The handler is built once and kept so that the very same instance can be removed in
        // onResume and onDestroy. A new instance per call would not match the one already
        // registered.
        _groupsUpdatedEventHandler = getGroupsUpdatedEventHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View fragmentView = inflater.inflate(R.layout.onboarding_open_groups_fragment, container, false);
        ListView listView = (ListView) fragmentView.findViewById(android.R.id.list);
        ImageView closeButton = (ImageView) fragmentView.findViewById(R.id.close_button);

        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                _onBoardingOpenGroupEventListener.onCloseButtonClicked();
            }
        });

        registerForContextMenu(listView);

        addDummyFooterView(listView);

        return fragmentView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Any earlier registration is dropped first, so the handler is held at most once by the
        // group service; it is removed again in onDestroy.
        _groupService.get().removeGroupsUpdatedHandler(_groupsUpdatedEventHandler);
        _groupService.get().addGroupsUpdatedHandler(_groupsUpdatedEventHandler);
        // Checking right away covers a cached list that is already empty before any groups update
        // fires.
        checkIfNoMorePublicGroups();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        _groupService.get().removeGroupsUpdatedHandler(_groupsUpdatedEventHandler);
    }

    private EventHandler<UpdateGroupsResult> getGroupsUpdatedEventHandler()
    {
        return new EventHandler<UpdateGroupsResult>()
        {
            @Override
            public void run(UpdateGroupsResult result)
            {
                checkIfNoMorePublicGroups();
            }
        };
    }

    private void checkIfNoMorePublicGroups()
    {
        // Only an empty result triggers onNoMoreGroupsToShow. A non-empty list leaves the screen
        // unchanged, so the listener may be told more than once if several updates each find the
        // list empty.
        observeOnMainThread(_groupService.get().getNonJoinedCachedOpenGroups(), new DisposableSingleObserver<List<GroupDetails>>()
        {
            @Override
            public void onSuccess(List<GroupDetails> groupDetails)
            {
                if (groupDetails.isEmpty())
                {
                    _onBoardingOpenGroupEventListener.onNoMoreGroupsToShow();
                }
            }

            // Errors are dropped, so a failed lookup keeps the onboarding list on screen.
            @Override
            public void onError(Throwable e)
            {

            }
        });
    }

    @Override
    protected void onGroupJoined(Jid jid, String groupName, View view)
    {
        Toast.makeText(getActivity(), String.format(getActivity().getString(R.string.successfully_joined_group), groupName), Toast.LENGTH_SHORT).show();
        // The group's chat is created in the active chats service without opening the chat pane,
        // so the user stays on the onboarding list.
        GotoApp.getTeamComponent().getActiveChatsService().getOrCreateActiveChat(jid);
    }

    @Override
    protected String chatStarted(Jid jid)
    {
        return "groups";
    }

    @Override
    protected Source getChatPaneOpenedSource()
    {
        // No chat-pane-opened source is reported from onboarding.
        return null;
    }

    /**
     * Callbacks the host activity supplies; onCreate enforces this by casting the activity.
     */
    public interface OnBoardingOpenGroupEventListener
    {
        void onNoMoreGroupsToShow();

        void onCloseButtonClicked();
    }
}
