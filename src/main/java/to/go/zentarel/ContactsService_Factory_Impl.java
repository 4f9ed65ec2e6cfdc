/*
 * Adapts ContactsService_Factory to the ContactsService.Factory interface: create(store) forwards
 * to the delegate's get(store). The static create wraps one new adapter in an InstanceFactory, so
 * that provider returns the same adapter every time.
 */
package to.go.zentarel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.talk.kvstore.KeyValueStore;

public final class ContactsService_Factory_Impl implements ContactsService.Factory {
    private final ContactsService_Factory delegateFactory;

    ContactsService_Factory_Impl(ContactsService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override public ContactsService create(KeyValueStore store) {
        return delegateFactory.get(store);
    }

    public static Provider<ContactsService.Factory> create(ContactsService_Factory delegateFactory) {
        return InstanceFactory.create(
                new ContactsService_Factory_Impl(delegateFactory)
        );
    }
}
