/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and forwards them to the Raven push
 * client. The data map of a received message is copied into a Bundle and the app is initialised if
 * needed. The metadata read from that Bundle then decides the path: with a team GUID, the push
 * goes to RavenClient and is reported as delivered by its message ID. Without one, it is dropped
 * with an error log.
 */
package to.go.talrolor.push;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.util.Map;

import to.go.talrolor.GotoApp;
import to.go.talrolor.utils.AppInitUtils;
import to.talk.droid.notification.payload.RavenMetaData;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.push.RavenClient;

public class FCMListenerService extends FirebaseMessagingService {
  private static final Logger _logger = LoggerFactory.getTrimmer(FCMListenerService.class, "push-client");

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    _logger.debug("received message from FCM");
    try {
      Map<String, String> data = remoteMessage.getData();
      Bundle bundle = new Bundle();
      for (Map.Entry<String, String> entry : data.entrySet()) {
        bundle.putString(entry.getKey(),entry.getValue());
      }
      // This must run before RavenClient.getInstance and the GotoApp lookups, because a push can
      // start the process before the app has been set up.
      AppInitUtils.Companion.initAppIfNotDone(this.getApplication());
      RavenClient ravenClient = RavenClient.getInstance();
      final RavenMetaData ravenMetaData = ravenClient.getRavenMetaData(bundle);
      if (ravenMetaData.getTeamGuid().isPresent()) {
        GotoApp.getTeamComponentForGuid(ravenMetaData.getTeamGuid().get());
        ravenClient.pushReceived(bundle, ravenMetaData);
        GotoApp.getAppComponent().getPoseidonService().markNotificationDelivered(remoteMessage.getMessageId());
      } else {
        _logger.error("ignoring raven push as guid is missing");
      }
    } catch (IOException e) {
      _logger.error("error while parsing raven meta data:", e);
    }
  }

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    _logger.debug("onNewToken");
    AppInitUtils.Companion.initAppIfNotDone(this.getApplication());
    RavenClient.register(this);
  }
}
