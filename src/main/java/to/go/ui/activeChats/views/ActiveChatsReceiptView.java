/*
 * Supplies the receipt icons for the active-chat list to ChatReceiptView by overriding its
 * drawable hooks, and each hook loads one resource through the view's context. The shorter
 * constructors chain down to the three-argument one, passing a null AttributeSet and a zero style
 * when these are left out. For image messages, the sending and error states reuse the text icons,
 * and the delivered, read and sent states return null.
 */
package to.go.ui.activeChats.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import to.go.R;
import to.go.ui.message.ChatReceiptView;

public class ActiveChatsReceiptView extends ChatReceiptView
{
    public ActiveChatsReceiptView(Context context) {
        this(context, null);
    }

    public ActiveChatsReceiptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActiveChatsReceiptView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Drawable getSendingDrawable() {
        return getContext().getResources().getDrawable(R.drawable.activechat_receipt_sending);
    }

    @Override
    protected Drawable getReadDrawable() {
        return getContext().getResources().getDrawable(R.drawable.activechat_receipt_read);
    }

    @Override
    protected Drawable getDeliveredDrawable() {
        return getContext().getResources().getDrawable(R.drawable.activechat_receipt_delivered);
    }

    @Override
    protected Drawable getSentDrawable() {
        return getContext().getResources().getDrawable(R.drawable.activechat_receipt_sent);
    }

    @Override
    protected Drawable getErrorDrawable() {
        return getContext().getResources().getDrawable(R.drawable.activechat_receipt_error);
    }

    @Override
    protected Drawable getSendingImageDrawable() {
        // Image messages in the sending state use the same sending icon as text messages.
        return getContext().getResources().getDrawable(R.drawable.activechat_receipt_sending);
    }

    @Override
    protected Drawable getErrorImageDrawable() {
        // Delegates to the text error icon so that text and image errors always look the same.
        return getErrorDrawable();
    }

    @Override
    protected Drawable getDeliveredImageDrawable() {
        // Delivered, read and sent image states have no drawable here, unlike the text states.
        return null;
    }

    @Override
    protected Drawable getReadImageDrawable() {
        return null;
    }


    @Override
    protected Drawable getSentImageDrawable() {
        return null;
    }


}
