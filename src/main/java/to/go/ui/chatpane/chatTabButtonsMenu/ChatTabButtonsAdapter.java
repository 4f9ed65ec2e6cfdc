/*
 * Turns each ChatAction into a popup row from chat_tab_buttons_popup showing a label, an optional
 * description, a whitened icon and a tinted icon background. getView inflates a row only when no
 * recycled view is given. It stores the row's child views in a ViewHolder tag, so a reused row is
 * only rebound. The count and items come straight from the list passed in, the same list handed to
 * ArrayAdapter. Two private helpers derive a display name and a description from an Integration.
 */
package to.go.ui.chatpane.chatTabButtonsMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;

import java.util.List;

import to.go.R;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.response.ChatTabButton;
import to.go.calbenex.client.response.IntegrationLauncherButton;
import to.go.ui.chatpane.ChatAction;
import to.go.ui.utils.views.MultiFormatImageView;

public class ChatTabButtonsAdapter extends ArrayAdapter {

    private final Context _context;
    private List<ChatAction> _chatActions;

    public ChatTabButtonsAdapter(Context context, int layoutResourceId, List<ChatAction> chatActions) {
        super(context, layoutResourceId, chatActions);
        this._chatActions = chatActions;
        this._context = context;
    }

    @Override
    public int getCount() {
        // Read from _chatActions, so changes made by whoever owns the list show up in the count on
        // the next layout.
        return _chatActions.size();
    }

    @Override
    public ChatAction getItem(int position) {
        return _chatActions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = convertView;
        // A recycled convertView must have been made by this adapter, because its tag is cast to
        // ViewHolder below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            row = inflater.inflate(R.layout.chat_tab_buttons_popup, parent, false);
            initializeViews(row, viewHolder);
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ChatAction chatAction = getItem(position);
        viewHolder.integrationNameTV.setText(chatAction.getLabel());
        // Every field is set on each bind, so a recycled row never keeps the previous action's
        // text, icon or color.
        setChatTabButtonDescription(chatAction.getDescription(), viewHolder);
        setChatTabButtonIcon(chatAction.getIcon(), viewHolder);
        setChatTabButtonIconBackground(chatAction.getIconBackgroundColor(), viewHolder);
        return row;
    }

    /**
     * Uses the chat tab button label when there is one and it is non-empty; otherwise it falls
     * back to the integration's own name.
     */
    private String getDisplayName(Integration integration) {
        String name = null;
        if (integration.getChatTabButton() != null) {
            name = integration.getChatTabButton().getLabel();
        }
        return Strings.isNullOrEmpty(name) ? integration.getName() : name;
    }

    private void setChatTabButtonDescription(String description, ViewHolder viewHolder) {
        // A null or empty description hides the view with GONE, so the row shrinks to the label.
        // The else branch sets VISIBLE again because a recycled row may still be GONE.
        if (Strings.isNullOrEmpty(description)) {
            viewHolder.integrationDescTV.setVisibility(View.GONE);
        } else {
            viewHolder.integrationDescTV.setVisibility(View.VISIBLE);
            viewHolder.integrationDescTV.setText(description);
        }
    }

    private void setChatTabButtonIcon(MultiFormatImageView.ImageSource<?> icon, ViewHolder viewHolder) {
        viewHolder.integrationIconIV.setImage(icon);
        // Whitening runs after setImage so it acts on the new image, not the previous one.
        viewHolder.integrationIconIV.whitenImage();
    }

    private void setChatTabButtonIconBackground(String color, ViewHolder viewHolder) {
        // mutate() gives this row its own drawable state, so setting the color does not change
        // other rows that share the resource. getCurrent() picks the active drawable if the
        // background has states, and the cast needs that drawable to be a GradientDrawable.
        GradientDrawable background = (GradientDrawable) viewHolder.backgroundIV.getBackground().mutate().getCurrent();
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on a string
        // it cannot parse.
        background.setColor(Color.parseColor(color));
    }

    private void initializeViews(View row, ViewHolder viewHolder) {
        viewHolder.backgroundIV = row.findViewById(R.id.integration_icon_background_iv);
        viewHolder.integrationIconIV = row.findViewById(R.id.integration_icon_iv);
        viewHolder.integrationNameTV = row.findViewById(R.id.integration_name_tv);
        viewHolder.integrationDescTV = row.findViewById(R.id.integration_desc_tv);
    }

    private static class ViewHolder {
        ImageView backgroundIV;
        MultiFormatImageView integrationIconIV;
        TextView integrationNameTV;
        TextView integrationDescTV;
    }

    /**
     * Takes the first source that exists: the chat tab button, then the launcher button, then the
     * integration. The chosen button's description is returned as is, even if it is null or empty.
     */
    private String getIntegrationDescription(Integration integration) {
        ChatTabButton chatTabButton = integration.getChatTabButton();
        IntegrationLauncherButton integrationLauncherButton = integration.getIntegrationLauncherButton();
        if(chatTabButton != null) {
            return chatTabButton.getDescription();
        } else if(integrationLauncherButton != null) {
            return integrationLauncherButton.getDescription();
        } else {
            return integration.getDescription();
        }
    }
}
