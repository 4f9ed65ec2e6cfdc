/*
 * Adapts the chip auto-complete field to the start-conversation screen. Picking a contact or an
 * invite adds it through the base class and then hides group suggestions. Picking a group adds no
 * chip: it opens that group's chat at once and closes the hosting screen. The two- and
 * three-argument constructors tag invites with the start_new_conversation source.
 */
package to.go.ui.newchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import olympus.clients.medusa.ResponsivenessTracker;

import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.AppResponsivenessTasks;
import to.go.talrolor.components.team.TeamComponent;
import to.go.selsabex.MultiChipsAutoCompleteTextView;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.search.items.SearchItem;

public class StartConversationAutoCompleteTextView extends MultiChipsAutoCompleteTextView
{
    public StartConversationAutoCompleteTextView(Context context)
    {
        super(context);
    }

    public StartConversationAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setInvitedFrom("start_new_conversation");
    }

    public StartConversationAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // This three-argument constructor also sets the invite source.
        setInvitedFrom("start_new_conversation");
    }

    @Override
    protected void handleContactClick(SearchItem searchItem)
    {
        super.handleContactClick(searchItem);
        // After a person is chosen, groups can no longer be mixed in; StartConversationActivity
        // turns them back on when the text becomes blank.
        getAdapter().setGroupEnabled(false);
    }

    @Override
    protected void handleGroupClick(SearchItem searchItem)
    {
        TeamComponent teamComponent= GotoApp.getTeamComponent();
        // true marks the new conversation as a group in analytics.
        teamComponent.getChatStartedEvents().startNewConversation(true);
        // A chat-open timing task is started here and handed to ChatActivity in the bundle under
        // "arg_task".
        ResponsivenessTracker.Task task = teamComponent.getResponsivenessTracker().taskStarted(AppResponsivenessTasks.CHAT_OPEN_TIME);
        // Clears the typed query before leaving the screen.
        setText("");

        Bundle bundle = new Bundle();
        bundle.putString("chatactivity_jid", searchItem.getJid().getFullJid());
        bundle.putString("opened_from", "start_new_conversation");
        bundle.putParcelable("arg_task", task);

        // Requires the view's context to be an Activity; a ClassCastException follows otherwise.
        Activity activity = (Activity)getContext();
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtras(bundle);
        // CLEAR_TOP clears any activities above an existing ChatActivity in the task. The host
        // activity is finished and the chat opens in its place.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.finish();
        activity.startActivity(intent);
    }

    @Override
    protected void handleInviteClick(SearchItem arg, String invitedFrom)
    {
        super.handleInviteClick(arg, invitedFrom);
        getAdapter().setGroupEnabled(false);
    }
}
