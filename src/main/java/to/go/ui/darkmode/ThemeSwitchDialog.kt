/*
 * Shows a full-screen translucent dialog that plays an animated GIF and closes itself after a
 * configured timeout. The init block configures the window first, then sets the layout, then looks
 * up the image view, which only exists once the content view is set.
 */
package to.go.ui.darkmode

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.load.DecodeFormat
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import to.go.R
import to.go.talrolor.config.AppConfig
import to.go.talrolor.glide.GlideApp

class ThemeSwitchDialog(context: Context) : AppCompatDialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    init {
        initFullScreen()
        setContentView(R.layout.dialog_theme_switch)

        loadPlaceholderGif()
        autoDismissDialog()
    }

    private fun initFullScreen() {
        requestWindowFeature(1)
        // Stretches the window to fill the screen in both directions.
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    private fun loadPlaceholderGif() {
        val ivPlaceholder = findViewById<ImageView>(R.id.ivPlaceholder)

        GlideApp.with(context)
            .asGif()
            .load(R.raw.gif_dark_mode_vampire)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(ivPlaceholder!!)
    }

    /**
     * The timeout comes from AppConfig in milliseconds, and dismiss runs when the timer completes.
     */
    private fun autoDismissDialog() {
        Completable
            .timer(AppConfig.getThemeSwitchDialogDismissTimeoutMillis(), TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
    }
}
