/*
 * Holds the observable state of a colored bar beside a message attachment: whether it is visible,
 * its color, and the bubble's view type. The constructor stores the view type first and then, only
 * for a non-null attachment, decides visibility and picks the color. With no attachment the bar
 * stays hidden and the color stays 0.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import olympus.clients.messaging.businessObjects.message.attachment.Attachment;

import to.go.R;
import to.talk.ui.utils.ColorCodeValidator;

public class AttachmentBarViewModel
{
    /**
     * An attachment color equal to this word, in any letter case, hides the bar.
     */
    private static final String COLOR_NONE = "none";

    private final Context _context;
    public final ObservableBoolean barVisibility = new ObservableBoolean(false);
    public final ObservableInt color = new ObservableInt();
    public final ObservableField<ViewType> viewType = new ObservableField<>();

    public AttachmentBarViewModel (Context context, Attachment attachment, ViewType viewType)
    {
        _context = context;
        this.viewType.set(viewType);
        if (attachment != null)
        {
            setDetailsFromAttachment(attachment);
        }
    }

    private void setDetailsFromAttachment (Attachment attachment)
    {
        boolean barVisibility = shouldShow(attachment);
        this.barVisibility.set(barVisibility);
        if (barVisibility)
        {
            // setColor reads viewType from the observable field, which is why the constructor
            // stores it before calling setDetailsFromAttachment.
            setColor(viewType.get(), attachment);
        }
    }

    private static boolean shouldShow (Attachment attachment)
    {
        String colorCode = attachment.getColor().orNull();
        // With no color, the bar shows only when the attachment has an integration id. With a
        // color, the bar shows unless the color is "none". For example, "#36a64f" shows the bar
        // and "NONE" hides it.
        if (TextUtils.isEmpty(colorCode))
        {
            return !TextUtils.isEmpty(attachment.getIntegrationId().orNull());
        }
        else
        {
            return !colorCode.equalsIgnoreCase(COLOR_NONE);
        }
    }

    private void setColor (ViewType viewType, Attachment attachment)
    {
        // Outgoing bubbles always use the fixed outgoing tint and ignore the attachment color.
        // Every other view type uses the attachment color only when ColorCodeValidator accepts it,
        // and otherwise falls back to the incoming tint.
        if (viewType == ViewType.OUTGOING)
        {
            color.set(ContextCompat.getColor(_context, R.color.outgoing_attachment_tint_color));
        }
        else
        {
            String color = attachment.getColor().orNull();
            if (!TextUtils.isEmpty(color) && ColorCodeValidator.validate(color))
            {
                this.color.set(Color.parseColor(color));
            }
            else
            {
                this.color.set(ContextCompat.getColor(_context, R.color.incoming_attachment_tint_color));
            }
        }
    }
}
