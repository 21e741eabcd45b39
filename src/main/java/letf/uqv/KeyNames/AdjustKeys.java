package letf.uqv.KeyNames;

/** Switches of the build and the attribution app secret. */
public class AdjustKeys {
    // the white (review) build: the game runs without rewards or ads
    public static boolean whiteMode = false;
    public static boolean notificationDisabled = false;

    public static final long SECRET_ID = 0L;
    public static final long INFO1 = 0L;
    public static final long INFO2 = 0L;
    public static final long INFO3 = 0L;
    public static final long INFO4 = 0L;
}
