/*
 * Key-value store for hostname-to-IP entries that drops every entry on a version update, after the
 * base class has handled it.
 */
package arda.network.dns;

import android.content.Context;

import to.talk.kvstore.BasicKVStore;

class DNSStore extends BasicKVStore {
  public DNSStore(Context context, String storeFileName, String dbName, int DNS_STORE_VERSION) {
    super(context, storeFileName, dbName, DNS_STORE_VERSION);
  }

  @Override
  public void onVersionUpdate(int oldVersion, int newVersion) {
    super.onVersionUpdate(oldVersion, newVersion);
    clearAll();
  }

}
