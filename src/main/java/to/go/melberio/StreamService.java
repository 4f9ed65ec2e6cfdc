/*
 * Authenticates a server stream over a transport connection and reports the outcome to three
 * groups of listeners: auth, idempotent readiness and data readiness. A call to authenticate hands
 * back a shared future, then on the app thread connects the transport if needed, picks a password,
 * and asks the stream auth client to create a stream while a 15-second timer waits for the bind
 * reply. Established and failed callbacks, transport disconnects and stream-close events all
 * return through the app thread, take the shared lock, move the state, cancel the timer and notify
 * listeners on each listener's own executor. Several failure paths call authenticate again, so
 * retries run back through the same code.
 */
package to.go.melberio;

import android.content.Context;
import android.util.Pair;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.jcip.annotations.GuardedBy;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;

import org.json.JSONObject;

import to.go.dorsarex.ITransportStateHandler;
import to.go.dorsarex.TransportService;
import to.go.galriren.DebugNotificationEventHandler;
import to.go.talbenor.TeamProfileService;
import to.talk.droid.parser.IPacket;
import to.talk.droid.streamauth.Credential;
import to.talk.droid.streamauth.StreamAuthClient;
import to.talk.droid.streamauth.StreamAuthConfig;
import to.talk.droid.streamauth.StreamFeature;
import to.talk.droid.streamauth.contracts.IJsonListener;
import to.talk.droid.streamauth.contracts.IPacketListener;
import to.talk.droid.streamauth.contracts.ITransport;
import to.talk.droid.streamauth.contracts.LoginFailureReason;
import to.talk.droid.streamauth.contracts.StreamAuthListener;
import to.talk.droid.streamauth.contracts.StreamEstablishedResult;
import to.talk.droid.streamauth.contracts.StreamFailureInfo;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/*
 * Stream service exposes 2 levels of readiness
 * 1. Idempotent
 * 2. Data (all data and PBCM also)
 *
 * In general most services should register to 2
 * but its possible that those that dont receive any pbcms should
 * only register to idempotent certainty
 */
public class StreamService {
	/**
	 * Only NOT_AUTHENTICATED lets an attempt start. Failure paths never move the state out of
	 * INVALID, and authenticate does nothing while it is INVALID, so from INVALID only a
	 * stream-established callback can change the state.
	 */
	public enum State {
	    /* Stream has failed to be established or is currently not existent */
	    NOT_AUTHENTICATED,
	    /* Authentication in progress */
	    AUTHENTICATING,
	    /* Stream has been established successfully */
	    AUTHENTICATED,
	    /* Stream has been invalidated due to failure or has been closed */
	    INVALID,
	}

	/**
	 * Seconds the timer waits after sendStart before it disconnects and reconnects the transport,
	 * if the state is still AUTHENTICATING by then.
	 */
	private static final long BIND_RESPONSE_TIME_OUT_IN_SEC = 15;
	private static final Logger _logger = LoggerFactory.getTrimmer(StreamService.class, "stream");

	/**
	 * Supplies the token passed to createStream; an absent Optional is sent as null.
	 */
	public interface GCMRegistrationTokenProvider {
		Optional<String> getGCMRegistrationToken();
	}
	
	/**
	 * Guards the state, the shared future, the timer handle, the IP flag and the failure reason.
	 * Many helpers lock it again while a caller already holds it, which works because Java
	 * monitors are reentrant.
	 */
	private final Object _lock = new Object();
	
	/**
	 * Shared by every caller until it completes; a new one is made only when none exists or the
	 * last one is done. Once it is done, further set or setException calls on it return false and
	 * change nothing.
	 */
	@GuardedBy("_lock")
	private SettableFuture<Void> _authenticationFuture;
	private final StreamStore _streamStore;
	private final TeamProfileService _teamProfileService;
    private final GCMRegistrationTokenProvider _gcmRegistrationTokenProvider;
	private final StreamAuthClient _streamAuthClient;
	private final InstallationIdManager _installationIdManager;
	private final TransportService _transportService;
	private final TransportService.IStreamCloseListener _streamCloseListener;
	@GuardedBy("_lock")
	private ScheduledFuture _bindResponseTimeoutFuture;
	@GuardedBy("_lock")
	private State _state;
	private final StreamConfig _streamConfig;

