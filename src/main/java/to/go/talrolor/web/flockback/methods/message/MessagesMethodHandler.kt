/*
 * Serves a request method that returns stored chat messages. It reads a JSON payload naming a chat
 * and a list of message uids. getCachedData only reads from the history service and answers with a
 * status of BAD_REQUEST, CACHE_NOT_PRESENT, INTERNAL_ERROR or GET_CACHE_SUCCESS.
 * refreshAndCacheData asks the history service to fetch the same uids for the chat and the current
 * user. Each method deserializes the payload on its own, so they share no state and can be called
 * in any order.
 */
package to.go.talrolor.web.flockback.methods.message

import EldaRel.Producer
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.businessObjects.JidParser
import org.json.JSONArray
import org.json.JSONObject
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.BaseCachedMethodHandler
import to.go.talrolor.web.flockback.methods.message.beans.MessageRequestPayload
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.lorbelix.HistoryService
import to.go.calbenex.ClientEventFactory
import to.go.talbenor.TeamProfileService
import to.talk.droid.json.util.JsonParser
import to.talk.exception.CrashOnExceptionFuturesExt
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class MessagesMethodHandler(
    private val teamProfileService: TeamProfileService,
    private val historyService: Producer<HistoryService>,
    private val jidParser: JidParser
) : BaseCachedMethodHandler() {
  override fun getCachedData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<CacheDataResponse> {
    val messageRequestPayloadOptional = JsonParser.deserialize(flockBackRequest.payload, MessageRequestPayload::class.java)
    // A missing payload, a failed validation or null uids all make messagesFuture null, and the
    // elvis below turns that into BAD_REQUEST. Null uid entries are dropped before the lookup, so
    // uids [a, null, b] asks for [a, b].
    val messagesFuture = messageRequestPayloadOptional.orNull()
        ?.let { getPayloadIfValidRequest(jidParser, it) }
        ?.uids
        ?.filterNotNull()
        ?.let { stringUids -> historyService.get().getMessageForUids(stringUids) }
    return with(CrashOnExceptionFuturesExt) {
      messagesFuture
          ?.map { messages: List<String> ->
            messages.getListIfDataPresent()?.let {
              val jsonArray = JSONArray(it.map { message: String -> message.getJSONObjectFromString() })
              CacheDataResponse(jsonArray.toString(), CacheDataStatus.GET_CACHE_SUCCESS)
            } ?: CacheDataResponse("", CacheDataStatus.CACHE_NOT_PRESENT)
          }
          ?.mapOnFailure { CacheDataResponse("", CacheDataStatus.INTERNAL_ERROR) }
    } ?: Futures.immediateFuture(CacheDataResponse("", CacheDataStatus.BAD_REQUEST))
  }

  override fun refreshAndCacheData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<RefreshDataStatus> {
    val messageRequestPayloadOptional = JsonParser.deserialize(flockBackRequest.payload, MessageRequestPayload::class.java)
    return messageRequestPayloadOptional.orNull()
        ?.let { payload ->
          jidParser.safeParse(payload.chat)?.let { jid ->
            payload.uids?.let { uids ->
              with(CrashOnExceptionFuturesExt) {
                // Unlike getCachedData, the uids go through with no null filtering. Both a false
                // result and a failed future give INTERNAL_ERROR.
                historyService.get().fetchMessageForUids(jid, uids, teamProfileService.userJid)
                    .map { success -> if (success) RefreshDataStatus.REFRESH_AND_CACHE_SUCCESS else RefreshDataStatus.INTERNAL_ERROR }
                    .mapOnFailure { RefreshDataStatus.INTERNAL_ERROR }
              }
            }
          }
        } ?: Futures.immediateFuture(RefreshDataStatus.BAD_REQUEST)
  }

  /**
   * Matches the JSONArray string that getCachedData puts in its success response.
   */
  override fun getResponsePayloadType(): PayloadType {
    return PayloadType.ARRAY
  }

  override fun getLogger(): Logger {
    return LoggerFactory.getTrimmer(MessagesMethodHandler::class.java, "message-handler")
  }

  /**
   * Returns the same payload only when chat is non-null, safeParse accepts it and uids is
   * non-null. Otherwise it returns null. takeIf turns a false parse check into null, which ends
   * the chain.
   */
  private fun getPayloadIfValidRequest(jidParser: JidParser, messageRequestPayload: MessageRequestPayload): MessageRequestPayload? =
    messageRequestPayload.chat
        ?.let { null != jidParser.safeParse(it) }
        ?.takeIf { it }
        ?.let {
          messageRequestPayload.uids
              ?.let { messageRequestPayload }
        }

  // Null when any requested message is missing from the cache
  private fun List<String?>.getListIfDataPresent(): List<String>? = if (isEmpty()) filterNotNull() else if (any { it.isNullOrBlank() }) null else filterNotNull()

  /**
   * Builds a new object holding only the listed keys, with from, to and mention user jids turned
   * into peer ids. putOpt leaves out any key whose value is null. The stored timestampInMillis is
   * written out under timestamp.
   */
  private fun String.getJSONObjectFromString(): JSONObject = let {msg ->
    val messageStringJSONObject = JSONObject(msg)
    JSONObject()
        .putOpt(FROM, messageStringJSONObject.optString(FROM)?.let{ClientEventFactory.getPeerId(Jid.getJid(it))})
        .putOpt(TO, messageStringJSONObject.optString(TO)?.let{ClientEventFactory.getPeerId(Jid.getJid(it))})
        .putOpt(MENTIONS, messageStringJSONObject.optJSONArray(MENTIONS)?.let { mentionsArray ->
          val mentionUserJids = JSONArray()
          // Walks the mentions in order and collects each entry's userJid as a peer id.
          // getJSONObject throws if an entry is not an object.
          var i = 0
          val length = mentionsArray.length()
          while (i < length) {
            mentionsArray.getJSONObject(i).optString(USER_JID)?.let{ClientEventFactory.getPeerId(Jid.getJid(it))}?.also{
              mentionUserJids.put(it)
            }
            i++
          }
          mentionUserJids
        })
        .putOpt(ID, messageStringJSONObject.opt(ID))
        .putOpt(UID, messageStringJSONObject.opt(UID))
        .putOpt(TIMESTAMP, messageStringJSONObject.opt(TIMESTAMP_IN_MILLIS))
        .putOpt(TEXT, messageStringJSONObject.opt(TEXT))
        .putOpt(WELRIRA, messageStringJSONObject.opt(WELRIRA))
        .putOpt(NOTIFICATION, messageStringJSONObject.opt(NOTIFICATION))
        .putOpt(APP_ID, messageStringJSONObject.opt(APP_ID))
        .putOpt(SEND_AS, messageStringJSONObject.opt(SEND_AS))
        .putOpt(ATTACHMENTS, messageStringJSONObject.opt(ATTACHMENTS))
  }



  /**
   * These keys are used both to read stored messages and to write the response.
   * TIMESTAMP_IN_MILLIS is only read and TIMESTAMP is only written.
   */
  companion object {
    private const val FROM = "from"
    private const val TO = "to"
    private const val ID = "id"
    private const val TIMESTAMP = "timestamp"
    private const val UID = "uid"
    private const val TEXT = "text"
    private const val NOTIFICATION = "notification"
    private const val MENTIONS = "mentions"
    private const val USER_JID = "userJid"
    private const val WELRIRA = "welrira"
    private const val APP_ID = "appId"
    private const val SEND_AS = "sendAs"
    private const val ATTACHMENTS = "attachments"
    private const val TIMESTAMP_IN_MILLIS = "timestampInMillis"
  }

}
