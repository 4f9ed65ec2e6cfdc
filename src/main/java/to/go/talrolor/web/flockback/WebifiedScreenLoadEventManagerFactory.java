/*
 * Builds WebifiedScreenLoadEventManager objects directly from a base URL and a MedusaAccountEvents
 * object, with no injected dependencies.
 */
package to.go.talrolor.web.flockback;

import to.go.talrolor.analytics.medusa.MedusaAccountEvents;

public final class WebifiedScreenLoadEventManagerFactory {
  public WebifiedScreenLoadEventManager create(String baseUrl, MedusaAccountEvents medusaAccounEvents) {
    return new WebifiedScreenLoadEventManager(baseUrl, medusaAccounEvents);
  }
}
