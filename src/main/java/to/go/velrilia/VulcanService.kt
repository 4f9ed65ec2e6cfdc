/*
 * Sends video-room and ringer requests through VulcanClient. Creating a room, getting a room token
 * and getting room info all follow the same chain: fetch the integration identified by
 * twilioAppID, take its event token, and then send the request with that token. If the token is
 * null, the caller gets a cancelled future and no request is made. fetchRingerConfig writes the
 * fetched config into VulcanKVStore, and getCachedRingerConfig reads it back synchronously without
 * a request. Call events pass straight to the client.
 */
package to.go.velrilia

import android.content.Context

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import olympus.clients.commons.businessObjects.Jid

import to.go.calbenex.IntegrationsService
import to.go.calbenex.client.businessObjects.Integration
import to.go.velrilia.client.VulcanClient
import to.go.velrilia.client.request.CreateRoomRequest
import to.go.velrilia.client.request.GetRingerConfigRequest
import to.go.velrilia.client.request.GetRoomInfoRequest
import to.go.velrilia.client.request.GetRoomTokenRequest
import to.go.velrilia.client.request.PublishCallEventRequest
import to.go.velrilia.client.response.CreateRoomResponse
import to.go.velrilia.client.response.GetRoomInfoResponse
import to.go.velrilia.client.response.GetRoomTokenResponse
import to.go.velrilia.client.response.RingerConfig
import to.talk.exception.CrashOnExceptionFuturesExt.flatMap
import to.talk.exception.CrashOnExceptionFuturesExt.map
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess

class VulcanService(private val context: Context, private val storePrefix: String,
                    private val vulcanClient: VulcanClient,
                    private val integrationsService: IntegrationsService,
                    @IntegrationsService.TwilioAppId private val twilioAppID: String) {
    /**
     * Built from the same context and prefix given to the service, and shared by the ringer writer
     * (fetchRingerConfig) and reader (getCachedRingerConfig).
     */
    private val kvStore = VulcanKVStore(context, storePrefix)

    fun createRoom(chatJid: Jid, enableRecording: Boolean, startWithoutVideo: Boolean): ListenableFuture<CreateRoomResponse> {
        val integrationFuture = integrationsService.getIntegrationById(twilioAppID)
        // map pulls out the token, and flatMap chains the request future, so the returned future
        // completes with the server response rather than a nested future.
        return integrationFuture.map({ integration: Integration -> integration.getEventToken() })
                .flatMap({ eventToken: String? ->
                    eventToken?.run {
                        // The chat guid is derived from the jid type, so a group jid with username
                        // "abc" is sent as "g:abc".
                        val request = CreateRoomRequest(eventToken,
                                chatGuid = getGuidFromJid(chatJid),
                                enableRecording = enableRecording,
                                startWithoutVideo = startWithoutVideo
                        )
                        return@flatMap vulcanClient.makeRequest(request)
                    }
                    // Without an event token no request can be made
                    return@flatMap Futures.immediateCancelledFuture<CreateRoomResponse>()
                })
    }

    /**
     * Same token chain as createRoom; with a null token the caller gets a cancelled future and no
     * token request is made.
     */
    fun getRoomToken(roomId: String): ListenableFuture<GetRoomTokenResponse> {
        val integrationFuture = integrationsService.getIntegrationById(twilioAppID)
        return integrationFuture.map({ integration: Integration -> integration.getEventToken() })
                .flatMap({ eventToken: String? ->
                    eventToken?.run {
                        val request = GetRoomTokenRequest(eventToken, roomId)
                        return@flatMap vulcanClient.makeRequest(request)
                    }
                    return@flatMap Futures.immediateCancelledFuture<GetRoomTokenResponse>()
                })
    }

    /**
     * Same token chain as createRoom; the room id is sent along with the event token.
     */
    fun getRoomInfo(roomId: String): ListenableFuture<GetRoomInfoResponse> {
        val integrationFuture = integrationsService.getIntegrationById(twilioAppID)
        return integrationFuture.map({ integration: Integration -> integration.getEventToken() })
                .flatMap({ eventToken: String? ->
                    eventToken?.run {
                        val request = GetRoomInfoRequest(eventToken, roomId)
                        return@flatMap vulcanClient.makeRequest(request)
                    }
                    return@flatMap Futures.immediateCancelledFuture<GetRoomInfoResponse>()
                })
    }

    fun fetchRingerConfig(): ListenableFuture<RingerConfig> {
        val futures = vulcanClient.makeRequest(GetRingerConfigRequest())
        // Stores each response that reaches onSuccess, so later getCachedRingerConfig calls return
        // the fetched duration.
        return futures.onSuccess<RingerConfig> { response: RingerConfig -> kvStore.storeRingerConfigResponse(response) }
    }

    /**
     * Synchronous local read with no network call; it returns whatever integer is currently
     * stored.
     */
    fun getCachedRingerConfig(): RingerConfig {
        return kvStore.ringerConfig
    }

    /**
     * Needs no event token and skips the integration lookup, unlike the room calls.
     */
    fun publishEventOnHestia(publishCallEventRequest: PublishCallEventRequest): ListenableFuture<Void?> {
        return vulcanClient.makeRequest(publishCallEventRequest)
    }

    // Group chats are prefixed with "g:", everything else with "u:"
    private fun getGuidFromJid(jid: Jid): String {
        // For example, a non-group jid with username "bob" gives "u:bob".
        return if (jid.jidType == Jid.JidType.GROUP) {
            "g:" + jid.username
        } else "u:" + jid.username
    }
}
