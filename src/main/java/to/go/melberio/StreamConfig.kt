/*
 * Stream auth configuration that also carries a notifier name.
 */
package to.go.melberio

import to.talk.droid.streamauth.StreamAuthConfig

class StreamConfig(appDomain: String, appVersion: String, val notifierName: String) : StreamAuthConfig(appDomain, appVersion) {
}
