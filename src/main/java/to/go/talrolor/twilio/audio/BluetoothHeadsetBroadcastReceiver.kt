/*
 * Two kinds of broadcast lead to the same base-class handlers: the headset profile's connection
 * state, and low-level ACL links filtered to audio/video devices. One headset can therefore reach
 * a handler along either path.
 */
package to.go.talrolor.twilio.audio

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent

/**
 * Follows bluetooth headsets during a call: the headset profile's connection state, and the
 * device links coming up or going down.
 */
class BluetoothHeadsetBroadcastReceiver : BaseHeadsetBroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                // A missing state counts as disconnected. Intermediate states such as connecting
                // or disconnecting fall through and change nothing.
                when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
                    BluetoothProfile.STATE_CONNECTED -> onHeadsetConnected(context)
                    BluetoothProfile.STATE_DISCONNECTED -> onHeadsetDisconnected(context)
                }
            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> if (isHeadset(intent)) onHeadsetConnected(context)
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> if (isHeadset(intent)) onHeadsetDisconnected(context)
        }
    }

    private fun isHeadset(intent: Intent): Boolean {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return false
        // A device with no class, or one outside the audio/video major class, is not treated as a
        // headset.
        return device.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO
    }
}
