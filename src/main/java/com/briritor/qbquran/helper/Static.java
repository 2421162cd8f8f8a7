package com.briritor.qbquran.helper;

import java.util.Locale;

/**
 * Shared constants; ContentUtils implements this interface to use them unqualified.
 */
public interface Static {
    /**
     * Fixed locale for numbers in file names and list labels, so digits and separators do not
     * follow the device locale.
     */
    Locale DEFAULT_LOCALE = Locale.US;
}
