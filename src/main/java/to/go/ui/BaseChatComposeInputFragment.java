/*
 * Provides shared compose-input behaviour for a chat pane: voice notes, attachment pickers and a
 * progress dialog while videos compress, with the use of each result left to abstract hooks.
 * onCreate injects dependencies and builds the permission helpers. onCreateView then creates the
 * voice recorder, binds it to the record view, wires the share button and watches video-call
 * rooms, which turn recording off while a room is active. Picker choices check permissions, start
 * an activity under a private request code, and onActivityResult sends each result to its abstract
 * handler. Voice-note analytics fire only after setActiveChatJid has supplied a Jid.
 */
package to.go.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import olympus.clients.commons.businessObjects.Jid;

import org.apache.commons.lang3.ArrayUtils;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.twilio.room.RoomHandler;
import to.go.talrolor.twilio.room.RoomManager;
import to.go.talrolor.twilio.room.RoomManagerFactory;
import to.go.talrolor.utils.VideoCompressionProgressListener;
import to.go.talrolor.utils.VideoCompressor;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.selsabex.SelectedImageData;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder;
import to.go.ui.VoiceRecorder.VoicePermission;
import to.go.ui.chatpane.contentPicker.ContentPickerDialog;
import to.go.ui.contentpicker.activities.ImagePickerActivity;
import to.go.ui.contentpicker.activities.OpenFileExplorerActivity;
import to.go.ui.utils.RequestCodeGenerator;
import to.go.ui.utils.dialog.ProgressDialog;
import to.go.ui.utils.views.ViewTooltip;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public abstract class BaseChatComposeInputFragment extends BaseChatInputFragment implements ContentPickerDialog.ContentPickerListener,
        VideoCompressionProgressListener {
    private static final Logger _logger = LoggerFactory.getTrimmer(BaseChatComposeInputFragment.class, "chatpane");

    /**
     * Each code is generated once, when the class loads, and onActivityResult compares against
     * these three to choose which abstract handler receives the picker result.
     */
    private static final int REQUEST_OPEN_FILE_PICKER = RequestCodeGenerator.generateUniqueCode();
    private static final int REQUEST_OPEN_VIDEO_PICKER = RequestCodeGenerator.generateUniqueCode();
    private static final int REQUEST_OPEN_IMAGE_PICKER = RequestCodeGenerator.generateUniqueCode();

    private static final String VIDEO_PICKER_MIME_TYPE = "video/*";

    private static final int CONTENT_PICKER_DIALOG = 2;

    private PermissionManager _permissionManager;
    private VoicePermission _voicePermission;
    private RecordButton _recordButton;
    private RecordView _recordView;
    /**
     * Set only through setActiveChatJid; while it is null every recorder callback skips its
     * analytics event.
     */
    private Jid _activeChatJid;

    @Inject
    VoiceNoteEvents _voiceNoteEvents;

    @Inject
    VoiceMessageRecorder.Factory _voiceMessageRecorderFactory;

    /**
     * Null until onCreateView builds it, yet onPause calls it directly, so onPause relies on the
     * view having been created first.
     */
    protected VoiceMessageRecorder _voiceMessageRecorder;

    /**
     * Kept so onAllVideosCompressed can dismiss the dialog opened in onCompressionStarted; it
     * stays null until a compression has started.
     */
    private Dialog _progressDialog;

    /**
     * Initialised during construction, so the account component must already be available when
     * this fragment is instantiated.
     */
    private TeamsManager _teamManager = GotoApp.getAccountComponent()
            .getTeamsManager();

    /**
     * The compressor gets this fragment as its progress listener, so its progress reaches
     * onCompressionStarted and onAllVideosCompressed below.
     */
    protected final VideoCompressor _videoCompressor = new VideoCompressor(this);

    // Emits when a voice recording starts
    public PublishSubject<Boolean> recordingStartedSubject;
    /**
     * The chained assignment makes the public observable and the subject one object; the second
     * state-change listener in initVoiceMessageRecorder is what pushes values into it.
     */
    public Observable<Boolean> recordingStartedObservable = recordingStartedSubject = PublishSubject.create();

    /**
     * Receives the path of a finished recording; this fragment supplies handleOnAudioRecorded, so
     * subclasses decide what happens to the file.
     */
    public interface OnAudioRecorded {
        void doOnAudioRecorded(String filePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills _voiceNoteEvents and _voiceMessageRecorderFactory, both needed in
        // onCreateView to build the recorder, so it must happen before the view is created.
        GotoApp.getTeamComponent()
                .inject(this);
        _voicePermission = new VoicePermission(getActivity());
        _permissionManager = new PermissionManager(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The recorder must exist before initVoiceMessageButton, which installs it as the record
        // view's listener; reversing these calls would install null.
        initVoiceMessageRecorder(this::handleOnAudioRecorded);
        initVoiceMessageButton(view);
        initShareButton(view);
        RoomHandler roomHandlerForVoice = new RoomHandlerForVoice();
        RoomManagerFactory roomManagerFactory = to.go.talrolor.GotoApp.getAppComponent()
                .getRoomManagerFactory();
        setupVideoCallObserver(roomHandlerForVoice, roomManagerFactory);
        return view;
    }

    /**
     * Turns voice recording back on when a call room disconnects or fails to connect, undoing the
     * disable done in setupVideoCallObserver.
     */
    class RoomHandlerForVoice extends to.go.talrolor.twilio.room.RoomHandler {
        @Override
        public void onDisconnected() {
            _recordView.isEnabled = Boolean.TRUE;
        }

        @Override
        public void onConnectFailure() {
            _recordView.isEnabled = Boolean.TRUE;
        }
    }

    /**
     * For each RoomManager emitted, registers a room callback that disables the record view and
     * adds the shared handler to that room, so recording stays off until the handler re-enables
     * it. The same handler instance goes into every room, and stream errors and completion are
     * ignored.
     */
    private void setupVideoCallObserver(RoomHandler roomHandlerForVoice, RoomManagerFactory roomManagerFactory) {
        observeOnMainThread(roomManagerFactory.getRoomManagerObservable(),
                new DisposableObserver<RoomManager>() {
                    @Override
                    public void onNext(RoomManager roomManager) {
                        roomManager.onRoom((room) -> {
                            _recordView.isEnabled = Boolean.FALSE;
                            room.getRoomHandlers()
                                    .add(roomHandlerForVoice);
                            // The callback is a Kotlin function returning Unit, so Unit.INSTANCE
                            // has to be returned explicitly.
                            return Unit.INSTANCE;
                        });
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    private void initVoiceMessageRecorder(OnAudioRecorded doOnAudioRecorded) {
        _voiceMessageRecorder = _voiceMessageRecorderFactory.create(doOnAudioRecorded, _voicePermission,
                new OnRecordListener() {
                    @Override
                    public void onStart() {
                        if (_activeChatJid != null) {
                            _voiceNoteEvents.sendVoiceNoteCreationInitiated(_teamManager.getCurrentGuid(),
                                    _activeChatJid.getJidType());
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (_activeChatJid != null) {
                            _voiceNoteEvents.sendVoiceNoteCreationCancelled(_teamManager.getCurrentGuid(),
                                    _activeChatJid.getJidType());
                        }
                    }

                    @Override
                    public void onFinish(long recordTime) {
                        if (_activeChatJid != null) {
                            _voiceNoteEvents.sendVoiceNotePosted(_teamManager.getCurrentGuid(),
                                    _activeChatJid.getJidType(), recordTime);
                        }
                    }

                    @Override
                    public void onLessThanSecond(long recordTime) {
                        if (_activeChatJid != null) {
                            _voiceNoteEvents.sendVoiceNoteCreationTappedLessThanOneSecond(_teamManager.getCurrentGuid(),
                                    _activeChatJid.getJidType());
                        }
                    }
                });
        // The first listener mirrors every recording state into the data binding so the layout can
        // react; the second forwards only transitions into recording, so stopping emits nothing on
        // the subject.
        _voiceMessageRecorder.addStateChangeListener((isRecording) -> {
            _viewDataBinding.setIsRecording(isRecording);
        });

        _voiceMessageRecorder.addStateChangeListener((isRecording) -> {
            if (isRecording) {
                recordingStartedSubject.onNext(true);
            }
        });

        // Must run after the recorder is created, because it reads the recorder's tooltip
        // observable.
        setupShowTooltipObservable();
    }

    private void setupShowTooltipObservable() {
        // Showing the tooltip touches views, so events are moved to the Android main thread before
        // they reach the observer.
        observeOnMainThread(
                _voiceMessageRecorder.getShowTooltipObservable()
                        .observeOn(AndroidSchedulers.mainThread()),
                getShowTooltipObserver());
    }

    private DisposableObserver getShowTooltipObserver() {
        return new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                showTooltip();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Anchors a black tooltip above the record button with the recorder instruction text, set to
     * auto-hide after 1000.
     */
    private void showTooltip() {
        ViewTooltip.on(getActivity(), _recordButton)
                .autoHide(true, 1000)
                .corner(30)
                .position(ViewTooltip.Position.TOP)
                .color(Color.BLACK)
                .text(R.string.voice_recorder_instruction_message)
                .show();
    }

    @Override
    public void onPause() {
        // Tells the recorder to cancel before the superclass pause handling, so a recording is not
        // left running while the fragment is paused.
        _voiceMessageRecorder.onCancel();
        super.onPause();
    }

    /**
     * The record button is linked to the record view, which reports to the recorder set as its
     * listener, so button gestures reach the recorder through the view.
     */
    protected void initVoiceMessageButton(View view) {
        _recordView = view.findViewById(R.id.record_view);
        _recordView.setOnRecordListener(_voiceMessageRecorder);
        _recordButton = view.findViewById(R.id.record_button);
        _recordButton.setRecordView(_recordView);
    }

    protected void initShareButton(View view) {
        view.findViewById(R.id.chatInput_btnShare)
                .setOnClickListener((v) -> {
                    onShareClicked();
                });
    }

    /**
     * The dialog receives this fragment as its listener, and the chosen option comes back through
     * onCamera, onImageGallery, onFileGallery, onVideosGallery or onIntegration.
     */
    protected void showContentPickerDialog(boolean fromCamera, boolean withIntegrations) {
        new ContentPickerDialog(getContext(), this, fromCamera, withIntegrations).show();
    }

    @Override
    public void onCamera() {
        // Taking a photo needs storage and camera permissions together, so both arrays are merged
        // into one request.
        String[] permissionForCamera = ArrayUtils.addAll(AppPermissions.getStoragePermissions(),
                AppPermissions.getCameraPermissions());
        // The grant or denial reaches this listener only through onRequestPermissionsResult, which
        // hands the results to the PermissionManager.
        _permissionManager.executeWithPermissions(permissionForCamera, new PermissionManager.PermissionResponseListener() {
            @Override
            public void onPermissionGranted() {
                // Image source 1: camera
                Intent intent = getImagePickerIntent(1, true);
                BaseChatComposeInputFragment.this.startActivityForResult(intent, REQUEST_OPEN_IMAGE_PICKER);
            }

            @Override
            public void onPermissionDenied() {
                _permissionManager.showStorageOrCameraPermissionsRequiredMessage();
            }
        });
    }

    @Override
    public void onImageGallery() {
        // The recipient name arrives asynchronously; the permission check and the picker launch
        // run only after the future resolves, and the name is passed to the picker as an extra.
        CrashOnExceptionFutures.transform(getRecipientNameForImagePicker(), new Function<String, Void>() {
            @Override
            public Void apply(String recipientName) {
                _permissionManager.executeWithPermissions(AppPermissions.getStoragePermissions(),
                        new PermissionManager.PermissionResponseListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Image source 2: gallery
                                Intent intent = getImagePickerIntent(2, true);
                                intent.putExtra("recipient_name", recipientName);
                                BaseChatComposeInputFragment.this
                                        .startActivityForResult(intent, REQUEST_OPEN_IMAGE_PICKER);
                            }

                            @Override
                            public void onPermissionDenied() {
                                _permissionManager.showStoragePermissionsRequiredMessage();
                            }
                        });
                // Function<String, Void> requires a return value, and null is the only Void value.
                return null;
            }
        });
    }

    @Override
    public void onIntegration(String s) {
        // Integration choices are only logged here; nothing else is started.
        _logger.debug("onIntegration, {}", s);
    }

    /**
     * Both callers pass addToGallery as true and differ only in imageSource; the temporary and
     * permanent folder paths come from AppConfig.
     */
    private Intent getImagePickerIntent(int imageSource, boolean addToGallery) {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        // Image source
        intent.putExtra("image_source", imageSource);
        // Whether to add image to the Media collection.
        intent.putExtra("add_to_gallery", addToGallery);
        // WithSendingOption
        intent.putExtra("display_options", 2);
        // Folder paths for temporary and permanent images
        intent.putExtra("temp_folder_path", AppConfig.getAvatarFolderName());
        intent.putExtra("perm_folder_path", AppConfig.getImageFolderName());

        return intent;
    }

    /**
     * The subclass supplies the name asynchronously; onImageGallery waits on this future before
     * asking for permissions.
     */
    protected abstract ListenableFuture<String> getRecipientNameForImagePicker();

    protected abstract void onShareClicked();

    protected abstract void handleOnAudioRecorded(final String audioFilePath);

    public void setActiveChatJid(Jid jid) {
        _activeChatJid = jid;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The PermissionManager needs these results to call the listener that
        // executeWithPermissions registered; without this forwarding, picker launches would never
        // follow a permission prompt.
        _permissionManager.firePermissionResponseListener(requestCode, permissions, grantResults);
    }

    @Override
    public void onFileGallery() {
        _permissionManager.executeWithPermissions(AppPermissions.getStoragePermissions(),
                new PermissionManager.PermissionResponseListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(getActivity(), OpenFileExplorerActivity.class);
                        BaseChatComposeInputFragment.this.startActivityForResult(intent, REQUEST_OPEN_FILE_PICKER);
                    }

                    @Override
                    public void onPermissionDenied() {
                        _permissionManager.showStoragePermissionsRequiredMessage();
                    }
                });
    }

    @Override
    public void onVideosGallery() {
        _permissionManager.executeWithPermissions(AppPermissions.getStoragePermissions(),
                new PermissionManager.PermissionResponseListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = OpenFileExplorerActivity.getIntentForMimeType(getActivity(),
                                VIDEO_PICKER_MIME_TYPE);
                        BaseChatComposeInputFragment.this.startActivityForResult(intent, REQUEST_OPEN_VIDEO_PICKER);
                    }

                    @Override
                    public void onPermissionDenied() {
                        _permissionManager.showStoragePermissionsRequiredMessage();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data are ignored, so no handler runs for them.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_OPEN_IMAGE_PICKER) {
                // The cast is unchecked: the image picker has to put a List of SelectedImageData
                // under this key, or element access in the handler will fail.
                @SuppressWarnings("unchecked")
                List<SelectedImageData> imagesList = (List<SelectedImageData>) data
                        .getSerializableExtra("images_and_captions");
                handleRequestOpenImagePicker(imagesList);
            } else if (requestCode == REQUEST_OPEN_FILE_PICKER) {
                // The file picker and the video picker both return their paths under the same
                // "path" key; only the request code tells them apart.
                ArrayList<String> fileList = data
                        .getStringArrayListExtra("path");
                handleRequestOpenFilePicker(fileList);
            } else if (requestCode == REQUEST_OPEN_VIDEO_PICKER) {
                ArrayList<String> fileList = data
                        .getStringArrayListExtra("path");
                handleRequestVideoPicker(fileList);
            } else {
                _logger.debug("Invalid request code: {}", requestCode);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any running compression when the view goes away, so compression work does not
        // continue past the view.
        _videoCompressor.cancel();
        super.onDestroyView();
    }

    @Override
    public void onCompressionStarted() {
        // The dialog is cancelable, and its cancel callback stops the compressor; touches outside
        // are turned off just below, so only an explicit cancel stops it.
        final Dialog compressionDialog = ProgressDialog.INSTANCE.show(getContext(),
                null,
                getString(R.string.compressing_videos),
                true, true, (listener) -> {
                    _videoCompressor.cancel();
                });
        _progressDialog = compressionDialog;
        compressionDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onAllVideosCompressed(List<String> filePaths) {
        // The null check covers the case where completion is reported without onCompressionStarted
        // having stored a dialog.
        if (_progressDialog != null) {
            _progressDialog.dismiss();
        }
    }

    protected abstract void handleRequestOpenImagePicker(List<SelectedImageData> imagesList);

    protected abstract void handleRequestOpenFilePicker(List<String> filesList);

    protected abstract void handleRequestVideoPicker(List<String> filesList);


}
