/*
 * Hands its config and lazily resolved OkHttpClient straight to BaseZeusClient and adds no
 * behavior of its own.
 */
package olympus.clients.zeus.client;

import dagger.Lazy;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;

public class ZeusClient extends BaseZeusClient {
  public ZeusClient(OlympusConfig config, Lazy<OkHttpClient> okHttpClient) {
    super(config, okHttpClient);
  }
}
