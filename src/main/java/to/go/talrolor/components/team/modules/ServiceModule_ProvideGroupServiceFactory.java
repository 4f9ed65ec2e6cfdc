/*
 * Adapts ServiceModule.provideGroupService to the injector. It passes the GroupService provider
 * itself rather than a resolved instance, because the module calls get() later on a pool thread.
 * Resolving it here would build the service on the caller's thread instead.
 */
package to.go.talrolor.components.team.modules;

import EldaRel.Producer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;

public final class ServiceModule_ProvideGroupServiceFactory implements Factory<Producer<GroupService>> {
  private final ServiceModule module;
  private final Provider<GroupService> groupServiceProvider;

  public ServiceModule_ProvideGroupServiceFactory(ServiceModule module,
      Provider<GroupService> groupServiceProvider) {  
    this.module = module;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public Producer<GroupService> get() {  
    return provideGroupService(module, groupServiceProvider);
  }

  public static ServiceModule_ProvideGroupServiceFactory create(ServiceModule module,
      Provider<GroupService> groupServiceProvider) {  
    return new ServiceModule_ProvideGroupServiceFactory(module, groupServiceProvider);
  }

  public static Producer<GroupService> provideGroupService(ServiceModule instance,
      Provider<GroupService> groupServiceProvider) {  
    // Checks only that the Producer is non-null; an exception thrown while building GroupService
    // is captured in the producer's future.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupService(groupServiceProvider));
  }
}
