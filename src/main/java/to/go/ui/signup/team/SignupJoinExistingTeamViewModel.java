/*
 * Holds the rows of an onboarding team list and the state of the Continue button. Join and
 * Continue taps from the layout pass guards here before they reach the ActionListener. The owning
 * activity calls onJoinStarted before each join and onJoinFinished after it. _joinsInProgress
 * counts the joins that are still open, and continueEnabled is true only when that count is zero.
 */
package to.go.ui.signup.team;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import to.go.BR;
import to.go.R;

/**
 * View model for the onboarding team lists: the teams the user is in, or the teams the user can
 * join, each row with a join button for teams not yet joined.
 */
public class SignupJoinExistingTeamViewModel {
  public final ObservableList<TeamInfoItem> teams = new ObservableArrayList<>();
  /**
   * Each row binds to the item layout as its viewModel variable, so the row layout calls
   * TeamInfoItem methods directly.
   */
  public final ItemBinding<TeamInfoItem> itemView = ItemBinding.of(BR.viewModel, R.layout.signupteam_team_list_item);
  /**
   * Continue waits while a join is in flight, so the next screen sees the joined team.
   */
  public final ObservableBoolean continueEnabled = new ObservableBoolean(true);

  private final ActionListener _actionListener;
  /**
   * Counts joins that have started but not finished; each onJoinStarted must be matched by exactly
   * one onJoinFinished.
   */
  private int _joinsInProgress;

  public interface ActionListener {
    void onJoinClicked(TeamInfoItem teamInfoItem);

    void onContinueClicked();
  }

  public SignupJoinExistingTeamViewModel(ActionListener actionListener) {
    _actionListener = actionListener;
  }

  public void setTeams(List<TeamInfoItem> teamInfoItems) {
    // Replaces the whole list; the observable list notifies bound views of both the clear and the
    // add.
    teams.clear();
    teams.addAll(teamInfoItems);
  }

  /**
   * Only rows in the current list count, so setting a list with no joined rows makes this false
   * again.
   */
  public boolean hasJoinedATeam() {
    for (TeamInfoItem teamInfoItem : teams) {
      if (teamInfoItem.isTeamJoined.get()) {
        return true;
      }
    }
    return false;
  }

  public void onContinueClicked(Object view) {
    // A tap while a join is running is dropped, not queued.
    if (continueEnabled.get()) {
      _actionListener.onContinueClicked();
    }
  }

  void onJoinStarted(TeamInfoItem teamInfoItem) {
    teamInfoItem.isJoiningTeam.set(true);
    _joinsInProgress++;
    continueEnabled.set(false);
  }

  void onJoinFinished(TeamInfoItem teamInfoItem, boolean joined) {
    teamInfoItem.isJoiningTeam.set(false);
    if (joined) {
      teamInfoItem.isTeamJoined.set(true);
    }
    _joinsInProgress--;
    // Example: two joins start and the count is 2; one finishes, the count is 1 and Continue stays
    // off; the second finishes, the count is 0 and Continue turns on. A failed join still counts
    // as finished.
    continueEnabled.set(_joinsInProgress == 0);
  }

  /**
   * An inner class, so each row reaches its owning view model's listener; rows are built with
   * viewModel.new TeamInfoItem(...).
   */
  public class TeamInfoItem {
    public final String teamName;
    public final String createdBy;
    public final int memberCount;
    /**
     * Boxed, but always set from a boolean parameter, so it is never null.
     */
    public final Boolean isCanJoin;
    public final String teamUrl;
    public final ObservableBoolean isTeamJoined;
    /**
     * Starts false; only onJoinStarted and onJoinFinished change it.
     */
    public final ObservableBoolean isJoiningTeam = new ObservableBoolean(false);

    public TeamInfoItem(String teamName, String createdBy, int memberCount, boolean isCanJoin, String teamUrl, boolean isTeamJoined) {
      this.teamName = teamName;
      this.createdBy = createdBy;
      this.memberCount = memberCount;
      this.isCanJoin = isCanJoin;
      this.teamUrl = teamUrl;
      this.isTeamJoined = new ObservableBoolean(isTeamJoined);
    }

    /**
     * Taps while the team is being joined, or once it is joined, do nothing.
     */
    public void onJoinClicked(View view) {
      if (!isCanJoin || isJoiningTeam.get() || isTeamJoined.get()) {
        return;
      }
      _actionListener.onJoinClicked(this);
    }
  }
}
