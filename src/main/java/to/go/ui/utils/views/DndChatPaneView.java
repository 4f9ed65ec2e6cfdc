/*
 * Shows a do-not-disturb notice in a one-to-one chat when the contact is on mute. The constructor
 * first injects the LastSeenManager, then inflates the layout with the notice hidden, and then
 * builds a UI-thread handler for last-seen updates. The handler is registered with the manager
 * when the view is attached and removed when it is detached. The contact is set through
 * setContactJid, and that must happen before the view is attached, because the handler reads it
 * for every event.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Optional;

import java.text.SimpleDateFormat;
import java.util.Date;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.lastSeen.LastSeenManager;
import to.go.evtavia.lastSeen.LastSeenInfo;
import to.go.evtavia.lastSeen.LastSeenResponse;
import to.talk.ui.utils.BaseFrameLayout;
import to.talk.ui.utils.async.UIAsyncListenerPolicy;
import to.talk.ui.utils.async.UIThreadEventHandler;

public class DndChatPaneView extends BaseFrameLayout {
    private View _dndView;
    private TextView _textView;
    private Jid _jid;

    /**
     * Package-private so the members injector can assign it; it is set in the constructor before
     * anything uses it.
     */
    LastSeenManager _lastSeenManager;
    private final UIThreadEventHandler<LastSeenInfo> _lastSeenInfoHandler;

    public DndChatPaneView(Context context) {
        this(context, null);
    }

    public DndChatPaneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DndChatPaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inject dependencies
        GotoApp.getTeamComponent().inject(this);

        initView(context);
        _lastSeenInfoHandler = new UIThreadEventHandler<LastSeenInfo>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
            @Override
            protected void handleEvent(LastSeenInfo lastSeenInfo) {
                // Group chats never show the notice, and this check dereferences the contact, so
                // setContactJid must have been called first.
                if (_jid.getJidType().equals(Jid.JidType.GROUP)) {
                    return;
                }
                // Updates for other contacts are ignored, and the notice keeps its current state.
                if (lastSeenInfo.getContactJid().equals(_jid)) {
                    Optional<LastSeenResponse.MuteStatus> muteStatus = lastSeenInfo.getMuteStatus();
                    if (muteStatus.isPresent() && muteStatus.get().isOnMute()) {
                        _dndView.setVisibility(View.VISIBLE);
                        // getMutedFor is scaled by 60 × 1000, so it is minutes. For example, 90
                        // minutes gives 5,400,000 ms, and at 2:00 PM local time the text reads the
                        // end time "3:30 PM".
                        long muteForDurationTimeInMillis = muteStatus.get().getMutedFor() * 60L * 1000L;
                        if (muteForDurationTimeInMillis > 0) {
                            Date endDate = new Date(System.currentTimeMillis()+muteForDurationTimeInMillis);
                            SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
                            String formatedTime = formatter.format(endDate);
                            String mutedTill = getContext().getString(R.string.dnd_chatpane_text, formatedTime);
                            _textView.setText(mutedTill);
                        } else {
                            // A mute length of zero or less shows the indefinite text instead of
                            // an end time.
                            _textView.setText(getContext().getString(R.string.dnd_chatpane_indefinite_text));
                        }
                    } else {
                        // Hidden when the mute status is missing or the contact is not on mute.
                        _dndView.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup contactPopupMenuView = (ViewGroup) inflater.inflate(R.layout.dnd_chat_pane_view, this, true);

        _dndView = contactPopupMenuView.findViewById(R.id.dnd_chat_pane_view);
        _textView = contactPopupMenuView.findViewById(R.id.tv_dnd_chat_pane);
        _dndView.setVisibility(View.GONE);
    }

    public void setContactJid(Jid contactJid) {
        this._jid = contactJid;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so a view that is detached and attached again registers
        // again, and a detached view gets no updates.
        this._lastSeenManager.addLastSeenListener(_lastSeenInfoHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this._lastSeenManager.removeLastSeenListener(_lastSeenInfoHandler);
    }
}
