/*
 * Shows one image, given by URL in the intent, in a zoomable view inside the shared image preview
 * layout. onCreate builds the chat pane's preview action bar with the intent's title and sets it
 * as the toolbar's custom view. It then hides the pager and details views and shows the single
 * previewer. loadImage sets up zoom gestures and asks Glide for the image, switching between the
 * progress bar, the image and a broken-image marker as the request ends.
 */
package to.go.ui.chatpane;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import to.go.R;
import to.go.talrolor.glide.GlideApp;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Full-screen view of a contact's profile picture, opened by tapping a sender's avatar in a chat.
 * The contact's name is the title; the picture can be zoomed, and a tap hides the bars.
 */
public class ContactImagePreviewActivity extends ImagePreviewActivity {
  private static final Logger _logger = LoggerFactory.getTrimmer(ContactImagePreviewActivity.class, "chatpane");
  /**
   * Intent extra keys; a missing image URL extra comes back null and sends loadImage straight to
   * its broken-image branch.
   */
  public static final String ARGS_TITLE = "title";
  public static final String ARGS_IMAGE_URL = "image_url";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ChatPaneImagePreviewActivity.ImagePreviewActionBar actionBar = new ChatPaneImagePreviewActivity.ImagePreviewActionBar(this);
    actionBar.setActivity(this);
    actionBar.setTitle(getIntent().getStringExtra(ARGS_TITLE));
    initHeader(actionBar);

    // Only the previewer view is used here, so the pager and details view of the shared layout are
    // hidden.
    findViewById(R.id.view_pager).setVisibility(View.GONE);
    findViewById(R.id.image_details_view).setVisibility(View.GONE);
    View previewerView = findViewById(R.id.previewer_view);
    previewerView.setVisibility(View.VISIBLE);
    loadImage(previewerView, getIntent().getStringExtra(ARGS_IMAGE_URL));
  }

  @Override
  protected void showViewsOnClick() {
    // Only the bars come and go; this preview has no footer.
  }

  @Override
  protected void hideViewsOnClick() {
  }

  private void initHeader(ChatPaneImagePreviewActivity.ImagePreviewActionBar actionBar) {
    Toolbar toolbar = findViewById(R.id.fragment_toolbar);
    setSupportActionBar(toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    // setDisplayOptions with a single flag replaces all display options, so the default title and
    // home flags are cleared and only the custom view, which carries the title, is shown.
    supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    supportActionBar.setCustomView(actionBar);
  }

  private void loadImage(View previewerView, @Nullable String imageUrl) {
    GestureImageView gestureImageView = previewerView.findViewById(R.id.gesture_image_view);
    ProgressBar progressBar = previewerView.findViewById(R.id.image_preview_progress_bar);
    ImageView brokenImageView = previewerView.findViewById(R.id.broken_image_view);
    // A double tap zooms to 2x, zoom stops at 4x, and fillViewport makes the image fill the view.
    gestureImageView.getController().getSettings().setDoubleTapEnabled(true).setDoubleTapZoom(2f).setMaxZoom(4.0f).setFillViewport(true);
    gestureImageView.getController().setOnGesturesListener(getOnGestureListener());
    // Reset before either branch, so the marker shows only when there is nothing to load or
    // loading fails.
    brokenImageView.setVisibility(View.GONE);

    // With no URL no request is made at all; the progress bar is hidden and the broken marker is
    // shown at once.
    if (imageUrl == null) {
      _logger.warn("no image url to preview");
      progressBar.setVisibility(View.GONE);
      brokenImageView.setVisibility(View.VISIBLE);
      return;
    }
    progressBar.setVisibility(View.VISIBLE);
    GlideApp.with(gestureImageView).load(imageUrl).listener(new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        _logger.warn("could not load contact image: {}", imageUrl, e);
        progressBar.setVisibility(View.GONE);
        brokenImageView.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on with its normal failure handling on the target instead
        // of treating the event as consumed.
        return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                     boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        gestureImageView.setVisibility(View.VISIBLE);
        // Returning false lets Glide put the drawable into the GestureImageView itself; the
        // listener only swaps the progress bar for the image.
        return false;
      }
    }).into(gestureImageView);
  }
}
