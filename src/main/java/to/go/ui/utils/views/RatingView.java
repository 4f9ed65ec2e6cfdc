/*
 * Builds a horizontal row of five equally wide star images. Tapping star n calls setRating(n,
 * true), while setRating(int) reports fromUser false. Both paths clamp the rating, redraw the
 * stars and notify the listener.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars; tapping the n-th star rates n and fills the stars up to it.
 */
public class RatingView extends LinearLayout {
    public static final int MAX_RATING = 5;

    /**
     * Index i holds the star that rates i + 1.
     */
    private final ImageView[] _stars = new ImageView[MAX_RATING];
    private OnRateListener _ratingListener;
    private int _rating;

    public interface OnRateListener {
        void onRate(int rating, boolean fromUser);
    }

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < MAX_RATING; i++) {
            // A fresh final copy per loop pass, so each click lambda keeps its own rating.
            final int starRating = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> setRating(starRating, true));
            // Zero width with weight 1 gives every star an equal share of the row.
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            _stars[i] = star;
        }
        // _rating is 0 here, so every star starts empty.
        updateStars();
    }

    public void setRatingListener(OnRateListener ratingListener) {
        _ratingListener = ratingListener;
    }

    public int getRating() {
        return _rating;
    }

    /**
     * Sets the rating from code; the listener hears of it with fromUser false.
     */
    public void setRating(int rating) {
        setRating(rating, false);
    }

    private void setRating(int rating, boolean fromUser) {
        // 7 becomes 5 and -1 becomes 0. The listener is told even when the rating is unchanged.
        _rating = Math.max(0, Math.min(MAX_RATING, rating));
        updateStars();
        if (_ratingListener != null) {
            _ratingListener.onRate(_rating, fromUser);
        }
    }

    private void updateStars() {
        for (int i = 0; i < MAX_RATING; i++) {
            // A rating of 3 fills stars 0, 1 and 2 and leaves 3 and 4 empty.
            _stars[i].setImageResource(i < _rating ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
