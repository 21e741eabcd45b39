package letf.uqv.StringTable;

/**
 * Stand-in for the string decoder: the code's strings stay hidden, so this decodes
 * nothing and gives back its first argument.
 */
public class StringDecoder {

    public static String decode(String data, String key) {
        return data;
    }
}
