/*
 * Subclasses BaseZeusClient with no changes, passing the config and the lazily built OkHttp client
 * straight through.
 */
package olympus.clients.zeus.client

import dagger.Lazy
import okhttp3.OkHttpClient
import olympus.clients.commons.config.OlympusConfig

class AppZeusClient(config: OlympusConfig, okHttpClient: Lazy<OkHttpClient>) :
    BaseZeusClient(config, okHttpClient)
