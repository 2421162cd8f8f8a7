/*
 * Lets an implementing object hand out the QuranComponent used for injection.
 */
package com.briritor.qbquran.injection.component;

public interface QuranComponentProvider {
    QuranComponent provideQuranComponent();
}
