/*
 * Integration tests that drive the app's networking against the local game server from
 * TestSupport. They check the launch flow, answer delivery, HTTP failure and event queuing. The
 * server is static and shared by every test, so each test counts only the log entries added after
 * it starts. setUp clears the net-error popup first, so netErrorShowing sees only a popup opened
 * in the current test.
 */
package com.game.crazy.fruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.core.ui.SplashActivity;

import com.game.crazy.fruits.bean.net_answer.ParamResponse;
import com.game.crazy.fruits.bean.net_ask.ParamRequest;
import com.game.crazy.fruits.window.NetErrorWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import gameserver.GameServer;
import letf.uqv.ResponseCallback.ApiCallback;
import letf.uqv.net.ActivityTracker;
import letf.uqv.net.Analytics;
import letf.uqv.net.RequestHelper;
import letf.uqv.util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {

    /**
     * The same instance on every run, because TestSupport.server() starts it once; its log keeps
     * entries from earlier tests.
     */
    GameServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Forgets any popup left by an earlier test, so netErrorShowing starts false.
        NetErrorWindow.setInstance(null);
    }

    /**
     * True only when a popup is held and showing; any null link in the chain gives false.
     */
    static boolean netErrorShowing() {
        return NetErrorWindow.getInstance() != null && NetErrorWindow.getInstance().get() != null
                && NetErrorWindow.getInstance().get().isShowing();
    }

    /** Records what a request's callback receives. */
    static class Recorder<T> extends ApiCallback<T> {
        /**
         * Values and errors are stored in arrival order, so each test can read events.get(0) as
         * the first thing the callback got.
         */
        final List<Object> events = new ArrayList<>();

        @Override
        public void onNext(T t) {
            events.add(t);
        }

        @Override
        public void onError(Throwable e) {
            events.add(e);
        }
    }

    // The launch flow sends its device-info request; without data the server refuses it, the
    // flow ends in the net-error popup, and its retry runs the flow again.
    @Test
    public void launchFlowEndsInNetErrorAndRetriesFromInit() {
        int before = server.log.size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(TestSupport.runUntil(ServerClientTest::netErrorShowing));
        // Two requests reach the server before the popup appears.
        assertEquals(2, server.log.size() - before);
        assertEquals(1, splash.state.get());
        // The flow must stop at the popup and not open any next screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        NetErrorWindow.getInstance().get().retryButton.performClick();
        // The retry adds exactly two more requests (four in all) and ends in the popup again.
        assertTrue(TestSupport.runUntil(() -> server.log.size() - before == 4 && netErrorShowing()));
    }

    @Test
    public void answersReachTheCallbackAsItsOwnType() {
        // Each Recorder is an empty anonymous subclass, so its type argument stays readable
        // through Java reflection on its generic superclass.
        Recorder<ParamResponse> bean = new Recorder<ParamResponse>() {
        };
        RequestHelper.send(new HashMap<>(), "payload", bean, false);
        Recorder<String> text = new Recorder<String>() {
        };
        RequestHelper.get(new ParamRequest(), text);
        Recorder<ParamResponse> refused = new Recorder<ParamResponse>() {
        };
        RequestHelper.get(new ParamRequest(), refused);
        Recorder<Integer> unreadable = new Recorder<Integer>() {
        };
        RequestHelper.send(new HashMap<>(), "payload", unreadable, false);
        // Waits until all four callbacks have been called once, whatever order the answers come
        // back in.
        assertTrue(TestSupport.runUntil(() -> bean.events.size() + text.events.size() + refused.events.size() + unreadable.events.size() == 4));

        assertEquals("payload", ((ParamResponse) bean.events.get(0)).getData());
        // A String callback gets the raw answer text instead of a parsed bean.
        assertTrue(((String) text.events.get(0)).contains("\"resCode\":1"));
        assertEquals("1no data in the request", ((Exception) refused.events.get(0)).getMessage());
        // An Integer callback cannot take the answer, so it gets an error whose message contains
        // the sent payload.
        assertTrue(((Exception) unreadable.events.get(0)).getMessage().contains("payload"));
    }

    // An HTTP failure goes to the callback, or with loading to the net-error popup whose retry
    // sends the same request again.
    @Test
    public void httpFailureErrorsOrOffersARetryThatResends() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.setCurrentActivity(activity);
        // With the server stopped, each send fails at the HTTP level.
        server.stop();
        try {
            Recorder<ParamResponse> quiet = new Recorder<ParamResponse>() {
            };
            RequestHelper.send(new HashMap<>(), "quiet", quiet, false);
            Recorder<ParamResponse> loading = new Recorder<ParamResponse>() {
            };
            RequestHelper.send(new HashMap<>(), "again", loading, true);
            assertTrue(TestSupport.runUntil(() -> quiet.events.size() == 1 && netErrorShowing()));
            assertTrue(quiet.events.get(0) instanceof java.io.IOException);
            // With loading set, the failure opens the popup instead of reaching the callback.
            assertTrue(loading.events.isEmpty());
        } finally {
            // Restarted in finally so the shared server is back up for later tests even if an
            // assertion fails.
            server.start();
        }
        int before = server.log.size();
        NetErrorWindow.getInstance().get().retryButton.performClick();
        assertTrue(TestSupport.runUntil(() -> server.log.size() > before));
        // The first request logged after the retry carries the loading request's data, showing
        // that the retry resends the same request.
        assertTrue(server.log.get(before).contains("data=again"));
    }

    @Test
    public void eventsWaitForTheUserIdAndGoOutOnFlush() {
        Analytics.pending.clear();
        // With no user id stored, events can only be queued.
        PrefsStore.prefs().edit().clear().commit();
        int before = server.log.size();
        Analytics.trackEvent("", "", "");
        Analytics.logEvent("", "", "");
        assertEquals(2, Analytics.pending.size());

        PrefsStore.putString("", "user-1");
        Analytics.flush();
        assertTrue(Analytics.pending.isEmpty());
        // Flushing sends both queued events, one server request each.
        assertTrue(TestSupport.runUntil(() -> server.log.size() - before == 2));
    }
}
