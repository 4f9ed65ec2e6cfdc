/*
 * Keeps one account's teams, with one TeamComponent per team guid, and stores the guids, the
 * current guid, cached server lists and per-team timestamps in two key-value stores. init
 * registers components for the stored guids, and initializeAllServices then starts their services
 * on background executors. Server results from fetchAllUserTeams, createTeam and joinTeam add or
 * remove teams through addTeam and removeTeam, which update _allGuids, the stored guid set and
 * TeamComponentManager together under _lock. setCurrentGuid switches the active team and sends
 * time-spent data for the team being left. A stream authentication failure triggers a team
 * refetch, and an invalid token leads to a relogin event or to removal of the account.
 */
package to.go.talrolor.teams;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import net.jcip.annotations.GuardedBy;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.exceptions.InvalidTokenException;
import olympus.clients.zeus.api.request.CreateTeamRequest;
import olympus.clients.zeus.api.request.GetCanJoinTeamsRequest;
import olympus.clients.zeus.api.request.GetTeamProfileRequest;
import olympus.clients.zeus.api.request.GetUserTeams;
import olympus.clients.zeus.api.request.JoinTeamRequest;
import olympus.clients.zeus.api.request.TeamUrlAvailabilityRequest;
import olympus.clients.zeus.api.response.CanJoinTeamInfo;
import olympus.clients.zeus.api.response.CanJoinTeams;
import olympus.clients.zeus.api.response.JoinTeamResponse;
import olympus.clients.zeus.api.response.SignUpResponse;
import olympus.clients.zeus.api.response.TeamProfile;
import olympus.clients.zeus.api.response.TeamProfileWithMemberCount;
import olympus.clients.zeus.api.response.TeamUrlAvailabilityResponse;
import olympus.clients.zeus.client.ZeusClient;
import olympus.clients.zeus.onBoarding.api.response.TeamProfiles;

import to.go.melberio.AccountService;
import to.go.melberio.StreamService;
import to.go.talrolor.TimeSpentEventManager;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.components.team.TeamComponentFactory;
import to.go.talrolor.pendo.PendoService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.signup.teamPurpose.TeamPurposeStore;
import to.talk.app.AppForegroundMonitor;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.kvstore.JsonKVStore;
import to.talk.kvstore.KVCollectionStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.event.EventListeners;
import to.talk.utils.threading.DebounceTask;
import to.talk.utils.threading.ExecutorUtils;

public class TeamsManager {
   /**
    * Keys in _kvStore hold the current guid, the guid set, the guid-to-url map of joined can-join
    * teams and the per-guid switching timestamps; KEY_USER_TEAMS and KEY_CAN_JOIN_TEAMS are keys
    * in _jsonStore.
    */
   private static final String CURRENT_GUID_KEY = "currentGuidKey";
   public static final String STORE_NAME = "teamsManagerStore";
   private static final String JSON_STORE_NAME = "jsonTeamsManagerStore";
   private static final String TEAM_GUIDS_KEY = "teamGuidsKey";
   private static final String KEY_USER_TEAMS = "jsonUserTeams";
   private static final String KEY_CAN_JOIN_TEAMS = "canJoinTeams";
   private static final String KEY_JOINED_CAN_JOIN_TEAMS_MAP = "joinedCanJoinTeamsMap";
   private static final String KEY_TEAMS_LAST_SWITCHING_TIMESTAMP = "teamsLastSwitchingTimestamp";
   private static final Logger _logger = LoggerFactory.getTrimmer(TeamsManager.class.getName(), "teams");
   public static final String OLD_STORE_PREFIX = "app";
   /**
    * Volatile because getCurrentGuid, isCurrentTeamACanJoinTeam and
    * setLastSwitchingTimestampForCurrentTeam read it without holding _lock; setCurrentGuid assigns
    * it only after the new guid has been persisted.
    */
   private volatile String _currentGuid;
   private final Event<Void> _teamListChanged = new Event<>();
   private final Object _lock = new Object();
   /**
    * Holds the guids whose services initializeAllServicesForTeam has already started. Entries
    * leave in removeTeam and clearData, so a team that is removed and later added again gets
    * initialized again.
    */
   private final Set<String> _initializedComponents = Collections.synchronizedSet(new HashSet<>());
   private final Event<List<TeamProfile>> _reloginRequiredEvent = new Event<>("relogin-required");
   private final Event<Void> _onboardingTeamCreated = new Event<>("onboarding-team-created");
   public final EventListeners<List<TeamProfile>> reloginRequiredEventListener = _reloginRequiredEvent.getEventListeners();
   /* Service initialization runs on single-thread executors; the current team gets the normal-priority one */
   private final ExecutorService _executorService = ExecutorUtils.getNewSingleThreadCachedThreadPool("service-init-thread");
   private final ExecutorService _slowExecutorService = ExecutorUtils.getNewSingleThreadCachedThreadPoolOfLowPriority("service-init-thread");
   public static final int STORE_VERSION = 1;
   /**
    * Raises the relogin event with the profile of every team whose profile is loaded.
    * sendReloginEvent runs this through the DebounceTask built with 5000, not by raising the event
    * directly.
    */
   private final DebounceTask _reloginEventTask = new DebounceTask(new Runnable() {
      @Override
      public void run() {
         _reloginRequiredEvent.raiseEvent(getAllTeamNamesInCurrentAccount());
      }
   }, 5000);

