/*
 * Reacts to connectivity broadcasts by asking the NetworkUtils singleton to refresh its network
 * state. It logs a warning when no instance exists.
 */
package arda.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {
  private static final String LOGTAG = "TALKTO_"+ConnectivityBroadcastReceiver.class.getSimpleName();
  private static final Logger _logger = LoggerFactory.getTrimmer(LOGTAG, "network");

  @Override public void onReceive(Context context, Intent intent) {
    _logger.debug("ConnectivityBroadcastReceiver received intent:{}", intent);

    // A missing extra defaults to false, so the intent counts as connected.
    boolean isDisconnected = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
    // The derived state is used only for the log line; setNetworkState receives nothing from the
    // intent.
    NetworkState networkState = (isDisconnected) ? NetworkState.Disconnected :  NetworkState.Connected;

    NetworkUtils instance = NetworkUtils.getInstance();
    if (instance != null) {
      _logger.debug("setting network state of device to : {}", networkState);
      instance.setNetworkState();
    } else {
      _logger.warn("Network Util instance is null");
    }
  }
}
