/*
 * Holds one shared string constant, "notifications", for callers to reference.
 */
package to.go.talrolor.logging;

public class ModuleMarkers {
    public static final String NOTIFICATIONS = "notifications";
}