   private final String _accountID;
   private final AccountsManager _accountsManager;
   private final TeamComponentFactory _teamComponentFactory;
   private final AccountService _accountService;
   private final ZeusClient _zeusClient;
   private final TeamComponentManager _teamComponentManager;

   private final KVCollectionStore _kvStore;
   private final JsonKVStore _jsonStore;
   @GuardedBy("_lock")
   private final Set<String> _allGuids;
   private final StreamService.StreamServiceAuthListener _streamAuthListener;
   private final TimeSpentEventManager _timeSpentEventManager;
   private final AppForegroundMonitor _appForegroundMonitor;
   private final TeamPurposeStore _teamPurposeStore;
   private final PendoService _pendoService;

   public TeamsManager(Context context, String basePath, String accountID,
                       AccountsManager accountsManager, TeamComponentFactory teamComponentFactory,
                       AccountService accountService, ZeusClient zeusClient, TimeSpentEventManager timeSpentEventManager,
                       TeamComponentManager teamComponentManager, AppForegroundMonitor appForegroundMonitor,
                       TeamPurposeStore teamPurposeStore, PendoService pendoService) {
      _accountID = accountID;
      _accountsManager = accountsManager;
      _teamComponentFactory = teamComponentFactory;
      _accountService = accountService;
      _zeusClient = zeusClient;
      _teamComponentManager = teamComponentManager;

      // On a store version update, both stores clear all their data when the account has no auth
      // token; with a token present, only super.onVersionUpdate runs.
      _kvStore = new KVCollectionStore(context, basePath, STORE_NAME, STORE_VERSION) {
         @Override
         public void onVersionUpdate(int oldVersion, int newVersion) {
            super.onVersionUpdate(oldVersion, newVersion);
            if (!_accountService.getAuthToken().isPresent()) {
               clearAll();
            }
         }
      };
      _jsonStore = new JsonKVStore(context, basePath, JSON_STORE_NAME, STORE_VERSION) {
         @Override
         public void onVersionUpdate(int oldVersion, int newVersion) {
            super.onVersionUpdate(oldVersion, newVersion);
            if (!_accountService.getAuthToken().isPresent()) {
               clearAll();
            }
         }
      };
      // Read once at construction. addTeam and removeTeam change this set and the stored set
      // together, so later reads of the guid list use only the in-memory set.
      _allGuids = _kvStore.getSet(TEAM_GUIDS_KEY);
      // Created once and registered on every team's stream service, so an authentication failure
      // on any team leads to the same account-wide team refetch.
      _streamAuthListener = createStreamAuthListener();
      _timeSpentEventManager = timeSpentEventManager;
      _appForegroundMonitor = appForegroundMonitor;
      _teamPurposeStore = teamPurposeStore;
      _pendoService = pendoService;
   }

   /**
    * Must run before initializeAllServices. It loads _currentGuid from the store and registers a
    * component factory for each stored guid, passing whether that guid is the current one; the
    * Callable creates the component, not this method.
    */
   public void init() {
      _currentGuid = _kvStore.getString(CURRENT_GUID_KEY);

      synchronized (_lock) {
         for (final String guid : _allGuids) {
            _teamComponentManager.addTeamComponent(guid, new Callable<TeamComponent>() {
                               @Override
                               public TeamComponent call() throws Exception {
                                  return _teamComponentFactory.createTeamComponent(guid);
                               }
                            },
                   guid.equals(_currentGuid));
         }
      }
   }

   /**
    * Call after init. While _currentGuid is still null, guid.equals(null) is false for every guid,
    * so every team would be queued on _slowExecutorService.
    */
   public void initializeAllServices() {
      synchronized (_lock) {
         for (final String guid : _allGuids) {
            initializeAllServicesForTeam(_teamComponentManager.getTeamComponentForGuid(guid),
                  guid.equals(_currentGuid));
         }
      }
   }

