package letf.uqv.config;

import letf.uqv.StringTable.StringDecoder;

/** Names of the request parameters and stored values shared by several classes. */
public class KeyNames {
    public static final String COUNTRY_KEY = StringDecoder.decode("", "");
    public static final String PACKAGE = StringDecoder.decode("", "");
    public static final String EMULATOR = StringDecoder.decode("", "");
    public static final String MODEL = StringDecoder.decode("", "");
    public static final String BRAND = StringDecoder.decode("", "");
    public static final String CHANNEL = StringDecoder.decode("", "");
    public static final String OS_VERSION = StringDecoder.decode("", "");
}
