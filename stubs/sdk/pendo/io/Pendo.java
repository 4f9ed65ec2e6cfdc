// Stand-in for the Pendo Android SDK (sdk.pendo.io, in-app analytics; not served by Maven Central and
// needs Pendo's servers): keeps the app key and the current session's visitor and account, sends nothing.
package sdk.pendo.io;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class Pendo {
    private static final String TAG = "Pendo";

    private static String sAppKey;
    private static PendoInitParams sSession;

    private Pendo() {
    }

    /**
     * The application, options and callback are ignored and nothing is sent here, whereas Pendo's
     * SDK sets itself up from these arguments and reports to Pendo's servers.
     */
    public static synchronized void setup(Application application, String appKey, Object options, Object callback) {
        sAppKey = appKey;
        Log.d(TAG, "setup");
    }

    public static synchronized void startSession(String visitorId, String accountId,
                                                 Map<String, Object> visitorData, Map<String, Object> accountData) {
        if (sAppKey == null) {
            Log.w(TAG, "startSession before setup ignored");
            return;
        }
        PendoInitParams session = new PendoInitParams();
        session.setVisitorId(visitorId);
        session.setAccountId(accountId);
        session.setVisitorData(visitorData);
        session.setAccountData(accountData);
        sSession = session;
    }

    public static synchronized void endSession() {
        sSession = null;
    }

    public static class PendoInitParams {
        private String mVisitorId;
        private String mAccountId;
        private Map<String, Object> mVisitorData;
        private Map<String, Object> mAccountData;

        public String getVisitorId() {
            return mVisitorId;
        }

        public void setVisitorId(String visitorId) {
            mVisitorId = visitorId;
        }

        public String getAccountId() {
            return mAccountId;
        }

        public void setAccountId(String accountId) {
            mAccountId = accountId;
        }

        public Map<String, Object> getVisitorData() {
            return mVisitorData;
        }

        public void setVisitorData(Map<String, Object> visitorData) {
            mVisitorData = visitorData;
        }

        public Map<String, Object> getAccountData() {
            return mAccountData;
        }

        public void setAccountData(Map<String, Object> accountData) {
            mAccountData = accountData;
        }
    }
}
