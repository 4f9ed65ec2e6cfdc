/*
 * Bundles the method handlers available once a user is logged in, passing the versions and
 * alpha-test handlers to the base wrapper and exposing the rest as read-only properties for
 * callers to pick from.
 */
package to.go.talrolor.web.flockback.methods

import to.go.talrolor.web.flockback.methods.alphaTest.AlphaTestMethodHandler
import to.go.talrolor.web.flockback.methods.channelInfo.ChannelInfoMethodHandler
import to.go.talrolor.web.flockback.methods.message.MessagesMethodHandler
import to.go.talrolor.web.flockback.methods.methodVersions.MethodVersionsHandler
import to.go.talrolor.web.flockback.methods.publicProfile.PublicProfileMethodHandler
import to.go.talrolor.web.flockback.methods.search.SearchMethodHandler
import to.go.talrolor.web.flockback.methods.searchChannelMembers.SearchChannelMembersMethodHandler
import to.go.talrolor.web.flockback.methods.searchContacts.SearchContactsMethodHandler
import to.go.talrolor.web.flockback.methods.teamInfo.TeamInfoMethodHandler
import to.go.talrolor.web.flockback.methods.userInfo.GetUserInfoMethodHandler

/**
 * Only stores handlers and does no routing itself; methodVersionsHandler and
 * alphaTestMethodHandler are not declared as properties here but stay reachable through the base
 * class.
 */
class LoggedInMethodHandlerWrapper(
    methodVersionsHandler: MethodVersionsHandler,
    alphaTestMethodHandler: AlphaTestMethodHandler,
    val searchCallbackHandler: SearchMethodHandler,
    val searchContactsCallbackHandler: SearchContactsMethodHandler,
    val searchChannelMembersCallbackHandler: SearchChannelMembersMethodHandler,
    val teamListMethodHandler: TeamListMethodHandler,
    val fullTeamInfoMethodHandler: FullTeamInfoMethodHandler,
    val teamProfileMethodHandler: TeamProfileMethodHandler,
    val customFieldInfoMethodHandler: CustomFieldInfoMethodHandler,
    val teamUserGroupsMethodHandler: TeamUserGroupsMethodHandler,
    val fullChannelInfoMethodHandler: FullChannelInfoMethodHandler,
    val switchTeamMethodHandler: SwitchTeamMethodHandler,
    val getUserInfoMethodHandler: GetUserInfoMethodHandler,
    val groupCreationPrivilegeMethodHandler: GroupCreationPrivilegeMethodHandler,
    val publicProfileMethodHandler: PublicProfileMethodHandler,
    val channelInfoMethodHandler: ChannelInfoMethodHandler,
    val teamInfoMethodHandler: TeamInfoMethodHandler,
    val messageMethodHandler: MessagesMethodHandler
) : MethodHandlerWrapper(methodVersionsHandler, alphaTestMethodHandler)
