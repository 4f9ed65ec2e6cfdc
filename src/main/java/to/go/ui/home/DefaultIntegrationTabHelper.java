/*
 * Decides whether a default-integration tab is shown and builds that tab's icon views. The details
 * are fetched from IntegrationsService with the team's auth token and id on every request, with no
 * caching, so shouldShowDefaultIntegrationTab and each icon view query again. A team id of 0, used
 * when there is no team profile, means no tab. Icon views are inflated from a layout, given the
 * integration icon and a bundled SVG as two image sources, and then whitened for the active view
 * or tinted for the inactive one.
 */
package to.go.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.base.Optional;

import javax.inject.Inject;

import olympus.clients.zeus.api.response.TeamProfile;

import to.go.R;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.businessObjects.DefaultIntegrationDetails;
import to.go.talbenor.TeamProfileService;
import to.go.ui.utils.views.MultiFormatImageView;

public class DefaultIntegrationTabHelper {
    private final TeamProfileService _teamProfileService;
    private final IntegrationsService _integrationsService;

    @Inject
    public DefaultIntegrationTabHelper(final TeamProfileService teamProfileService,
                                       final IntegrationsService integrationsService) {
        _teamProfileService = teamProfileService;
        _integrationsService = integrationsService;
    }

    public boolean shouldShowDefaultIntegrationTab() {
        return getDefaultIntegrationDetails().isPresent();
    }

    public Optional<DefaultIntegrationDetails> getDefaultIntegrationDetails() {
        final long teamId = getTeamId();
        // 0 is what getTeamId returns when there is no team profile, so the service is not called.
        if (teamId == 0) {
            return Optional.absent();
        }
        // fromNullable turns a null service result into absent, which hides the tab.
        return Optional.fromNullable(_integrationsService.getDefaultIntegrationDetails(_teamProfileService.getAuthToken(), teamId));
    }

    private long getTeamId() {
        // Remains 0 when the team profile is absent.
        long teamId = 0;
        final Optional<TeamProfile> teamProfileOptional = _teamProfileService.getTeamProfile();
        if (teamProfileOptional.isPresent()) {
            final TeamProfile teamProfile = teamProfileOptional.get();
            teamId = teamProfile.getTeamId();
        }
        return teamId;
    }

    public View getDefaultIntegrationTabActiveView(Context context) {
        final MultiFormatImageView multiFormatImageView = getIconView(context);
        // The active view differs from the inactive one only in this whitening.
        multiFormatImageView.whitenImage();
        return multiFormatImageView;
    }

    public View getDefaultIntegrationTabInactiveView(Context context) {
        final MultiFormatImageView multiFormatImageView = getIconView(context);
        // Receives a color resource id, not a resolved color.
        multiFormatImageView.setColorFilter(R.color.inactive_tab_fill_color);
        return multiFormatImageView;
    }

    private MultiFormatImageView getIconView(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with no parent and not attached, and only the icon child is returned rather
        // than the layout root.
        final MultiFormatImageView multiFormatImageView = (MultiFormatImageView) layoutInflater
                .inflate(R.layout.default_integration_tab_view, null, false)
                .findViewById(R.id.icon);
        final Optional<DefaultIntegrationDetails> defaultIntegrationDetails = getDefaultIntegrationDetails();
        // When the details are absent, no image is set and the view is returned as inflated.
        if (defaultIntegrationDetails.isPresent()) {
            multiFormatImageView.setImage(
                    new MultiFormatImageView.ImageSource(defaultIntegrationDetails.get().getIntegrationTabIcon()),
                    new MultiFormatImageView.ImageSource<>(R.raw.default_integration_tab_icon, MultiFormatImageView.ImageSource.ImageFormat.SVG));
        }
        return multiFormatImageView;
    }

}
