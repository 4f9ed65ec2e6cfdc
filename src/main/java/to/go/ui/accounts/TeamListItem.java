/*
 * Team list row model: initials, team name and URL authority are copied into observable fields for
 * data binding, and getTeamDrawable draws a rounded avatar from the team profile.
 */
package to.go.ui.accounts;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import olympus.clients.zeus.api.response.TeamProfile;

import to.go.talbenor.TeamProfileService;
import to.go.ui.teams.TeamProfileUtils;
import to.go.ui.utils.views.TextDrawable;

public class TeamListItem {

    public final ObservableField<String> initials = new ObservableField<>();
    public final ObservableField<String> teamName = new ObservableField<>();
    public final ObservableField<String> teamUrl = new ObservableField<>();

    public final TeamProfileService teamProfileService;

    /**
     * Fields are set once from the service's current profile, so this item does not follow later
     * profile changes.
     */
    public TeamListItem(TeamProfileService teamProfileService) {
        this.teamProfileService = teamProfileService;

        initials.set(TeamProfileUtils.getTeamInitials(teamProfileService.getTeamProfile().get()));
        teamName.set(teamProfileService.getTeamProfile().get().getTeamName());
        teamUrl.set(teamProfileService.getFullTeamUrl().getAuthority());
    }

    /**
     * Reads the profile again on each call and builds white, upper-cased sans-serif initials on
     * the team's avatar color with corner radius 10.
     */
    public Drawable getTeamDrawable() {
        TeamProfile teamProfile = teamProfileService.getTeamProfile().get();

        return TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.SANS_SERIF)
                .toUpperCase()
                .endConfig()
                .buildRoundRect(TeamProfileUtils.getTeamInitials(teamProfile), TeamProfileUtils.getTeamAvatarColor(teamProfile), 10);
    }
}
