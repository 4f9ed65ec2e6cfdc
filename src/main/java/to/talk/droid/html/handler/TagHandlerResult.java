/*
 * Immutable pair of whether a tag was handled and the attributes to carry forward, both fixed at
 * construction.
 */
package to.talk.droid.html.handler;

import org.xml.sax.Attributes;

public class TagHandlerResult {
    private final boolean _handled;
    private final Attributes _attributes;

    public TagHandlerResult(boolean handled, Attributes attributes) {
        this._handled = handled;
        this._attributes = attributes;
    }

    public boolean isHandled() {
        return _handled;
    }

    public Attributes getAttributes() {
        return _attributes;
    }
}
