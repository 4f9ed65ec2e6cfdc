/*
 * Shows the main open-groups tab: a list of open groups, a create-group button and a header item,
 * where both the button and the header start channel creation tagged with the public channels tab.
 * onCreate injects the fields from the team component. onResume switches between the guest and
 * member views each time the tab resumes. Joining a group starts a chat-open timing task and opens
 * the chat pane, and chatStarted records an open-groups-tab analytics event.
 */
package to.go.ui.groups.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.AppResponsivenessTasks;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.channels.ChannelCreationSource;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ralmeno.Source;
import to.go.talbenor.TeamProfileService;
import to.go.ui.appConfig.CreateChannelActivityManager;

public class OpenGroupListFragment extends BaseOpenGroupListFragment
{
    @Inject
    ChatStartedEvents _chatStartedEvents;
    @Inject
    CreateChannelActivityManager _createChannelActivityManager;
    @Inject
    TeamComponent _teamComponent;
    @Inject
    TeamProfileService _teamProfileService;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fields injected here are read by the create-group click listeners and by onResume, so
        // injection has to happen in onCreate, before the view exists.
        GotoApp.getTeamComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.open_groups_fragment, container, false);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        View createGroupButton = view.findViewById(R.id.create_group_button);

        registerForContextMenu(listView);

        // The button and the header each get their own listener instance, but both start the same
        // create-channel activity.
        createGroupButton.setOnClickListener(getCreateGroupOnClickListener());

        initSingleItemHeader(view, getCreateGroupOnClickListener(), R.drawable.add_channel_icon, R.string.home_list_create_group_text);

        addDummyFooterView(listView);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The guest check runs on every resume rather than once, so a change in the user's guest
        // status shows up when the tab comes back.
        View guestView = getView().findViewById(R.id.guest_view);
        View membersView = getView().findViewById(R.id.members_view);

        if (_teamProfileService.isUserGuest())
        {
            guestView.setVisibility(View.VISIBLE);
            membersView.setVisibility(View.GONE);
        }
        else
        {
            guestView.setVisibility(View.GONE);
            membersView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Source getChatPaneOpenedSource()
    {
        return Source.ROSTER;
    }

    @Override
    protected String chatStarted(Jid jid)
    {
        _chatStartedEvents.openGroupsTab();
        // Along with the analytics event, the tab name "groups" is returned to the caller.
        return "groups";
    }

    @Override
    protected void onGroupJoined(Jid jid, String groupName, View view)
    {
        // Timing starts before openChatPane so the tracked chat-open time includes opening the
        // pane.
        chatOpenTask = _teamComponent.getResponsivenessTracker().taskStarted(AppResponsivenessTasks
                .CHAT_OPEN_TIME);
        openChatPane(jid);
    }

    private View.OnClickListener getCreateGroupOnClickListener()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                _createChannelActivityManager.startCreateChannelActivity(ChannelCreationSource.PUBLIC_CHANNELS_TAB, getActivity());
            }
        };
    }
}
