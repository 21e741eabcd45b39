// Stand-in for the Cocos2d-x engine (not served): logs the script the game would run and
// keeps the last ones in `evaluated`.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    public static final int MAX_KEPT = 100;

    public static final List<String> evaluated = Collections.synchronizedList(new ArrayList<String>());

    public static int evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + value);
        synchronized (evaluated) {
            evaluated.add(value);
            while (evaluated.size() > MAX_KEPT) {
                evaluated.remove(0);
            }
        }
        return 0;
    }
}
