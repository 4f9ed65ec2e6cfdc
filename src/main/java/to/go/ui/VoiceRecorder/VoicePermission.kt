/*
 * Checks and requests the runtime permissions voice recording needs: microphone access on every
 * version, plus external-storage writing before Android Q.
 */
package to.go.ui.VoiceRecorder

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class VoicePermission(private val activity: Activity) {
    companion object {
        private const val AUDIO_PERMISSION_CODE = 1998
    }

    /**
     * Before Q, a missing storage permission returns false before the microphone is checked; for
     * example, on API 28 both must be granted.
     */
    fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                activity.applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) return false
        return ContextCompat.checkSelfPermission(
            activity.applicationContext,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    // request permission
    fun requestPermission() {
        val permissions = arrayListOf<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // Results arrive at the activity's onRequestPermissionsResult with request code 1998.
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), AUDIO_PERMISSION_CODE)
    }
}
