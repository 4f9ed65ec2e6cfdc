/*
 * Kinds of contact-response fragment, with UNKNOWN covering unrecognised types.
 */
package to.talk.mrs.response

enum class ContactFragmentType {
  WEIGHT_FRAGMENT, ROSTER_FRAGMENT, END_MARKER_FRAGMENT, UNKNOWN
}
