/*
 * Defines three package-level string constants: none, custom and all.
 */
package olympus.clients.zeus.api.response

const val NONE_KEY = "none"
const val CUSTOM_KEY = "custom"
const val ALL_KEY = "all"
