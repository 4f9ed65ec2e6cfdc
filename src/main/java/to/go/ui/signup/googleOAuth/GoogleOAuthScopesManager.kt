/*
 * Fetches the default Google OAuth scopes from the server when constructed and caches the response
 * in a JSON key-value store. getGoogleAuthRequestScopes reads the response back from that store.
 * If nothing is stored there, it sends a pre-auth failure event and falls back to the profile and
 * email scopes. The fetch runs asynchronously, so a call made soon after construction can take the
 * fallback path.
 */
package to.go.ui.signup.googleOAuth

import android.content.Context

import olympus.clients.zeus.api.request.GetDefaultScopes
import olympus.clients.zeus.api.response.DefaultScopes
import olympus.clients.zeus.client.AppZeusClient

import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess
import to.talk.kvstore.JsonKVStore

class GoogleOAuthScopesManager(
    appZeusClient: AppZeusClient,
    context: Context,
    private val medusaPreAuthEvents: MedusaPreAuthEvents
) {

    companion object {
        private const val KV_STORE_NAME = "googleScopes"
        private const val KEY_SCOPES = "scopes"
        private const val PROFILE_SCOPE = "https://www.googleapis.com/auth/userinfo.profile"
        private const val EMAIL_SCOPE = "https://www.googleapis.com/auth/userinfo.email"
    }

    private val store = JsonKVStore(context, "", KV_STORE_NAME)

    init {
        // Only a successful response is written to the store; on failure nothing is written here.
        appZeusClient.makeRequest(GetDefaultScopes()).onSuccess {
            store.putJson(KEY_SCOPES, it)
        }
    }

    fun getGoogleAuthRequestScopes(): List<String> {
        val scopes =
            store.getJson(
                KEY_SCOPES,
                DefaultScopes::class.java
            )
        // An absent value means no response is stored under KEY_SCOPES, so the failure event is
        // sent on every such call.
        return if (scopes.isPresent) {
            scopes.get().scopes
        } else {
            medusaPreAuthEvents.sendPreAuthRequestFailedEvent()
            listOf(PROFILE_SCOPE, EMAIL_SCOPE)
        }
    }
}
