/*
 * Puts the jid string and sid for EditMessageInputFragment into a Bundle and reads them back. The
 * constructor fills the bundle, build attaches it as the fragment's arguments, and injectArguments
 * copies the two values into the fragment's fields. Both keys are required when reading.
 */
package to.go.ui.chatpane;

import android.os.Bundle;

public final class EditMessageInputFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public EditMessageInputFragmentBuilder(String _jidString, String _sid) {
        mArguments.putString("_jidString", _jidString);
        mArguments.putString("_sid", _sid);
    }

    public static EditMessageInputFragment newEditMessageInputFragment(String _jidString, String _sid) {
        return new EditMessageInputFragmentBuilder(_jidString, _sid).build();
    }

    public static final void injectArguments(EditMessageInputFragment target) {
        Bundle args = target.getArguments();

        // Fails fast when the fragment was created without a bundle from this builder.
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("_sid")) {
            throw new IllegalStateException("required argument _sid is not set");
        }
        // A key that is present with a null value passes the check and sets the field to null.
        target._sid = args.getString("_sid");

        if (!args.containsKey("_jidString")) {
            throw new IllegalStateException("required argument _jidString is not set");
        }
        target._jidString = args.getString("_jidString");
    }

    public EditMessageInputFragment build() {
        EditMessageInputFragment fragment  = new EditMessageInputFragment();

        fragment.setArguments(mArguments);

        return fragment;
    }

    /**
     * Attaches the same arguments to a fragment instance the caller supplies, including a subclass
     * instance.
     */
    public <F extends EditMessageInputFragment> F build(F fragment) {
        fragment.setArguments(mArguments);

        return fragment;
    }

}
