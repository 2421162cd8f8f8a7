/*
 * A plain stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which
 * is not served here and whose service has been retired. It is not the library: the builder makes
 * the link locally, without any network call, and completes at once.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;

        Builder() {
        }

        /**
         * The deep link the dynamic link opens.
         */
        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        /**
         * Already complete. Its "short" link is the deep link itself.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            return Tasks.forResult(new ShortDynamicLink(link));
        }
    }
}
