/*
 * Answers hostname lookups at once from a persistent key-value store and refreshes that store in
 * the background. getCachedIP returns whatever is stored, possibly nothing, and then schedules a
 * resolution on a single-thread executor. That task writes the first dotted IPv4 address back, so
 * only a later call sees the result. While one resolution is still pending, further requests are
 * dropped rather than queued, even for other hostnames.
 */
package arda.network.dns;

import android.content.Context;

import com.google.common.base.Optional;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

public class DNSCache {
  /**
   * Passed to DNSStore as its version; DNSStore's onVersionUpdate clears all entries.
   */
  private static final int STORE_VERSION = 3;

  private static final Logger _logger = LoggerFactory.getTrimmer(DNSCache.class, "network");

  private final DNSStore _dnsStore;
  private final ExecutorService _executor = ExecutorUtils.getNewSingleThreadCachedThreadPool("dns-cache");

  private Future<?> _future;

  public DNSCache(Context context, String storeFileName, String dbName) {
    _dnsStore = new DNSStore(context, storeFileName, dbName, STORE_VERSION);
  }

  public Optional<String> getCachedIP(final String hostname) {
    String ip = _dnsStore.getString(hostname);
    _logger.debug("Returning cached IP:{}", ip);
    scheduleDNSRequest(hostname);
    // Empty when the store holds no IP for the hostname, for example before any resolution has
    // succeeded.
    return Optional.fromNullable(ip);
  }

  private void scheduleDNSRequest(final String hostname) {
    if (_future == null || _future.isDone()) {
      _future = _executor.submit(new CrashOnExceptionRunnable() {
        @Override
        public void onRun() {
          try {
            InetAddress[] allByName = InetAddress.getAllByName(hostname);
            for (InetAddress ia : allByName) {
              String ipv6_IpAddress = ia.getHostAddress();
              _logger.debug("hostAddress for hostname {} is {}", hostname, ipv6_IpAddress);
              // only the first dotted (IPv4) address is cached
              int match = StringUtils.countMatches(ipv6_IpAddress, ".");
              if (match == 3) {
                _dnsStore.putString(hostname, ipv6_IpAddress);
                break;
              }
            }
          } catch (UnknownHostException e) {
            // A failed lookup leaves any previously stored IP in place, so callers keep getting
            // the old value.
            _logger.debug("Could not resolve:{}.", hostname, e);
          }
        }
      });
    }
  }
}
