/*
 * Builds an Entry from the default locale at call time: a display name and the country code. The
 * name is the country's display name, or the language's display name when the country has none.
 * For example, a bare French locale yields the French language name with an empty code.
 */
package letf.uqv.util;

import java.util.Locale;

public class LocaleInfo {

    public static Entry getCurrent() {
        Locale locale = Locale.getDefault();
        String name = locale.getDisplayCountry();
        if (name == null || name.isEmpty()) {
            name = locale.getDisplayLanguage();
        }
        return new Entry(name, locale.getCountry());
    }

    public static class Entry {
        private final String name;
        private final String code;

        public Entry(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
