/*
 * Lists stream features, each paired with the fixed string that getFeatureString returns for it.
 */
package to.talk.droid.streamauth;

public enum StreamFeature {
    ENABLE_GROUPS("enable-groups-auto-enter"),
    ENABLE_VCARD_PUSH("enable-vcard-roster-push-to-mrs");

    private String featureString;

    StreamFeature(String featureString) {
        this.featureString = featureString;
    }

    public String getFeatureString() {
        return featureString;
    }


}
