/*
 * Keeps a persistent flag recording that a magic-link signup was attempted, stored in a key-value
 * store named magic-link-store that is opened on construction. setMagicLinkSignupTried only ever
 * writes true, and nothing in this class clears the flag.
 */
package to.go.talrolor.onboarding;

import android.content.Context;

import javax.inject.Inject;

import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class MagicLinkStore {

    private static final Logger _logger = LoggerFactory.getTrimmer(MagicLinkStore.class, "magic-link");

    private static final String STORE_NAME = "magic-link-store";
    private static final String KEY_MAGIC_LINK_SIGNUP_TRIED = "magic_link_tried";

    private final BasicKVStore _kvStore;

    @Inject
    public MagicLinkStore(Context context) {
        _kvStore = new BasicKVStore(context, null, STORE_NAME);
    }

    public void setMagicLinkSignupTried() {
        _kvStore.putBoolean(KEY_MAGIC_LINK_SIGNUP_TRIED, true);
    }

    public boolean isMagicLinkSignupTried() {
        return _kvStore.getBoolean(KEY_MAGIC_LINK_SIGNUP_TRIED);
    }


}