	/**
	 * Each set holds (listener, executor) pairs; copy-on-write lets the fire methods iterate while
	 * other threads add or remove. Pair equality compares both members, so one listener added with
	 * two executors is stored and notified twice.
	 */
	private final CopyOnWriteArraySet<Pair<StreamServiceIdempotentReadinessListener, Executor>> _idempotentReadinessListeners = new CopyOnWriteArraySet<Pair<StreamServiceIdempotentReadinessListener, Executor>>();
	/**
	 * Set before listeners are notified, so a listener that checks isReadyToSendIdempotentRequests
	 * from its callback sees the new value.
	 */
	private final AtomicBoolean _readyToSendIdempotentRequests = new AtomicBoolean(false);

	/**
	 * Follows the same rule as the idempotent flag: it is set true or false before the data
	 * listeners are dispatched.
	 */
	private final AtomicBoolean _readyToSendData = new AtomicBoolean(false);
	private final CopyOnWriteArraySet<Pair<StreamServiceDataReadinessListener, Executor>> _dataReadinessListeners = new CopyOnWriteArraySet<Pair<StreamServiceDataReadinessListener, Executor>>();


	private final CopyOnWriteArraySet<Pair<StreamServiceAuthListener, Executor>> _authListeners = new CopyOnWriteArraySet<Pair<StreamServiceAuthListener, Executor>>();

	/**
	 * Starts true, becomes false only when the failure is an IPNotWhitelistedException, and
	 * returns to true on the next successful authentication.
	 */
	@GuardedBy("_lock")
	private boolean _isIpValidated = true;
	/**
	 * Last throwable passed to the auth-failure listeners, or null after a success;
	 * isSessionLimitReached reads it.
	 */
	@GuardedBy("_lock")
	private Throwable _streamFailureReason;

	/**
	 * Told when requests that are safe to repeat may or may not be sent; the two callbacks follow
	 * the stream's established and failed or closed events.
	 */
	public interface StreamServiceIdempotentReadinessListener {
		void onReadyToSendIdempotentRequests();
		void onCannotSendIdempotentRequests();
	}

	/**
	 * Told when general data may or may not be sent; it is notified at the same points as the
	 * idempotent listeners.
	 */
	public interface StreamServiceDataReadinessListener {
		void onReadyToSendData();
		void onCannotSendData();
	}

	/**
	 * onAuthenticationError gets the same exception that fails the shared future, or a
	 * TempAuthFailureException when a stream closes.
	 */
	public interface StreamServiceAuthListener {
		void onAuthenticated();
		void onAuthenticationError(Throwable t);
	}
	
    /**
     * Registers with the auth client and with the transport's state events, both delivered on the
     * single-threaded app executor. The stream-close listener is only built here;
     * authenticateStream attaches it for each attempt and the failure paths detach it.
     */
    public StreamService(Context context, String storeNamePrefix,
    		TeamProfileService teamProfileService, StreamConfig streamConfig,
    		TransportService transportService, InstallationIdManager installationIdManager,
			GCMRegistrationTokenProvider gcmRegistrationTokenProvider) {
		_installationIdManager = installationIdManager;
		_streamStore = new StreamStore(context, storeNamePrefix);
		_teamProfileService = teamProfileService;
		_transportService = transportService;
		_gcmRegistrationTokenProvider = gcmRegistrationTokenProvider;
		_streamConfig = streamConfig;
		_state = State.NOT_AUTHENTICATED;
		_streamAuthClient = getStreamAuthClient(streamConfig);
		_streamAuthClient.addListener(getStreamAuthListener());
		transportService.addTransportStateListener(getTransportStateListener(), ExecutorUtils.getSingleThreadedAppExecutor());
		_streamCloseListener = getStreamCloseListener();
    }
    
