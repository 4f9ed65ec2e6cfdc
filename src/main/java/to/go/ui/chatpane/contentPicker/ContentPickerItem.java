/*
 * Holds the data for one picker row: the icon source, the text shown, and an integration id, which
 * the dialog sets to null for built-in rows. The nested listener receives a tapped row's position
 * and id.
 */
package to.go.ui.chatpane.contentPicker;

import to.go.ui.utils.views.MultiFormatImageView;

public class ContentPickerItem {

    private final MultiFormatImageView.ImageSource<?> _iconSource;
    private final String _description;
    private final String _integrationId;

    public ContentPickerItem(MultiFormatImageView.ImageSource<?> iconSource, String description, String integrationId) {
        _iconSource = iconSource;
        _integrationId = integrationId;
        _description = description;
    }

    public MultiFormatImageView.ImageSource<?> getIconSource() {
        return _iconSource;
    }

    public String getDescription() {
        return _description;
    }

    public String getIntegrationId() {
        return _integrationId;
    }

    /**
     * The position is the row index in the picker list; the id is the row's integration id and may
     * be null.
     */
    public interface ContentPickerClickListener {
        void onContentPickerClicked(int position, String id);
    }
}
