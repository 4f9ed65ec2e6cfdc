/*
 * Assembles a LoggedInMethodHandlerWrapper from eighteen method handlers for Dagger. The
 * constructor, or the static create that forwards to it, stores one provider per handler; get then
 * asks every provider for an instance and hands all eighteen to newInstance, which calls the
 * wrapper's constructor in the same positional order. The argument lists of the constructor,
 * create, get and newInstance must stay aligned with the wrapper's constructor whenever a handler
 * is added, removed or reordered.
 */
package to.go.talrolor.web.flockback.methods;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.web.flockback.methods.alphaTest.AlphaTestMethodHandler;
import to.go.talrolor.web.flockback.methods.channelInfo.ChannelInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.message.MessagesMethodHandler;
import to.go.talrolor.web.flockback.methods.methodVersions.MethodVersionsHandler;
import to.go.talrolor.web.flockback.methods.publicProfile.PublicProfileMethodHandler;
import to.go.talrolor.web.flockback.methods.search.SearchMethodHandler;
import to.go.talrolor.web.flockback.methods.searchChannelMembers.SearchChannelMembersMethodHandler;
import to.go.talrolor.web.flockback.methods.searchContacts.SearchContactsMethodHandler;
import to.go.talrolor.web.flockback.methods.teamInfo.TeamInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.userInfo.GetUserInfoMethodHandler;

public final class LoggedInMethodHandlerWrapper_Factory implements Factory<LoggedInMethodHandlerWrapper> {
  /**
   * The first two provider slots match the pair that MethodHandlerWrapper_Factory takes; the other
   * sixteen appear only in this factory.
   */
  private final Provider<MethodVersionsHandler> methodVersionsHandlerProvider;

  private final Provider<AlphaTestMethodHandler> alphaTestMethodHandlerProvider;

  /**
   * Holds the SearchMethodHandler provider; the same name carries through create, and newInstance
   * takes the handler as searchCallbackHandler.
   */
  private final Provider<SearchMethodHandler> searchCallbackHandlerProvider;

  private final Provider<SearchContactsMethodHandler> searchContactsCallbackHandlerProvider;

  private final Provider<SearchChannelMembersMethodHandler> searchChannelMembersCallbackHandlerProvider;

  /**
   * Nine slots run from here to groupCreationPrivilegeMethodHandlerProvider; of the handlers among
   * them built by factories in this package, all take a TeamsManager except
   * FullChannelInfoMethodHandler, which takes a group service Producer and a JidParser.
   */
  private final Provider<TeamListMethodHandler> teamListMethodHandlerProvider;

  private final Provider<FullTeamInfoMethodHandler> fullTeamInfoMethodHandlerProvider;

  private final Provider<TeamProfileMethodHandler> teamProfileMethodHandlerProvider;

  private final Provider<CustomFieldInfoMethodHandler> customFieldInfoMethodHandlerProvider;

  private final Provider<TeamUserGroupsMethodHandler> teamUserGroupsMethodHandlerProvider;

  private final Provider<FullChannelInfoMethodHandler> fullChannelInfoMethodHandlerProvider;

  private final Provider<SwitchTeamMethodHandler> switchTeamMethodHandlerProvider;

  private final Provider<GetUserInfoMethodHandler> getUserInfoMethodHandlerProvider;

  private final Provider<GroupCreationPrivilegeMethodHandler> groupCreationPrivilegeMethodHandlerProvider;

  /**
   * This and the next three slots, like the search slots, hold handlers from subpackages imported
   * above.
   */
  private final Provider<PublicProfileMethodHandler> publicProfileMethodHandlerProvider;

  private final Provider<ChannelInfoMethodHandler> channelInfoMethodHandlerProvider;

  private final Provider<TeamInfoMethodHandler> teamInfoMethodHandlerProvider;

  /**
   * Named messageMethodHandlerProvider here but messagesMethodHandler in newInstance; both refer
   * to the last positional slot.
   */
  private final Provider<MessagesMethodHandler> messageMethodHandlerProvider;

