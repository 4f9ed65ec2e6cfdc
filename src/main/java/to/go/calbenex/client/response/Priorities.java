/*
 * Priority numbers for four hooks (attachment picker, chat tab button, message action and launcher
 * button), each read from a key named after its hook. The fields are boxed Integers, so a missing
 * key stays null. The getters then report Optional.absent(), which stays distinct from an explicit
 * priority of 0.
 */
package to.go.calbenex.client.response;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

public class Priorities
{
    @SerializedName("attachmentPicker")
    private Integer _attachmentPickerPriority;
    private static final String ATTACHMENT_PICKER = "attachmentPicker";

    @SerializedName("chatTabButton")
    private Integer _chatTabButtonPriority;
    private static final String CHAT_TAB_BUTTON = "chatTabButton";

    @SerializedName("messageAction")
    private Integer _messageActionPriority;
    private static final String MESSAGE_ACTION = "messageAction";

    @SerializedName("appLauncherButton")
    private Integer _appLauncherButtonPriority;
    private static final String APP_LAUNCHER_BUTTON = "appLauncherButton";

    /**
     * Example: {"attachmentPicker":3} gives Optional.of(3) here, while the other three getters
     * return absent.
     */
    public Optional<Integer> getAttachmentPickerPriority()
    {
        return Optional.fromNullable(_attachmentPickerPriority);
    }

    public Optional<Integer> getChatTabButtonPriority()
    {
        return Optional.fromNullable(_chatTabButtonPriority);
    }

    public Optional<Integer> getMessageActionPriority()
    {
        return Optional.fromNullable(_messageActionPriority);
    }

    public Optional<Integer> getAppLauncherButtonPriority()
    {
        return Optional.fromNullable(_appLauncherButtonPriority);
    }

    /**
     * Unset priorities print as null, which separates them from a real 0.
     */
    @Override
    public String toString()
    {
        return "Priorities{" +
            "_attachmentPickerPriority=" + _attachmentPickerPriority +
            ", _chatTabButtonPriority=" + _chatTabButtonPriority +
            ", _messageActionPriority=" + _messageActionPriority +
            ", _appLauncherButtonPriority=" + _appLauncherButtonPriority +
            "}";
    }
}
