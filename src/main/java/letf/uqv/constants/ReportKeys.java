package letf.uqv.constants;

import letf.uqv.StringTable.StringDecoder;

/** Keys of an ad report's extend parameters. */
public class ReportKeys {
    public static final String LATENCY = StringDecoder.decode("", "");
}
