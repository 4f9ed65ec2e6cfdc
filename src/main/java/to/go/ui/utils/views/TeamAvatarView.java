/*
 * Image view for team avatars that loads its picture through the team component's thumbnail
 * retriever and draws each image with rounded corners, using a radius read from an integer
 * resource. Data binding sets the image through the adapter that takes two attributes.
 */
package to.go.ui.utils.views;

import android.content.Context;
import androidx.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.google.common.base.Strings;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.customviews.RetrievedImageView;

public class TeamAvatarView extends RetrievedImageView {

    private final TeamComponent _teamComponent = GotoApp.getTeamComponent();

    public TeamAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Data binding calls this when a layout sets both avatarUrl and defaultDrawable on the view.
     */
    @BindingAdapter({"avatarUrl", "defaultDrawable"})
    public static void setAvatar(TeamAvatarView teamAvatarView, String avatarUrl, Drawable defaultDrawable) {
        teamAvatarView.setTeamAvatarUri(avatarUrl, defaultDrawable);
    }

    private void setTeamAvatarUri(String avatarUrl, Drawable defaultDrawable) {
        // A null or empty URL still goes to setUri, with a null Uri, so the default drawable and
        // the retriever are passed in both cases.
        if (!Strings.isNullOrEmpty(avatarUrl)) {
            setUri(Uri.parse(avatarUrl), _teamComponent.getThumbnailRetriever(), defaultDrawable);
        } else {
            setUri(null, _teamComponent.getThumbnailRetriever(), defaultDrawable);
        }
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable roundedDrawable = RoundedCornersDrawable.fromDrawable(drawable, getDrawableCornerRadius());
        super.setImageDrawable(roundedDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap clears the image through the parent and skips rounding; a non-null one is
        // rounded and then goes through the override above, so fromDrawable is applied to it as
        // well.
        if (bitmap == null) {
            super.setImageDrawable(null);
            return;
        }
        setImageDrawable(RoundedCornersDrawable.fromBitmap(bitmap, getDrawableCornerRadius()));
    }

    private int getDrawableCornerRadius() {
        return getResources().getInteger(R.integer.team_avatar_drawable_corner_radius);
    }
}
