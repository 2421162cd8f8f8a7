/*
 * Dagger module that keeps the application Context given at construction. It exposes that context,
 * its Resources and the default SharedPreferences as bindings. SharedPreferences is bound as a
 * singleton, while the context and resources are bound in QuranScope.
 */
package com.briritor.qbquran.injection.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.briritor.qbquran.injection.scope.QuranScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class QuranModule {

    @NonNull
    private final Context applicationContext;

    public QuranModule(@NonNull Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Provides
    @Singleton // single instance across app.
    public SharedPreferences provideSharedPreferences() {
        // Returns the app-wide default preferences file resolved from the stored context.
        return PreferenceManager.getDefaultSharedPreferences(applicationContext);
    }

    @Provides
    @QuranScope
    Context applicationContext() {
        return applicationContext;
    }

    @Provides
    @QuranScope
    public Resources provideResources() {
        return applicationContext.getResources();
    }

}
