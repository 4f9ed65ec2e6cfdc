/*
 * Callbacks that AudioFocusManager invokes when audio focus is lost or gained.
 */
package to.go.ui.utils

interface AudioFocusChangeHandler {
    fun onFocusGained()

    fun onFocusLost()
}
