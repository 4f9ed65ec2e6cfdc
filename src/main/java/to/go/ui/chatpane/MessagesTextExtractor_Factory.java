/*
 * Supplies MessagesTextExtractor instances to Dagger from two providers, one for the decorator
 * extractor and one for the simple extractor. Each get() pulls a fresh value from both providers
 * and builds a new extractor, so nothing is cached here. newInstance lets callers build one
 * directly from ready-made parts. create only wraps the providers.
 */
package to.go.ui.chatpane;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesTextExtractor_Factory implements Factory<MessagesTextExtractor> {
  private final Provider<DecoratorMessageTextExtractor> decoratorTextExtractorProvider;

  private final Provider<SimpleMessageTextExtractor> simpleTextExtractorProvider;

  public MessagesTextExtractor_Factory(
      Provider<DecoratorMessageTextExtractor> decoratorTextExtractorProvider,
      Provider<SimpleMessageTextExtractor> simpleTextExtractorProvider) {
    this.decoratorTextExtractorProvider = decoratorTextExtractorProvider;
    this.simpleTextExtractorProvider = simpleTextExtractorProvider;
  }

  @Override
  public MessagesTextExtractor get() {
    // The decorator extractor comes first, matching the constructor's parameter order.
    return newInstance(decoratorTextExtractorProvider.get(), simpleTextExtractorProvider.get());
  }

  public static MessagesTextExtractor_Factory create(
      Provider<DecoratorMessageTextExtractor> decoratorTextExtractorProvider,
      Provider<SimpleMessageTextExtractor> simpleTextExtractorProvider) {
    return new MessagesTextExtractor_Factory(
        decoratorTextExtractorProvider, simpleTextExtractorProvider);
  }

  public static MessagesTextExtractor newInstance(
      DecoratorMessageTextExtractor decoratorTextExtractor,
      SimpleMessageTextExtractor simpleTextExtractor) {
    return new MessagesTextExtractor(decoratorTextExtractor, simpleTextExtractor);
  }
}
