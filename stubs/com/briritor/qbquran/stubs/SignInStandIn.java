/*
 * A plain stand-in for the host's sign-in service, which this project does not rebuild. It signs a
 * local user in without asking anyone: it stores a locally made token and user id, clears the
 * anonymous flag and answers with QuranResponseEvent OK, as the host would after a real sign-in.
 */
package com.briritor.qbquran.stubs;

import android.content.Context;

import com.briritor.qbquran.data.bus.QuranResponseEvent;
import com.briritor.qbquran.data.preference.UserPreference;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

public final class SignInStandIn {
    private SignInStandIn() {
    }

    public static void signIn(Context context) {
        UserPreference.setUserToken(context, UUID.randomUUID().toString());
        UserPreference.setUserId(context, "local-user");
        UserPreference.setAnonym(context, false);
        EventBus.getDefault().postSticky(new QuranResponseEvent(QuranResponseEvent.Status.OK));
    }
}
