package to.go.ui.search;

import EldaRel.Producer;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.observers.DisposableSingleObserver;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.ActionConfig;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.pellevio.service.GroupService;
import to.go.ralmeno.SearchService;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.solrovan.SearchActivityBinding;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.talrolor.channels.ChannelCreationSource;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.web.IntegrationWidgetLoadedEventManager;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.actionConfig.ActionConfigController;
import to.go.ui.actionConfig.ActionConfigService;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.contextMenu.ContactActions;
import to.go.ui.contextMenu.GroupActions;
import to.go.ui.integrations.IntegrationWebviewFragment;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.invite.InviteViewModel;
import to.go.ui.search.items.HintItem;
import to.go.ui.search.items.SearchGroupItem;
import to.go.ui.search.items.SearchItem;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ImportedContact;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;
import to.talk.utils.threading.Callback;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Search over the team: the chats tab lists the people, channels and phone contacts matching the
 * typed text (or, with no text, the frequent chats and contacts), and the history tab shows the
 * team's message history search app. Opening a result starts the chat; an open channel is joined
 * first; a phone contact or a typed email is invited.
 */
public class SearchActivity extends BaseLoggedInActivity implements SearchViewModel.ISearcher,
    SearchViewModel.IHistorySearchIntegrationEventListener, SearchViewModel.IHeaderItemClickListener,
    SearchFragment.SearchFragmentListener {
  private static final Logger _logger = LoggerFactory.getTrimmer(SearchActivity.class, "search-ui");
  private static final String OPENED_FROM_SEARCH = "search";
  private static final int FREQUENT_CHATS_LIMIT = 5;
  private static final int MAGIC_LIST_LIMIT = 20;
  private static final int MAGIC_LIST_LIMIT_STEP = 20;
  private static final int REQUEST_CONTACTS_PERMISSION = 1;
  private static final int CHATS_TAB = 0;
  private static final int HISTORY_TAB = 1;

  @Inject
  InviteEvents _inviteEvents;
  @Inject
  ChatStartedEvents _chatStartedEvents;
  @Inject
  Producer<GroupService> _groupService;
  @Inject
  AppEvents _appEvents;
  @Inject
  CreateChannelActivityManager _createChannelActivityManager;
  @Inject
  PhoneBookSyncer _phoneBookSyncer;
  @Inject
  Producer<ContactsService> _contactsService;
  @Inject
  MedusaService _medusaService;
  @Inject
  InviteIntentManager _inviteIntentManager;
  @Inject
  SearchService _searchService;

  private SearchActivityBinding _binding;
  private SearchViewModel _searchViewModel;
  private SearchFragment _searchFragment;
  private Integration _historySearchIntegration;
  /**
   * The query whose results may be shown; results for any earlier query are dropped.
   */
  private String _currentQuery = "";
  private int _magicListLimit = MAGIC_LIST_LIMIT;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GotoApp.getTeamComponent().inject(this);

    _binding = DataBindingUtil.setContentView(this, R.layout.search_activity);
    setSupportActionBar(_binding.searchActivityToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    _searchViewModel = new SearchViewModel(getComponentName(), (SearchManager) getSystemService(Context.SEARCH_SERVICE),
        this, this, this);
    _binding.setSearchViewModel(_searchViewModel);
    _binding.pager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
    _binding.executePendingBindings();
    fetchHistorySearchIntegration();
  }

  @Override
  public void onAttachFragment(@NonNull Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof SearchFragment) {
      _searchFragment = (SearchFragment) fragment;
      // The list is filled once the fragment is there to show it.
      _binding.getRoot().post(() -> performSearch(_searchViewModel.getQuery()));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  // SearchViewModel.ISearcher

  @Override
  public void performSearch(String query) {
    final String trimmedQuery = query == null ? "" : query.trim();
    _currentQuery = trimmedQuery;
    if (trimmedQuery.isEmpty()) {
      final int limit = _magicListLimit;
      // The magic list waits on the search store, so it is built off the main thread.
      ListenableFuture<List<SearchItem>> magicListFuture = MoreExecutors.listeningDecorator(ExecutorUtils.getBackgroundPoolExecutor()).submit(
          () -> GotoApp.getTeamComponent().getSearchItemsProvider().getMagicListItems(SearchActivity.this, FREQUENT_CHATS_LIMIT, limit));
      showResultsWhenReady(magicListFuture, trimmedQuery);
    } else {
      showResultsWhenReady(GotoApp.getTeamComponent().getSearchItemsProvider().searchItemsForQueryAsync(trimmedQuery), trimmedQuery);
    }
  }

  // SearchViewModel.IHistorySearchIntegrationEventListener

  @Override
  public void raiseHistorySearchAppUsedEvent() {
    if (_historySearchIntegration != null) {
      _appEvents.openedFromLauncher(_historySearchIntegration.getId(), _historySearchIntegration.getName());
    }
  }

  // SearchViewModel.IHeaderItemClickListener

  @Override
  public View.OnClickListener getOnNewChannelClickListener() {
    return v -> _createChannelActivityManager.startCreateChannelActivity(ChannelCreationSource.SEARCH, this);
  }

  @Override
  public View.OnClickListener getOnInviteClickListener() {
    return v -> _inviteIntentManager.startActivity(this, InviteViewModel.OpenedFrom.MENU);
  }

  // SearchFragment.SearchFragmentListener

  @Override
  public void onSearchItemClicked(SearchItem searchItem) {
    switch (searchItem.getType()) {
      case CONTACT:
        _chatStartedEvents.search(false);
        // A contact not yet in the roster is added first; the search closes once the chat opens.
        ContactActions.startNewChat(searchItem.getJid(), this, null, new Callback<Void>() {
          @Override
          public void onSuccess(Void result) {
            finish();
          }
        }, OPENED_FROM_SEARCH);
        break;
      case GROUP:
        openGroup((SearchGroupItem) searchItem.getData());
        break;
      case INVITE:
        String email = ((ImportedContact) searchItem.getData()).getEmail();
        _inviteIntentManager.handleInviteClick(email, this, null);
        break;
      case HINT:
        _inviteIntentManager.handleInviteClick(((HintItem) searchItem.getData()).getQuery(), this, null);
        break;
      case SHOW_MORE_ITEMS_HOOK:
        _magicListLimit += MAGIC_LIST_LIMIT_STEP;
        performSearch(_currentQuery);
        break;
      case IMPORT_PHONEBOOK_HOOK:
        requestContactsAndSync();
        break;
      default:
        break;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == REQUEST_CONTACTS_PERMISSION && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      _phoneBookSyncer.syncContacts();
    }
  }

  private void openGroup(SearchGroupItem groupItem) {
    final Jid groupJid = groupItem.getJid();
    _chatStartedEvents.search(true);
    if (!groupItem.isOpen()) {
      GroupActions.startChatActivity(groupJid, this, null, null, OPENED_FROM_SEARCH);
      finish();
      return;
    }
    // A channel the user has not joined is joined before its chat opens.
    final AlertDialog progressDialog = to.go.ui.utils.dialog.ProgressDialog.INSTANCE.show(this, null,
        getString(R.string.join_open_group_progress_text), true, false);
    observeOnMainThread(_groupService.get().joinOpenGroup(groupJid), new DisposableSingleObserver<Boolean>() {
      @Override
      public void onSuccess(Boolean joined) {
        progressDialog.dismiss();
        if (joined) {
          GroupActions.startChatActivity(groupJid, SearchActivity.this, null, null, OPENED_FROM_SEARCH);
          finish();
        } else {
          showToast(R.string.user_error_on_channel_join);
        }
      }

      @Override
      public void onError(Throwable e) {
        progressDialog.dismiss();
        _logger.warn("could not join channel {}", groupJid, e);
        showToast(R.string.user_error_on_channel_join);
      }
    });
  }

  private void requestContactsAndSync() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
      _phoneBookSyncer.syncContacts();
    } else {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
    }
  }

  private void showResultsWhenReady(ListenableFuture<List<SearchItem>> resultsFuture, final String query) {
    CrashOnExceptionFutures.addCallback(resultsFuture, new FutureCallback<List<SearchItem>>() {
      @Override
      public void onSuccess(List<SearchItem> searchItems) {
        runOnUiThread(() -> {
          if (isFinishing() || _searchFragment == null || !query.equals(_currentQuery)) {
            return;
          }
          _searchFragment.setSearchItemsToView(searchItems, 0);
        });
      }

      @Override
      public void onFailure(Throwable t) {
        _logger.warn("search failed for query: {}", query, t);
      }
    });
  }

  private void fetchHistorySearchIntegration() {
    String historySearchAppId = AppConfig.getHistorySearchAppId();
    if (Strings.isNullOrEmpty(historySearchAppId)) {
      return;
    }
    IntegrationsService integrationsService = GotoApp.getTeamComponent().getIntegrationsService();
    observeOnMainThread(integrationsService.getIntegrationById(historySearchAppId), new DisposableSingleObserver<Integration>() {
      @Override
      public void onSuccess(Integration integration) {
        _historySearchIntegration = integration;
        if (_binding.pager.getAdapter() != null) {
          _binding.pager.getAdapter().notifyDataSetChanged();
        }
      }

      @Override
      public void onError(Throwable e) {
        _logger.debug("Could not fetch history search integration");
      }
    });
  }

  private class SearchPagerAdapter extends FragmentPagerAdapter {
    SearchPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
      return position == CHATS_TAB ? new SearchFragment() : new HistorySearchFragment();
    }

    @Override
    public int getCount() {
      return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      if (position == CHATS_TAB) {
        return getString(R.string.main_tabLbl_chat);
      }
      return _historySearchIntegration != null ? _historySearchIntegration.getName() : "";
    }
  }

  /**
   * The history tab: the history search app's widget, opened like a launcher button.
   */
  public static class HistorySearchFragment extends BaseFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_container_without_toolbar, container, false);
      IntegrationsService integrationsService = GotoApp.getTeamComponent().getIntegrationsService();
      observeOnMainThread(integrationsService.getIntegrationById(AppConfig.getHistorySearchAppId()), new DisposableSingleObserver<Integration>() {
        @Override
        public void onSuccess(Integration integration) {
          if (integration == null || integration.getIntegrationLauncherButton() == null) {
            _logger.debug("History search app has no launcher button: {}", integration);
            return;
          }
          ActionConfig actionConfig = integration.getIntegrationLauncherButton().getActionConfig();
          if (actionConfig.getType() != ActionConfig.ActionType.OPEN_WIDGET) {
            return;
          }
          new ActionConfigService(actionConfig, integration, new ActionConfigController((BaseActivity) getActivity()) {
            @Override
            public void openWidget(String baseUrl, String completeUrl, Integration widgetIntegration,
                                   IntegrationWidgetLoadedEventManager.OpenWidgetSource source) {
              if (!isAdded()) {
                return;
              }
              IntegrationWebviewFragment webviewFragment = new IntegrationWebviewFragment();
              Bundle bundle = new Bundle();
              bundle.putString("url", completeUrl);
              bundle.putString("base_url", baseUrl);
              bundle.putString("event_token", widgetIntegration.getEventToken());
              bundle.putString("integration_id", widgetIntegration.getId());
              bundle.putString("source", source.getValue());
              webviewFragment.setArguments(bundle);
              getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, webviewFragment).commit();
            }
          }).performAction(integrationsService.getClientEventFactory().getIntegrationLauncherButtonClickEvent(null, null,
              integrationsService.getCachedLocale()), IntegrationWidgetLoadedEventManager.OpenWidgetSource.LAUNCHER_BUTTON);
        }

        @Override
        public void onError(Throwable e) {
          _logger.warn("Could not fetch history search app");
        }
      });
      return view;
    }
  }
}
