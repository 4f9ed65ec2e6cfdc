/*
 * Backs a team-switching drawer: it holds an observable list of team rows for data binding and
 * forwards drawer clicks to a listener. init must be called first, since refreshTeams, onItemClick
 * and the button handlers use the accounts manager and listener it stores. refreshTeams builds one
 * row per team of every onboarded account on a background pool, then replaces the whole list on
 * the main thread. onItemClick maps a clicked adapter position back to one of those rows and
 * reports its team profile.
 */
package to.go.ui.home;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.MoreExecutors;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import olympus.clients.zeus.api.response.TeamInfo;
import olympus.clients.zeus.api.response.TeamProfile;

import to.go.R;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.dnd.DndService;
import to.go.talrolor.notifications.message.LiveMessageNotificationManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.talbenor.TeamProfileService;
import to.go.ui.accounts.TeamListItem;
import to.talk.droid.rx.utils.ListenableFutureExt;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

public class NavDrawerViewModel {
  private static final Logger _logger = LoggerFactory.getTrimmer(NavDrawerViewModel.class, "navigation-drawer");

  private AccountsManager _accountsManager;
  /**
   * Written only on the main thread by refreshTeams; rows are ordered by account, then by each
   * account's teams.
   */
  public final ObservableList<NavDrawerItemViewModel> items = new ObservableArrayList<>();
  public final ItemBinding itemView = ItemBinding.of(59, R.layout.team_item_view);
  /**
   * onItemClick skips position 0 and offsets the rest by one, matching a single header row placed
   * before the items.
   */
  public final ItemBinding headerItemView = ItemBinding.of(0, R.layout.team_drawer_header);
  private TeamSwitcherListener _teamSwitcherListener;

  public interface TeamSwitcherListener {
    void onManageAccountsClicked();

    void onCreateTeamClicked();

    void onTeamItemClicked(TeamProfile team);
  }

  /**
   * Initializes the {@link NavDrawerViewModel} instance
   *
   * @param accountsManager        The {@link AccountsManager} instance
   * @param teamSwitcherListener   The listener to handle various interactions like Team Switch and AddTeam/ManageAccounts clicks.
   */
  public void init(AccountsManager accountsManager, TeamSwitcherListener teamSwitcherListener) {
    _accountsManager = accountsManager;
    _teamSwitcherListener = teamSwitcherListener;
  }

  /**
   * Runs getTeamList on the background pool, converts the future to a Single and observes on the
   * main thread, so items is only touched there; a failure leaves the current items unchanged.
   */
  public void refreshTeams() {
    ListenableFutureExt.toSingle(MoreExecutors.listeningDecorator(ExecutorUtils.getBackgroundPoolExecutor()).submit(new Callable<List<NavDrawerItemViewModel>>() {
      @Override
      public List<NavDrawerItemViewModel> call() throws Exception {
        return getTeamList();
      }
    })).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<NavDrawerItemViewModel>>() {
      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onSuccess(List<NavDrawerItemViewModel> teams) {
        // Clears and re-adds every row instead of diffing, so bound views see the list emptied and
        // refilled on each refresh.
        items.clear();
        items.addAll(teams);
      }
    });
  }

  /**
   * Reads the managers on the background thread; for example, two onboarded accounts with two and
   * three teams yield five rows, with the first account's two teams first.
   */
  private List<NavDrawerItemViewModel> getTeamList() {
    List<NavDrawerItemViewModel> result = new ArrayList<>(1);

    AccountComponent currentAccountComponent = _accountsManager.getCurrentAccountComponent();
    for (AccountComponent accountComponent : _accountsManager.getAllAccountComponentsWithOnBoardingComplete()) {
      TeamsManager teamsManager = accountComponent.getTeamsManager();
      String currentTeamGuid = teamsManager.getCurrentGuid();
      for (TeamComponent teamComponent: teamsManager.getAllComponents()) {
          DndService dndService = teamComponent.getDndService();
          LiveMessageNotificationManager liveMessagesNotificationManager = teamComponent.getLiveMessagesNotificationManager();
          // showTick needs both the same account object as the current one and a guid equal to
          // that account's current team guid; Objects.equal also counts two null guids as equal.
          result.add(new NavDrawerItemViewModel(
              teamComponent.getTeamProfileService(),
              accountComponent == currentAccountComponent && Objects.equal(currentTeamGuid, teamComponent.getTeamProfileService().getGuid()),
              dndService.isDndEnabled(),
              liveMessagesNotificationManager.getUnreadConversationsCount()));
      }
    }

    return result;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Position 0 is the header, and positions past the list are ignored; with three items,
    // positions 1 to 3 map to items 0 to 2.
    if (position <= 0 || position > items.size()) {
      return;
    }

    NavDrawerItemViewModel viewModel = items.get(position - 1);
    // Passes the row's team profile as read at click time, not as it was when the row was built.
    _teamSwitcherListener.onTeamItemClicked(viewModel.teamProfileService.getTeamProfile().get());
  }

  public void onCreateTeamButtonClicked(View view) {
    _logger.debug("Create team button clicked");
    _teamSwitcherListener.onCreateTeamClicked();
  }

  public void onManageAccountsClicked(Object view) {
    _teamSwitcherListener.onManageAccountsClicked();
  }

  /**
   * Each observable field is set once in the constructor; refreshTeams replaces whole rows rather
   * than updating these fields.
   */
  public static class NavDrawerItemViewModel extends TeamListItem {
    public final ObservableField<Boolean> showTick = new ObservableField<>();
    public final ObservableField<Boolean> isDndEnabled = new ObservableField<>();
    public final ObservableField<Integer> unreadConversationsCount = new ObservableField<>();
    public final ObservableField<String> avatarUrl = new ObservableField<>();

    public NavDrawerItemViewModel(TeamProfileService teamProfileService,
                                  boolean showTick,
                                  boolean isDndEnabled,
                                  int unreadConversationsCount) {
      super(teamProfileService);
      this.showTick.set(showTick);
      this.isDndEnabled.set(isDndEnabled);
      this.unreadConversationsCount.set(unreadConversationsCount);
      this.avatarUrl.set(getAvatarUrl(teamProfileService));
    }

    /**
     * Returns null when the service has no team info, which leaves avatarUrl empty for binding.
     */
    private String getAvatarUrl(TeamProfileService teamProfileService) {
      Optional<TeamInfo> teamInfo = teamProfileService.getTeamInfo();
      if (teamInfo.isPresent()) {
        return teamInfo.get().getAvatarUrl();
      }
      return null;
    }

  }
}
