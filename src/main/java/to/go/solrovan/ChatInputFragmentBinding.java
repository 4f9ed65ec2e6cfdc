/*
 * Declares the views and four bindable variables of the chat input layout, plus the static
 * factories that inflate or bind it, and leaves each setter to a concrete subclass. The inflate
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to their deprecated
 * counterparts, which call ViewDataBinding.inflateInternal with R.layout.chat_input_fragment. bind
 * does the same for an already inflated view. The getters return whatever the subclass setters
 * stored.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;

import to.go.R;
import to.go.ui.chatpane.viewModels.ReplyViewModel;
import to.go.ui.emojis.GotoEmojiEditText;
import to.go.ui.emojis.UsedEmojiView;
import to.go.ui.utils.views.TriToggleButton;

public abstract class ChatInputFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageButton chatInputBtnSend;
    @NonNull
    public final ImageView chatInputBtnShare;
    @NonNull
    public final GotoEmojiEditText chatInputEditText;
    @NonNull
    public final TriToggleButton emojiButton;
    @NonNull
    public final RecordButton recordButton;
    @NonNull
    public final RecordView recordView;
    @NonNull
    public final LinearLayout replyIconRoot;
    @NonNull
    public final TextView replyName;
    @NonNull
    public final View replySeparator;
    @NonNull
    public final UsedEmojiView usedEmojiView;
    // variables
    @Nullable
    protected Boolean mHasTyped;
    @Nullable
    protected Boolean mIsEditing;
    @Nullable
    protected Boolean mIsRecording;
    @Nullable
    protected ReplyViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots; the subclass
     * passes in the ten views already looked up, and each is stored in a public final field.
     */
    protected ChatInputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton chatInputBtnSend, ImageView chatInputBtnShare, GotoEmojiEditText chatInputEditText,
      TriToggleButton emojiButton, RecordButton recordButton, RecordView recordView, LinearLayout replyIconRoot,
      TextView replyName, View replySeparator, UsedEmojiView usedEmojiView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatInputBtnSend = chatInputBtnSend;
        this.chatInputBtnShare = chatInputBtnShare;
        this.chatInputEditText = chatInputEditText;
        this.emojiButton = emojiButton;
        this.recordButton = recordButton;
        this.recordView = recordView;
        this.replyIconRoot = replyIconRoot;
        this.replyName = replyName;
        this.replySeparator = replySeparator;
        this.usedEmojiView = usedEmojiView;
    }

    public abstract void setHasTyped(@Nullable Boolean mHasTyped);

    public abstract void setIsEditing(@Nullable Boolean mIsEditing);

    public abstract void setIsRecording(@Nullable Boolean mIsRecording);

    public abstract void setViewModel(@Nullable ReplyViewModel mViewModel);

    @Nullable
    public ReplyViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public Boolean getIsRecording() {
        return mIsRecording;
    }

    @Nullable
    public Boolean getHasTyped() {
        return mHasTyped;
    }

    @Nullable
    public Boolean getIsEditing() {
        return mIsEditing;
    }

    @NonNull
    public static ChatInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root supplies the parent for layout params, and
        // attachToRoot decides whether the new view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ChatInputFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_input_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is inflated detached, with root null and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ChatInputFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_input_fragment, null, false, bindingComponent);
    }
    public static ChatInputFragmentBinding bind(@NonNull View view) {
        // Binds a view already inflated from chat_input_fragment, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatInputFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the view through the layout id and casts the result to this
        // base type.
        return (ChatInputFragmentBinding)bind(bindingComponent, view, R.layout.chat_input_fragment);
    }
}