   /**
    * Queues service start-up for one team. Inside the task the guid is read from the component's
    * profile service, and after initializeServices the shared stream auth listener is registered
    * on the team's stream service.
    */
   public void initializeAllServicesForTeam(final TeamComponent teamComponent, boolean isCurrentTeam) {
      ExecutorService executorService = isCurrentTeam ? _executorService : _slowExecutorService;
      executorService.submit(new Runnable() {
         @Override
         public void run() {
            String guid = teamComponent.getTeamProfileService().getGuid();

            // The check and the add sit in one synchronized block so a guid is initialized only
            // once, even when the same team is queued on both executors. A guid leaves the set in
            // removeTeam, and the set is cleared by clearData.
            synchronized (_initializedComponents) {
               if (_initializedComponents.contains(guid)) return;
               _initializedComponents.add(guid);
            }

            // Runs outside the synchronized block, so a slow initialization of one team does not
            // hold the set's lock while other tasks check their own guids.
            _teamComponentFactory.initializeServices(teamComponent);
            teamComponent.getStreamService().addAuthenticationListener(_streamAuthListener,
                  ExecutorUtils.getBackgroundPoolExecutor());
         }
      });

   }

   /**
    * Only an AuthFailureException triggers fetchAllUserTeams; other authentication errors and
    * successful authentication do nothing.
    */
   private StreamService.StreamServiceAuthListener createStreamAuthListener() {
      return new StreamService.StreamServiceAuthListener() {
         @Override
         public void onAuthenticationError(Throwable e) {
            if (e instanceof StreamService.AuthFailureException) {
               _logger.info("auth-failure exception received , fetching user teams...");
               fetchAllUserTeams();
            }
         }

         @Override
         public void onAuthenticated() {

         }
      };
   }

   /**
    * Without an auth token it only logs. A fetch failure caused by InvalidTokenException starts
    * the password check that ends in sendReloginEvent; any other failure is only logged.
    */
   public void fetchAllUserTeams() {
      Optional<String> authToken = _accountService.getAuthToken();
      if(authToken.isPresent()) {
         ListenableFuture<TeamProfiles> teamProfileFuture = fetchAllUserTeams(authToken.get());
         CrashOnExceptionFutures.addCallback(teamProfileFuture, new CrashOnExceptionCallback<TeamProfiles>() {
            @Override
            public void success(TeamProfiles teamProfiles) {
               _logger.debug("User teams fetched");
            }

            @Override
            public void failure(Throwable exception) {
               _logger.info("Error in fetching user teams {}", exception);
               if (exception instanceof InvalidTokenException) {
                  //fetch password information
                  checkIfPasswordIsSetAndFireReLoginRequiredEvent();
               }
            }
         });
      } else {
         _logger.info("Not fetching teams as auth token is not present");
      }
   }

   /**
    * Calls signUp with the account's email and sends the relogin event whether that call succeeds
    * or fails, without inspecting the response. When no email is stored, no event is sent.
    */
   private void checkIfPasswordIsSetAndFireReLoginRequiredEvent() {
      _logger.debug("Password is not set");
      Optional<EmailId> emailInfo = _accountService.getEmail();
      if (emailInfo.isPresent()) {
         ListenableFuture<SignUpResponse> signUpResponseListenableFuture = _accountService.signUp(emailInfo.get().getEmailString());

         CrashOnExceptionFutures.addCallback(signUpResponseListenableFuture, new CrashOnExceptionCallback<SignUpResponse>() {
            @Override
            public void success(SignUpResponse signUpResponse) {
               sendReloginEvent();

            }

            @Override
            public void failure(Throwable exception) {
               _logger.error("Failed to fetch password info ", exception);
               sendReloginEvent();
            }
         });
      } else {
         _logger.error("Not fetching password info since email is not present");
      }
   }

   /**
    * When this manager's account is the current account, the relogin event goes through the
    * debounce task; for any other account, the account is removed instead.
    */
   private void sendReloginEvent() {
      if(_accountID.equals(_accountsManager.getCurrentAccountComponent().getAccountID())) {
         _reloginEventTask.run();
      } else {
         _accountsManager.removeAccount(_accountID);
      }
   }

   /**
    * Teams whose profile service has no profile yet are skipped, so the list can be shorter than
    * the number of guids.
    */
   private List<TeamProfile> getAllTeamNamesInCurrentAccount() {
      List<TeamProfileService> allTeamProfileServices = getAllTeamProfileServices();
      List<TeamProfile> teamProfileNames = new ArrayList<>(allTeamProfileServices.size());

      for (TeamProfileService eachTeamProfileService : allTeamProfileServices) {
         Optional<TeamProfile> maybeTeamProfile = eachTeamProfileService.getTeamProfile();
         if (maybeTeamProfile.isPresent()) {
            teamProfileNames.add(maybeTeamProfile.get());
         }
      }

      return teamProfileNames;
   }

   /**
    * @return the {@link to.go.talrolor.components.team.TeamComponent} for the given guid, or Optional.absent if don't know about the guid
    */
   public Optional<TeamComponent> getTeamComponentForGuid(String guid) {
      synchronized (_lock) {
         return (Optional.fromNullable(_teamComponentManager.getTeamComponentForGuid(guid)));
      }
   }

