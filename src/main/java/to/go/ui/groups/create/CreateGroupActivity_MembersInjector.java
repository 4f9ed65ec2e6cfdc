/*
 * Sets CreateGroupActivity's _groupEvents field from a Provider. Each injectMembers call asks the
 * provider for an instance and passes it to the static inject_groupEvents, which writes the
 * package-visible field directly. The create method only wraps the constructor.
 */
package to.go.ui.groups.create;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.GroupEvents;

public final class CreateGroupActivity_MembersInjector implements MembersInjector<CreateGroupActivity> {
    private final Provider<GroupEvents> _groupEventsProvider;

    public CreateGroupActivity_MembersInjector(Provider<GroupEvents> _groupEventsProvider) {
        this._groupEventsProvider = _groupEventsProvider;
    }

    public static MembersInjector<CreateGroupActivity> create(Provider<GroupEvents> _groupEvents) {
        return new CreateGroupActivity_MembersInjector(_groupEvents);
    }

    @Override
    public void injectMembers(CreateGroupActivity instance) {
        // The provider is queried on every injection, so whether activities share one GroupEvents
        // depends on how the provider is bound.
        inject_groupEvents(instance, _groupEventsProvider.get());
    }

    public static void inject_groupEvents(CreateGroupActivity instance, GroupEvents __groupEvents) {
        instance._groupEvents = __groupEvents;
    }
}
