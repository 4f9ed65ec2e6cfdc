/*
 * Base list fragment for home screen lists whose rows open a chat. Subclasses supply the Jid for a
 * clicked row, a label recorded when a chat starts, and the source reported to search. The
 * fragment turns a row click into a responsiveness timing task and a ChatActivity launch carrying
 * the Jid, that label and the task. It also owns one inflated header that subclasses fill with an
 * icon, text and click handler, and it can add an empty footer.
 */
package to.go.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.AppResponsivenessTasks;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ralmeno.Source;
import to.go.ui.chatpane.ChatActivity;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseListFragment;

public abstract class HomeListFragment extends BaseListFragment {
  /**
   * Inflated once in onCreate and reused; initSingleItemHeader and buildHeaderItem read it, so
   * onCreate must have run before either is called.
   */
  private View _headerView;
  private Logger _logger;
  private TeamComponent _teamComponent;
  /**
   * Set on each data-row click and read by openChatPane; a direct call to openChatPane without a
   * click sends whatever task is stored, which is null before the first click.
   */
  protected ResponsivenessTracker.Task chatOpenTask;

  /**
   * Called by openChatPane before anything else; its return value is sent to ChatActivity as
   * opened_from.
   */
  protected abstract String chatStarted(Jid jid);
  protected abstract Source getChatPaneOpenedSource();
  public abstract Jid getActiveChatJid(int position);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    _logger = LoggerFactory.getTrimmer(this, "home-ui");
    _logger.debug("Inside on create.");
    super.onCreate(savedInstanceState);
    _teamComponent = GotoApp.getTeamComponent();
    _headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_list_header_view, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    _logger.debug("Inside on create view.");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    _logger.debug("Inside on activity created.");
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);

    // Ignore clicks on header views.
    if (position < getListView().getHeaderViewsCount()) { // Header views will always lie at the start only.
      return;
    }

    // Tracker for chat pane open responsiveness
    chatOpenTask = _teamComponent.getResponsivenessTracker().taskStarted(AppResponsivenessTasks.CHAT_OPEN_TIME);
    // The position is passed unadjusted, so it still counts header rows; with one header, the
    // first data row arrives as position 1.
    Jid contactJid = getActiveChatJid(position);

    openChatPane(contactJid);
  }

  protected void openChatPane(Jid contactJid) {
    String openedFrom = chatStarted(contactJid);
    _teamComponent.getSearchService().handleChatPaneOpened(contactJid, getChatPaneOpenedSource());
    Bundle arguments = new Bundle();
    // The bundle is copied into the Intent extras, so ChatActivity reads these keys from its
    // intent.
    arguments.putString("chatactivity_jid", contactJid.getFullJid());
    arguments.putString("opened_from", openedFrom);
    arguments.putParcelable("arg_task", chatOpenTask);

    Intent i = new Intent(getActivity(), ChatActivity.class);
    i.putExtras(arguments);
    startActivity(i);
  }

  /**
   * Only the header's first text view is filled, and the listener is set on both that text view
   * and the whole header; the view passed in must contain android.R.id.list.
   */
  protected void initSingleItemHeader(View view, View.OnClickListener onClickListener, int drawableResource, int textResource) {
    buildHeaderItem(R.id.home_header_first_text, drawableResource, textResource, onClickListener);
    ListView list = view.findViewById(android.R.id.list);
    // Header carries no adapter data and is not selectable.
    list.addHeaderView(_headerView, null, false);
    // Add onClickListener to whole header for better UX.
    _headerView.setOnClickListener(onClickListener);
  }

  private void buildHeaderItem(int textViewResId,
                               int drawableResId,
                               int textResId,
                               View.OnClickListener onClickListener) {
    TextView overflowOptions = _headerView.findViewById(textViewResId);
    // Set icon on left.
    Drawable drawable = ContextCompat.getDrawable(getActivity(), drawableResId);
    // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
    // size here; without this, the icon would have zero size.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    overflowOptions.setCompoundDrawables(drawable, null, null, null);
    overflowOptions.setText(textResId);
    overflowOptions.setOnClickListener(onClickListener);
  }

  /**
   * Adds an empty, non-selectable footer and turns off footer dividers, so no extra divider line
   * is drawn after the last real row.
   */
  protected void addDummyFooterView(ListView listView) {
    listView.addFooterView(new View(getActivity()), null, false);
    listView.setFooterDividersEnabled(false);
  }
}