   /**
    * Returns whatever TeamComponentManager returns for the id, without wrapping it in an Optional.
    */
   public TeamComponent getTeamComponentForTeamID(long teamID) {
      synchronized (_lock) {
         return _teamComponentManager.getTeamComponentForTeamID(teamID);
      }
   }

   /**
    * Returns null rather than an Optional when there is no current component or its profile is not
    * loaded yet. The lookup may first make the smallest-id team current.
    */
   public Long getTeamIDForCurrentTeam() {
      Optional<TeamComponent> teamComponentForGuid = getTeamComponentForCurrentGuid();
      Long teamID = null;
      if(teamComponentForGuid.isPresent()) {
         Optional<TeamProfile> maybeTeamProfile = teamComponentForGuid.get().getTeamProfileService().getTeamProfile();
         if(maybeTeamProfile.isPresent()) {
            teamID = maybeTeamProfile.get().getTeamId();
         }
      }
      return teamID;

   }

   /**
    * Reentrant on _lock, because setOldestTeamAsCurrentTeam and getTeamComponentForGuid take the
    * same lock again. When there are no teams, setOldestTeamAsCurrentTeam changes nothing and the
    * lookup runs with the unchanged _currentGuid.
    */
   public Optional<TeamComponent> getTeamComponentForCurrentGuid() {
      synchronized (_lock) {
         // ensure we have an existing team component for the current guid
         if (Strings.isNullOrEmpty(_currentGuid) || !_teamComponentManager.hasGuid(_currentGuid))
            setOldestTeamAsCurrentTeam();
         return getTeamComponentForGuid(_currentGuid);
      }
   }

   /**
    * @return the TeamProfileService for the current guid, or null if none
    */
   public TeamProfileService getTeamProfileServiceForCurrentGuid() {
      synchronized (_lock) {
         return getTeamComponentForCurrentGuid().isPresent() ? getTeamComponentForCurrentGuid().get().getTeamProfileService() : null;
      }
   }

   /**
    * For each profile it gets or creates the component, sets its member count and starts three
    * fetches; with an empty list it fetches the can-join teams instead. The returned future is set
    * to null on success and on failure alike, so callers learn only that the work ended.
    * Futures.allAsList fails as soon as any input fails, so other fetches may still be running
    * then.
    */
   public ListenableFuture<Void> createTeams(List<TeamProfileWithMemberCount> teamProfiles) {
      List<ListenableFuture<?>> futures = new ArrayList<>(teamProfiles.size());
      for (TeamProfileWithMemberCount tp : teamProfiles) {
         TeamComponent tc = createTeam(tp);
         tc.getTeamProfileService().setMemberCount(tp.getMemberCount());
         futures.add(tc.getTeamProfileService().fetchTeamInfo());
         futures.add(tc.getTeamProfileService().fetchTeamCustomFieldsInfo());
         futures.add(tc.getUserProfileService().getProfile());
      }
      if (teamProfiles.isEmpty()) {
         _logger.debug("Fetching can join teams");
         futures.add(getCanJoinTeams());
      }
      final SettableFuture<Void> future = SettableFuture.create();
      ListenableFuture<List<Object>> listenableFuture = Futures.allAsList(futures);
      CrashOnExceptionFutures.addCallback(listenableFuture, new FutureCallback<List<?>>() {
         @Override
         public void onSuccess(List<?> objects) {
            future.set(null);
         }

         @Override
         public void onFailure(Throwable t) {
            future.set(null);
         }
      });
      return future;
   }

   /**
    * Create a new {@link to.go.talrolor.components.team.TeamComponent} for the given teamProfile.
    * If there's already an existing TeamComponent for the team, return that instead.
    *
    * @param teamProfile              the team's profile
    * @return the existing or newly created {@link to.go.talrolor.components.team.TeamComponent} associated with the team
    */
   public TeamComponent createTeam(TeamProfile teamProfile) {
      synchronized (_lock) {
         String guid = teamProfile.getGuid();
         // Holding _lock across the hasGuid check and addTeam means two calls with the same guid
         // create only one component; the second call gets the first one's component.
         if (_teamComponentManager.hasGuid(guid)) return _teamComponentManager.getTeamComponentForGuid(guid);
         TeamComponent teamComponent = _teamComponentFactory.createTeamComponent(guid);
         teamComponent.getTeamProfileService().setProfile(teamProfile);
         // Queued as a non-current team, so this team's services start on _slowExecutorService.
         initializeAllServicesForTeam(teamComponent, false);
         addTeam(guid, teamComponent);
         return teamComponent;
      }
   }

