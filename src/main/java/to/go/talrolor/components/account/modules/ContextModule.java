/*
 * Holds the Application and exposes it, its application Context and its base Context. The two
 * Context methods read from the Application each time they are called rather than storing a
 * Context.
 */
package to.go.talrolor.components.account.modules;

import android.app.Application;
import android.content.Context;

public class ContextModule {
    private final Application _application;

    public ContextModule(Application application) {
        _application = application;
    }

    public Context provideApplicationContext() {
        return _application.getApplicationContext();
    }

    public Context provideBaseContext() {
        return _application.getBaseContext();
    }

    public Application provideApplication() {
        return _application;
    }
}
