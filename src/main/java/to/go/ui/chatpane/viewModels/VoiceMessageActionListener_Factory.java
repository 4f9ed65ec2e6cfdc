/*
 * Dagger factory for VoiceMessageActionListener. It keeps providers for the file retriever, the
 * Android context and the voice note analytics events. Each get() pulls one value from every
 * provider and builds a new listener through newInstance. create() builds the factory from the
 * three providers, and newInstance builds a listener directly from dependencies that are already
 * resolved.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents;
import to.go.talrolor.retriever.FileRetriever;

public final class VoiceMessageActionListener_Factory implements Factory<VoiceMessageActionListener> {
  private final Provider<FileRetriever> fileRetrieverProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VoiceNoteEvents> voiceNoteEventsProvider;

  public VoiceMessageActionListener_Factory(
      Provider<FileRetriever> fileRetrieverProvider,
      Provider<Context> contextProvider,
      Provider<VoiceNoteEvents> voiceNoteEventsProvider) {
    this.fileRetrieverProvider = fileRetrieverProvider;
    this.contextProvider = contextProvider;
    this.voiceNoteEventsProvider = voiceNoteEventsProvider;
  }

  @Override
  public VoiceMessageActionListener get() {
    // Nothing is cached here, so every call returns a new listener; whether its dependencies are
    // shared depends on how each provider is scoped.
    return newInstance(fileRetrieverProvider.get(), contextProvider.get(), voiceNoteEventsProvider.get());
  }

  public static VoiceMessageActionListener_Factory create(
      Provider<FileRetriever> fileRetrieverProvider,
      Provider<Context> contextProvider,
      Provider<VoiceNoteEvents> voiceNoteEventsProvider) {
    return new VoiceMessageActionListener_Factory(fileRetrieverProvider, contextProvider, voiceNoteEventsProvider);
  }

  public static VoiceMessageActionListener newInstance(FileRetriever fileRetriever, Context context, VoiceNoteEvents voiceNoteEvents) {
    return new VoiceMessageActionListener(fileRetriever, context, voiceNoteEvents);
  }
}
