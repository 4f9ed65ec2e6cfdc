/*
 * Shows a bottom sheet of attachment sources: photo gallery, camera and file, then an optional
 * video row and optional integration rows from the team's integrations service. Tapping a row
 * dismisses the dialog and maps the row position to one ContentPickerListener callback.
 * Integration rows pass their integration id. The routing in getContentPickerClickListener relies
 * on the row order built in getContentPickerItems, so the two must change together.
 */
package to.go.ui.chatpane.contentPicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.ui.chatpane.CustomBottomSheetDialog;
import to.go.ui.utils.views.MultiFormatImageView;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ContentPickerDialog extends CustomBottomSheetDialog {
    private static final Logger _logger = LoggerFactory.getTrimmer(ContentPickerDialog.class, "chatpane");
    private ContentPickerListener _contentPickerListener;
    private boolean _showIntegrations;
    private boolean _showVideoPicker;
    private Context _context;

    public ContentPickerDialog(Context context, ContentPickerListener contentPickerListener,
                               boolean showIntegrations, boolean showVideoPicker) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.content_picker_dialog, null, false);
        setContentView(view);
        _context = context;
        _contentPickerListener = contentPickerListener;
        _showIntegrations = showIntegrations;
        _showVideoPicker = showVideoPicker;
        initContentPickerList(view);
    }

    private void initContentPickerList(View view) {
        ListView listView = view.findViewById(R.id.content_picker_list);
        ContentPickerItem.ContentPickerClickListener contentPickerClickListener = getContentPickerClickListener();
        final ContentPickerAdapter adapter = new ContentPickerAdapter(_context);
        // Looks up the tapped item to get its integration id, which is null for the built-in rows,
        // and passes it with the position.
        listView.setOnItemClickListener((adapterView, view1, position, l) -> {
            ContentPickerItem contentPickerItem = adapter.getItem(position);
            String integrationId = contentPickerItem.getIntegrationId();
            contentPickerClickListener.onContentPickerClicked(position, integrationId);
        });
        // Items are built once, during construction, so the integration list is read only when the
        // dialog is created.
        adapter.setContentPickerItems(getContentPickerItems());
        listView.setAdapter(adapter);
    }

    private ContentPickerItem.ContentPickerClickListener getContentPickerClickListener() {
        return (position, integrationId) -> {
            // Dismisses first, so the dialog is closed before the listener opens a gallery, the
            // camera or an integration.
            dismiss();
            // Positions follow the row order. With video on, rows 0 to 3 are fixed and the first
            // integration is at 4, handled by default. With video off, the first integration is at
            // 3.
            switch (position) {
                case 0:
                    _contentPickerListener.onImageGallery();
                    break;
                case 1:
                    _contentPickerListener.onCamera();
                    break;
                case 2:
                    _contentPickerListener.onFileGallery();
                    break;
                case 3:
                    if (_showVideoPicker) {
                        _contentPickerListener.onVideosGallery();
                    } else {
                        // Built-in rows carry a null id, so only an integration row should reach
                        // this branch; an empty id is logged and nothing is called.
                        if (!Strings.isNullOrEmpty(integrationId)) {
                            _contentPickerListener.onIntegration(integrationId);
                        } else {
                            _logger.error("Error, integrationId should not be empty");
                        }
                    }
                    break;
                default:
                    if (!Strings.isNullOrEmpty(integrationId)) {
                        _contentPickerListener.onIntegration(integrationId);
                    } else {
                        _logger.error("Error, integrationId should not be empty");
                    }
                    break;
            }
        };
    }

    private List<ContentPickerItem> getContentPickerItems() {
        // The capacity is only an initial size; the list grows as video and integration rows are
        // added.
        List<ContentPickerItem> contentPickerItems = new ArrayList<>(3);
        contentPickerItems.add(new ContentPickerItem(new MultiFormatImageView.ImageSource<>(R.raw.imagesharing_ic_action_picture,
                MultiFormatImageView.ImageSource.ImageFormat.SVG), _context.getString(R.string.chat_pane_sharing_attach_photo), null));
        contentPickerItems.add(new ContentPickerItem(new MultiFormatImageView.ImageSource<>(R.raw.imagesharing_ic_action_camera,
                MultiFormatImageView.ImageSource.ImageFormat.SVG), _context.getString(R.string.chat_pane_sharing_take_photo), null));
        contentPickerItems.add(new ContentPickerItem(new MultiFormatImageView.ImageSource<>(R.raw.filesharing_ic_action_attach,
                MultiFormatImageView.ImageSource.ImageFormat.SVG), _context.getString(R.string.chat_pane_sharing_attach_file), null));
        if (_showVideoPicker) {
            contentPickerItems.add(new ContentPickerItem(new MultiFormatImageView.ImageSource<>(R.raw.videosharing_ic_action_attach,
                    MultiFormatImageView.ImageSource.ImageFormat.SVG), _context.getString(R.string.chat_pane_sharing_attach_video), null));
        }

        if (_showIntegrations) {
            // Each integration returned must have a non-null attachment picker button, because its
            // description is read without a check.
            List<Integration> integrationList = GotoApp.getTeamComponent().getIntegrationsService().getPickerIntegrations();
            for (Integration integration : integrationList) {
                String description = integration.getAttachmentPickerButton().getDescription();
                // A null or empty button description falls back to the integration name as the row
                // text.
                if (Strings.isNullOrEmpty(description)) {
                    description = integration.getName();
                }
                contentPickerItems.add(new ContentPickerItem(new MultiFormatImageView.ImageSource<>(integration.getIcon()), description, integration.getId()));
            }
        }
        return contentPickerItems;
    }

    /**
     * Exactly one of these is called for each tap, after the dialog is dismissed.
     */
    public interface ContentPickerListener {
        void onImageGallery();

        void onCamera();

        void onFileGallery();

        void onVideosGallery();

        void onIntegration(String id);
    }
}
