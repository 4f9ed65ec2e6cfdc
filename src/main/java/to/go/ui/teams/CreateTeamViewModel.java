/*
 * Backs the team-name step with data-bound fields that a layout reads and writes. teamName
 * overrides set, so every change, typed or prefilled, recomputes nextButtonEnabled. The
 * constructor may prefill the name from the account's email domain before the view ever binds.
 * onClickNext checks the same rule again, records an analytics event tagged with isOnBoarding,
 * then passes the name on through the ActionListener.
 */
package to.go.ui.teams;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import olympus.clients.commons.businessObjects.EmailId;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.teams.TeamsManager;

/**
 * View model for the first step of team creation, the team name. A user on a work domain gets
 * the domain's first label as a suggested name; the name is handed on to the URL step.
 */
public class CreateTeamViewModel
{
  /**
   * Starts false, because the initial "" is given to the ObservableField constructor rather than
   * through set. Only a later set, such as the prefill below, can enable it.
   */
  public final ObservableBoolean nextButtonEnabled = new ObservableBoolean(false);
  public final ObservableBoolean topImageVisible = new ObservableBoolean(true);
  public final boolean isOnBoarding;

  /**
   * Overrides set so the next button follows every change, typed or prefilled.
   */
  public final ObservableField<String> teamName = new ObservableField<String>("")
  {
    @Override
    public void set(String value)
    {
      super.set(value);
      nextButtonEnabled.set(isValidTeamName(value));
    }
  };

  private final TeamCreationEvents _teamCreationEvents;
  private final ActionListener _actionListener;

  public interface Factory
  {
    CreateTeamViewModel create(boolean isOnBoarding, ActionListener actionListener);
  }

  public interface ActionListener
  {
    void onTeamNameEntered(String teamName);
  }

  @AssistedInject
  public CreateTeamViewModel(TeamCreationEvents teamCreationEvents, TeamsManager teamsManager, AccountService accountService, @Assisted boolean isOnBoarding, @Assisted ActionListener actionListener)
  {
    _teamCreationEvents = teamCreationEvents;
    this.isOnBoarding = isOnBoarding;
    _actionListener = actionListener;
    Optional<EmailId> email = accountService.getEmail();
    // A free-domain email, or no email at all, gets no suggestion, so the name stays "" and the
    // next button stays disabled.
    if (email.isPresent() && !accountService.isFreeDomain())
    {
      // Going through the overridden set also enables the next button whenever the suggestion is
      // non-blank.
      teamName.set(getSuggestedTeamName(email.get().getDomainName()));
    }
  }

  /**
   * A name is valid once it has a non-blank character.
   */
  public static boolean isValidTeamName(String name)
  {
    // "   " fails because it trims to empty, and " a " passes.
    return !Strings.isNullOrEmpty(name) && !name.trim().isEmpty();
  }

  /**
   * "acme.co.uk" gives "Acme"; a null or empty domain gives "".
   */
  static String getSuggestedTeamName(String domain)
  {
    if (Strings.isNullOrEmpty(domain))
    {
      return "";
    }
    // "localhost" has no dot and gives "Localhost". ".com" has its dot at index 0, so the whole
    // string is used and the result is ".com", since upper-casing '.' changes nothing.
    int dot = domain.indexOf('.');
    String label = dot > 0 ? domain.substring(0, dot) : domain;
    return label.isEmpty() ? "" : Character.toUpperCase(label.charAt(0)) + label.substring(1);
  }

  /**
   * Ignored while the name is blank; the name is passed on trimmed.
   */
  public void onClickNext(Object view)
  {
    String name = teamName.get();
    if (!isValidTeamName(name))
    {
      return;
    }
    // The event is recorded before the listener runs, so it is logged even if the listener throws.
    _teamCreationEvents.teamNameEntered(isOnBoarding);
    _actionListener.onTeamNameEntered(name.trim());
  }
}
