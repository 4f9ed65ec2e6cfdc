/*
 * Feeds a list view with one row per integration that offers a slash command. Each row shows the
 * command as "/name", its help text, its description, the integration's name, and a whitened icon
 * over a tinted background. setSlashCommandIntegrations swaps in a new list and asks attached
 * views to redraw. getView then either inflates a new row or reuses a recycled one, keeping the
 * row's child views in a ViewHolder stored as the row's tag. Every integration passed in must
 * carry a non-null slash command, because getView reads it without checking.
 */
package to.go.ui.chatpane.slashCommands;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import to.go.R;
import to.go.talrolor.utils.IntegrationUtils;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.response.SlashCommand;
import to.go.ui.utils.views.MultiFormatImageView;

public class SlashCommandAdapter extends BaseAdapter
{
    private final Context _context;
    /**
     * Starts empty, so getCount returns 0 before any list is set. A list passed in later is kept
     * by reference, not copied.
     */
    private List<Integration> _slashCommandIntegrations;

    public SlashCommandAdapter (Context context)
    {
        _context = context;
        _slashCommandIntegrations = new ArrayList<>();
    }

    /**
     * The list must be non-null, because getCount and getView read it directly.
     * notifyDataSetChanged makes the list view query getCount and getView again.
     */
    public void setSlashCommandIntegrations (List<Integration> integrations)
    {
        _slashCommandIntegrations = integrations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return  _slashCommandIntegrations.size();
    }

    @Override
    public Integration getItem (int position)
    {
        return _slashCommandIntegrations.get(position);
    }

    @Override
    public long getItemId (int position)
    {
        // Every row reports id 0, so rows cannot be told apart by their id.
        return 0;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent)
    {
        View view;
        ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no recycled row is available. In that case a row is inflated
        // without attaching it to parent, and its child views are looked up once and cached in the
        // tag. A recycled row reuses the ViewHolder it already carries, so the setters below must
        // overwrite every field on every call.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.slash_command_list_item_view, parent, false);
            initializeView(view, viewHolder);
            view.setTag(viewHolder);
        }
        else
        {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        Integration integration = _slashCommandIntegrations.get(position);
        SlashCommand slashCommand = integration.getSlashCommand();

        setSlashCommandIconBackground(integration, viewHolder);
        setSlashCommandIcon(integration, viewHolder);
        // For example, a command "poll" is shown as "/poll".
        String slashCommandText = "/" + slashCommand.getCommand();
        viewHolder.slashCommand.setText(slashCommandText);
        viewHolder.slashCommandHelpText.setText(slashCommand.getHelpText());
        viewHolder.slashCommandDescription.setText(slashCommand.getDescription());
        viewHolder.appName.setText(integration.getName());

        return view;
    }

    private void setSlashCommandIconBackground (Integration integration, ViewHolder viewHolder)
    {
        // mutate() gives this row's background its own drawable state, so changing its color does
        // not recolor other rows that share the same background resource. getCurrent must return a
        // GradientDrawable or the cast throws.
        GradientDrawable drawable = (GradientDrawable) viewHolder.iconBackground.getBackground().mutate().getCurrent();
        final String FALLBACK_COLOR = IntegrationUtils.getDefaultIntegrationBackground(this._context);
        // Uses the integration's own background color when one is present, otherwise the default
        // from IntegrationUtils. Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse.
        String backgroundColor = integration.getProperties().getBackgroundColor().or(FALLBACK_COLOR);

        drawable.setColor(Color.parseColor(backgroundColor));
    }

    private void setSlashCommandIcon (Integration integration, ViewHolder viewHolder)
    {
        MultiFormatImageView.ImageSource imageSource = new MultiFormatImageView.ImageSource(integration.getIcon());
        viewHolder.icon.setImage(imageSource);
        // Runs after setImage, so the newly set image is the one drawn white over the tint set
        // just before.
        viewHolder.icon.whitenImage();
    }

    private void initializeView (View view, ViewHolder viewHolder)
    {
        viewHolder.iconBackground = (ImageView) view.findViewById(R.id.slash_command_background_iv);
        viewHolder.icon = (MultiFormatImageView) view.findViewById(R.id.slash_command_icon_iv);
        viewHolder.slashCommand = (TextView) view.findViewById(R.id.slash_command_name_tv);
        viewHolder.slashCommandHelpText = (TextView) view.findViewById(R.id.slash_command_help_tv);
        viewHolder.slashCommandDescription = (TextView) view.findViewById(R.id.slash_command_description_tv);
        viewHolder.appName = (TextView) view.findViewById(R.id.app_name_tv);
    }

    /**
     * Caches a row's child views. initializeView fills it once per inflated row, and getView reads
     * it on every bind.
     */
    static class ViewHolder
    {
        ImageView iconBackground;
        MultiFormatImageView icon;
        TextView slashCommand;
        TextView slashCommandHelpText;
        TextView slashCommandDescription;
        TextView appName;
    }
}
