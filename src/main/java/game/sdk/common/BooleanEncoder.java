package game.sdk.common;

public class BooleanEncoder {

    public static String encode(boolean value) {
        return value ? "1" : "0";
    }
}
