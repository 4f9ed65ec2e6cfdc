/*
 * Passes a fixed keystore name and key prefix to GotoSecureStorageImpl, which does all the storing
 * and reading.
 */
package to.go.talrolor.utils;

import android.content.Context;

/**
 * Where the RTLS client keeps its session ticket: the app's secure keystore.
 */
public class RTLSStorage extends GotoSecureStorageImpl {
    private static final String KEYSTORE_NAME = "rtls_keystore";
    private static final String KEY_PREFIX = "rtls_";

    public RTLSStorage(Context context) {
        super(context, KEYSTORE_NAME, KEY_PREFIX);
    }
}
