/*
 * Shows the delivery-status icon for a chat message the user sent, and hides itself for any other
 * direction. Subclasses supply ten drawables: one per receipt state for text messages and one per
 * state for image messages. The constructor chain inflates the layout and fetches all ten once.
 * Because this runs inside the superclass constructor, subclass getters execute before subclass
 * field initializers. setMessage works out direction, receipt type and the sending-only flag.
 * setReceipt then picks a drawable set by hasImage and decides whether the frame is visible.
 */
package to.go.ui.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Arrays;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.talrolor.GotoApp;
import to.go.talrolor.bots.MeBotService;

public abstract class ChatReceiptView extends FrameLayout {
    /**
     * The ImageView inside the inflated layout that displays the icon. Its visibility is set apart
     * from that of this outer frame.
     */
    private ImageView _receiptView;

    private Drawable _sendingDrawable;
    private Drawable _sentDrawable;
    private Drawable _deliveredDrawable;
    private Drawable _readDrawable;
    private Drawable _errorDrawable;

    private Drawable _sendingImageDrawable;
    private Drawable _sentImageDrawable;
    private Drawable _deliveredImageDrawable;
    private Drawable _readImageDrawable;
    private Drawable _errorImageDrawable;

    public ChatReceiptView(Context context) {
        this(context, null);
    }

    public ChatReceiptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors funnel here, so initView runs once per view whichever constructor
     * is used.
     */
    public ChatReceiptView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true places the layout inside this frame, which lets the
        // findViewById below locate the image.
        LayoutInflater.from(context).inflate(R.layout.chatpane_receipt, this, true);
        _receiptView = (ImageView) findViewById(R.id.chatpane_receipt_img);

        // setReceipt reads only these cached fields. A drawable a subclass would return later is
        // never picked up.
        _sendingDrawable = getSendingDrawable();
        _sentDrawable = getSentDrawable();
        _deliveredDrawable = getDeliveredDrawable();
        _readDrawable = getReadDrawable();
        _errorDrawable = getErrorDrawable();

        _sendingImageDrawable = getSendingImageDrawable();
        _sentImageDrawable = getSentImageDrawable();
        _deliveredImageDrawable = getDeliveredImageDrawable();
        _readImageDrawable = getReadImageDrawable();
        _errorImageDrawable = getErrorImageDrawable();
    }

    protected abstract Drawable getSendingDrawable();
    protected abstract Drawable getSentDrawable();
    protected abstract Drawable getDeliveredDrawable();
    protected abstract Drawable getReadDrawable();
    protected abstract Drawable getErrorDrawable();

    protected abstract Drawable getSendingImageDrawable();
    protected abstract Drawable getSentImageDrawable();
    protected abstract Drawable getDeliveredImageDrawable();
    protected abstract Drawable getReadImageDrawable();
    protected abstract Drawable getErrorImageDrawable();

    /**
     * hasImage selects the image-message drawable set. The wrapped Message is read without null
     * checks.
     */
    public void setMessage(ActiveChatMessage message, boolean hasImage) {
        Message innerMessage = message.getMessage();
        setReceipt(innerMessage.getDirection(), innerMessage.getReceiptType(), shouldShowSendingReceiptOnly(innerMessage), hasImage);
    }

    /**
     * Example: a message to a GROUP jid returns true, so its DELIVERED receipt is hidden while
     * SENDING still shows. A jid accepted by MeBotService.isMeBot gives the same result. The team
     * component must be reachable through GotoApp when this is called.
     */
    public static boolean shouldShowSendingReceiptOnly(Message innerMessage) {
        MeBotService meBotService = GotoApp.getTeamComponent().getMeBotService();
        return innerMessage.getRemoteEndpointJid().getJidType() == Jid.JidType.GROUP
                || meBotService.isMeBot(innerMessage.getRemoteEndpointJid());
    }

    public static void setReceipt(ChatReceiptView view, Direction direction, ReceiptType receiptType, boolean shouldShowSendingReceiptOnly, boolean hasImage) {
        view.setReceipt(direction, receiptType, shouldShowSendingReceiptOnly, hasImage);
    }

    /**
     * Only SENT_BY_ME shows a receipt. For a sent message, the icon, the content description (the
     * enum constant name, such as "READ") and the inner image visibility are set first, and the
     * frame is shown or hidden afterwards.
     */
    public void setReceipt(Direction direction, ReceiptType receiptType, boolean shouldShowSendingReceiptOnly, boolean hasImage) {
        if (Direction.SENT_BY_ME.equals(direction)) {
            Drawable receiptImage;
            if (hasImage) {
                receiptImage = getImageDrawable(receiptType);
            } else {
                receiptImage = getMessageDrawable(receiptType);
            }

            _receiptView.setImageDrawable(receiptImage);
            // A null receiptType never gets this far. Switching on a null enum in either drawable
            // lookup throws a NullPointerException.
            _receiptView.setContentDescription(receiptType.name());
            _receiptView.setVisibility(VISIBLE);

            // Trace: when the flag is false, every state shows. When it is true, only SENDING and
            // ERROR show. SENT, DELIVERED and READ hide the frame and clear the icon, so no
            // earlier icon stays set.
            if (!shouldShowSendingReceiptOnly || Arrays.asList(ReceiptType.SENDING, ReceiptType.ERROR).contains(receiptType))
                setVisibility(VISIBLE);
            else {
                setVisibility(GONE);
                _receiptView.setImageDrawable(null);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Maps a receipt state to its cached image-message drawable. Any constant beyond the five
     * listed yields null, which clears the icon.
     */
    private Drawable getImageDrawable(ReceiptType receiptType) {
        switch (receiptType) {
            case SENDING:
                return _sendingImageDrawable;
            case SENT:
                return _sentImageDrawable;
            case DELIVERED:
                return _deliveredImageDrawable;
            case READ:
                return _readImageDrawable;
            case ERROR:
                return _errorImageDrawable;
            default:
                return null;
        }
    }

    /**
     * Same mapping for text messages, also returning null for any constant not listed.
     */
    private Drawable getMessageDrawable(ReceiptType receiptType) {
        switch (receiptType) {
            case SENDING:
                return _sendingDrawable;
            case SENT:
                return _sentDrawable;
            case DELIVERED:
                return _deliveredDrawable;
            case READ:
                return _readDrawable;
            case ERROR:
                return _errorDrawable;
            default:
                return null;
        }
    }
}
