/*
 * Creates ImageMessageViewModel instances by combining per-call arguments from the caller with
 * four services taken from injected providers. get fetches each service from its provider and
 * hands everything to newInstance, which calls the view model constructor.
 * ImageMessageViewModel_Factory_Impl wraps this class so callers see only the
 * ImageMessageViewModel.Factory interface.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.medusa.ResponsivenessTracker;

import to.go.talrolor.glide.ChatImageLoader;
import to.go.evtavia.FileUploader;
import to.go.talbenor.TeamProfileService;
import to.go.ui.chatpane.AttachmentMessageItem;
import to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler;
import to.go.ui.chatpane.chatListAdapter.ImageMessageActionsListenerImpl;

public final class ImageMessageViewModel_Factory {
  /**
   * Providers are kept rather than the services themselves, so each view model gets whatever its
   * provider returns at creation time.
   */
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<FileUploader> fileUploaderProvider;

  private final Provider<ResponsivenessTracker> responsivenessTrackerProvider;

  private final Provider<ChatImageLoader.Factory> chatImageLoaderFactoryProvider;

  public ImageMessageViewModel_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<FileUploader> fileUploaderProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider,
      Provider<ChatImageLoader.Factory> chatImageLoaderFactoryProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.fileUploaderProvider = fileUploaderProvider;
    this.responsivenessTrackerProvider = responsivenessTrackerProvider;
    this.chatImageLoaderFactoryProvider = chatImageLoaderFactoryProvider;
  }

  /**
   * Each call asks all four providers again; whether the same service objects come back follows
   * each provider's own scoping.
   */
  public ImageMessageViewModel get(Context context, AttachmentMessageItem attachmentMessageItem,
      ImageMessageActionsListenerImpl imageMessageActionsListener,
      ImageMessageDetails imageMessageDetails,
      BubbleAdjacentMenuButtonsHandler bubbleAdjacentMenuButtonsHandler, String messageText) {
    return newInstance(context, attachmentMessageItem, imageMessageActionsListener, imageMessageDetails, bubbleAdjacentMenuButtonsHandler, messageText, teamProfileServiceProvider.get(), fileUploaderProvider.get(), responsivenessTrackerProvider.get(), chatImageLoaderFactoryProvider.get());
	}


  /**
   * Same as calling the constructor; gives a static entry point for building the factory.
   */
  public static ImageMessageViewModel_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<FileUploader> fileUploaderProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider,
      Provider<ChatImageLoader.Factory> chatImageLoaderFactoryProvider) {
    return new ImageMessageViewModel_Factory(teamProfileServiceProvider, fileUploaderProvider, responsivenessTrackerProvider, chatImageLoaderFactoryProvider);
  }

  /**
   * Arguments are passed to the constructor in the same order; the final one is the loader
   * factory, passed through unchanged.
   */
  public static ImageMessageViewModel newInstance(Context context,
      AttachmentMessageItem attachmentMessageItem,
      ImageMessageActionsListenerImpl imageMessageActionsListener,
      ImageMessageDetails imageMessageDetails,
      BubbleAdjacentMenuButtonsHandler bubbleAdjacentMenuButtonsHandler, String messageText,
      TeamProfileService teamProfileService, FileUploader fileUploader,
      ResponsivenessTracker responsivenessTracker, ChatImageLoader.Factory chatImageLoader) {
    return new ImageMessageViewModel(context, attachmentMessageItem, imageMessageActionsListener, imageMessageDetails, bubbleAdjacentMenuButtonsHandler, messageText, teamProfileService, fileUploader, responsivenessTracker, chatImageLoader);
  }
}
