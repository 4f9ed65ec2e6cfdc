/*
 * Keeps the device's push registration token in a small key-value store and tells subscribers when
 * it changes. On construction it opens the store, subscribes to token callbacks from the shared
 * RavenClient, then asks RavenClient to register. Each callback compares the new token with the
 * stored one and, only when they differ or none is stored, writes it and raises the change event.
 * Readers such as RavenService then fetch the current token through getGCMRegistrationToken.
 */
package to.go.melvirex;

import android.content.Context;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import to.go.melberio.StreamService;
import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.push.FCMConfig;
import to.talk.push.RavenClient;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class GCMRegistrationTokenManager implements StreamService.GCMRegistrationTokenProvider
{
	private static final String STORE_NAME = "pushTokenStore";
	private static final String KEY_PUSH_TOKEN = "pushToken";

	private final BasicKVStore _kvStore;
	private final Event<String> _registrationTokenChanged = new Event<>("registration-token-changed");
	private final static Logger _logger = LoggerFactory.getTrimmer(GCMRegistrationTokenManager.class, "push-token");

	public GCMRegistrationTokenManager(Context context, @FCMConfig.FCMSenderId String senderId)
	{
		_kvStore = new BasicKVStore(context, null, STORE_NAME);
		// The listener is added before refreshToken so that a token reported as a result of
		// register has a subscriber to store it.
		addPushTokenListener();
		refreshToken(context);
	}

	public void addRegistrationTokenChangedEventHandler(EventHandler<String> eh)
	{
		_registrationTokenChanged.addEventHandler(eh);
	}

	private void addPushTokenListener()
	{
		RavenClient.getInstance().addRegistrationTokenListener(new RavenClient.RegistrationTokenListener()
		{
			@Override
			public void onSetRegistrationToken(String pushToken)
			{
				// A null token is stored as "", which getGCMRegistrationToken then reports as
				// present.
				String realPushToken = Strings.nullToEmpty(pushToken);
				Optional<String> oldPushToken = getGCMRegistrationToken();
				// Repeated callbacks with the same token cause no write and no event.
				if (!oldPushToken.isPresent() || !Objects.equal(oldPushToken.get(), realPushToken))
				{
					setRegistrationToken(realPushToken);
				}
			}
		});
	}

	private void setRegistrationToken(String registrationId)
	{
		_logger.info("GCM registration id updated");
		// The store is written before the event is raised, so handlers that read the token back
		// see the new value.
		_kvStore.putString(KEY_PUSH_TOKEN, registrationId);
		_registrationTokenChanged.raiseEvent(registrationId);
	}

	private static void refreshToken(Context context)
	{
		_logger.info("Refreshing registration token");
		RavenClient.register(context);
	}

	@Override
	public Optional<String> getGCMRegistrationToken()
	{
		return Optional.fromNullable(_kvStore.getString(KEY_PUSH_TOKEN));
	}
}
