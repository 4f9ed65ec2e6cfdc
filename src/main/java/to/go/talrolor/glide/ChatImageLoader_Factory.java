/*
 * Assisted factory for ChatImageLoader. The caller gives the Glide requester, the source and
 * thumbnail details and the callback on each call, while the RemoteToLocalResourceStore comes from
 * the provider held here. get passes all five to newInstance, which calls the ChatImageLoader
 * constructor with the store last.
 */
package to.go.talrolor.glide;

import javax.inject.Provider;

import to.go.talrolor.RemoteToLocalResourceStore;
import to.go.talrolor.retriever.FileSourceDetails;

public final class ChatImageLoader_Factory {
  private final Provider<RemoteToLocalResourceStore> remoteToLocalResourceStoreProvider;

  public ChatImageLoader_Factory(
      Provider<RemoteToLocalResourceStore> remoteToLocalResourceStoreProvider) {
    this.remoteToLocalResourceStoreProvider = remoteToLocalResourceStoreProvider;
  }

  /**
   * Reads the provider on every call, so each loader gets whatever store the provider returns at
   * that moment.
   */
  public ChatImageLoader get(GlideRequests requester, FileSourceDetails sourceDetails,
      FileSourceDetails thumbnailDetails, ChatImageTargetCallback requestCallback) {
    return newInstance(
        requester,
        sourceDetails,
        thumbnailDetails,
        requestCallback,
        remoteToLocalResourceStoreProvider.get());
  }

  public static ChatImageLoader_Factory create(
      Provider<RemoteToLocalResourceStore> remoteToLocalResourceStoreProvider) {
    return new ChatImageLoader_Factory(remoteToLocalResourceStoreProvider);
  }

  public static ChatImageLoader newInstance(GlideRequests requester,
      FileSourceDetails sourceDetails, FileSourceDetails thumbnailDetails,
      ChatImageTargetCallback requestCallback,
      RemoteToLocalResourceStore remoteToLocalResourceStore) {
    return new ChatImageLoader(
        requester,
        sourceDetails,
        thumbnailDetails,
        requestCallback,
        remoteToLocalResourceStore);
  }
}
