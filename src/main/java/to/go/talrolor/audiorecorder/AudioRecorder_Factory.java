/*
 * Lets the dependency graph make AudioRecorders. get asks the context provider for a context on
 * every call and passes it to newInstance, so each get makes a separate recorder with its own
 * recording thread.
 */
package to.go.talrolor.audiorecorder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AudioRecorder for the application context on every get().
 */
public final class AudioRecorder_Factory implements Factory<AudioRecorder> {
  private final Provider<Context> contextProvider;

  public AudioRecorder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioRecorder get() {
    return newInstance(contextProvider.get());
  }

  public static AudioRecorder_Factory create(Provider<Context> contextProvider) {
    return new AudioRecorder_Factory(contextProvider);
  }

  public static AudioRecorder newInstance(Context context) {
    return new AudioRecorder(context);
  }
}
