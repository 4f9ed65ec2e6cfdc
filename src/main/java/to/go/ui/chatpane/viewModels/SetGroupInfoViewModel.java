/*
 * Holds observable fields that a bound layout reads to show a group's name, avatar,
 * missing-description state, avatar upload progress and whether the profile may be edited. Each
 * setGroupDetails call overwrites all five fields from the latest GroupDetails. The guest flag,
 * fixed at construction, is combined there with the group's own permission. Click handlers pass
 * straight through to the SetGroupInfoListener supplied by the owner.
 */
package to.go.ui.chatpane.viewModels;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.common.base.Strings;

import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupProfile;

public class SetGroupInfoViewModel {

    public final ObservableField<String> groupName = new ObservableField<>("");
    public final ObservableField<String> avatarUrl = new ObservableField<>();
    public final ObservableBoolean canChangeProfile = new ObservableBoolean(false);
    public final ObservableBoolean isGroupDescriptionMissing = new ObservableBoolean(false);
    public final ObservableBoolean uploadProgressVisible = new ObservableBoolean(false);

    private final boolean _isUserGuest;
    private final SetGroupInfoListener _setGroupInfoListener;

    /**
     * Callbacks the owner implements; uploadGroupAvatarFailed is declared here but not called from
     * this class.
     */
    public interface SetGroupInfoListener {
        void onClickSetGroupDescription();

        void onClickChangeAvatar();

        void uploadGroupAvatarFailed();
    }

    public SetGroupInfoViewModel(GroupDetails groupDetails, boolean userGuest, boolean uploadProgressVisible,
                                 SetGroupInfoListener setGroupInfoListener) {
        _setGroupInfoListener = setGroupInfoListener;
        _isUserGuest = userGuest;

        setGroupDetails(groupDetails, uploadProgressVisible);
    }

    /**
     * Reuses the current progress state, so refreshing the details during an upload keeps the
     * progress indicator as it was.
     */
    public void setGroupDetails(GroupDetails groupDetails) {
        setGroupDetails(groupDetails, uploadProgressVisible.get());
    }

    public void setGroupDetails(GroupDetails groupDetails, boolean uploadProgressVisible) {
        GroupProfile groupProfile = groupDetails.getProfile();

        this.groupName.set(groupProfile.getName());
        avatarUrl.set(groupProfile.getAvatar());
        // Both null and "" count as missing; for example a description of "" sets this to true.
        isGroupDescriptionMissing.set(Strings.isNullOrEmpty(groupProfile.getDescription()));
        this.uploadProgressVisible.set(uploadProgressVisible);

        // guests can never change the group profile
        canChangeProfile.set(groupDetails.canChangeProfile() && !_isUserGuest);
    }

    /**
     * Takes an Object so data binding can use it as a click handler; the argument is not read.
     */
    public void onClickSetGroupDescription(Object v) {
        _setGroupInfoListener.onClickSetGroupDescription();
    }

    public void onClickChangeAvatar(Object v) {
        _setGroupInfoListener.onClickChangeAvatar();
    }


}
