/*
 * View model for the apps grid. It keeps an observable list of item view models that the grid
 * binds through integrationView to apps_layout. Each item takes a snapshot of an integration's id,
 * display name, background color, icon and badge status when it is built. setIntegrations rebuilds
 * every item from the new list, so the only way to refresh a badge or label is to call it again.
 * The static helpers apply a tile's color, icon or cover image to its views.
 */
package to.go.ui.apps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import to.go.R;
import to.go.talrolor.utils.IntegrationUtils;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.response.IntegrationLauncherButton;
import to.go.ui.utils.views.MultiFormatImageView;

public class IntegrationsListViewModel {
    /**
     * Observable, so the bound grid redraws when items are cleared or added.
     */
    public final ObservableList<IntegrationsListItemViewModel> integrations = new ObservableArrayList<>();
    // 63 is the generated data binding variable id for each item's view model
    public final ItemBinding integrationView = ItemBinding.of(63, R.layout.apps_layout);
    private final Context _context;
    private final IntegrationsService _integrationsService;

    public IntegrationsListViewModel(List<Integration> integrations, Context context, IntegrationsService integrationsService) {
        _context = context;
        _integrationsService = integrationsService;
        this.integrations.addAll(getIntegrationsItemList(integrations));
    }

    private List<IntegrationsListItemViewModel> getIntegrationsItemList(List<Integration> integrations) {
        List<IntegrationsListItemViewModel> itemList = new ArrayList<>();
        // Looked up once per rebuild and used for every integration that has no background color
        // of its own.
        String defaultBackgroundColor = IntegrationUtils.getDefaultIntegrationBackground(_context);
        for (Integration integration : integrations) {
            itemList.add(new IntegrationsListItemViewModel(integration, _integrationsService, defaultBackgroundColor));
        }
        return itemList;
    }

    public void setIntegrations(List<Integration> integrations) {
        // Clear and addAll each notify observers, so the grid is briefly empty. An empty input
        // list leaves the grid empty.
        this.integrations.clear();
        this.integrations.addAll(getIntegrationsItemList(integrations));
    }

    public static void setIntegrationBackgroundColor(View integrationTileView, String color) {
        // mutate() keeps the color change from affecting other views that share the same drawable,
        // and getCurrent() picks the active state's drawable. This requires the tile background to
        // be a GradientDrawable, and Color.parseColor needs a form such as "#FF8800".
        GradientDrawable drawable = (GradientDrawable) integrationTileView.getBackground().mutate().getCurrent();
        drawable.setColor(Color.parseColor(color));
    }

    public static void setIntegrationIcon(MultiFormatImageView multiFormatImageView, String iconURL) {
        multiFormatImageView.setImage(new MultiFormatImageView.ImageSource(iconURL));
        // The icon is whitened after it is set, so it appears white on the colored tile.
        multiFormatImageView.whitenImage();
    }

    public static void setIntegrationImage(MultiFormatImageView multiFormatImageView, String integrationCoverImage) {
        multiFormatImageView.setImage(new MultiFormatImageView.ImageSource(integrationCoverImage));
    }

    public static class IntegrationsListItemViewModel {
        public final ObservableField<String> name = new ObservableField<>();
        public final ObservableField<String> id = new ObservableField<>();
        public final ObservableField<String> color = new ObservableField<>();
        public final ObservableField<String> icon = new ObservableField<>();
        /**
         * The only field that is not final, unlike the other observable fields.
         */
        public ObservableField<Boolean> showNotificationBadge = new ObservableField<>();

        public IntegrationsListItemViewModel(Integration integration, IntegrationsService integrationsService, String defaultBackgroundColor) {
            this.id.set(integration.getId());
            this.name.set(getDisplayName(integration));
            // If the integration has no background color, the Optional falls back to the default;
            // for example, an absent value gives the color from IntegrationUtils.
            this.color.set(integration.getProperties().getBackgroundColor().or(defaultBackgroundColor));
            this.icon.set(integration.getIcon());
            // Read once when the item is built; a later badge change only shows after the list is
            // rebuilt.
            this.showNotificationBadge.set(integrationsService.getIntegrationNotificationBadgeStatus(integration.getId()));
        }

        private String getDisplayName(Integration integration) {
            // The launcher label wins when it is non-empty, and otherwise the integration name is
            // used. For example, label "" and name "Notes" give "Notes", and a null launcher
            // button also gives the name.
            String displayName = null;
            IntegrationLauncherButton integrationLauncherButton = integration.getIntegrationLauncherButton();
            if (integrationLauncherButton != null) {
                displayName = integrationLauncherButton.getLabel();
            }
            if (Strings.isNullOrEmpty(displayName)) {
                displayName = integration.getName();
            }
            return displayName;
        }
    }
}
