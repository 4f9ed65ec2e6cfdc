/*
 * Sets the NetworkInfoProvider field of an ImagePickerActivity for Dagger. The instance keeps a
 * Provider, and injectMembers asks it for a fresh value on each call and passes that value to the
 * static setter, which writes the activity's field directly.
 */
package to.go.ui.contentpicker.activities;

import arda.utils.network.NetworkInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagePickerActivity_MembersInjector implements MembersInjector<ImagePickerActivity> {
    private final Provider<NetworkInfoProvider> _networkInfoProvider;

    public ImagePickerActivity_MembersInjector(Provider<NetworkInfoProvider> provider) {
        _networkInfoProvider = provider;
    }

    public static MembersInjector<ImagePickerActivity> create(Provider<NetworkInfoProvider> provider) {
        return new ImagePickerActivity_MembersInjector(provider);
    }

    public void injectMembers(ImagePickerActivity imagePickerActivity) {
        inject_networkInfoProvider(imagePickerActivity, _networkInfoProvider.get());
    }

    /**
     * Static so a value already in hand can be written without a Provider; this needs the activity
     * field to be visible from this package.
     */
    public static void inject_networkInfoProvider(ImagePickerActivity imagePickerActivity, NetworkInfoProvider networkInfoProvider) {
        imagePickerActivity._networkInfoProvider = networkInfoProvider;
    }
}