    /**
     * With no password the attempt depends on the team profile auth token; if that token is null,
     * authenticateStream returns early and the future stays pending.
     */
    public ListenableFuture<Void> authenticate() {
        return authenticate(null);
    }

    /**
     * Returns at once with the shared future. The actual work is posted to the app thread, so the
     * state may change before it runs.
     */
    public ListenableFuture<Void> authenticate(final String password) {
        synchronized (_lock) {
            // A caller that arrives while an attempt is in flight gets the same future as the
            // first caller, rather than a new one nobody would complete.
            if (_authenticationFuture == null || _authenticationFuture.isDone()) {
                _authenticationFuture = SettableFuture.create();
            }
        }
        
        ExecutorUtils.onAppThread(new Runnable() {
			@Override
			public void run() {
				synchronized (_lock) {
					// Checked again here because the state may have moved between posting this
					// task and its run.
					if (!shouldAuthenticate()) {
						return;
					}

					// An already connected transport goes straight to stream creation; otherwise
					// the connect future's callback continues the attempt.
					if (_transportService.isConnected()) {
						authenticateStream(password);
					} else {
						final ListenableFuture<Void> accountServiceConnectFuture = _transportService.connect();
						setAccountServiceFuture(password, accountServiceConnectFuture);
					}
				}
			}
		});

		return _authenticationFuture;    
    }

    /**
     * After this, authenticate does nothing, and failure paths leave INVALID in place instead of
     * resetting to NOT_AUTHENTICATED.
     */
    public void markStreamAsInvalid() {
        synchronized (_lock) {
            _state = State.INVALID;
        }
    }

    /**
     * Stored id is sent with the next createStream so the server can resume it; it is cleared
     * after invalid credentials, a password reset, an unmapped failure reason or a stream close.
     */
    public Optional<String> getStreamId() {
        return _streamStore.getStreamId();
    }

    public boolean isAuthenticated() {
        return _state.equals(State.AUTHENTICATED);
    }

    public State getStreamState() {
        return _state;
    }

	// Both are atomic booleans so we do not have to wait for locks
	public boolean isReadyToSendIdempotentRequests() {
		return _readyToSendIdempotentRequests.get();
	}

	public boolean isReadyToSendData() {
		return _readyToSendData.get();
	}

	/**
	 * Adding does not notify with the current readiness, so a listener added late should check
	 * isReadyToSendIdempotentRequests itself.
	 */
	public void addIdempotentReadinessListener(StreamServiceIdempotentReadinessListener streamListener, Executor notificationExecutor) {
		_idempotentReadinessListeners.add(Pair.create(streamListener,
				notificationExecutor));
	}

	/**
	 * Removes every pair whose listener matches, whatever its executor; removing while iterating
	 * is allowed because the loop walks a snapshot of the set.
	 */
	public void removeIdempotentReadinessListener(StreamServiceIdempotentReadinessListener listener) {
		for (Pair<StreamServiceIdempotentReadinessListener, Executor> pair : _idempotentReadinessListeners) {
			if (pair.first.equals(listener)) {
				_idempotentReadinessListeners.remove(pair);
			}
		}
	}

	public void addDataReadinessListener(StreamServiceDataReadinessListener streamListener, Executor notificationExecutor) {
		_dataReadinessListeners.add(Pair.create(streamListener, notificationExecutor));
	}

	public void removeDataReadinessListener(StreamServiceDataReadinessListener streamListener) {
		for (Pair<StreamServiceDataReadinessListener, Executor> pair : _dataReadinessListeners) {
			if (pair.first.equals(streamListener)) {
				_dataReadinessListeners.remove(pair);
			}
		}
	}

	public void addAuthenticationListener(StreamServiceAuthListener listener, Executor notificationExecutor) {
		_authListeners.add(Pair.create(listener, notificationExecutor));
	}