   /**
    * Needs an auth token, because Optional.get on an absent token throws before any request is
    * sent. Onboarding requests carry purpose, size and industry from TeamPurposeStore, and other
    * requests pass null for all three. The future fails only if the create request fails. After
    * that it resolves with the profile even if the team info fetch fails, and the onboarding event
    * fires only when that fetch succeeds.
    */
   public ListenableFuture<TeamProfile> createTeam(String teamName, String teamUrl, boolean onboarding) {
      final SettableFuture<TeamProfile> future = SettableFuture.create();
      CreateTeamRequest createTeamRequest = onboarding ? new CreateTeamRequest(_accountService.getAuthToken().get(), teamName, teamUrl, _teamPurposeStore.getTeamPurpose(),
            _teamPurposeStore.getTeamSize(), _teamPurposeStore.getIndustry()) : new CreateTeamRequest(_accountService.getAuthToken().get(), teamName, teamUrl, null, null, null);
      CrashOnExceptionFutures.addCallback((_zeusClient.makeRequest(createTeamRequest)), new FutureCallback<TeamProfile>() {
         @Override
         public void onSuccess(final TeamProfile teamProfile) {
            final TeamComponent teamComponent = createTeam(teamProfile);
            ListenableFuture<List<Object>> teamInfoAndCustomFields = fetchTeamInfoAndCustomFields(teamComponent);
            CrashOnExceptionFutures.addCallback(teamInfoAndCustomFields, new FutureCallback<List<?>>() {

               @Override
               public void onSuccess(List<?> objects) {
                  if (onboarding) {
                     _onboardingTeamCreated.raiseEvent(null);
                  }
                  future.set(teamProfile);
               }

               @Override
               public void onFailure(Throwable throwable) {
                  future.set(teamProfile);
               }
            });
         }

         @Override
         public void onFailure(Throwable throwable) {
            future.setException(throwable);
         }
      });
      return future;
   }

   /**
    * Needs a stored email, and after approval an auth token, since both are read with
    * Optional.get. Any status other than APPROVED fails the future with "team not joined". On
    * approval it updates the Google auth info, fetches the profile for the returned guid, creates
    * the component, records the guid and url as a joined can-join team, and fetches team info. The
    * future resolves with the profile whether or not that last fetch succeeds.
    */
   public ListenableFuture<TeamProfile> joinTeam(final String teamUrl) {
      final SettableFuture<TeamProfile> future = SettableFuture.create();
      final JoinTeamRequest request = new JoinTeamRequest(_accountService.getEmail().get().getEmailString(), teamUrl, null);
      CrashOnExceptionFutures.addCallback(_zeusClient.makeRequest(request), new FutureCallback<JoinTeamResponse>() {
         @Override
         public void onSuccess(final JoinTeamResponse joinTeamResponse) {
            _logger.debug("Team join status : {}", joinTeamResponse);
            if (joinTeamResponse.getJoinTeamStatus() == JoinTeamResponse.JoinTeamStatus.APPROVED) {
               GetTeamProfileRequest getTeamProfileRequest = new GetTeamProfileRequest(_accountService.getAuthToken().get(), joinTeamResponse.getGuid());
               _accountService.updateGoogleAuthInfo(joinTeamResponse.getGoogleAuthInfo());
               CrashOnExceptionFutures.addCallback(_zeusClient.makeRequest(getTeamProfileRequest), new FutureCallback<TeamProfile>() {
                  @Override
                  public void onSuccess(final TeamProfile teamProfile) {
                     _logger.debug("Joined team : {} {}", teamUrl, teamProfile.getGuid());
                     final TeamComponent teamComponent = createTeam(teamProfile);
                     markTeamAsJoined(teamUrl, teamProfile.getGuid());
                     ListenableFuture<List<Object>> teamInfoAndCustomFieldsFuture = fetchTeamInfoAndCustomFields(teamComponent);
                     CrashOnExceptionFutures.addCallback(teamInfoAndCustomFieldsFuture, new FutureCallback<List<?>>() {

                        @Override
                        public void onSuccess(List<?> objects) {
                           future.set(teamProfile);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                           future.set(teamProfile);
                        }
                     });

                  }

                  @Override
                  public void onFailure(Throwable throwable) {
                     future.setException(throwable);
                  }
               });
            } else {
               future.setException(new Throwable("team not joined"));
            }
         }

         @Override
         public void onFailure(Throwable throwable) {
            future.setException(throwable);
         }
      });

      return future;
   }

   /**
    * Starts both fetches at once; the combined future fails if either fetch fails.
    * fetchAllUserTeams and setCurrentGuid discard the result.
    */
   private ListenableFuture<List<Object>> fetchTeamInfoAndCustomFields(TeamComponent teamComponent) {
      List<ListenableFuture<?>> teamInfoFutures = new ArrayList<>(2);
      teamInfoFutures.add(teamComponent.getTeamProfileService().fetchTeamInfo());
      teamInfoFutures.add(teamComponent.getTeamProfileService().fetchTeamCustomFieldsInfo());
      return Futures.allAsList(teamInfoFutures);
   }