  /**
   * Only stores the providers; nothing is requested from them until get, so building this factory
   * constructs no handler. A null provider is not checked here and would surface as a
   * NullPointerException in get.
   */
  public LoggedInMethodHandlerWrapper_Factory(
      Provider<MethodVersionsHandler> methodVersionsHandlerProvider,
      Provider<AlphaTestMethodHandler> alphaTestMethodHandlerProvider,
      Provider<SearchMethodHandler> searchCallbackHandlerProvider,
      Provider<SearchContactsMethodHandler> searchContactsCallbackHandlerProvider,
      Provider<SearchChannelMembersMethodHandler> searchChannelMembersCallbackHandlerProvider,
      Provider<TeamListMethodHandler> teamListMethodHandlerProvider,
      Provider<FullTeamInfoMethodHandler> fullTeamInfoMethodHandlerProvider,
      Provider<TeamProfileMethodHandler> teamProfileMethodHandlerProvider,
      Provider<CustomFieldInfoMethodHandler> customFieldInfoMethodHandlerProvider,
      Provider<TeamUserGroupsMethodHandler> teamUserGroupsMethodHandlerProvider,
      Provider<FullChannelInfoMethodHandler> fullChannelInfoMethodHandlerProvider,
      Provider<SwitchTeamMethodHandler> switchTeamMethodHandlerProvider,
      Provider<GetUserInfoMethodHandler> getUserInfoMethodHandlerProvider,
      Provider<GroupCreationPrivilegeMethodHandler> groupCreationPrivilegeMethodHandlerProvider,
      Provider<PublicProfileMethodHandler> publicProfileMethodHandlerProvider,
      Provider<ChannelInfoMethodHandler> channelInfoMethodHandlerProvider,
      Provider<TeamInfoMethodHandler> teamInfoMethodHandlerProvider,
      Provider<MessagesMethodHandler> messageMethodHandlerProvider) {
    // Each provider field has its own generic type, so assigning a parameter to the wrong field
    // fails to compile instead of silently swapping handlers.
    this.methodVersionsHandlerProvider = methodVersionsHandlerProvider;
    this.alphaTestMethodHandlerProvider = alphaTestMethodHandlerProvider;
    this.searchCallbackHandlerProvider = searchCallbackHandlerProvider;
    this.searchContactsCallbackHandlerProvider = searchContactsCallbackHandlerProvider;
    this.searchChannelMembersCallbackHandlerProvider = searchChannelMembersCallbackHandlerProvider;
    this.teamListMethodHandlerProvider = teamListMethodHandlerProvider;
    this.fullTeamInfoMethodHandlerProvider = fullTeamInfoMethodHandlerProvider;
    this.teamProfileMethodHandlerProvider = teamProfileMethodHandlerProvider;
    this.customFieldInfoMethodHandlerProvider = customFieldInfoMethodHandlerProvider;
    this.teamUserGroupsMethodHandlerProvider = teamUserGroupsMethodHandlerProvider;
    this.fullChannelInfoMethodHandlerProvider = fullChannelInfoMethodHandlerProvider;
    this.switchTeamMethodHandlerProvider = switchTeamMethodHandlerProvider;
    this.getUserInfoMethodHandlerProvider = getUserInfoMethodHandlerProvider;
    this.groupCreationPrivilegeMethodHandlerProvider = groupCreationPrivilegeMethodHandlerProvider;
    this.publicProfileMethodHandlerProvider = publicProfileMethodHandlerProvider;
    this.channelInfoMethodHandlerProvider = channelInfoMethodHandlerProvider;
    this.teamInfoMethodHandlerProvider = teamInfoMethodHandlerProvider;
    this.messageMethodHandlerProvider = messageMethodHandlerProvider;
  }

