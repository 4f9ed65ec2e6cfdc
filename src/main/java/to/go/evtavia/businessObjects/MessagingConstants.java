/*
 * Holds messaging constants; HISTORY_MSG_COUNT is fixed at 20.
 */
package to.go.evtavia.businessObjects;

public class MessagingConstants {
    public static final int HISTORY_MSG_COUNT = 20;
}
