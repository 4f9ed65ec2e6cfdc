/*
 * Derives a team's avatar display values: a color chosen by ColorGenerator.MATERIAL from the team
 * id, and up to two initials from the team name.
 */
package to.go.ui.teams;

import com.google.common.base.Strings;

import olympus.clients.zeus.api.response.TeamProfile;

import org.apache.commons.lang.WordUtils;

import to.go.ui.utils.views.ColorGenerator;

public class TeamProfileUtils
{
  private static final ColorGenerator _colorGenerator = ColorGenerator.MATERIAL;

  public static int getTeamAvatarColor(TeamProfile teamProfile)
  {
    return _colorGenerator.getColor(teamProfile.getTeamId());
  }

  public static String getTeamInitials(TeamProfile teamProfile)
  {
    // Takes the first letter of each word, then keeps at most two. For example, "Blue Sky Labs"
    // gives "BSL", which is cut to "BS", while null or short results pass through unchanged.
    String initials = WordUtils.initials(teamProfile.getTeamName());
    if (!Strings.isNullOrEmpty(initials) && initials.length() > 2)
      return initials.substring(0, 2);
    else
      return initials;
  }
}