   /**
    * Stored as guid to url, so a second join for the same guid overwrites its url.
    * getCachedCanJoinTeamsSortedByMemberCount matches against the url values, and
    * isCurrentTeamACanJoinTeam matches against the guid keys.
    */
   private void markTeamAsJoined(String teamUrl, String guid) {
      Map<String, String> joinedCanJoinTeamsMap = _kvStore.getMap(KEY_JOINED_CAN_JOIN_TEAMS_MAP);
      joinedCanJoinTeamsMap.put(guid, teamUrl);
      _kvStore.putMap(KEY_JOINED_CAN_JOIN_TEAMS_MAP, joinedCanJoinTeamsMap);
   }

   /**
    * Needs a present auth token, which is read with Optional.get.
    */
   public ListenableFuture<TeamUrlAvailabilityResponse> checkTeamUrlAvailability(String teamUrl) {
      TeamUrlAvailabilityRequest teamUrlAvailabilityRequest = new TeamUrlAvailabilityRequest(_accountService.getAuthToken().get(),
            teamUrl);
      return _zeusClient.makeRequest(teamUrlAvailabilityRequest);
   }

   /**
    * Returns, as an already completed future, the raw response body that fetchAllUserTeams last
    * cached.
    */
   public ListenableFuture<String> getCachedTeamListString() {
      return Futures.immediateFuture(_jsonStore.getString(KEY_USER_TEAMS));
   }

   /**
    * The transform reconciles local teams with the server list. Known guids get the new profile,
    * unknown guids get a component and an info fetch, and local guids missing from the list are
    * removed. Example: local {A, B} and server {B, C}: B is updated, C is created, A is removed,
    * and the team list event fires once. The response body is cached even when nothing changed.
    */
   public ListenableFuture<TeamProfiles> fetchAllUserTeams(String authToken) {
      ListenableFuture<TeamProfiles> teams = _zeusClient.makeRequest(new GetUserTeams(authToken));
      return CrashOnExceptionFutures.transform(teams, new Function<TeamProfiles, TeamProfiles>() {
         @Override
         public TeamProfiles apply(TeamProfiles teamProfiles) {
            boolean teamSetChanged = false;
            for (TeamProfile profile : teamProfiles.getTeamProfiles()) {
               Optional<TeamComponent> existingTeamComponent = getTeamComponentForGuid(profile.getGuid());
               if (existingTeamComponent.isPresent()) {
                  TeamProfileService teamProfileService = existingTeamComponent.get().getTeamProfileService();
                  teamProfileService.setProfile(profile);
               } else {
                  TeamComponent teamComponent = createTeam(profile);
                  teamSetChanged = true;
                  fetchTeamInfoAndCustomFields(teamComponent);
               }
            }

            // Guids to drop are collected while scanning a copy from getAllGuids and are removed
            // in a separate loop afterwards.
            List<String> removedGuids = new ArrayList<>(1);
            for (String guid : getAllGuids()) {
               boolean guidStillValid = false;
               for (TeamProfile profile : teamProfiles.getTeamProfiles()) {
                  if (guid.equals(profile.getGuid())) {
                     guidStillValid = true;
                     break;
                  }
               }

               if (!guidStillValid) {
                  removedGuids.add(guid);
                  teamSetChanged = true;
               }
            }

            for (String guid : removedGuids) {
               removeTeam(guid);
            }

            if (teamSetChanged) {
               // Raised after all additions and removals, so handlers see the final set of teams.
               _teamListChanged.raiseEvent(null);
            }
            _jsonStore.putString(KEY_USER_TEAMS, teamProfiles.getResponseBody());
            return teamProfiles;
         }
      });
   }

   /**
    * Expects every guid in _allGuids to have a component in TeamComponentManager.
    */
   public List<TeamProfileService> getAllTeamProfileServices() {
      synchronized (_lock) {
         List<TeamProfileService> allProfileServices = new ArrayList<>();
         for (String guid : _allGuids) {
            allProfileServices.add(_teamComponentManager.getTeamComponentForGuid(guid).getTeamProfileService());
         }
         return allProfileServices;
      }
   }

   /**
    * Fails at once when there is no auth token. On success the raw list is cached in _jsonStore
    * and every item is returned with joined false; only the cached read marks teams as joined.
    */
   public ListenableFuture<List<CanJoinTeamItem>> getCanJoinTeams() {
      if (_accountService.getAuthToken().isPresent()) {
         return CrashOnExceptionFutures.transform(_zeusClient.makeRequest(new GetCanJoinTeamsRequest(_accountService.getAuthToken().get())), new Function<CanJoinTeams, List<CanJoinTeamItem>>() {
            @Override
            public List<CanJoinTeamItem> apply(CanJoinTeams canJoinTeams) {
               _logger.debug("Can join teams fetched : {}", canJoinTeams.getCanJoinTeams());
               _jsonStore.putJson(KEY_CAN_JOIN_TEAMS, canJoinTeams.getCanJoinTeams());
               return getCanJoinTeamItemList(canJoinTeams.getCanJoinTeams());
            }
         });
      } else {
         return Futures.immediateFailedFuture(new Throwable("auth token not present"));
      }
   }

