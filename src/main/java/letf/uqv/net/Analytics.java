/*
 * Sends analytics to the server through RequestHelper.get, always with a null callback. Named
 * events from trackEvent, track or logEvent go into the shared pending queue, and flush drains it
 * only once DeviceInfo.getUserId() is non-empty. Until then events build up, and the next
 * trackEvent or flush that finds a user id sends the whole backlog in arrival order. ZeusEvent and
 * ReportRequest objects bypass the queue and are never held back.
 */
package letf.uqv.net;

import android.text.TextUtils;

import com.game.crazy.fruits.bean.net_ask.BaseRequest;
import com.game.crazy.fruits.bean.net_ask.ReportRequest;
import com.game.crazy.fruits.bean.net_ask.ZeusEvent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import letf.uqv.StringTable.StringDecoder;

/**
 * Reports to the server through RequestHelper. Events wait in a queue until the user id
 * is known and go out on flush; reports and money events go out at once.
 */
public class Analytics {

    /**
     * Each entry is a {name, key, value} triple in arrival order. ConcurrentLinkedQueue lets
     * callers on different threads add and poll without locking.
     */
    public static final Queue<String[]> pending = new ConcurrentLinkedQueue<>();

    public static void trackEvent(String name, String key, String value) {
        pending.add(new String[]{name, key, value});
        flush();
    }

    public static void track(String name, String key, String value) {
        trackEvent(name, key, value);
    }

    public static void logEvent(String name, String key, String value) {
        trackEvent(name, key, value);
    }

    public static void flush() {
        // Without a user id, the events stay queued for a later flush instead of being dropped.
        if (TextUtils.isEmpty(DeviceInfo.getUserId())) {
            return;
        }
        String[] event;
        // poll removes an event before it is sent, so two flushes running at the same time cannot
        // send the same event twice.
        while ((event = pending.poll()) != null) {
            RequestHelper.get(new EventRequest(event[0], event[1], event[2]), null);
        }
    }

    public static void sendEvent(ZeusEvent event) {
        RequestHelper.get(event, null);
    }

    public static void report(ReportRequest request) {
        RequestHelper.get(request, null);
    }

    public static class EventRequest extends BaseRequest {
        public String name;
        public String key;
        public String value;

        public EventRequest(String name, String key, String value) {
            super(StringDecoder.decode("", ""));
            this.name = name;
            this.key = key;
            this.value = value;
        }
    }
}