  @Override
  public LoggedInMethodHandlerWrapper get() {
    // Builds a new wrapper per call. Java evaluates these arguments left to right, so providers
    // are asked in field order from methodVersions to messages; if one throws, the ones after it
    // are not asked and no wrapper is made. Whether the eighteen handlers are fresh or shared
    // between calls depends on the scope of each provider's binding.
    return newInstance(methodVersionsHandlerProvider.get(), alphaTestMethodHandlerProvider.get(), searchCallbackHandlerProvider.get(), searchContactsCallbackHandlerProvider.get(), searchChannelMembersCallbackHandlerProvider.get(), teamListMethodHandlerProvider.get(), fullTeamInfoMethodHandlerProvider.get(), teamProfileMethodHandlerProvider.get(), customFieldInfoMethodHandlerProvider.get(), teamUserGroupsMethodHandlerProvider.get(), fullChannelInfoMethodHandlerProvider.get(), switchTeamMethodHandlerProvider.get(), getUserInfoMethodHandlerProvider.get(), groupCreationPrivilegeMethodHandlerProvider.get(), publicProfileMethodHandlerProvider.get(), channelInfoMethodHandlerProvider.get(), teamInfoMethodHandlerProvider.get(), messageMethodHandlerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static LoggedInMethodHandlerWrapper_Factory create(
      Provider<MethodVersionsHandler> methodVersionsHandlerProvider,
      Provider<AlphaTestMethodHandler> alphaTestMethodHandlerProvider,
      Provider<SearchMethodHandler> searchCallbackHandlerProvider,
      Provider<SearchContactsMethodHandler> searchContactsCallbackHandlerProvider,
      Provider<SearchChannelMembersMethodHandler> searchChannelMembersCallbackHandlerProvider,
      Provider<TeamListMethodHandler> teamListMethodHandlerProvider,
      Provider<FullTeamInfoMethodHandler> fullTeamInfoMethodHandlerProvider,
      Provider<TeamProfileMethodHandler> teamProfileMethodHandlerProvider,
      Provider<CustomFieldInfoMethodHandler> customFieldInfoMethodHandlerProvider,
      Provider<TeamUserGroupsMethodHandler> teamUserGroupsMethodHandlerProvider,
      Provider<FullChannelInfoMethodHandler> fullChannelInfoMethodHandlerProvider,
      Provider<SwitchTeamMethodHandler> switchTeamMethodHandlerProvider,
      Provider<GetUserInfoMethodHandler> getUserInfoMethodHandlerProvider,
      Provider<GroupCreationPrivilegeMethodHandler> groupCreationPrivilegeMethodHandlerProvider,
      Provider<PublicProfileMethodHandler> publicProfileMethodHandlerProvider,
      Provider<ChannelInfoMethodHandler> channelInfoMethodHandlerProvider,
      Provider<TeamInfoMethodHandler> teamInfoMethodHandlerProvider,
      Provider<MessagesMethodHandler> messageMethodHandlerProvider) {
    // Passes the providers straight through, so create and the constructor behave the same.
    return new LoggedInMethodHandlerWrapper_Factory(methodVersionsHandlerProvider, alphaTestMethodHandlerProvider, searchCallbackHandlerProvider, searchContactsCallbackHandlerProvider, searchChannelMembersCallbackHandlerProvider, teamListMethodHandlerProvider, fullTeamInfoMethodHandlerProvider, teamProfileMethodHandlerProvider, customFieldInfoMethodHandlerProvider, teamUserGroupsMethodHandlerProvider, fullChannelInfoMethodHandlerProvider, switchTeamMethodHandlerProvider, getUserInfoMethodHandlerProvider, groupCreationPrivilegeMethodHandlerProvider, publicProfileMethodHandlerProvider, channelInfoMethodHandlerProvider, teamInfoMethodHandlerProvider, messageMethodHandlerProvider);
  }

  /**
   * Bypasses providers entirely, letting a caller with handlers already built make a wrapper
   * directly; because every slot has a distinct type, a swapped argument is normally caught when
   * compiling.
   */
  public static LoggedInMethodHandlerWrapper newInstance(
      MethodVersionsHandler methodVersionsHandler, AlphaTestMethodHandler alphaTestMethodHandler,
      SearchMethodHandler searchCallbackHandler,
      SearchContactsMethodHandler searchContactsCallbackHandler,
      SearchChannelMembersMethodHandler searchChannelMembersCallbackHandler,
      TeamListMethodHandler teamListMethodHandler,
      FullTeamInfoMethodHandler fullTeamInfoMethodHandler,
      TeamProfileMethodHandler teamProfileMethodHandler,
      CustomFieldInfoMethodHandler customFieldInfoMethodHandler,
      TeamUserGroupsMethodHandler teamUserGroupsMethodHandler,
      FullChannelInfoMethodHandler fullChannelInfoMethodHandler,
      SwitchTeamMethodHandler switchTeamMethodHandler,
      GetUserInfoMethodHandler getUserInfoMethodHandler,
      GroupCreationPrivilegeMethodHandler groupCreationPrivilegeMethodHandler,
      PublicProfileMethodHandler publicProfileMethodHandler,
      ChannelInfoMethodHandler channelInfoMethodHandler,
      TeamInfoMethodHandler teamInfoMethodHandler,
      MessagesMethodHandler messagesMethodHandler) {
    // A one-to-one call of the wrapper's constructor; the factory adds no checks or defaults of
    // its own.
    return new LoggedInMethodHandlerWrapper(methodVersionsHandler, alphaTestMethodHandler, searchCallbackHandler, searchContactsCallbackHandler, searchChannelMembersCallbackHandler, teamListMethodHandler, fullTeamInfoMethodHandler, teamProfileMethodHandler, customFieldInfoMethodHandler, teamUserGroupsMethodHandler, fullChannelInfoMethodHandler, switchTeamMethodHandler, getUserInfoMethodHandler, groupCreationPrivilegeMethodHandler, publicProfileMethodHandler, channelInfoMethodHandler, teamInfoMethodHandler, messagesMethodHandler);
  }
}
