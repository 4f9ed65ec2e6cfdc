/*
 * Backs the team-URL step of team creation. Each change to teamUrl schedules a debounced
 * availability check through TeamsManager, and the response fills the observable flags and the
 * suggested-URL list that a data-binding layout reads. isTeamUrlValid holds no state of its own
 * and recomputes from teamUrl on every read. Creating a team sends the stored _teamName with the
 * current URL and sets creatingTeam for the length of the request. Success goes to the
 * ActionListener, and failure shows a dialog.
 */
package to.go.ui.teams;

import android.content.Context;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import olympus.clients.zeus.api.request.CreateTeamRequest;
import olympus.clients.zeus.api.response.TeamProfile;
import olympus.clients.zeus.api.response.TeamUrlAvailabilityResponse;

import to.go.R;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.teams.TeamsManager;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.async.UICaller;
import to.talk.utils.threading.DebounceTask;

public class SelectTeamUrlViewModel
{
  /**
   * Delay handed to the DebounceTask that wraps updateUrlAvailability.
   */
  private static final int UPDATE_URL_AVAILABILITY_DELAY = 1000;
  /**
   * Matches any single character outside the URL character set; setTeamName deletes these to
   * derive a URL, e.g. "My Team!" becomes "MyTeam".
   */
  private static final String INVALID_URL_CHARS_REGEX = "[^A-Za-z0-9-_]";
  /**
   * Used with String.matches, so the whole URL must consist of allowed characters, not just part
   * of it.
   */
  private static final String VALID_URL_REGEX = "[A-Za-z0-9-_]+";
  public final ObservableBoolean isCurrentUrlAvailable = new ObservableBoolean(false);
  /**
   * Starts true, so the screen shows a pending state until the first check reports back.
   */
  public final ObservableBoolean fetchingUrlAvailabilityStatus = new ObservableBoolean(true);
  public final ObservableList<String> availableUrls = new ObservableArrayList<String>();
  public final ObservableBoolean creatingTeam = new ObservableBoolean(false);
  public final ObservableBoolean topImageVisible = new ObservableBoolean(true);
  /**
   * Binds each entry of availableUrls to the suggested-URL list-item layout.
   */
  public final ItemBinding itemView = ItemBinding.of(63, R.layout.signupteam_available_url_list_item);

  private final TeamCreationEvents _teamCreationEvents;
  public final boolean isOnBoarding;
  private final Context _context;
  private final TeamsManager _teamsManager;

  private final ActionListener _actionListener;
  private final DebounceTask _updateTeamUrlAvailabilityTask;

  /**
   * Stays null until setTeamName receives a non-empty name, and it is sent as-is to createTeam.
   */
  private String _teamName;
  private final Logger _logger = LoggerFactory.getTrimmer(SelectTeamUrlViewModel.class, "signup");

  /**
   * Every set, whether from typing, setTeamName, update or a list click, schedules the
   * availability check and refreshes validity. The constructor assigns the debounce task, so set
   * must not run before construction finishes.
   */
  public final ObservableField<String> teamUrl = new ObservableField<String>()
  {
    @Override
    public void set(String value)
    {
      super.set(value);
      _updateTeamUrlAvailabilityTask.run();
      // isTeamUrlValid computes its value on read, so nothing changes inside it; notifyChange is
      // the only thing that makes bound views re-read it.
      isTeamUrlValid.notifyChange();
    }
  };

  /**
   * get ignores the stored boolean and re-derives validity from teamUrl each time, so calling set
   * on this field has no effect on what it reports.
   */
  public final ObservableBoolean isTeamUrlValid = new ObservableBoolean()
  {
    @Override
    public boolean get()
    {
      return isValidTeamUrl(teamUrl.get());
    }
  };

  /**
   * Needs a non-empty URL of 4 to 25 characters, all allowed. For example, null and "abc" fail on
   * length, "my team" fails the pattern because of the space, and "team-one" passes.
   */
  public static boolean isValidTeamUrl(String url)
  {
    return (!Strings.isNullOrEmpty(url) && url.length() >= 4) && url.length() <= 25 && url.matches(VALID_URL_REGEX);
  }

  /**
   * Assisted factory: callers pass the onboarding flag, context and listener, and injection
   * supplies the analytics and teams manager.
   */
  public interface Factory
  {
    SelectTeamUrlViewModel create(boolean isOnBoarding, Context ctx, ActionListener actionListener);
  }

  public interface ActionListener
  {
    /**
     * Receives the GUID of the TeamProfile returned by the create request.
     */
    void onTeamCreated(String teamId);
    /*
     Invoked when the team URL entered is already taken.
    */
    void onUrlUnavailable();
  }

  @AssistedInject
  public SelectTeamUrlViewModel(TeamCreationEvents teamCreationEvents, @Assisted boolean isOnBoarding, @Assisted Context ctx, TeamsManager teamsManager, @Assisted ActionListener actionListener)
  {
    _teamCreationEvents = teamCreationEvents;
    this.isOnBoarding = isOnBoarding;
    _context = ctx;
    _teamsManager = teamsManager;
    _actionListener = actionListener;
    // Wrapping the check in a DebounceTask lets a burst of teamUrl sets run it after the delay
    // instead of once per change.
    _updateTeamUrlAvailabilityTask = new DebounceTask(new Runnable()
    {
      @Override
      public void run()
      {
        updateUrlAvailability();
      }
    }, UPDATE_URL_AVAILABILITY_DELAY);
  }

