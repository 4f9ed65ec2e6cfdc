/*
 * Creates the debug notification manager by passing the shared DebugNotificationEventHandler
 * instance to the injected manager factory.
 */
package to.go.talrolor.components.team.modules;

import to.go.talrolor.notifications.debug.DebugNotificationManager;
import to.go.galriren.DebugNotificationEventHandler;

public class NotifiersModule {
	public DebugNotificationManager provideIncomingDebugNotificationManager(DebugNotificationManager.Factory debugNotificationManagerFactory) {
		return debugNotificationManagerFactory.create(DebugNotificationEventHandler.getInstance());
	}
}
