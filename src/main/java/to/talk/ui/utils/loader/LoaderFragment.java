/*
 * Adds a destroy event and the wrapped fragment to a UIStateHelper.
 */
package to.talk.ui.utils.loader;

import to.talk.ui.utils.UIStateHelper;
import to.talk.utils.event.Event;

public interface LoaderFragment extends UIStateHelper {
    public Event<Void> fragmentDestroyed();

    public UIStateHelper getFragment();
}
