/*
 * Builds BindingHelper objects that mix values known only at call time with injected services. The
 * caller passes a Context and seven listeners to get(). The three service providers are resolved
 * at that moment and appended after them, and a new helper is returned on every call.
 * BindingHelper_Factory_Impl wraps this class to expose it as BindingHelper.Factory.
 */
package to.go.ui.chatpane.chatListAdapter;

import android.content.Context;

import javax.inject.Provider;

import to.go.garroLia.ActiveChatsService;
import to.go.calbenex.IntegrationsHelper;
import to.go.talbenor.TeamProfileService;
import to.go.ui.chatpane.DownloadCancelledListener;
import to.go.ui.chatpane.ForwardContentListener;
import to.go.ui.chatpane.OpenChatPaneListener;
import to.go.ui.chatpane.OpenIntegrationListener;
import to.go.ui.chatpane.ScrollToMessageListener;
import to.go.ui.chatpane.messageButtons.MessageButtonClickListener;
import to.go.ui.chatpane.viewModels.SetGroupInfoViewModel;

/**
 * Does not implement Dagger's Factory because get() needs call-time arguments that a plain
 * provider cannot supply.
 */
public final class BindingHelper_Factory {
  private final Provider<ActiveChatsService> activeChatsServiceProvider;

  private final Provider<IntegrationsHelper> integrationsHelperProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public BindingHelper_Factory(
      Provider<ActiveChatsService> activeChatsServiceProvider,
      Provider<IntegrationsHelper> integrationsHelperProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    this.activeChatsServiceProvider = activeChatsServiceProvider;
    this.integrationsHelperProvider = integrationsHelperProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  /**
   * Each call resolves all three providers again, so two helpers built in turn may receive
   * different service instances if the providers do not cache them.
   */
  public BindingHelper get(Context context,
      ForwardContentListener forwardContentListener,
      MessageButtonClickListener messageButtonClickListener,
      DownloadCancelledListener cancelledListener,
      OpenIntegrationListener integrationListener,
      OpenChatPaneListener openChatPaneListener,
      SetGroupInfoViewModel.SetGroupInfoListener setGroupInfoListener,
      ScrollToMessageListener scrollToMessageListener) {
    return newInstance(context, forwardContentListener, messageButtonClickListener,
        cancelledListener, integrationListener, openChatPaneListener, setGroupInfoListener, scrollToMessageListener,
        activeChatsServiceProvider.get(), integrationsHelperProvider.get(), teamProfileServiceProvider.get());
  }

  public static BindingHelper_Factory create(
      Provider<ActiveChatsService> activeChatsServiceProvider,
      Provider<IntegrationsHelper> integrationsHelperProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    return new BindingHelper_Factory(activeChatsServiceProvider, integrationsHelperProvider,
        teamProfileServiceProvider);
  }

  /**
   * The eleven parameters are forwarded unchanged; null listeners are passed on with no check
   * here.
   */
  public static BindingHelper newInstance(Context context,
      ForwardContentListener forwardContentListener,
      MessageButtonClickListener messageButtonClickListener,
      DownloadCancelledListener cancelledListener, OpenIntegrationListener integrationListener,
      OpenChatPaneListener openChatPaneListener, SetGroupInfoViewModel.SetGroupInfoListener setGroupInfoListener,
      ScrollToMessageListener scrollToMessageListener,
      ActiveChatsService activeChatsService,
      IntegrationsHelper integrationsHelper, TeamProfileService teamProfileService) {
    return new BindingHelper(context, forwardContentListener, messageButtonClickListener,
        cancelledListener, integrationListener, openChatPaneListener, setGroupInfoListener, scrollToMessageListener,
        activeChatsService,
        integrationsHelper, teamProfileService);
  }
}
