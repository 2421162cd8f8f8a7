/*
 * A plain stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which
 * is not served here and whose service has been retired. It is not the library: it only hands out
 * the local link builder, DynamicLink.Builder.
 */
package com.google.firebase.dynamiclinks;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
