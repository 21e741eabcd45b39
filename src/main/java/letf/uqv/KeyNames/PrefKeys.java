package letf.uqv.KeyNames;

import letf.uqv.StringTable.StringDecoder;

/** Keys of stored values. */
public class PrefKeys {
    public static final String ACCOUNT_KEY = StringDecoder.decode("", "");
}
