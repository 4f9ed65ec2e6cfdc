/*
 * Holds the outcome of an integrations update as two lists, one of updated and one of deleted
 * integrations, fixed at construction. The lists are stored and returned as given, so the caller
 * and the creator share them.
 */
package to.go.calbenex.store;

import java.util.List;

import to.go.calbenex.client.businessObjects.Integration;

public class UpdateIntegrationsResult {
  private final List<Integration> _updatedIntegrations;
  private final List<Integration> _deletedIntegrations;

  public UpdateIntegrationsResult(List<Integration> updatedIntegrations, List<Integration> deletedIntegrations) {
    _updatedIntegrations = updatedIntegrations;
    _deletedIntegrations = deletedIntegrations;
  }

  public List<Integration> getUpdatedIntegrations() {
    return _updatedIntegrations;
  }

  public List<Integration> getDeletedIntegrations() {
    return _deletedIntegrations;
  }
}
