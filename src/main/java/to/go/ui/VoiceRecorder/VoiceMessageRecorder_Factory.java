/*
 * Factory for VoiceMessageRecorder that mixes per-call arguments with injected ones. The callback,
 * permission and record listener come from the caller of get, while the AudioRecorder and Context
 * are pulled from providers on each call. It does not implement Dagger's Factory interface because
 * get needs arguments; VoiceMessageRecorder_Factory_Impl adapts it to
 * VoiceMessageRecorder.Factory.
 */
package to.go.ui.VoiceRecorder;

import android.content.Context;

import com.devlomi.record_view.OnRecordListener;

import javax.inject.Provider;

import to.go.talrolor.audiorecorder.AudioRecorder;
import to.go.ui.BaseChatComposeInputFragment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoiceMessageRecorder_Factory {
  private final Provider<AudioRecorder> audioRecorderProvider;

  private final Provider<Context> contextProvider;

  public VoiceMessageRecorder_Factory(Provider<AudioRecorder> audioRecorderProvider,
      Provider<Context> contextProvider) {
    this.audioRecorderProvider = audioRecorderProvider;
    this.contextProvider = contextProvider;
  }

  public VoiceMessageRecorder get(BaseChatComposeInputFragment.OnAudioRecorded onAudioRecorded, VoicePermission permission,
      OnRecordListener onRecordListener) {
    // A new recorder is built on each call, so two calls with the same callbacks still yield
    // distinct instances.
    return newInstance(onAudioRecorded, permission, onRecordListener, audioRecorderProvider.get(), contextProvider.get());
  }

  public static VoiceMessageRecorder_Factory create(Provider<AudioRecorder> audioRecorderProvider,
      Provider<Context> contextProvider) {
    return new VoiceMessageRecorder_Factory(audioRecorderProvider, contextProvider);
  }

  public static VoiceMessageRecorder newInstance(BaseChatComposeInputFragment.OnAudioRecorded onAudioRecorded,
      VoicePermission permission, OnRecordListener onRecordListener, AudioRecorder audioRecorder,
      Context context) {
    return new VoiceMessageRecorder(onAudioRecorded, permission, onRecordListener, audioRecorder, context);
  }
}