  /**
   * Null or empty names are ignored, which keeps the previous name and URL. Otherwise the name is
   * kept for team creation and cleaned into a URL, e.g. "Acme Corp." gives "AcmeCorp", which
   * starts a check.
   */
  public void setTeamName(String teamName)
  {
    if (!Strings.isNullOrEmpty(teamName))
    {
      this._teamName = teamName;
      this.teamUrl.set(teamName.replaceAll(INVALID_URL_CHARS_REGEX, ""));
    }
  }

  /**
   * Copies only the URL, through the overriding set, so a check is scheduled; _teamName is not
   * copied.
   */
  public void update(SelectTeamUrlViewModel otherViewModel)
  {
    teamUrl.set(otherViewModel.teamUrl.get());
  }

  /**
   * Marks the picked suggestion available at once. Its set also schedules a fresh check, whose
   * result later overwrites isCurrentUrlAvailable.
   */
  public void availableUrlListItemOnClick(final AdapterView adapterView, final Object itemView, final int pos, final long id)
  {
    final String url = (String)adapterView.getAdapter().getItem(pos);
    teamUrl.set(url);
    isCurrentUrlAvailable.set(true);
  }

  /**
   * creatingTeam is raised before the request and lowered on both outcomes. A URL_ALREADY_USED
   * error gets its own dialog and analytics event, and every other failure gets the generic
   * creation-failed dialog.
   */
  public void onClickCreateTeam(Object view)
  {
    creatingTeam.set(true);
    _teamCreationEvents.teamUrlEntered(isOnBoarding);
    FutureCallback<TeamProfile> futureCallback = new FutureCallback<TeamProfile>()
    {
      @Override
      public void onSuccess(TeamProfile result)
      {
        _teamCreationEvents.newTeamCreated(isOnBoarding);
        creatingTeam.set(false);
        _actionListener.onTeamCreated(result.getGuid());
      }

      @Override
      public void onFailure(Throwable t)
      {
        creatingTeam.set(false);

        if (t instanceof CreateTeamRequest.CreateTeamException && ((CreateTeamRequest.CreateTeamException)t).getError() == CreateTeamRequest.CreateTeamException.CreateTeamError.URL_ALREADY_USED)
        {
          showDialog(R.string.dialog_team_url_unavailable);
          _teamCreationEvents.teamUrlUnavailable(isOnBoarding);
        }
        else
          showDialog(R.string.dialog_team_creation_failed);
      }
    };

    CrashOnExceptionFutures.addCallback(_teamsManager.createTeam(_teamName, teamUrl.get(), isOnBoarding), futureCallback);
  }

  /**
   * With an empty URL, no request is made: availability is set false and
   * fetchingUrlAvailabilityStatus keeps its current value.
   */
  private void updateUrlAvailability()
  {
    final String currentTeamUrl = teamUrl.get();
    if (!Strings.isNullOrEmpty(currentTeamUrl))
    {
      fetchingUrlAvailabilityStatus.set(true);
      ListenableFuture<TeamUrlAvailabilityResponse> teamUrlAvailabilityResponse = _teamsManager.checkTeamUrlAvailability(currentTeamUrl);
      FutureCallback<TeamUrlAvailabilityResponse> futureCallback = new FutureCallback<TeamUrlAvailabilityResponse>()
      {
        @Override
        public void onSuccess(final TeamUrlAvailabilityResponse result)
        {
          UICaller.runOnUI(new Runnable()
          {
            @Override
            public void run()
            {
              // Drops stale replies. If teamUrl changed after this request was sent, nothing is
              // updated and the fetching flag stays set until the reply for the newer URL arrives.
              if (result.getRequestedUrl().equals(teamUrl.get()))
              {
                // Replaces the suggestions instead of appending, and a null list from the server
                // leaves them empty.
                availableUrls.clear();
                if (result.getAvailableUrls() != null)
                  availableUrls.addAll(result.getAvailableUrls());
                isCurrentUrlAvailable.set(result.isAvailable());
                fetchingUrlAvailabilityStatus.set(false);
                // The listener hears only about unavailable URLs whose reply matches the current
                // URL.
                if (!result.isAvailable())
                  _actionListener.onUrlUnavailable();
              }
            }
          }, null);
        }

        @Override
        public void onFailure(Throwable t)
        {
          // Failure updates both flags directly, without the UI-thread hop or the current-URL
          // check used on success.
          isCurrentUrlAvailable.set(false);
          fetchingUrlAvailabilityStatus.set(false);
        }
      };

      CrashOnExceptionFutures.addCallback(teamUrlAvailabilityResponse, futureCallback);
    }
    else
      isCurrentUrlAvailable.set(false);
  }

  /**
   * Posts the dialog to the UI thread, with the given title and a fixed try-again message. The
   * Context given at creation must be able to show an AlertDialog.
   */
  private void showDialog(final int titleId)
  {
    UICaller.runOnUI(new Runnable()
    {
      @Override
      public void run()
      {
        new AlertDialog.Builder(_context)
          .setTitle(_context.getString(titleId))
          .setMessage(_context.getString(R.string.dialog_please_try_again))
          .show();
      }
    }, _logger);
  }
}
