/*
 * Returns the default locale as it is when called. The value is not cached.
 */
package letf.uqv.util;

import java.util.Locale;

public class LocaleUtils {

    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
