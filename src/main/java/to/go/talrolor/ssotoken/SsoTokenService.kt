/*
 * Builds the authenticated feature-request URL by appending an SSO token, fetching a new token
 * over HTTP when the stored one is stale. fetchToken posts the team auth token as JSON through
 * OkHttp and turns the async callback into a Single. That Single succeeds only when the reply
 * parses and its success flag is set. On success the token and the current time go into
 * SsoTokenStore before the URL is emitted, so later calls reuse the stored token until the store
 * reports it expired. Construction starts this fetch right away when the stored token is already
 * stale.
 */
package to.go.talrolor.ssotoken

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.reflect.TypeToken

import dagger.Lazy

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import to.go.talrolor.config.AppConfig
import to.go.talrolor.utils.SharedGson
import to.go.talbenor.TeamProfileService
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class SsoTokenService(
    private val okHttpClient: Lazy<OkHttpClient>,
    private val teamProfileService: TeamProfileService,
    private val ssoTokenStore: SsoTokenStore) {

  companion object {
    private val logger: Logger = LoggerFactory.getTrimmer(SsoTokenService::class.java, "SsoTokenService")
    private val api = "cannyssotoken"
    private val cannyUrl = AppConfig.getFeatureRequestUrl()
    private val mediaType = MediaType.parse("application/json")
  }

  init {
    // The result is ignored here; only the store update matters, and subscribeOn moves the request
    // off the constructing thread.
    if (ssoTokenStore.hasTokenExpired()) {
      fetchToken().subscribe(
          { logger.debug("SSO Token fetched and saved in store") },
          { error -> logger.error("Error fetching sso token", error) })
    }
  }

  private fun fetchToken(): Single<String> {
    return Single.create<SsoTokenResponse> { emitter ->
      val authToken: String = teamProfileService.authToken

      val params: Params = Params(authToken)
      val ssoTokenRequest = SsoTokenRequest(api, params)
      // Gson writes the body using the SerializedName keys, so it is an object with "api" and
      // "params" fields.
      val request: Request = Request.Builder()
          .url(AppConfig.getSsoTokenUrl())
          .post(RequestBody.create(mediaType, SharedGson.getInstance().toJson(ssoTokenRequest))).build()

      logger.debug("Making POST request: ${request.url()}, $ssoTokenRequest")

      // The call runs asynchronously, so the emitter is completed from an OkHttp callback thread.
      FirebasePerfOkHttpClient.enqueue(okHttpClient.get().newCall(request), object : Callback {
        override fun onResponse(call: Call, response: Response) {
          if (response.isSuccessful) {
            // A null, empty or malformed body ends the Single with an error.
            val ssoTokenResponse = try {
              val data = response.body()?.string()
              SharedGson.getInstance().fromJson<SsoTokenResponse?>(data, object : TypeToken<SsoTokenResponse?>() {}.type)
            } catch (e: Exception) {
              null
            }

            if (ssoTokenResponse == null) {
              emitter.onError(Exception("Error parsing sso token response"))
            } else if (ssoTokenResponse.success) {
              emitter.onSuccess(ssoTokenResponse)
            } else {
              // A reply with success=false becomes an error carrying the server's error text.
              emitter.onError(Throwable(ssoTokenResponse.error))
            }

            logger.debug("Request successful: ${response.code()}")
          } else {
            // Any non-2xx status fails the Single with the status code in its message.
            val responseCode = response.code()
            val e: Exception = Exception("Error fetching sso token, $responseCode")
            emitter.onError(e)

            logger.debug("Request failed: $responseCode, ${response.message()}")
          }
        }

        // Network-level failures pass the IOException through unchanged.
        override fun onFailure(call: Call, e: IOException) {
          emitter.onError(e)

          logger.debug("Request failed: ${call.request().url()}, $e")
        }
      })
    }.subscribeOn(Schedulers.io()).flatMap { response ->
      // Persist the fresh token together with the time it was fetched
      ssoTokenStore.token = response.ssoToken!!
      // hasTokenExpired compares against this time, giving the token a 24-hour life.
      ssoTokenStore.timestamp = System.currentTimeMillis()
      Single.just(getCannyUrl(response.ssoToken))
    }
  }

  fun getAuthenticatedCannyUrl(): Single<String> {
    // Each call made while the token is stale starts its own network request.
    return if (ssoTokenStore.hasTokenExpired())
      fetchToken()
    else
      Single.just(getCannyUrl(ssoTokenStore.token))
  }

  private fun getCannyUrl(token: String?): String {
    // Plain concatenation: a base ending in "t=" and token "abc" give "t=abc".
    return "$cannyUrl$token"
  }

}
