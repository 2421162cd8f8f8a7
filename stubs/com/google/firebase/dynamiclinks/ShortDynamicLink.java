/*
 * A plain stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which
 * is not served here and whose service has been retired. It is not the library: the "short" link
 * is the deep link itself, made locally, with no network call.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class ShortDynamicLink {
    private final Uri shortLink;

    ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }
}
