/*
 * Static data-binding adapters for chat pane layouts. They load images into an ImageView with
 * Glide from a file source or a local file, tag a view with an image cache key, show or hide a
 * TextView by its text, and paint a colored circle for a presence state. Each adapter is chosen by
 * the XML attribute names in its annotation, so renaming one here breaks every layout that uses
 * it.
 */
package to.go.ui.chatpane.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import java.io.File;

import to.go.R;
import to.go.talrolor.glide.GlideApp;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.obvelix.client.response.Presence;
import to.go.ui.utils.DisplayUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class BindingAdapters
{
	private static final Logger _logger = LoggerFactory.getTrimmer(BindingAdapters.class, "chatpane");

	@BindingAdapter({"imageFileSourceDetails"})
	public static void setImageFileSourceDetails(ImageView imageView, FileSourceDetails fileSourceDetails)
	{
		// A null source returns before any Glide call and clears nothing, so whatever image the
		// view already shows stays.
		if (fileSourceDetails == null) return;
		GlideApp.with(imageView)
				.load(fileSourceDetails.toGlideLoadObject())
				.into(imageView);
	}

	@BindingAdapter({"imageFile"})
	public static void setImageFile(ImageView imageView, File file)
	{
		if (file == null) return;
		GlideApp.with(imageView)
				.load(file)
				.into(imageView);
	}

	@BindingAdapter({"imageCacheKey"})
	public static void setImageCacheKey(ImageView imageView, String imageCacheKey)
	{
		// An empty or null key leaves any earlier tag in place; the key is stored under
		// R.id.imageCacheKey, so readers must call getTag with that same id.
		if(TextUtils.isEmpty(imageCacheKey)) return;
		imageView.setTag(R.id.imageCacheKey, imageCacheKey);
	}

	@BindingAdapter({"prop_isVisibleWhenTextIsNotEmpty"})
	public static void hideViewIfTextIsEmpty(TextView view, String text)
	{
		// Null and "" both hide the view with GONE, which also frees its layout space; the text is
		// still set afterwards in both cases.
		if (TextUtils.isEmpty(text))
		{
			view.setVisibility(View.GONE);
		}
		else
		{
			view.setVisibility(View.VISIBLE);
		}
		view.setText(text);
	}

	/**
	 * Sets a colored oval background drawable on the presence indicator.
	 */
	@BindingAdapter({"presenceState", "presenceStrokeWidth"})
	public static void setPresenceViewBackgroundDrawable(View presenceView, Presence presenceState, int presenceStrokeWidth)
	{
		Context context = presenceView.getContext();
		// Stays null when there is no presence, so setBackground then removes any earlier
		// indicator.
		GradientDrawable background = null;
		if (presenceState != null)
		{

			background = new GradientDrawable();
			background.setShape(GradientDrawable.OVAL);

			// Any state other than AWAY or OFFLINE falls through to the online color; for example
			// AWAY picks the away color.
			int backgroundColorId = R.color.presence_online_color;
			switch (presenceState)
			{
				case AWAY:
					backgroundColorId = R.color.presence_away_color;
					break;
				case OFFLINE:
					backgroundColorId = R.color.presence_offline_color;
					break;
				default:
					break;
			}
			background.setColor(ContextCompat.getColor(context, backgroundColorId));
			// presenceStrokeWidth is given in dp and is converted to pixels for this context
			// before it is used as the stroke width.
			background.setStroke(DisplayUtils.dpToPx(presenceStrokeWidth, context), ContextCompat.getColorStateList(context, R.color.presence_stroke));
		}
		presenceView.setBackground(background);
	}

}
