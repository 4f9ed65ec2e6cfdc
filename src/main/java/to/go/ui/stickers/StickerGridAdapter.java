package to.go.ui.stickers;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import to.go.R;
import to.go.talrolor.glide.GlideApp;
import to.go.elrivik.Sticker;
import to.talk.ui.utils.BaseActivity;

public class StickerGridAdapter extends BaseAdapter
{
    private final BaseActivity                 _baseActivity;
    private final List<Sticker>                _stickers;
    private final StickerKeyboard.OnClickListener _clickListener;
    /**
     * Bound to the activity through GlideApp.with, so its requests follow the activity's
     * lifecycle.
     */
    private final RequestManager _requestManager;

    public StickerGridAdapter(BaseActivity baseActivity, List<Sticker> stickers, StickerKeyboard.OnClickListener clickListener)
    {
        _baseActivity = baseActivity;
        _stickers = stickers;
        _clickListener = clickListener;
        _requestManager = GlideApp.with(baseActivity);
    }

    public int getCount()
    {
        return _stickers.size();
    }

    public Object getItem(int i)
    {
        return _stickers.get(i);
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Sticker sticker = _stickers.get(position);

        ImageView stickerView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(_baseActivity);
            // Inflated with no parent, so the layout root's own layout params are not applied.
            stickerView = (ImageView) inflater.inflate(R.layout.sticker_tray_image, null);
        }
        else {
            stickerView = (ImageView) convertView;
            // A recycled view still holds the previous sticker's image; the placeholder covers it
            // while the new thumbnail loads.
            stickerView.setImageDrawable(ContextCompat.getDrawable(_baseActivity, R.drawable.sticker_placeholder));
        }

        Uri stickerUri = Uri.parse(sticker.getThumbUrl());

        // Clears the previous sticker's handler, so a tap before the new image is ready does
        // nothing instead of sending the wrong sticker.
        stickerView.setOnClickListener(null);

        loadStickerViaGlide(stickerUri, stickerView, sticker);

        return stickerView;
    }

    private void loadStickerViaGlide(Uri stickerUri, ImageView stickerView, Sticker sticker)
    {
        _requestManager.load(stickerUri)
                .addListener(new RequestListener<Drawable>()
                {
                    // Returning false leaves failure handling to Glide's default. No click handler
                    // is set, so a sticker whose thumbnail fails to load cannot be picked.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        // Do Nothing
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        // Runs only once the image is ready; returning false lets Glide still put
                        // the drawable into the view.
                        stickerView.setOnClickListener(v -> _clickListener.onClick(sticker));
                        return false;
                    }
                })
                .into(stickerView);
    }
}
