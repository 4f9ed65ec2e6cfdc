/*
 * Keeps team components in two indices: one by guid, as a Future that may still be building, and
 * one by team ID, once a built component has a team profile. addTeamComponent with a Callable
 * starts the build on a single-thread executor for the primary team or on a low-priority cached
 * pool otherwise. When a build succeeds, its callback indexes the result by team ID. Lookups by
 * guid block until that build finishes, and removal clears both indices for a guid.
 */
package to.go.talrolor.teams;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import net.jcip.annotations.NotThreadSafe;

import olympus.clients.zeus.api.response.TeamProfile;

import to.go.talrolor.components.team.TeamComponent;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Not thread safe: the guid map must be touched from one thread; the team-ID map is also written by the future callbacks below.
 */
@NotThreadSafe
class TeamComponentManager {

    private static final Logger _logger = LoggerFactory.getTrimmer(TeamComponentManager.class, "team");
    /**
     * Both executors are static, so every instance of this class shares them; the single-thread
     * one runs primary builds one at a time.
     */
    private static final ExecutorService _slowExecutor = ExecutorUtils.getNewCachedThreadPoolOfLowPriority("TeamComponentManager");
    private static final ExecutorService _executor = ExecutorUtils.getNewSingleThreadCachedThreadPool("TeamComponentManager");

    private final Map<String, Future<TeamComponent>> _teamComponentMapForGuid = new HashMap<>();
    /**
     * Only holds components whose profile was present at the moment they were indexed.
     */
    private final Map<Long, TeamComponent> _teamComponentMapForTeamID = new ConcurrentHashMap<>();

    void addTeamComponent(String guid, Callable<TeamComponent> teamComponent, boolean isPrimary) {
        _logger.info("adding team component {}", guid);
        // A guid already present, whether built or still building, is ignored and its Callable is
        // not run; the overload taking a ready component replaces the entry instead.
        if (!hasGuid(guid)) {
            ExecutorService executor = isPrimary ? _executor : _slowExecutor;
            ListenableFuture<TeamComponent> teamComponentListenableFuture = MoreExecutors.listeningDecorator(executor).submit(teamComponent);
            // Stored before the callback is attached, so hasGuid already sees the guid while the
            // build is still running.
            _teamComponentMapForGuid.put(guid, teamComponentListenableFuture);
            CrashOnExceptionFutures.addCallback(teamComponentListenableFuture, new FutureCallback<TeamComponent>() {
                @Override
                public void onSuccess(TeamComponent teamComponent) {
                    addTeamComponentForTeamID(teamComponent);
                }

                // A failed build stays in the guid map; getTeamComponentForGuid then logs the
                // ExecutionException and returns null for it.
                @Override
                public void onFailure(Throwable throwable) {
                }
            });
        }
    }

    void addTeamComponent(String guid, TeamComponent teamComponent) {
        _logger.info("adding team component for guid {}", guid);
        // Wrapped in an already-completed future so guid lookups return at once, and indexed by
        // team ID immediately.
        _teamComponentMapForGuid.put(guid, Futures.immediateFuture(teamComponent));
        addTeamComponentForTeamID(teamComponent);
    }

    void addTeamComponentForTeamID(TeamComponent teamComponent) {
        // A null component is ignored, and one without a team profile yet gets no team-ID entry,
        // so it can be found only by guid.
        if (teamComponent == null) return;
        Optional<TeamProfile> teamProfile = teamComponent.getTeamProfileService().getTeamProfile();
        if (teamProfile.isPresent()) {
            _teamComponentMapForTeamID.put(teamProfile.get().getTeamId(), teamComponent);
        }
    }

    void removeTeamComponentForTeamID(TeamComponent teamComponent) {
        if (teamComponent == null) return;
        Optional<TeamProfile> teamProfile = teamComponent.getTeamProfileService().getTeamProfile();
        if (teamProfile.isPresent()) {
            _teamComponentMapForTeamID.remove(teamProfile.get().getTeamId());
        }
    }

    TeamComponent getTeamComponentForGuid(String guid) {
        Future<TeamComponent> future = _teamComponentMapForGuid.get(guid);
        if (future != null) {
            try {
                // Blocks the calling thread until the component's build finishes.
                return future.get();
            } catch (InterruptedException | ExecutionException e) {
                _logger.error("unable to get teamComponent for guid {} {}", guid, e);
            }
        }
        return null;
    }

    TeamComponent getTeamComponentForTeamID(long teamID) {
        return _teamComponentMapForTeamID.get(teamID);
    }

    boolean hasGuid(String guid) {
        return _teamComponentMapForGuid.containsKey(guid);
    }

    void removeTeamComponent(String guid) {
        // This lookup may block on a build still in progress. The team-ID entry is removed only if
        // the component's profile is present at this point, and the guid entry is dropped
        // afterwards.
        TeamComponent teamComponent = getTeamComponentForGuid(guid);
        removeTeamComponentForTeamID(teamComponent);
        _teamComponentMapForGuid.remove(guid);
    }

}
