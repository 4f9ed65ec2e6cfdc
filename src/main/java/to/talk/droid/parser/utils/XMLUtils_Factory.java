/*
 * Dagger factory for XMLUtils: create hands out one lazily built shared factory, while get and
 * newInstance make a new XMLUtils on each call.
 */
package to.talk.droid.parser.utils;

import dagger.internal.Factory;

public final class XMLUtils_Factory implements Factory<XMLUtils> {
  @Override
  public XMLUtils get() {
    return newInstance();
  }

  public static XMLUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XMLUtils newInstance() {
    return new XMLUtils();
  }

  private static final class InstanceHolder {
    private static final XMLUtils_Factory INSTANCE = new XMLUtils_Factory();
  }
}
