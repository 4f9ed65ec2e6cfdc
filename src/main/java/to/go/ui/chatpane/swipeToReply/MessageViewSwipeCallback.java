/*
 * Couples an ItemTouchHelper to a message list and adds its own bookkeeping. A touch listener
 * records where each gesture starts, and getMovementFlags uses that point and the checker to allow
 * rightward swipes only. onChildDraw turns ItemTouchHelper's offset into a capped translation and
 * tracks whether the reply threshold was crossed, and clearView resets the row and reports the
 * reply. Because the swipe threshold and escape velocity are unreachable, ItemTouchHelper always
 * animates the row back instead of completing the swipe, so the reply comes from clearView, not
 * onSwiped.
 */
package to.go.ui.chatpane.swipeToReply;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import olympus.clients.messaging.businessObjects.message.Message;

import to.go.ui.chatpane.views.IMessageView;

/**
 * Swipe-to-reply on the chat list: a message row dragged to the right follows the finger up to a
 * limit and springs back when let go; if it was dragged past the threshold, the message is handed
 * to the swiped listener. Rows are never swiped out of the list.
 */
public class MessageViewSwipeCallback extends ItemTouchHelper.Callback {
    /**
     * Both limits are in dp and become pixels by multiplying by the display density: at density 2
     * the bubble stops at 192px and the reply arms at 128px.
     */
    static final float MAX_SWIPE_DISTANCE_DP = 96;
    static final float REPLY_THRESHOLD_DP = 64;

    public interface SwipeAllowedChecker {
        boolean canSwipe(Message message);
    }

    public interface OnSwipedListener {
        void onSwiped(Message message);
    }

    private final SwipeAllowedChecker _swipeAllowedChecker;
    private final OnSwipedListener _onSwipedListener;
    /**
     * Raw screen coordinates of the last finger-down, passed to disallowSwipe to decide whether
     * this gesture may swipe.
     */
    private float _downRawX;
    private float _downRawY;
    /**
     * Set in onChildDraw while the finger is down and read on release in clearView;
     * _swipingViewHolder ties it to the row being swiped.
     */
    private boolean _thresholdReached;
    private RecyclerView.ViewHolder _swipingViewHolder;

    public MessageViewSwipeCallback(SwipeAllowedChecker swipeAllowedChecker, OnSwipedListener onSwipedListener) {
        _swipeAllowedChecker = swipeAllowedChecker;
        _onSwipedListener = onSwipedListener;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Where the finger went down decides whether a swipe may start (see getMovementFlags).
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    _downRawX = e.getRawX();
                    _downRawY = e.getRawY();
                }
                // Returning false never claims the gesture, so scrolling and ItemTouchHelper still
                // receive it.
                return false;
            }
        });
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        if (!(itemView instanceof IMessageView)) {
            return 0;
        }
        IMessageView messageView = (IMessageView) itemView;
        Message message = messageView.getMessage();
        // A row without a message, one the checker rejects, or a gesture the view refuses at its
        // down point gets no flags and cannot be swiped.
        if (message == null || !_swipeAllowedChecker.canSwipe(message)
                || messageView.disallowSwipe(_downRawX, _downRawY)) {
            return 0;
        }
        // No drag flags, so rows cannot be dragged to reorder, and swipes go right only.
        return makeMovementFlags(0, ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Never reached: the thresholds below keep every row in the list.
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // With an unreachable threshold, here and for escape velocity below, no distance or fling
        // ever counts as a completed swipe.
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            _swipingViewHolder = viewHolder;
            _thresholdReached = false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || !(viewHolder.itemView instanceof IMessageView)) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        float density = recyclerView.getResources().getDisplayMetrics().density;
        float translationX = getSwipeTranslation(dX, MAX_SWIPE_DISTANCE_DP * density);
        // Only frames drawn while the finger is down update the flag. The spring-back frames after
        // release, with shrinking offsets, leave it as it was at release. Example at density 2: a
        // drag to 150px sets it true, and it stays true through the return animation until
        // clearView.
        if (isCurrentlyActive && viewHolder == _swipingViewHolder) {
            _thresholdReached = translationX >= REPLY_THRESHOLD_DP * density;
        }
        // Example at density 2: translation 150 gives the buttons alpha 1 - 150/192, about 0.22.
        MessageViewSwipeAnimationHelper.update((IMessageView) viewHolder.itemView, translationX,
                getActionButtonsAlpha(translationX, MAX_SWIPE_DISTANCE_DP * density));
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder.itemView instanceof IMessageView) {
            IMessageView messageView = (IMessageView) viewHolder.itemView;
            // Restores offset 0 and full alpha in case the last drawn frame left the row
            // displaced.
            MessageViewSwipeAnimationHelper.update(messageView, 0, 1);
            // The reply fires once the row is let go, and only if it was dragged far enough.
            if (_thresholdReached && viewHolder == _swipingViewHolder && messageView.getMessage() != null) {
                _onSwipedListener.onSwiped(messageView.getMessage());
            }
        }
        _thresholdReached = false;
        _swipingViewHolder = null;
    }

    /**
     * Rightward drags only, capped at the maximum distance.
     */
    static float getSwipeTranslation(float dX, float maxDistance) {
        // Example with a max of 192: dX -40 gives 0, dX 100 gives 100, and dX 300 gives 192.
        return Math.max(0, Math.min(dX, maxDistance));
    }

    /**
     * The action buttons fade out as the bubble moves, fully gone at the maximum distance.
     */
    static float getActionButtonsAlpha(float translationX, float maxDistance) {
        return 1 - Math.min(1, translationX / maxDistance);
    }
}
