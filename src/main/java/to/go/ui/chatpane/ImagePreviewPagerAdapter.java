/*
 * Shows a swipeable, zoomable pager of chat images, one page per ImageViewerDetails entry. The
 * adapter creates recycled page views with gesture zoom, then binds each page by loading a
 * thumbnail and a full image with Glide and swapping the spinner and broken-image views as the
 * loads finish. A page-change listener registered on the ViewPager records the selected index and
 * reports it to the activity's listener. That index also serves the current-image getters.
 * updateList swaps in a new list and jumps to a given page.
 */
package to.go.ui.chatpane;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import to.go.R;
import to.go.talrolor.glide.GlideApp;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.ui.chatpane.viewModels.ImageViewerDetails;
import to.go.ui.newchat.ForwardAttributes;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.async.UICaller;

public class ImagePreviewPagerAdapter extends RecyclePagerAdapter<ImagePreviewPagerAdapter.ViewHolder> {
    private final static String MIME_TYPE_GIF = "image/gif";

    private static final Logger _logger = LoggerFactory.getTrimmer(ImagePreviewPagerAdapter.class, "chatpane");
    private final ViewPager _viewPager;
    private final GestureController.OnGestureListener _onGestureListener;
    private final ChatPaneImagePreviewActivity.ImageAdapterListener _imageAdapterListener;
    private final ViewPager.OnPageChangeListener _onPageChangeListener;
    /**
     * Shared by both the thumbnail and the full request, so thumbnails are capped and kept out of
     * the memory cache as well.
     */
    private final RequestOptions requestOptions;
    private List<ImageViewerDetails> _imagesList;
    /**
     * Starts at 0 and only changes through onPageSelected, so the getters read the first image
     * until a page is selected.
     */
    private int _currentPosition;

    public ImagePreviewPagerAdapter(List<ImageViewerDetails> imagesList, ViewPager viewPager, GestureController.OnGestureListener onGestureListener, ChatPaneImagePreviewActivity.ImageAdapterListener imageAdapterListener) {
        this._imagesList = imagesList;
        this._viewPager = viewPager;
        this._onGestureListener = onGestureListener;
        this._imageAdapterListener = imageAdapterListener;
        // Only selection matters here; scroll progress and scroll state are ignored.
        _onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                _currentPosition = position;
                // Reads from the current _imagesList, so after updateList the index refers to the
                // new list.
                ImageViewerDetails details = _imagesList.get(position);
                _imageAdapterListener.onImagePageSelected(position, details, _imagesList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        // Registered once in the constructor and never removed; the pager keeps this adapter's
        // listener for its lifetime.
        viewPager.addOnPageChangeListener(_onPageChangeListener);
        // Memory cache is skipped and decoding is capped at 2048 px per side without upscaling.
        // With power-of-two sampling, a 4000×3000 image decodes at 2000×1500 (sample size 2),
        // while a 1000×800 image stays as it is.
        requestOptions = new RequestOptions().skipMemoryCache(true).override(2048, 2048).downsample(DownsampleStrategy.AT_MOST);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup container) {
        ViewHolder center = new ViewHolder(container);
        // Double tap zooms to 2x, pinching stops at 4x, and fill-viewport scales the image to
        // cover the page at rest.
        center.gestureImageView.getController().getSettings().setDoubleTapEnabled(true).setDoubleTapZoom(2f).setMaxZoom(4.0f).setFillViewport(true);
        center.gestureImageView.getController().setOnGesturesListener(_onGestureListener);
        // Lets horizontal drags that the zoomed image cannot use pass to the pager, so users can
        // still swipe between pages.
        center.gestureImageView.getController().enableScrollInViewPager(_viewPager);
        return center;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageViewerDetails details = _imagesList.get(position);
        // A recycled holder may still show the previous page's image, spinner state or broken
        // icon, so it is reset before the new load starts.
        resetViews(holder);

        // The thumbnail request runs alongside the full request and is shown first if it arrives
        // earlier. Both use the same size cap.
        GlideApp.with(holder.gestureImageView).load(details.getImageOriginalSource().toGlideLoadObject()).apply(requestOptions)
                .thumbnail(GlideApp.with(holder.gestureImageView).load(details.getImageThumbnailSource().toGlideLoadObject()).apply(requestOptions)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(
                                    GlideException e,
                                    Object model,
                                    Target<Drawable> target,
                                    boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(
                                    Drawable resource,
                                    Object model,
                                    Target<Drawable> target,
                                    DataSource dataSource,
                                    boolean isFirstResource) {
                                // The image becomes visible as soon as the thumbnail is ready, so
                                // the spinner does not wait for the full image. A thumbnail
                                // failure changes nothing because the full request decides the
                                // error state.
                                holder.gestureImageView.setVisibility(View.VISIBLE);
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }))
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(
                            GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource) {
                        // Only a failure of the full image shows the broken icon; the view is
                        // cleared to transparent so no stale image shows behind it.
                        holder.gestureImageView.setImageResource(R.color.transparent);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.brokenImageView.setVisibility(View.VISIBLE);
                        // Returning false leaves Glide's normal handling of the target in place in
                        // every callback here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(
                            Drawable resource,
                            Object model,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                        holder.gestureImageView.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.gestureImageView);
    }

    private void resetViews(final ViewHolder holder) {
        // Posted through UICaller so the view changes are made on the UI thread whatever thread
        // calls onBindViewHolder.
        UICaller.runOnUI(() -> {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.gestureImageView.setImageResource(R.color.transparent);
            holder.brokenImageView.setVisibility(View.GONE);
        }, _logger);
    }

    @Override
    public int getCount() {
        return _imagesList.size();
    }

    public void updateList(List<ImageViewerDetails> imageList, int position) {
        _imagesList = imageList;
        // The pager re-reads the count and pages before it jumps to the new position.
        notifyDataSetChanged();
        _viewPager.setCurrentItem(position, false);
        // Called by hand because ViewPager only reports a selection when the current item actually
        // changes, so the activity still learns about the new list when the index stays the same.
        _onPageChangeListener.onPageSelected(position);
    }

    public FileSourceDetails getCurrentImageSource() {
        // Throws if _currentPosition is outside the list, for example after updateList installs a
        // shorter list without selecting a page.
        return _imagesList.get(_currentPosition).getImageOriginalSource();
    }

    public ForwardAttributes getCurrentImageFwdAttributes() {
        return _imagesList.get(_currentPosition).getForwardAttributes();
    }

    /**
     * Holds the three views of one page: the zoomable image, the loading spinner and the
     * broken-image icon.
     */
    public static class ViewHolder extends RecyclePagerAdapter.ViewHolder {
        final GestureImageView gestureImageView;
        final ProgressBar progressBar;
        final ImageView brokenImageView;

        public ViewHolder(View container) {
            // Inflated with no parent and not attached; the recycling pager adapter adds the view
            // to the container itself.
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.image_previewer_view, null, false));
            gestureImageView = itemView.findViewById(R.id.gesture_image_view);
            progressBar = itemView.findViewById(R.id.image_preview_progress_bar);
            brokenImageView = itemView.findViewById(R.id.broken_image_view);
        }
    }


}
