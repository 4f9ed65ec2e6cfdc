/*
 * Answers a web view's searchChannelMembers request with up to 20 channel members, or with an
 * error. The request payload is parsed as JSON and its channel id as a Jid. Group details then
 * decide which affiliations the caller may see, and the group members are fetched. Only after that
 * fetch succeeds does searchChannelMembers run a text search or a top-members listing and
 * serialize the result back to the same web view. Each error path on the way sends an error
 * message carrying the request name and the request value.
 */
package to.go.talrolor.web.flockback.methods.searchChannelMembers

import EldaRel.Producer
import android.webkit.WebView
import com.google.common.util.concurrent.ListenableFuture
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.businessObjects.JidParser
import to.go.talrolor.web.flockback.beans.FlockBackError
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method.Bucket
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil
import to.go.pellevio.businessObjects.Affiliation
import to.go.pellevio.businessObjects.GroupDetails
import to.go.pellevio.service.GroupService
import to.go.ui.integrations.businessObjects.WebviewContactInfo
import to.go.ui.search.SearchItemsProvider
import to.go.ui.search.items.SearchGroupMemberItem
import to.talk.droid.json.util.JsonParser
import to.talk.exception.onFailure
import to.talk.exception.onSuccess
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * The group service is reached through groupService.get() at each use rather than being held
 * directly.
 */
class SearchChannelMembersMethodHandler(
        private val searchItemsProvider: SearchItemsProvider,
        private val groupService: Producer<GroupService>,
        private val jidParser: JidParser) {
    /**
     * The request argument is echoed in every reply, and bucket is passed unchanged into each
     * WebviewContactInfo.
     */
    fun handleSearchChannelMembers(webView: WebView, request: String, requestPayload: String?, bucket: Bucket) {
        logger.debug("handle $REQUEST_NAME request: $request, requestPayload: $requestPayload")

        // A missing or unparseable payload becomes null here and is reported as an internal error,
        // not as a specific error code.
        val payload = JsonParser.deserialize(requestPayload, SearchChannelMembersRequestPayload::class.java).orNull()
        if (payload == null) {
            FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, REQUEST_NAME, request)
            return
        }

        // An unparseable channel id is also reported as an internal error, not as UnknownChannel.
        val channelId = jidParser.safeParse(payload.channelId)
        if (channelId == null) {
            logger.warn("invalid channelId ${payload.channelId}")
            FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, REQUEST_NAME, request)
            return
        }

        // Only a failure of this details fetch produces the UnknownChannel error.
        groupService.get().getGroupDetails(channelId)
                .onSuccess {
                    val affiliationToView = getCanViewAffiliations(it)
                    // An empty list means the caller may see no members, so the reply is Forbidden
                    // and no member fetch is made.
                    if (affiliationToView.isNotEmpty()) {
                        // The value this call returns is not used; its success only gates the
                        // search, which reads members through searchItemsProvider.
                        groupService.get().getGroupMembers(channelId)
                                .onSuccess { searchChannelMembers(webView, channelId, payload, request, affiliationToView, bucket) }
                                .onFailure {
                                    logger.warn("unable to update group members for $channelId")
                                    FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, REQUEST_NAME, request)
                                }
                    } else {
                        FlockBackResponseCallbackUtil.sendErrorMessageToWebView(webView, REQUEST_NAME, request, FlockBackError(FORBIDDEN))
                    }
                }
                .onFailure {
                    logger.warn("unable to fetch groupDetails for $channelId")
                    FlockBackResponseCallbackUtil.sendErrorMessageToWebView(webView, REQUEST_NAME, request, FlockBackError(UNKNOWN_CHANNEL))
                }
    }

    /**
     * Member-list permission wins: if canViewMemberList is true, the result is MODERATOR and
     * MEMBER whatever canViewModeratorList says. With only moderator-list permission it is
     * MODERATOR alone, and with neither it is empty.
     */
    private fun getCanViewAffiliations(groupDetails: GroupDetails): List<Affiliation> {
        return if (groupDetails.canViewMemberList()) listOf(Affiliation.MODERATOR, Affiliation.MEMBER) else if (groupDetails.canViewModeratorList()) listOf(Affiliation.MODERATOR) else listOf()
    }

    /**
     * A null or empty query lists top members, and any other query runs a text search. Both are
     * capped at CHANNEL_MEMBERS_LIMIT and restricted to the given affiliations, and shouldAddSelf
     * is passed to both.
     */
    fun searchChannelMembers(webView: WebView, channelId: Jid, payload: SearchChannelMembersRequestPayload, request: String, affiliations: List<Affiliation>, bucket: Bucket) {
        val futureGroupMembers: ListenableFuture<List<SearchGroupMemberItem>>
        if (payload.query.isNullOrEmpty()) {
            futureGroupMembers = searchItemsProvider.getTopGroupMembers(channelId, CHANNEL_MEMBERS_LIMIT, payload.shouldAddSelf(), affiliations)
        } else {
            futureGroupMembers = searchItemsProvider.searchGroupMembersForQuery(channelId, payload.query, CHANNEL_MEMBERS_LIMIT, payload.shouldAddSelf(), affiliations)
        }

        futureGroupMembers
                .onSuccess {
                    // Results keep the order the provider returned, each mapped to its
                    // affiliation, contact info and frequency weight.
                    val channelMembers = ArrayList<SearchChannelMembersResponsePayload.ChannelMember>(it.size);
                    it.forEach {
                        channelMembers.add(
                                SearchChannelMembersResponsePayload.ChannelMember(
                                        it.affiliation,
                                        WebviewContactInfo(it, bucket),
                                        it.frequencyWeight
                                )
                        )
                    }
                    val response = SearchChannelMembersResponsePayload(channelMembers)
                    // If serialization fails, orNull gives null and the web view gets an internal
                    // error instead of a partial response.
                    val responseJson = JsonParser.serialize(SearchChannelMembersResponse(REQUEST_NAME, request, response)).orNull()
                    if (responseJson != null) {
                        logger.debug("sending $REQUEST_NAME" + "Response: $responseJson to webview")
                        FlockBackResponseCallbackUtil.sendMessageToWebView(webView, responseJson)
                    } else {
                        logger.warn("unable to serialize ${REQUEST_NAME}Response")
                        FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, REQUEST_NAME, request)
                    }
                }
                .onFailure {
                    logger.warn("failed while searching for channel members $it")
                    FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, REQUEST_NAME, request)
                }
    }

    companion object {
        private const val REQUEST_NAME = "searchChannelMembers"
        private val logger: Logger = LoggerFactory.getTrimmer(SearchChannelMembersMethodHandler::class.java,
                "search-channel-members")
        /**
         * The same cap of 20 applies to both the listing and the query search.
         */
        private const val CHANNEL_MEMBERS_LIMIT = 20
        /**
         * This string and FORBIDDEN are the codes wrapped in FlockBackError for the two specific
         * error replies.
         */
        private const val UNKNOWN_CHANNEL = "UnknownChannel"
        private const val FORBIDDEN = "Forbidden"
    }
}