   /**
    * The items are sorted by CanJoinTeamItem's natural ordering.
    */
   private List<CanJoinTeamItem> getCanJoinTeamItemList(List<CanJoinTeamInfo> canJoinTeamsList) {
      ArrayList<CanJoinTeamItem> canJoinTeamItems = new ArrayList<>(canJoinTeamsList.size());
      for (CanJoinTeamInfo t : canJoinTeamsList) {
         canJoinTeamItems.add(new CanJoinTeamItem(t.getTeamName(), t.getTeamUrl(), t.getMemberCount(), false));
      }
      Collections.sort(canJoinTeamItems);
      return canJoinTeamItems;

   }

   /**
    * Builds items from the cached list and marks a team joined when its url is among the values of
    * the map written by markTeamAsJoined; it returns an empty list when nothing was cached.
    * Example: cached urls x and y with the map {g1: y} give x not joined and y joined.
    */
   public List<CanJoinTeamItem> getCachedCanJoinTeamsSortedByMemberCount() {
      if (_jsonStore.contains(KEY_CAN_JOIN_TEAMS)) {
         List<CanJoinTeamInfo> canJoinTeamsList = _jsonStore.getJsonList(KEY_CAN_JOIN_TEAMS, CanJoinTeamInfo.class);
         Map<String, String> joinedCanJoinTeamsMap = _kvStore.getMap(KEY_JOINED_CAN_JOIN_TEAMS_MAP);

         ArrayList<CanJoinTeamItem> canJoinTeamItems = new ArrayList<>(canJoinTeamsList.size());
         for (CanJoinTeamInfo t : canJoinTeamsList) {
            if (joinedCanJoinTeamsMap.values().contains(t.getTeamUrl())) {
               canJoinTeamItems.add(new CanJoinTeamItem(t.getTeamName(), t.getTeamUrl(), t.getMemberCount(), true));
            } else {
               canJoinTeamItems.add(new CanJoinTeamItem(t.getTeamName(), t.getTeamUrl(), t.getMemberCount(), false));
            }
         }
         Collections.sort(canJoinTeamItems);
         return canJoinTeamItems;
      } else {
         return Collections.emptyList();
      }
   }

