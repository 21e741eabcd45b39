package letf.uqv.ResponseCallback;

import android.net.Uri;
import android.text.TextUtils;

import com.game.crazy.fruits.R;

import letf.uqv.app.AppContext;

/** A request's URL: the server address setting, with the request's data as its query. */
public class UrlBuilder {

    public static String build(String data) {
        String address = AppContext.get().getString(R.string.server_url);
        if (TextUtils.isEmpty(data)) {
            return address;
        }
        return address + "?data=" + Uri.encode(data);
    }
}
