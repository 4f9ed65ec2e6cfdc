/*
 * Routes a fragment to its generated argument injector by comparing the fragment's runtime class
 * name with three fixed names.
 */
package com.hannesdorfmann.fragmentargs;

/**
 * The injector FragmentArgs.inject looks up by name, as FragmentArgs' annotation processor
 * generates it: it hands a fragment to the XFragmentBuilder.injectArguments of its class. It names
 * the fragments that call FragmentArgs.inject.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

    @Override
    public void inject(Object target) {
        // The match is exact, so a subclass of one of these fragments has a different name and
        // gets nothing injected.
        String targetName = target.getClass().getName();
        // Each matched branch returns at once, so at most one builder runs.
        if ("to.go.ui.chatpane.EditMessageInputFragment".equals(targetName)) {
            to.go.ui.chatpane.EditMessageInputFragmentBuilder.injectArguments((to.go.ui.chatpane.EditMessageInputFragment) target);
            return;
        }
        if ("to.go.ui.invite.guests.GuestUsersAccessFragment".equals(targetName)) {
            to.go.ui.invite.guests.GuestUsersAccessFragmentBuilder.injectArguments((to.go.ui.invite.guests.GuestUsersAccessFragment) target);
            return;
        }
        if ("to.go.ui.invite.guests.GuestChannelsAccessFragment".equals(targetName)) {
            // A target that matches none of the names is left unchanged, with no error.
            to.go.ui.invite.guests.GuestChannelsAccessFragmentBuilder.injectArguments((to.go.ui.invite.guests.GuestChannelsAccessFragment) target);
        }
    }
}