   /**
    * True once the url of any cached can-join team has been recorded by joinTeam; false when the
    * cache is empty.
    */
   public boolean hasJoinedACanJoinTeam() {
      List<CanJoinTeamItem> canJoinTeamItems = getCachedCanJoinTeamsSortedByMemberCount();
      for (CanJoinTeamItem t : canJoinTeamItems) {
         if (t.isJoined()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Checks the keys of the joined map, so it is true only when the current team was joined
    * through joinTeam.
    */
   public boolean isCurrentTeamACanJoinTeam() {
      Map<String, String> joinedCanJoinTeamsMap = _kvStore.getMap(KEY_JOINED_CAN_JOIN_TEAMS_MAP);
      return joinedCanJoinTeamsMap.containsKey(_currentGuid);
   }

   /**
    * The caller, createTeam, already holds _lock, so taking it again here is reentrant.
    */
   private void addTeam(String guid, TeamComponent teamComponent) {
      synchronized (_lock) {
         _allGuids.add(guid);
         _kvStore.addToSet(TEAM_GUIDS_KEY, guid);
         _teamComponentManager.addTeamComponent(guid, teamComponent);
      }
   }

   /**
    * Does nothing for an unknown guid. Otherwise the guid leaves memory, the initialized set and
    * the store, and the component's stream is marked invalid before the component is removed.
    */
   private void removeTeam(String guid) {
      synchronized (_lock) {
         if (_allGuids.contains(guid)) {
            _allGuids.remove(guid);
            _initializedComponents.remove(guid);
            _kvStore.removeFromSet(TEAM_GUIDS_KEY, guid);
            Optional<TeamComponent> maybeComponent = getTeamComponentForGuid(guid);
            if (maybeComponent.isPresent()) {
               maybeComponent.get().getStreamService().markStreamAsInvalid();
               _teamComponentManager.removeTeamComponent(guid);
            }
         }
      }
   }

   /**
    * Picks the team with the smallest team ID. Example: IDs 42, 17 and 30 give 17. With no teams,
    * the current guid is left unchanged.
    */
   public void setOldestTeamAsCurrentTeam() {
      TeamProfile oldestTeam = null;
      // Assumes each team profile is present
      for (TeamComponent teamComponent : getAllComponents()) {
         TeamProfile teamProfile = teamComponent.getTeamProfileService().getTeamProfile().get();
         if (oldestTeam == null || oldestTeam.getTeamId() > teamProfile.getTeamId()) {
            oldestTeam = teamProfile;
         }
      }
      if (oldestTeam != null) {
         setCurrentGuid(oldestTeam.getGuid());
      }
   }

   /**
    * Returns a copy, so callers can iterate over it while teams are added or removed.
    */
   public Set<String> getAllGuids() {
      synchronized (_lock) {
         return new HashSet<>(_allGuids);
      }
   }

   public Collection<TeamComponent> getAllComponents() {
      synchronized (_lock) {
         Collection<TeamComponent> components = new ArrayList<>();
         for (String guid : _allGuids) {
            components.add(_teamComponentManager.getTeamComponentForGuid(guid));
         }
         return components;
      }
   }

   public String getCurrentGuid() {
      return _currentGuid;
   }

   /**
    * The team being left gets its time-spent event and the next team's info is refreshed; then the
    * timer restarts, the guid is persisted before the in-memory value changes, and PendoService
    * switches the visitor last. When _currentGuid is null, as on the first selection, only the
    * last three steps run.
    */
   public void setCurrentGuid(String guid) {
      _logger.debug("setCurrentGuid: {}", guid);

      if (_currentGuid != null) {
         // Send time spent for the current team and refresh info of the next one
         Optional<TeamComponent> currentGuidComponent = getTeamComponentForGuid(_currentGuid);
         Optional<TeamComponent> nextGuidComponent = getTeamComponentForGuid(guid);

         if (currentGuidComponent.isPresent()) {
            _logger.debug("Sending time spent event for guid: {}", _currentGuid);
            _timeSpentEventManager.sendTimeSpentEvent(currentGuidComponent.get().getMedusaService());
         }

         if (nextGuidComponent.isPresent()) {
            fetchTeamInfoAndCustomFields(nextGuidComponent.get());
         }
      }

      updateStartTime();

      _kvStore.putString(CURRENT_GUID_KEY, guid);
      _currentGuid = guid;

      _pendoService.switchVisitor();
   }

   /**
    * Starts timing only while the app is in the foreground; in the background the start time is
    * cleared. The guid in the log is still the team being left, because setCurrentGuid assigns the
    * new one afterwards.
    */
   private void updateStartTime() {
      if (_appForegroundMonitor.isInForeground()) {
         _logger.debug("Setting current start time for guid: {}", _currentGuid);
         _timeSpentEventManager.setStartTimeWithCurrent();
      }
      else {
         _logger.debug("Clearing start time, current guid: {}", _currentGuid);
         _timeSpentEventManager.clearStartTime();
      }
   }


   /**
    * @return True if the user exists in at least one team
    */
   public boolean doesTeamExistForUser() {
      synchronized (_lock) {
         return !_allGuids.isEmpty();
      }
   }

   public void addTeamListChangedEventHandler(EventHandler<Void> eventHandler) {
      _teamListChanged.addWeaklyReferencedEventHandler(eventHandler);
   }

   public void removeTeamListChangedEventHandler(EventHandler<Void> eventHandler) {
      _teamListChanged.removeEventHandler(eventHandler);
   }

   public void addOnboardingTeamCreationListener(EventHandler<Void> eventHandler) {
      _onboardingTeamCreated.addEventHandler(eventHandler);
   }

   /**
    * Components are removed while looping over _allGuids, and the set is cleared only afterwards,
    * so the loop still sees every guid.
    */
   public void clearData() {
      synchronized (_lock) {
         _kvStore.clearAll();

         _currentGuid = null;
         for (String guid : _allGuids) {
            _teamComponentManager.removeTeamComponent(guid);
         }
         _allGuids.clear();
         _initializedComponents.clear();
      }
   }

   /**
    * @param currentTs the timestamp to store for the current team
    * @return the previously stored timestamp, or -1 if none
    */
   public long setLastSwitchingTimestampForCurrentTeam(long currentTs) {
      // Keyed by the current guid; it stores the new value and returns the previous one. Example:
      // with the map {g1: "1000"} and g1 current, a call with 2000 returns 1000 and stores "2000".
      // A guid with no entry returns -1.
      Map<String, String> teamsTimestampsMap = _kvStore.getMap(KEY_TEAMS_LAST_SWITCHING_TIMESTAMP);
      long previousTimestamp = teamsTimestampsMap.containsKey(_currentGuid) ?
            Long.valueOf(teamsTimestampsMap.get(_currentGuid)) : -1;
      teamsTimestampsMap.put(_currentGuid, String.valueOf(currentTs));
      _kvStore.putMap(KEY_TEAMS_LAST_SWITCHING_TIMESTAMP, teamsTimestampsMap);
      return previousTimestamp;
   }
}