	public void removeAuthenticationListener(StreamServiceAuthListener listener) {
		for (Pair<StreamServiceAuthListener, Executor> pair : _authListeners) {
			if (pair.first.equals(listener)) {
				_authListeners.remove(pair);
			}
		}
	}
	
	/**
	 * Callers hold _lock. Besides AUTHENTICATING and AUTHENTICATED, INVALID also makes this return
	 * false.
	 */
	private boolean shouldAuthenticate() {
    	// we should do nothing if we are authenticating or authenticated
    	return _state.equals(State.NOT_AUTHENTICATED);
    }
    
    /**
     * If the connect succeeds, authenticateStream runs on the app executor and checks the state
     * again. If it fails, only the shared future is failed: no listener fires and the state stays
     * NOT_AUTHENTICATED.
     */
    private void setAccountServiceFuture(final String password, ListenableFuture<Void> future) {
		CrashOnExceptionFutures.addCallback(future, new FutureCallback<Void>() {
			@Override
			public void onSuccess(Void result) {
				_logger.info("Door connect future success");
				authenticateStream(password);
			}
			
			@Override
			public void onFailure(Throwable t) {
				synchronized (_lock) {
					_logger.info("Door Connect failed: {}", t.getLocalizedMessage(), t);
					_authenticationFuture.setException(t);
				}
			}
		}, ExecutorUtils.getSingleThreadedAppExecutor());
    }
    
    /**
     * The team auth token wins over the given password. For example, token "abc" and password "x"
     * gives "abc". A null token and a null or empty password return early, leaving the state
     * NOT_AUTHENTICATED and the future pending.
     */
    private void authenticateStream(final String password) {
    	synchronized (_lock) {
        	if (!shouldAuthenticate()) {
        		return;
        	}

			String authToken = _teamProfileService.getAuthToken();
			String pwd = authToken !=null ? authToken : password;
			if (Strings.isNullOrEmpty(pwd)) {
				return;
			}
   
			// Set before the stream request goes out, so any authenticate call made while waiting
			// for the reply returns early.
			_state = State.AUTHENTICATING;
			// Attached for each attempt so that a close of this stream reaches
			// handleStreamFailure; every failure path removes it again.
			_transportService.addStreamCloseListener(_streamCloseListener, ExecutorUtils.getSingleThreadedAppExecutor());
			String gcmToken = _gcmRegistrationTokenProvider.getGCMRegistrationToken().orNull();
			createStream(pwd,
                    _installationIdManager.getInstallationId(),
                    _streamStore.getStreamId().orNull(),
					gcmToken);
        }
    }

    private void createStream(String password, String installationId, String streamId, String gcmToken) {
    	Set<StreamFeature> features = new HashSet<StreamFeature>(2);
    	features.add(StreamFeature.ENABLE_GROUPS);
    	features.add(StreamFeature.ENABLE_VCARD_PUSH);

		// Sends the credential, installation id, notifier name, saved stream id (null starts a
		// fresh stream) and GCM token. The returned string is what sendStart carries to the
		// transport.
		String streamCreated = _streamAuthClient.createStream(getCredential(_teamProfileService.getUserJid(), password),
                    installationId, _streamConfig.getNotifierName(), streamId, gcmToken);

        ListenableFuture<String> doorConnectionIdFuture = _transportService.sendStart(_teamProfileService.getJidString(), streamCreated);
        // Started right after sendStart so a reply that never comes is caught; the start-failure
        // callback below cancels it.
        startWaitForBindResponse();
        CrashOnExceptionFutures.addCallback(doorConnectionIdFuture, new FutureCallback<String>() {
            @Override
            public void onSuccess(String doorConnectionId) {
                // Success is only logged here; the AUTHENTICATED state arrives separately through
                // onStreamEstablished.
                _logger.info("Creating stream with doorConnectionId {}", doorConnectionId);
            }

            @Override
            public void onFailure(Throwable t) {
                synchronized(_lock) {
                    // A failed start fails the caller's future, stops the bind timer and resets the
                    // state, since no bind response can arrive for this attempt.
                    _authenticationFuture.setException(t);
                    removeStreamCloseListener();
                    cancelWaitForBindResponse();
                    markStateAsNotAuthenticatedIfStreamValid();
                }
            }
        });
    }
    
