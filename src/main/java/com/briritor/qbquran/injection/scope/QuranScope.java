/*
 * Runtime-retained Dagger scope that marks QuranModule's context and resources bindings.
 */
package com.briritor.qbquran.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface QuranScope {
}
