/*
 * Implements VoiceMessageRecorder.Factory by forwarding each create call, with its arguments
 * unchanged, to VoiceMessageRecorder_Factory.get, which adds the injected recorder and context.
 */
package to.go.ui.VoiceRecorder;

import com.devlomi.record_view.OnRecordListener;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.ui.BaseChatComposeInputFragment;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VoiceMessageRecorder_Factory_Impl implements VoiceMessageRecorder.Factory {
  private final VoiceMessageRecorder_Factory delegateFactory;

  VoiceMessageRecorder_Factory_Impl(VoiceMessageRecorder_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VoiceMessageRecorder create(BaseChatComposeInputFragment.OnAudioRecorded onAudioRecorded, VoicePermission voicePermission,
      OnRecordListener onRecordListener) {
    return delegateFactory.get(onAudioRecorded, voicePermission, onRecordListener);
  }

  public static Provider<VoiceMessageRecorder.Factory> create(
      VoiceMessageRecorder_Factory delegateFactory) {
    // InstanceFactory wraps one fixed object, so every get on the returned Provider hands back
    // this same adapter; only the recorders it creates are new.
    return InstanceFactory.create(new VoiceMessageRecorder_Factory_Impl(delegateFactory));
  }
}
