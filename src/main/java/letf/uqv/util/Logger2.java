package letf.uqv.util;

import android.util.Log;

/** Debug log: writes to android.util.Log only while debug is on. */
public class Logger2 {

    public static Logger2 instance;

    public boolean debug;
    public String tag = "";
    public int level = Log.DEBUG;
    public int maxLines = Integer.MAX_VALUE;

    public static synchronized Logger2 getInstance() {
        if (instance == null) {
            instance = new Logger2();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    // Writes at most maxLines lines of the message.
    public static void log(String msg) {
        Logger2 logger = getInstance();
        if (!logger.debug || msg == null) {
            return;
        }
        String[] lines = msg.split("\n");
        for (int i = 0; i < lines.length && i < logger.maxLines; i++) {
            Log.println(logger.level, logger.tag, lines[i]);
        }
    }

    // Writes the whole data, whatever its length in lines.
    public static void logData(String data) {
        Logger2 logger = getInstance();
        if (logger.debug && data != null) {
            Log.println(logger.level, logger.tag, data);
        }
    }
}
