/*
 * Holds two string constants and a helper that returns a random 10-character string of letters and
 * digits.
 */
package to.go.lanlelin.websocket

import org.apache.commons.lang3.RandomStringUtils

val LATEST = "LATEST"
val LATEST_AFTER_TS = "LATEST_AFTER_TS"

fun getRandomID(): String {
    return RandomStringUtils.random(10, true, true)
}
