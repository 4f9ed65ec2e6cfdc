/*
 * Extends the base flockback handler with the signed-in methods. getMethods() appends them to the
 * base list, and handleMethod maps each one to a handler held by the injected
 * LoggedInMethodHandlerWrapper, passing anything else back to the base. The same wrapper is given
 * to the base as its MethodHandlerWrapper, so one injected object serves both levels. Most
 * handlers receive the page's invokingBucket, so each can decide what to return for it.
 */
package to.go.talrolor.web.flockback

import android.webkit.WebView

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.LoggedInMethodHandlerWrapper
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.talk.ui.utils.BaseActivity

/**
 * The flockback handler of pages shown to a signed-in user: on top of the methods of every page,
 * it answers the methods that read the user's teams, contacts, channels and messages.
 */
open class BaseLoggedInFlockBackHandler @AssistedInject constructor(
        @Assisted activity: BaseActivity,
        @Assisted webView: WebView,
        @Assisted invokingBucket: Method.Bucket,
        @Assisted webUrl: String,
        @Assisted unknownFlockBackHandler: UnknownFlockBackHandler,
        protected val loggedInMethodHandlerWrapper: LoggedInMethodHandlerWrapper
) : BaseFlockBackHandler(activity, webView, invokingBucket, webUrl, unknownFlockBackHandler, loggedInMethodHandlerWrapper) {

    /**
     * Takes the same arguments as the base factory; the wrapper is injected, not passed.
     */
    @AssistedFactory
    interface Factory {
        fun create(baseActivity: BaseActivity, webView: WebView, bucket: Method.Bucket, url: String,
                   unknownFlockBackHandler: UnknownFlockBackHandler): BaseLoggedInFlockBackHandler
    }

    /**
     * PUBLIC methods trim what they return for third-party pages; the others serve only the app
     * maker's integrations (RESTRICTED) or the app's own screens (WEBIFIED).
     */
    enum class LoggedInFlockBackType(val method: Method) {
        /**
         * Names here must differ from the base names, because the lookup takes the first match and
         * the base list comes first.
         */
        SEARCH(Method("search", listOf("1.0"), Method.Bucket.PUBLIC)),
        SEARCH_CONTACTS(Method("searchContacts", listOf("1.0"), Method.Bucket.PUBLIC)),
        SEARCH_CHANNEL_MEMBERS(Method("searchChannelMembers", listOf("1.0"), Method.Bucket.PUBLIC)),
        GET_USER_INFO(Method("getUserInfo", listOf("1.0"), Method.Bucket.PUBLIC)),
        PUBLIC_PROFILE(Method("publicProfile", listOf("1.0"), Method.Bucket.PUBLIC)),
        CHANNEL_INFO(Method("channelInfo", listOf("1.0"), Method.Bucket.PUBLIC)),
        TEAM_INFO(Method("teamInfo", listOf("1.0"), Method.Bucket.PUBLIC)),
        /**
         * messages is the only RESTRICTED method in this list.
         */
        MESSAGES(Method("messages", listOf("1.0"), Method.Bucket.RESTRICTED)),
        TEAM_LIST(Method("teamList", listOf("1.0"), Method.Bucket.WEBIFIED)),
        FULL_TEAM_INFO(Method("fullTeamInfo", listOf("1.0"), Method.Bucket.WEBIFIED)),
        TEAM_PROFILE(Method("teamProfile", listOf("1.0"), Method.Bucket.WEBIFIED)),
        CUSTOM_FIELD_INFO(Method("customFieldInfo", listOf("1.0"), Method.Bucket.WEBIFIED)),
        TEAM_USER_GROUPS(Method("teamUserGroups", listOf("1.0"), Method.Bucket.WEBIFIED)),
        FULL_CHANNEL_INFO(Method("fullChannelInfo", listOf("1.0"), Method.Bucket.WEBIFIED)),
        GROUP_CREATION_PRIVILEGE(Method("groupCreationPrivilege", listOf("1.0"), Method.Bucket.WEBIFIED)),
        SWITCH_TEAM(Method("switchTeam", listOf("1.0"), Method.Bucket.WEBIFIED))
    }

    /**
     * Base methods come first, then these, so both the name lookup and the methodVersions list see
     * all of them.
     */
    override fun getMethods(): List<Method> = super.getMethods() + LoggedInFlockBackType.values().map { it.method }

    override fun handleMethod(method: Method, flockBackRequest: FlockBackRequest) {
        val handlers = loggedInMethodHandlerWrapper
        // Matched by identity. The Method objects reaching here come from getMethods(), which
        // hands out these same enum instances, so any method from this enum is found and every
        // other method gives null.
        val type = LoggedInFlockBackType.values().firstOrNull { it.method === method }
        when (type) {
            // The search handlers take the request and the payload separately, not the whole
            // request object.
            LoggedInFlockBackType.SEARCH -> handlers.searchCallbackHandler.handleSearch(webView, flockBackRequest.request, flockBackRequest.payload, invokingBucket)
            LoggedInFlockBackType.SEARCH_CONTACTS -> handlers.searchContactsCallbackHandler.handleSearch(webView, flockBackRequest.request, flockBackRequest.payload, invokingBucket)
            LoggedInFlockBackType.SEARCH_CHANNEL_MEMBERS -> handlers.searchChannelMembersCallbackHandler.handleSearchChannelMembers(webView, flockBackRequest.request, flockBackRequest.payload, invokingBucket)
            LoggedInFlockBackType.GET_USER_INFO -> handlers.getUserInfoMethodHandler.handleMethod(flockBackRequest, invokingBucket, webView)
            LoggedInFlockBackType.PUBLIC_PROFILE -> handlers.publicProfileMethodHandler.handleMethod(flockBackRequest, invokingBucket, webView)
            // channelInfo is the one PUBLIC method here that gets no bucket.
            LoggedInFlockBackType.CHANNEL_INFO -> handlers.channelInfoMethodHandler.handleMethod(flockBackRequest, webView)
            LoggedInFlockBackType.TEAM_INFO -> handlers.teamInfoMethodHandler.handleMethod(flockBackRequest, webView, invokingBucket)
            LoggedInFlockBackType.MESSAGES -> handlers.messageMethodHandler.handleMethod(webView, flockBackRequest, invokingBucket)
            LoggedInFlockBackType.TEAM_LIST -> handlers.teamListMethodHandler.handleMethod(webView, flockBackRequest, invokingBucket)
            LoggedInFlockBackType.FULL_TEAM_INFO -> handlers.fullTeamInfoMethodHandler.handleMethod(webView, flockBackRequest, invokingBucket)
            LoggedInFlockBackType.TEAM_PROFILE -> handlers.teamProfileMethodHandler.handleMethod(webView, flockBackRequest, invokingBucket)
            LoggedInFlockBackType.CUSTOM_FIELD_INFO -> handlers.customFieldInfoMethodHandler.handleMethod(webView, flockBackRequest, invokingBucket)
            LoggedInFlockBackType.TEAM_USER_GROUPS -> handlers.teamUserGroupsMethodHandler.handleMethod(webView, flockBackRequest, invokingBucket)
            LoggedInFlockBackType.FULL_CHANNEL_INFO -> handlers.fullChannelInfoMethodHandler.handleMethod(webView, flockBackRequest, invokingBucket)
            LoggedInFlockBackType.GROUP_CREATION_PRIVILEGE -> handlers.groupCreationPrivilegeMethodHandler.handleMethod(webView, flockBackRequest, invokingBucket)
            // switchTeam gets the activity as well as the web view, and no bucket.
            LoggedInFlockBackType.SWITCH_TEAM -> handlers.switchTeamMethodHandler.handleMethod(activity, webView, flockBackRequest)
            // Base methods and any method a subclass passed on land here; the base answers its own
            // and sends BadRequest for the rest.
            null -> super.handleMethod(method, flockBackRequest)
        }
    }
}
