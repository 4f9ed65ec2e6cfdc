/*
 * Creates TransportService instances for Dagger from three providers. Each get call pulls a fresh
 * DoorService and GUID string. It wraps the XMLUtils provider in a DoubleCheck lazy, so XMLUtils
 * is fetched only when the service first asks for it and is then reused by that instance.
 */
package to.go.dorsarex;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import to.talk.droid.parser.utils.XMLUtils;

public final class TransportService_Factory implements Factory<TransportService> {
  private final Provider<DoorService> doorServiceProvider;

  private final Provider<String> guidProvider;

  private final Provider<XMLUtils> xmlUtilsProvider;

  public TransportService_Factory(
      Provider<DoorService> doorServiceProvider,
      Provider<String> guidProvider,
      Provider<XMLUtils> xmlUtilsProvider) {
    this.doorServiceProvider = doorServiceProvider;
    this.guidProvider = guidProvider;
    this.xmlUtilsProvider = xmlUtilsProvider;
  }

  @Override
  public TransportService get() {
    return newInstance(
        doorServiceProvider.get(), guidProvider.get(), DoubleCheck.lazy(xmlUtilsProvider));
  }

  public static TransportService_Factory create(
      Provider<DoorService> doorServiceProvider,
      Provider<String> guidProvider,
      Provider<XMLUtils> xmlUtilsProvider) {
    return new TransportService_Factory(doorServiceProvider, guidProvider, xmlUtilsProvider);
  }

  /**
   * Static entry point that builds a service from ready values, without going through the
   * providers.
   */
  public static TransportService newInstance(
      DoorService doorService, String guid, Lazy<XMLUtils> xmlUtils) {
    return new TransportService(doorService, guid, xmlUtils);
  }
}
