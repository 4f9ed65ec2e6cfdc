/*
 * Fragment screen for changing a group's avatar and description. onCreate injects the group
 * service, reads the jid argument and builds the view model that the data-binding layout uses.
 * Group details are loaded from the service cache on each resume and again whenever a
 * groups-updated event names this group; the handler is registered in onResume and removed in
 * onPause. An avatar change runs through a camera/gallery chooser dialog, a permission check and a
 * picker activity, whose returned file path is uploaded by the view model.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.common.base.Optional;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import org.apache.commons.lang3.ArrayUtils;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.solrovan.ChatPaneSetGroupInfoBinding;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.ui.chatpane.viewModels.SetGroupInfoViewModel;
import to.go.ui.contentpicker.activities.AvatarChangeActivity;
import to.go.ui.groups.GroupSetDescriptionActivityIntentBuilder;
import to.go.ui.utils.RequestCodeGenerator;
import to.go.ui.utils.dialog.GroupAvatarChooserDialog;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseFragment;
import to.talk.ui.utils.async.UICaller;
import to.talk.utils.event.EventHandler;

public class SetGroupInfoFragment extends BaseFragment implements GroupAvatarChooserDialog.GroupAvatarChooserListener {

    private static final Logger _logger = LoggerFactory.getTrimmer(SetGroupInfoFragment.class, "chatpane");

    /**
     * Codes come from RequestCodeGenerator when the class loads; onActivityResult checks the
     * avatar and description codes, while the dialog code only tags the target fragment.
     */
    private static final int GROUP_AVATAR_REQUEST_CODE = RequestCodeGenerator.generateUniqueCode();
    private static final int GROUP_AVATAR_CHOOSER_DIALOG = RequestCodeGenerator.generateUniqueCode();
    private static final int SET_GROUP_DESCRIPTION_REQUEST_CODE = RequestCodeGenerator.generateUniqueCode();

    /**
     * Set by the members injector during onCreate; get() is called every time the service is
     * needed rather than keeping the result.
     */
    Producer<GroupService> _groupService;

    private Jid _jid;

    /**
     * Package-private so SetGroupInfoFragmentBuilder.injectArguments can write the raw jid string;
     * it is also passed unchanged to the description screen.
     */
    String jid;

    private SetGroupInfoViewModel _viewModel;
    private PermissionManager _permissionManager;
    private EventHandler<UpdateGroupsResult> _groupUpdatedEventHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection and argument reading must come before building the view model, since both
        // _groupService and jid are used just below; a fragment created without a jid argument
        // throws here.
        GotoApp.getTeamComponent().inject(this);

        SetGroupInfoFragmentBuilder.injectArguments(this);

        _permissionManager = new PermissionManager(this);
        _jid = Jid.getJid(jid);
        _viewModel = new SetGroupInfoViewModel(_groupService.get(), getSetGroupInfoEventHandler());

        // create event handler object and keep a reference so it can be removed in onPause
        _groupUpdatedEventHandler = getGroupUpdatedEventHandler(_jid);
    }

    private EventHandler<UpdateGroupsResult> getGroupUpdatedEventHandler(Jid jid) {
        // Updates for other groups are ignored; details reload only when the update's
        // added-or-updated list contains this jid, compared with Jid's equals.
        return updateGroupsResult -> {
            List<Jid> addedOrUpdatedGroups = updateGroupsResult.getAddedOrUpdatedGroups();
            if (addedOrUpdatedGroups.contains(jid)) {
                setGroupDetails(jid);
            }
        };
    }

    /**
     * Only cached details are used, and they are skipped when canChangeProfile is false, so the
     * view model then keeps whatever details it held before.
     */
    private void setGroupDetails(Jid jid) {
        Optional<GroupDetails> groupDetails = _groupService.get().getCachedGroupDetails(jid);
        if (groupDetails.isPresent() && groupDetails.get().canChangeProfile()) {
            _viewModel.setGroupDetails(groupDetails.get());
        }
    }

    private SetGroupInfoViewModel.SetGroupInfoListener getSetGroupInfoEventHandler() {
        return new SetGroupInfoViewModel.SetGroupInfoListener() {
            @Override
            public void uploadGroupAvatarFailed() {
                // UICaller.runOnUI makes the toast show on the UI thread whichever thread reports
                // the failure.
                UICaller.runOnUI(() -> {
                    Toast.makeText(getActivity(), R.string.group_avatar_upload_failure, Toast.LENGTH_SHORT).show();
                }, _logger);
            }

            @Override
            public void onClickChangeAvatar() {
                GroupAvatarChooserDialog groupAvatarChooserDialog = new GroupAvatarChooserDialog();
                // This fragment implements GroupAvatarChooserListener and is set as the dialog's
                // target so the dialog can reach it as that listener.
                groupAvatarChooserDialog.setTargetFragment(SetGroupInfoFragment.this, GROUP_AVATAR_CHOOSER_DIALOG);
                groupAvatarChooserDialog.show(getFragmentManager(), GroupAvatarChooserDialog.class.getName());
            }

            @Override
            public void onClickSetGroupDescription() {
                Intent intent = new GroupSetDescriptionActivityIntentBuilder(jid).build(getActivity());
                startActivityForResult(intent, SET_GROUP_DESCRIPTION_REQUEST_CODE);
            }

        };
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cache is read first and the handler registered after, so the screen starts from
        // cached data and later changes arrive through the handler until onPause.
        setGroupDetails(_jid);

        _groupService.get().addGroupsUpdatedHandler(_groupUpdatedEventHandler);
    }

    @Override
    public void onPause() {
        super.onPause();

        _groupService.get().removeGroupsUpdatedHandler(_groupUpdatedEventHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is inflated without the container and not attached; the fragment framework
        // attaches the returned root.
        ChatPaneSetGroupInfoBinding viewBinding = ChatPaneSetGroupInfoBinding.inflate(LayoutInflater.from(getActivity()));

        viewBinding.setViewModel(_viewModel);

        return viewBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are dropped for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == GROUP_AVATAR_REQUEST_CODE) {
            // The picker returns the chosen image's file path in the "path" extra; an empty or
            // missing path skips the upload.
            String filePath = data.getStringExtra("path");

            if (!TextUtils.isEmpty(filePath)) {
                _viewModel.uploadGroupAvatar(filePath);
            }
        } else if (requestCode == SET_GROUP_DESCRIPTION_REQUEST_CODE) {
            // A successful return from the description screen only clears the missing-description
            // flag locally; group details are not reloaded here.
            _viewModel.isGroupDescriptionMissing.set(false);
        }
    }

    @Override
    public void onCamera() {
        openImagePicker(1);
    }

    @Override
    public void onGallery() {
        openImagePicker(2);
    }

    // imageSource: 1 = camera, 2 = gallery
    private void openImagePicker(int imageSource){
        // Storage permission is always requested; camera permission is added only for source 1,
        // and the denial message below matches that same set.
        String[] permissions = AppPermissions.getStoragePermissions();
        if(imageSource == 1){
            permissions = ArrayUtils.addAll(permissions, AppPermissions.getCameraPermissions());
        }
        _permissionManager.executeWithPermissions(permissions, new PermissionManager.PermissionResponseListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(getActivity(), AvatarChangeActivity.class);
                intent.putExtra("image_source", imageSource);
                intent.putExtra("add_to_gallery", false);
                intent.putExtra("display_options", 1);
                intent.putExtra("temp_folder_path", AppConfig.getAvatarFolderName());
                intent.putExtra("perm_folder_path", AppConfig.getImageFolderName());
                // The result comes back to onActivityResult under GROUP_AVATAR_REQUEST_CODE, where
                // its path extra is uploaded.
                startActivityForResult(intent, GROUP_AVATAR_REQUEST_CODE);
            }

            @Override
            public void onPermissionDenied() {
                if(imageSource == 1){
                    _permissionManager.showStorageOrCameraPermissionsRequiredMessage();
                }else {
                    _permissionManager.showStoragePermissionsRequiredMessage();
                }
            }
        });
    }
}
