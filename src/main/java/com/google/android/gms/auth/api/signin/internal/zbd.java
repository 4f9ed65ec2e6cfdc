/*
 * Implements GoogleSignInApi by handing each call to static methods of zbm: the sign-in intent is
 * built from the client's context together with the options that zba reads from the client, and a
 * returned intent is passed on unchanged.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class zbd implements GoogleSignInApi {
    /**
     * Fetches the client registered under Auth.zbb and returns its zba result as the options for
     * getSignInIntent.
     */
    private static final GoogleSignInOptions zba(GoogleApiClient client) {
        return client.getClient(Auth.zbb).zba();
    }

    @Override
    public final Intent getSignInIntent(GoogleApiClient client) {
        return zbm.zbc(client.getContext(), zba(client));
    }

    @Override
    public final GoogleSignInResult getSignInResultFromIntent(Intent intent) {
        return zbm.zbd(intent);
    }
}
