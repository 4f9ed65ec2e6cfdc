/*
 * Lets a fragment claim a back press by returning true.
 */
package to.talk.ui.utils;

interface BackPressHandler {
    boolean onBackPressed();
}
