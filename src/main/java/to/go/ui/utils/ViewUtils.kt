/*
 * Starts a view animation that hides or shows the view, restarting it from the beginning and
 * skipping the call when the view is already in the target state.
 */
package to.go.ui.utils

import android.view.View
import android.view.animation.Animation

object ViewUtils {
    @JvmStatic
    fun animateOut(view: View, animation: Animation, endVisibility: Int) {
        if (view.visibility == endVisibility) {
            return
        }

        view.clearAnimation()

        animation.reset()
        animation.startTime = 0L
        animation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                // Visibility changes only when the animation finishes, so the view stays visible
                // while it plays out.
                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = endVisibility
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            },
        )
        view.startAnimation(animation)
    }

    @JvmStatic
    fun animateIn(view: View, animation: Animation) {
        // hasEnded() != false also holds when no animation is attached, so a visible, idle view is
        // skipped, while one mid-animation is restarted.
        if (view.visibility == View.VISIBLE && view.animation?.hasEnded() != false) {
            return
        }

        view.clearAnimation()

        animation.reset()
        animation.startTime = 0L
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }
}
