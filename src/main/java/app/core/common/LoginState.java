package app.core.common;

import letf.uqv.StringTable.StringDecoder;
import letf.uqv.util.PrefsStore;

public class LoginState {

    public static void setLoggedIn(boolean loggedIn) {
        PrefsStore.putBoolean(StringDecoder.decode("", ""), loggedIn);
    }
}
