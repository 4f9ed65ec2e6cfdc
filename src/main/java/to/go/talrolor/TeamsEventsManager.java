/*
 * Turns app foreground and background changes into analytics events, sent through the current
 * team's Medusa service, and acts only while a team exists for the user. On entering the
 * foreground it checks the account's age asynchronously and sends an "app_open" event for accounts
 * under 90 days old, then records a start time in the shared TimeSpentEventManager. On going to
 * the background it sends a "time_spent" event covering the interval since that start time and
 * then clears it. The handler is registered in the constructor, so events flow as soon as an
 * instance exists.
 */
package to.go.talrolor;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.TimeUnit;

import olympus.clients.medusa.events.MedusaEvent;

import to.go.melberio.AccountService;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.teams.TeamsManager;
import to.talk.app.AppForegroundMonitor;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public class TeamsEventsManager {

  /**
   * 90 days is 7,776,000,000 ms; accounts created more recently than this count as new and get
   * app_open events.
   */
  private static final long NEW_USER_MILLIS = TimeUnit.DAYS.toMillis(90);
  private final static String APP_OPEN_EVENT_NAME = "app_open";

  private final TimeSpentEventManager _timeSpentEventManager;
  private final TeamsManager _teamsManager;
  private final static Logger _logger = LoggerFactory.getTrimmer(MedusaService.class, "teams_event");

  public TeamsEventsManager(TeamsManager teamsManager, AppForegroundMonitor appForegroundMonitor,
      AccountService accountService, TimeSpentEventManager timeSpentEventManager) {
    _teamsManager = teamsManager;
    // Registration happens here, so every constructed instance adds its own handler to the
    // monitor.
    appForegroundMonitor.addForegroundEventHandler(getAppForegroundEventHandler(accountService));
    _timeSpentEventManager = timeSpentEventManager;
  }

  private EventHandler<Boolean> getAppForegroundEventHandler(final AccountService accountService) {
    return new EventHandler<Boolean>() {

      @Override
      public void run(Boolean isForeground) {
        // With no team, both transitions are ignored, so no start time is recorded and no time
        // spent is sent.
        if (_teamsManager.doesTeamExistForUser()) {

          String guid = _teamsManager.getCurrentGuid();

          if (isForeground) {
            // The age check completes later; the start time below is set without waiting for it.
            sendAppOpenEventIfRequired();

            _logger.debug("Setting startTime with current time for guid: {}", guid);
            _timeSpentEventManager.setStartTimeWithCurrent();
          } else {
            _logger.debug("Sending time spent event for guid: {}", guid);

            Optional<TeamComponent> teamComponentOptional = _teamsManager.getTeamComponentForCurrentGuid();
            // Without a component for the current guid, the start time is not cleared here; it is
            // overwritten on the next foreground transition.
            if (teamComponentOptional.isPresent()) {
              _timeSpentEventManager.sendTimeSpentEvent(teamComponentOptional.get().getMedusaService());

              _logger.debug("Clearing start time, current guid: {}", guid);
              _timeSpentEventManager.clearStartTime();
            }
          }
        }
      }

      void sendAppOpenEventIfRequired() {
        // do not send app open event for users older than 3 months
        ListenableFuture<Boolean> shouldSendAppOpenEventFuture = shouldSendAppOpenEvent(accountService);

        CrashOnExceptionFutures.addCallback(shouldSendAppOpenEventFuture,
            new FutureCallback<Boolean>() {
              @Override
              public void onSuccess(Boolean shouldSendAppOpenEvent) {
                if (shouldSendAppOpenEvent) {
                  // sending app open on current active guid
                  Optional<TeamComponent> teamComponentOptional = _teamsManager.getTeamComponentForCurrentGuid();
                  if (teamComponentOptional.isPresent()) {
                    teamComponentOptional.get().getMedusaService().send(getAppOpenEvent());
                  }
                }
              }

              private MedusaEvent getAppOpenEvent() {
                return new MedusaEvent(APP_OPEN_EVENT_NAME);
              }

              // shouldSendAppOpenEvent completes its future with a value on every path it has, so
              // a failed account lookup arrives in onSuccess as false rather than here.
              @Override
              public void onFailure(Throwable t) {
              }
            }
        );
      }
    };
  }

  /**
   * Adapts the account's creation time into a yes/no future that is true only when a creation time
   * is present and less than NEW_USER_MILLIS old. For example, an account created 10 days ago
   * gives 864,000,000 ms, which is below 7,776,000,000, so the result is true; a missing time or a
   * failed lookup gives false.
   */
  private ListenableFuture<Boolean> shouldSendAppOpenEvent(AccountService accountService) {
    final SettableFuture<Boolean> shouldSendAppOpenEventFuture = SettableFuture.create();

    CrashOnExceptionFutures.addCallback(accountService.getCreatedOnTime(), new FutureCallback<Optional<Long>>() {
      @Override
      public void onSuccess(Optional<Long> createdOnTimeOptional) {

        if (createdOnTimeOptional.isPresent()) {
          // A creation time in the future gives a negative difference, which is below the
          // threshold and so counts as new.
          long timeSinceCreation = System.currentTimeMillis() - createdOnTimeOptional.get();

          _logger.debug("createdOn time: {}, time since creation: {}", createdOnTimeOptional.get(),
              timeSinceCreation);

          if (timeSinceCreation < NEW_USER_MILLIS) {
            shouldSendAppOpenEventFuture.set(true);
          } else {
            shouldSendAppOpenEventFuture.set(false);
          }

        } else {
          shouldSendAppOpenEventFuture.set(false);
        }
      }

      @Override
      public void onFailure(Throwable t) {
        // default false
        shouldSendAppOpenEventFuture.set(false);
      }
    });

    return shouldSendAppOpenEventFuture;
  }
}
