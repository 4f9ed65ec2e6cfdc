/*
 * Derives the interface-typed group producer: get() resolves a Producer<GroupService>, and the
 * module wraps its future with an identity transform. The resulting producer completes only after
 * the concrete one does and yields the same GroupService object, typed as IGroupService.
 */
package to.go.talrolor.components.team.modules;

import EldaRel.Producer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;
import to.go.pellevio.service.IGroupService;

public final class ServiceModule_ProvideIGroupServiceFactory implements Factory<Producer<IGroupService>> {
  private final ServiceModule module;
  private final Provider<Producer<GroupService>> groupServiceProducerProvider;

  public ServiceModule_ProvideIGroupServiceFactory(
      ServiceModule module,
      Provider<Producer<GroupService>> groupServiceProducerProvider) {  
    this.module = module;
    this.groupServiceProducerProvider = groupServiceProducerProvider;
  }

  @Override
  public Producer<IGroupService> get() {  
    // The concrete producer is fetched on each call, so each get() wraps whichever Producer that
    // provider returns then.
    return provideIGroupService(module, groupServiceProducerProvider.get());
  }

  public static ServiceModule_ProvideIGroupServiceFactory create(
      ServiceModule module,
      Provider<Producer<GroupService>> groupServiceProducerProvider) {  
    return new ServiceModule_ProvideIGroupServiceFactory(module, groupServiceProducerProvider);
  }

  public static Producer<IGroupService> provideIGroupService(ServiceModule instance,
      Producer<GroupService> groupService) {  
    // Only a null Producer is rejected; the service's own success or failure shows up later
    // through the future.
    return Preconditions.checkNotNullFromProvides(instance.provideIGroupService(groupService));
  }
}
