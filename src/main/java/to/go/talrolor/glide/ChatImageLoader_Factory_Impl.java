/*
 * Adapts ChatImageLoader_Factory to the ChatImageLoader.Factory interface by forwarding create to
 * its get with the same four arguments. The static create wraps one instance in an
 * InstanceFactory, so the provider always returns that same object.
 */
package to.go.talrolor.glide;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.talrolor.retriever.FileSourceDetails;

public final class ChatImageLoader_Factory_Impl implements ChatImageLoader.Factory {
  private final ChatImageLoader_Factory delegateFactory;

  ChatImageLoader_Factory_Impl(ChatImageLoader_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChatImageLoader create(GlideRequests requester, FileSourceDetails sourceDetails,
      FileSourceDetails thumbnailDetails, ChatImageTargetCallback requestCallback) {
    return delegateFactory.get(requester, sourceDetails, thumbnailDetails, requestCallback);
  }

  public static Provider<ChatImageLoader.Factory> create(ChatImageLoader_Factory delegateFactory) {
    return InstanceFactory.create(new ChatImageLoader_Factory_Impl(delegateFactory));
  }
}