    private static Credential getCredential(final Jid fromJid, final String password) {
		return new Credential(fromJid, password);
	}
	
    /**
     * Delivered on the single-threaded app executor, as registered in the constructor.
     */
    private ITransportStateHandler.IStateListener getTransportStateListener() {
        return new ITransportStateHandler.IStateListener() {
            
            @Override
            public void onDisconnected() {
                synchronized (_lock) {
                    // Authentication will fail if we attempt to authenticate when
                    // there's no network so cancel bind response timeout.
                    cancelWaitForBindResponse();
                    // Transport is no longer connected our stream is invalid
                    markStateAsNotAuthenticatedIfStreamValid();
                    // Passing this to the failure listeners makes it the stored failure reason, so
                    // isSessionLimitReached then returns false.
                    AccountDisconnectedException exception = new AccountDisconnectedException();
                    if (_authenticationFuture != null) {
                        _authenticationFuture.setException(exception);
                    }
                    // All three listener groups hear of the disconnect, even if no authentication
                    // was in progress.
                    fireOnAuthenticatedFailureListener(exception);
                    fireCannotSendDataListener();
                    fireCannotSendIdempotentRequestsListener();
                }
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void onAuthenticated() {
                // A transport-level authenticated event starts stream authentication on the app
                // thread. The state check inside authenticate makes this a no-op while an attempt
                // is running or a stream is up.
                ExecutorUtils.onAppThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized(_lock) {
                            authenticate();
                        }
                    }
                });
            }
        };
    }

    /**
     * Hops to the app thread so that stream-close handling runs in order with the other state
     * changes.
     */
    private TransportService.IStreamCloseListener getStreamCloseListener() {
        return new TransportService.IStreamCloseListener() {
            @Override
            public void onStreamClosed(final String reason) {
                _logger.debug("Stream closed received for stream-id : {}", getStreamId().orNull());
                ExecutorUtils.onAppThread(new Runnable() {
                    @Override
                    public void run() {
                        handleStreamFailure(reason);
                    }
                });
            }
        };
    }

	/**
	 * The flag is set before dispatch. Each listener runs on its own executor, so no ordering
	 * between listeners is fixed.
	 */
	private void fireIdempotentReadinessListener() {
		_logger.debug("Firing idempotent readiness listener");
		_readyToSendIdempotentRequests.set(true);
		for (final Pair<StreamServiceIdempotentReadinessListener, Executor> pair : _idempotentReadinessListeners) {
			pair.second.execute(new CrashOnExceptionRunnable() {
				@Override
				public void onRun() {
					pair.first.onReadyToSendIdempotentRequests();
				}
			});
		}
	}

    /**
     * Cleared before dispatch, so any listener reading the flag sees false.
     */
    private void fireCannotSendIdempotentRequestsListener() {
		_readyToSendIdempotentRequests.set(false);
		for (final Pair<StreamServiceIdempotentReadinessListener, Executor> pair : _idempotentReadinessListeners) {
			pair.second.execute(new CrashOnExceptionRunnable() {
				@Override
				public void onRun() {
					pair.first.onCannotSendIdempotentRequests();
				}
			});
		}
	}


	private void fireDataReadinessListener() {
		_logger.debug("Firing data readiness listener");
		_readyToSendData.set(true);
		for (final Pair<StreamServiceDataReadinessListener, Executor> pair : _dataReadinessListeners) {
			pair.second.execute(new CrashOnExceptionRunnable() {
				@Override
				public void onRun() {
					pair.first.onReadyToSendData();
				}
			});
		}
	}

    private void fireCannotSendDataListener() {
		_readyToSendData.set(false);
		for (final Pair<StreamServiceDataReadinessListener, Executor> pair : _dataReadinessListeners) {
			pair.second.execute(new CrashOnExceptionRunnable() {
				@Override
				public void onRun() {
					pair.first.onCannotSendData();
				}
			});
		}
	}

    /**
     * Resets the IP flag to true and clears the stored failure reason before notifying, so
     * listeners read a state that reflects the success.
     */
    private void fireOnAuthenticatedListener() {
		_logger.debug("Firing Stream-auth listeners for team: {}", _teamProfileService.getGuid());
		setIsIpValidated(true);
		setStreamFailureReason(null);
		for (final Pair<StreamServiceAuthListener, Executor> pair : _authListeners) {
			pair.second.execute(new CrashOnExceptionRunnable() {
				@Override
				public void onRun() {
					pair.first.onAuthenticated();
				}
			});
		}
	}

	/**
	 * Stores t as the failure reason. For example, after a BlockExceededResourceLimitException,
	 * isSessionLimitReached returns true until a later success clears it.
	 */
	private void fireOnAuthenticatedFailureListener(final Throwable t) {
		_logger.debug("Firing stream auth-failure listeners for: {} =>",
                _teamProfileService.getGuid(), t);
		// Only an IP whitelist failure sets _isIpValidated to false.
		if (isIPNotWhitelistedException(t)) {
			setIsIpValidated(false);
		}
		setStreamFailureReason(t);
		for (final Pair<StreamServiceAuthListener, Executor> pair : _authListeners) {
			pair.second.execute(new CrashOnExceptionRunnable() {
				@Override
				public void onRun() {
					pair.first.onAuthenticationError(t);
				}
			});
		}
	}

	private void setIsIpValidated(boolean isIpValidated) {
		synchronized (_lock) {
			_isIpValidated = isIpValidated;
        }
	}

	private void setStreamFailureReason(Throwable t) {
		synchronized (_lock) {
			_streamFailureReason = t;
		}
	}

	public static boolean isIPNotWhitelistedException(Throwable t) {
		// Returns true only for IPNotWhitelistedException.
		return (t instanceof IPNotWhitelistedException);
	}

	/**
	 * True also for any subclass. BlockExceededResourceLimitException itself extends
	 * TempAuthFailureException, so code that catches the temporary failure also catches this one.
	 */
	public static boolean isBlockExceededResourceLimitException(Throwable t) {
		return (t instanceof BlockExceededResourceLimitException);
	}

	public boolean getIsIpValidated() {
		synchronized (_lock) {
			return _isIpValidated;
		}
	}

	// Session limit is inferred from the last stream failure reason
	public boolean isSessionLimitReached() {
		// Example: a stored BlockExceededResourceLimitException with the state AUTHENTICATING
		// gives true; after a success the reason is null, so the result is false.
		return (!isAuthenticated() && isBlockExceededResourceLimitException(_streamFailureReason));
	}

	/**
	 * Both the established and failed callbacks post to the app thread and do their work under
	 * _lock, one at a time with the other state changes.
	 */
	private StreamAuthListener getStreamAuthListener() {
		return new StreamAuthListener() {

			@Override
			public void onStreamEstablished(StreamEstablishedResult result) {
				final String streamId = result.getStreamId();
				_logger.debug("onStreamEstablished with streamId: {}", streamId);
				ExecutorUtils.onAppThread(new Runnable() {
					@Override
					public void run() {
						synchronized (_lock) {
							// The timer is cancelled first so it cannot disconnect a stream that
							// has just come up.
							cancelWaitForBindResponse();
							_state = State.AUTHENTICATED;
							// Saved so a later attempt can resume this stream id.
							_streamStore.setStreamId(streamId);
							// The readiness flags and listeners are set before the future
							// completes, so code chained on the future already sees ready flags.
							_logger.debug("Firing idempotent, data readiness & authenticated listeners..");
							fireIdempotentReadinessListener();
							fireDataReadinessListener();
							fireOnAuthenticatedListener();
							_authenticationFuture.set(null);
						}
						// Runs outside the lock, after the state change is finished.
						DebugNotificationEventHandler.getInstance().notify("Authenticated");
					}
				});

			}

			@Override
			public void onStreamFailed(final StreamFailureInfo streamFailureInfo) {
				_logger.debug("onStreamFailed: {}", streamFailureInfo);
				ExecutorUtils.onAppThread(new Runnable() {
					@Override
					public void run() {
						synchronized (_lock) {
							// Tears down the attempt before mapping the reason: closes are no
							// longer watched, the timer stops and the state resets unless it is
							// INVALID.
							removeStreamCloseListener();
							cancelWaitForBindResponse();
							markStateAsNotAuthenticatedIfStreamValid();
							// An absent error becomes null, which matches none of the named
							// reasons and falls into the final branch that retries.
							LoginFailureReason loginFailureReason = streamFailureInfo.getError().orNull();
							fireCannotSendDataListener();
							fireCannotSendIdempotentRequestsListener();

							// Bad credentials or a password reset clear the saved stream id and do
							// not retry; a new password or token has to come through authenticate.
							if (loginFailureReason == LoginFailureReason.INVALID_CREDS
									|| loginFailureReason == LoginFailureReason.PASSWORD_RESET) {
								_logger.debug("Raising auth-failure event");
								_streamStore.clearStreamId();
								AuthFailureException authFailureException = new AuthFailureException();
								_authenticationFuture.setException(authFailureException);
								fireOnAuthenticatedFailureListener(authFailureException);
							} else if (loginFailureReason == LoginFailureReason.TEMP_AUTH_FAILURE || loginFailureReason == LoginFailureReason.BLOCKED_EXCEEDED_RESOURCE_LIMIT) {
								Throwable exception;
								if (loginFailureReason == LoginFailureReason.BLOCKED_EXCEEDED_RESOURCE_LIMIT) {
									exception = new BlockExceededResourceLimitException();
								} else {
									exception = new TempAuthFailureException();
								}
								_authenticationFuture.setException(exception);
								fireOnAuthenticatedFailureListener(exception);
							} else if (loginFailureReason == LoginFailureReason.UNSUPPORTED_CLIENT) {
								AuthClientUnsupportedException exception = new AuthClientUnsupportedException();
								_authenticationFuture.setException(exception);
								fireOnAuthenticatedFailureListener(exception);
							} else if (loginFailureReason == LoginFailureReason.IP_NOT_WHITELISTED) {
								IPNotWhitelistedException exception = new IPNotWhitelistedException();
								_authenticationFuture.setException(exception);
                                fireOnAuthenticatedFailureListener(exception);
							} else {
								// Various reasons like STREAM_ID_REUSED
								loginFailureReason = LoginFailureReason.STREAM_ID_REUSED;
								// Any other reason clears the stream id, fails the current future,
								// then calls authenticate. Because the old future is now done, the
								// retry gets a fresh one, and since the state was just reset it
								// proceeds unless the stream was marked INVALID.
								_streamStore.clearStreamId();
								AccountDisconnectedException accountDisconnected = new AccountDisconnectedException();
								_authenticationFuture.setException(accountDisconnected);
								fireOnAuthenticatedFailureListener(accountDisconnected);
								authenticate();
							}
						}
					}
				});
			}

			@Override
			public void onGarbledSession(String str) {
				_logger.debug("onGarbledSession: {}", str);
			}
		};
	}
	
	/**
	 * Runs on the app thread without holding _lock itself; each helper takes the lock as it needs
	 * it. Listeners hear a TempAuthFailureException, but the shared future is not touched here.
	 */
	private void handleStreamFailure(String reason) {
        removeStreamCloseListener();
        cancelWaitForBindResponse();
        markStateAsNotAuthenticatedIfStreamValid();
        _streamStore.clearStreamId();
        fireCannotSendDataListener();
        fireOnAuthenticatedFailureListener(new TempAuthFailureException());
        fireCannotSendIdempotentRequestsListener();

        //if the reason is ConnectionClosedByMH then don't do anything, go offline. 
		//wait for reset push or a manual force pull to reconnect.
        if (!"ConnectionClosedByMH".equalsIgnoreCase(reason)) {
            // The comparison ignores case, and a null reason never matches, so a null reason also
            // leads to a retry.
            authenticate();
        }
    }

    /**
     * Called on every failure path so a later close event cannot trigger handleStreamFailure for
     * an attempt already torn down.
     */
    private void removeStreamCloseListener() {
        _transportService.removeStreamCloseListener(_streamCloseListener);
    }

    /**
     * Keeps INVALID sticky; every other state becomes NOT_AUTHENTICATED so the next authenticate
     * can proceed.
     */
    private void markStateAsNotAuthenticatedIfStreamValid() {
        synchronized (_lock) {
            if (!_state.equals(State.INVALID)) {
                _state = State.NOT_AUTHENTICATED;
            }
        }
    }

    private void startWaitForBindResponse() {
        synchronized (_lock) {
            // After 15 seconds, and only if the state is still AUTHENTICATING with this handle
            // set, it clears the handle, disconnects a connected transport and connects again. It
            // changes neither the state nor the future itself.
            _bindResponseTimeoutFuture = ExecutorUtils.onBackgroundPoolAt(new Runnable() {
                @Override
                public void run() {
                    synchronized (_lock) {
                        if (_state == State.AUTHENTICATING && _bindResponseTimeoutFuture != null) {
                            _logger.warn("Bind response timed out. Reconnecting to door.");
                            _bindResponseTimeoutFuture = null;
                            if (_transportService.isConnected()) {
                                _transportService.disconnect("bindResponseTimedOut");
                            }
                            _transportService.connect();
                        }
                    }
                }
            }, BIND_RESPONSE_TIME_OUT_IN_SEC, TimeUnit.SECONDS);
        }
    }

    private void cancelWaitForBindResponse() {
        synchronized (_lock) {
            if (_bindResponseTimeoutFuture != null) {
                // Passing false does not interrupt a run that has already begun. Setting the
                // handle to null under the lock makes such a run skip its reconnect.
                _bindResponseTimeoutFuture.cancel(false);
                _bindResponseTimeoutFuture = null;
            }
        }
    }
    
    /**
     * Adapts the transport to the auth client: each packet or JSON message the transport receives
     * is forwarded to the client's listener on the single-threaded app executor.
     */
    private StreamAuthClient getStreamAuthClient(StreamAuthConfig config) {
    	return new StreamAuthClient(new ITransport() {
            
            @Override
            public void attachPacketListener(final IPacketListener packetListener) {
                _transportService.addPacketListener(new TransportService.IPacketListener() {
                    @Override
                    public void onPacketReceived(IPacket packet) {
                        packetListener.onPacketReceived(packet);
                    }
                }, ExecutorUtils.getSingleThreadedAppExecutor());
            }

            @Override
            public void attachJsonListener(final IJsonListener jsonListener) {
                _transportService.addJsonListener(new TransportService.IJsonListener() {
                    @Override
                    public void onJsonReceived(JSONObject jsonObj, DoorEnvelopeType doorEnvelopeType) {
                        jsonListener.onJsonReceived(jsonObj, doorEnvelopeType);
                    }
                }, ExecutorUtils.getSingleThreadedAppExecutor());
            }
        }, config);
    }

    /**
     * Each exception stands for one failure reason and is used to fail the shared future and to
     * notify the auth-failure listeners.
     */
    public static class AuthFailureException extends Exception {
	}
    
    public static class TempAuthFailureException extends Exception {
	}

	public static class BlockExceededResourceLimitException extends TempAuthFailureException {
	}
	
    public static class AccountDisconnectedException extends Exception {        
    }

	public static class IPNotWhitelistedException extends Exception {
	}

	public static class AuthClientUnsupportedException extends Exception {
	}
}
