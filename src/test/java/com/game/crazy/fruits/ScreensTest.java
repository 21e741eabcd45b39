/*
 * Robolectric tests that drive MainActivity's static bridge methods, the withdraw screen and its
 * gear popup. setUp brings up the server through TestSupport. reset runs before and after each
 * test and clears the shared static state: preferences, evaluated JS, pending analytics, the
 * notification and sound singletons, AdManager's flag, white mode and the click throttle. That way
 * no test depends on another. Helpers build amount JSON, open the withdraw screen with data
 * delivered through its message handler, and tap views past ClickThrottle's window. Assertions
 * read Robolectric shadows: started intents, drawable resource ids, toasts, sound playbacks and
 * vibration patterns.
 */
package com.game.crazy.fruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.ui.WithdrawActivity;

import com.android.game.MainActivity;
import com.game.crazy.fruits.bean.net_answer.WithdrawResponse;
import com.game.crazy.fruits.window.WithdrawGearWindow;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import letf.uqv.KeyNames.AdjustKeys;
import letf.uqv.app.AppContext;
import letf.uqv.net.ActivityTracker;
import letf.uqv.net.AdManager;
import letf.uqv.net.Analytics;
import letf.uqv.util.ClickThrottle;
import letf.uqv.util.JsonParser;
import letf.uqv.util.NotificationHelper;
import letf.uqv.util.PrefsStore;
import letf.uqv.util.SoundPlayer;

/** MainActivity as the game's host, its bridge methods, the withdraw screen and its gear popup. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The bridge's record of every string passed to evalString. Tests compare it with the exact
     * sequence of messages sent to the game.
     */
    static final List<String> js = Cocos2dxJavascriptJavaBridge.evaluated;
    /**
     * Static so tearDown can destroy whichever activity a test started. It stays null when a test
     * never calls startMain.
     */
    static ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Brings the server up before any activity sends requests.
        TestSupport.server();
        reset();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy(); // releases AppLifecycle's tracker, kept in a static field
            main = null;
        }
        reset();
    }

    static void reset() {
        // commit writes synchronously, so no write from the previous test is still pending when
        // the next one starts.
        PrefsStore.prefs().edit().clear().commit();
        AdjustKeys.whiteMode = false;
        js.clear();
        Analytics.pending.clear();
        NotificationHelper.instance = null;
        SoundPlayer.instance = null;
        // Clearing this flag lets the next startMain run AdManager's start-up again, which
        // mainActivityStartsFromTheLaunchIntent waits for.
        AdManager.initialized.set(false);
        // Setting it to 0 puts the last tap far in the past, so the first tap in a test is not
        // dropped.
        ClickThrottle.lastClickTime = 0;
    }

    /**
     * Builds one amount as single-quoted JSON, which Gson's fromJson reads leniently. For example,
     * amount("$10", 30, 12) gives the amount "$10", the toast "Reach $10 first", the title
     * "Withdraw $10" and one rule requiring 30 with progress 12.
     */
    static String amount(String amount, int require, int progress) {
        return "{'amount':'" + amount + "','ruleGroup':{'btn_toast':'Reach " + amount + " first','group_title':'Withdraw "
                + amount + "','rules':[{'rule_title':'<b>Play " + require + " days</b>','rule_content':'Played <font color=red>"
                + progress + "</font> days','rule_require':" + require + ",'rule_progress':" + progress + "}]}}";
    }

    static MainActivity startMain() {
        Intent intent = new Intent(AppContext.get(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() runs create, start, postCreate, resume and visible, so the game host is fully
        // running when this returns.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return main.get();
    }

    // The game opens the withdraw screen; the server's data goes in the way loadData's onNext sends it.
    static WithdrawActivity openWithdraw() {
        startMain();
        MainActivity.showWithdraw();
        // Robolectric records the intent instead of launching it. The test builds the activity
        // from that same intent so it gets whatever extras showWithdraw set.
        Intent intent = shadowOf(AppContext.get()).getNextStartedActivity();
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        // Balance 1.5 with three amounts: $1 at 1 of 3 days, $5 at 0 of 7, and $10 at 12 of 30.
        WithdrawResponse data = JsonParser.fromJson("{'accountDollar':1.5,'level':2,'amounts':[" + amount("$1", 3, 1)
                + "," + amount("$5", 7, 0) + "," + amount("$10", 30, 12) + "]}", WithdrawResponse.class);
        activity.messageHandler.sendMessage(Message.obtain(activity.messageHandler, 256, data));
        // idle() runs the queued message, so the amount list is filled before the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // A tap long after the last one (ClickThrottle drops taps within 400 ms, real time).
    static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        // Also runs whatever the click posted, such as a popup or toast, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int resId(Drawable drawable) {
        // The shadow remembers which resource id the drawable was inflated from, so tests compare
        // ids instead of bitmaps.
        return shadowOf(drawable).getCreatedFromResId();
    }

    static boolean on(View tab) {
        // A tab counts as selected when its background was inflated from tab_selected.
        return resId(tab.getBackground()) == R.drawable.tab_selected;
    }

    static float sp(float value) {
        // Converts sp to pixels with the test device's display metrics, because
        // TextView.getTextSize reports pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, AppContext.get().getResources().getDisplayMetrics());
    }

    @Test
    public void mainActivityStartsFromTheLaunchIntent() throws Exception {
        MainActivity activity = startMain();
        assertSame(activity, Cocos2dxActivity.getContext());
        assertSame(activity, ActivityTracker.getCurrentActivity());
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof Cocos2dxGLSurfaceView);
        // AdManager starts asynchronously, so the test runs the looper until the flag flips
        // instead of asserting at once.
        assertTrue(TestSupport.runUntil(() -> AdManager.initialized.get()));
    }

    @Test
    public void bridgeTellsTheGameOrAnswers() throws Exception {
        MainActivity.getMergeReward();
        // getMergeReward answers later, so the looper runs until its message has been evaluated.
        assertTrue(TestSupport.runUntil(() -> js.contains("")));
        MainActivity.showVideo(0);
        MainActivity.showVideo(1);
        System.out.println("[screens] evalString after getMergeReward, showVideo(0), showVideo(1): " + js);
        // The exact order: the merge reward answer first, then one zero message for each showVideo
        // call.
        assertEquals(Arrays.asList("", "{\"\":0}", "{\"\":0}"), js);

        PrefsStore.putInt("", 0); // no user name known: the event waits in Analytics.pending; no withdraw data stored
        MainActivity.buryPoint("merge", "7");
        assertTrue(Analytics.pending.stream().anyMatch(e -> Arrays.equals(e, new String[]{"merge", "", "7"})));
        int max = MainActivity.getmaxValueReward(); // the fallback 2000, + 1 in the (hidden, so matching) currency

        PrefsStore.putString("", "Pixel 7");
        String common = MainActivity.getCommonParm();
        System.out.println("[screens] getCommonParm " + common + ", getmaxValueReward " + max
                + ", requestIsWhiteBao " + MainActivity.requestIsWhiteBao());
        // getCommonParm returns JSON, and the device name stored just before must come back in it.
        assertEquals("Pixel 7", new JSONObject(common).getString(""));
        assertEquals(2001, max);
        // reset turned white mode off, so requestIsWhiteBao reports false.
        assertFalse(MainActivity.requestIsWhiteBao());

        MainActivity.playMergeAudio("3");
        ShadowSoundPool pool = shadowOf(SoundPlayer.getInstance().soundPool);
        // The shadow pool plays nothing until the resource is reported loaded. After that, the
        // first playback of R.raw.sign for argument "3" must use rate 1.3.
        pool.notifyResourceLoaded(R.raw.sign, true);
        assertEquals(1.3f, pool.getResourcePlaybacks(R.raw.sign).get(0).rate, 0.001f);
        Vibrator vibrator = (Vibrator) AppContext.get().getSystemService(Context.VIBRATOR_SERVICE);
        // playMergeAudio also vibrates with this off/on pattern in ms.
        assertTrue(Arrays.equals(new long[]{40, 10, 10, 60}, shadowOf(vibrator).getPattern()));
    }

    @Test
    public void bridgeOpensPagesAndTheWithdrawScreen() {
        // a browser for the pages' (hidden) address
        shadowOf(AppContext.get().getPackageManager()).addResolveInfoForIntent(new Intent("", Uri.parse("")), new ResolveInfo());
        MainActivity.TermsofUse();
        // getNextStartedActivity removes the intent it returns, so terms and privacy are read in
        // the order they were started.
        Intent terms = shadowOf(AppContext.get()).getNextStartedActivity();
        MainActivity.PrivacyPolicy();
        Intent privacy = shadowOf(AppContext.get()).getNextStartedActivity();
        // These activities are started from the application context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((terms.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((privacy.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        startMain();
        MainActivity.showWithdraw();
        Intent withdraw = shadowOf(AppContext.get()).getNextStartedActivity();
        System.out.println("[screens] TermsofUse starts " + terms + ", PrivacyPolicy " + privacy + ", showWithdraw " + withdraw);
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
    }

    @Test
    public void whiteModeSilencesTheBridge() {
        // Set before startMain so the activity starts in white mode.
        AdjustKeys.whiteMode = true;
        startMain();
        // Drops anything queued during start-up, so the final isEmpty check covers only buryPoint.
        Analytics.pending.clear();
        PrefsStore.putString("", "Pixel 7");
        MainActivity.getMergeReward();
        MainActivity.showVideo(0);
        MainActivity.buryPoint("merge", "7");
        MainActivity.showWithdraw();
        System.out.println("[screens] white mode evalString " + js);
        // In white mode getMergeReward sends nothing, while each showVideo still answers with a
        // zero message.
        assertEquals(Arrays.asList("{\"\":0}", "{\"\":0}"), js);
        assertEquals("", MainActivity.getTotalReward());
        // The plain 2000, without the +1 returned outside white mode.
        assertEquals(2000, MainActivity.getmaxValueReward());
        assertTrue(MainActivity.requestIsWhiteBao());
        assertTrue(Analytics.pending.isEmpty());
        // Null means showWithdraw started no activity.
        assertNull(shadowOf(AppContext.get()).getNextStartedActivity());
    }

    @Test
    public void withdrawScreenShowsTheAmounts() throws Exception {
        WithdrawActivity activity = openWithdraw();
        assertEquals(View.VISIBLE, activity.amountList.getVisibility());
        // One row per amount in the response.
        assertEquals(3, activity.amountList.getChildCount());
        assertEquals("$5", ((TextView) activity.amountList.getChildAt(1).findViewById(R.id.tv_amount)).getText().toString());
        TestSupport.screenshot(activity.getWindow().getDecorView(), "withdraw");
    }

    @Test
    public void tappingAnAmountShowsItsRulesInTheGearPopup() throws Exception {
        WithdrawActivity activity = openWithdraw();
        // Row 2 is the $10 amount, at 12 of 30 days.
        tap(activity.amountList.getChildAt(2));
        WithdrawGearWindow gear = activity.gearWindow;
        assertTrue(gear.isShowing());
        assertEquals(2, activity.amountAdapter.selected);
        assertEquals("Withdraw $10", gear.title.getText().toString());
        // The displayed rule strings have their HTML tags stripped.
        assertEquals("Play 30 days", gear.ruleTitle.getText().toString());
        assertEquals("Played 12 days", gear.ruleContent.getText().toString());
        // 12 of 30 is above 5% of the max, so the bar shows it unchanged.
        assertEquals(12, gear.progressBar.getProgress());
        TestSupport.screenshot(gear.getContentView(), "withdraw-gear");
    }

    @Test
    public void tabsSwap() {
        WithdrawActivity activity = openWithdraw();
        // Each tap resets the throttle, so back-to-back taps both count.
        tap(activity.tabRight);
        assertTrue(on(activity.tabRight) && !on(activity.tabLeft));
        tap(activity.tabLeft);
        assertTrue(on(activity.tabLeft) && !on(activity.tabRight));
    }

    @Test
    public void saveStoresOnlyAnAccount() {
        WithdrawActivity activity = openWithdraw();
        List<Object> written = new ArrayList<>();
        // Records the new value of every key that changes, in order.
        SharedPreferences.OnSharedPreferenceChangeListener recorder = (p, k) -> written.add(p.getAll().get(k));
        PrefsStore.prefs().registerOnSharedPreferenceChangeListener(recorder);
        tap(activity.findViewById(R.id.save));
        // With an empty account field, save writes nothing.
        assertTrue(written.isEmpty());
        // The surrounding spaces must be trimmed before the account is stored.
        activity.accountInput.setText("  player@mail.com ");
        tap(activity.findViewById(R.id.save));
        PrefsStore.prefs().unregisterOnSharedPreferenceChangeListener(recorder);
        System.out.println("[screens] save wrote " + written); // every key is "": the login flag follows the account
        assertTrue(written.contains("player@mail.com"));
    }

    @Test
    public void withdrawButtonToastsTheSelectedAmountsMessage() {
        WithdrawActivity activity = openWithdraw();
        // With no row tapped, the toast is the first amount's btn_toast.
        tap(activity.findViewById(R.id.wdbtn));
        // utilcodex puts the text in a view of its own: getTextOfLatestToast() is null
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        System.out.println("[screens] withdraw toast " + message.getText());
        assertEquals("Reach $1 first", message.getText().toString());
    }

    @Test
    public void backCloses() {
        WithdrawActivity activity = openWithdraw();
        tap(activity.findViewById(R.id.back));
        // isFinishing turns true as soon as finish() is called, before the activity is destroyed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gearPopupShowsAStartedRuleAtLeastFivePercentFull() {
        WithdrawGearWindow gear = new WithdrawGearWindow(startMain());
        // Rows are {require, progress, expected bar value}. 0 stays 0, started progress below 5%
        // of the max is raised to 5% (10 or 49 of 1000 both show 50), and from 50 up the bar shows
        // the progress unchanged.
        int[][] cases = {{1000, 0, 0}, {1000, 10, 50}, {1000, 49, 50}, {1000, 50, 50}, {1000, 700, 700}};
        for (int[] c : cases) {
            gear.bindAmount(JsonParser.fromJson(amount("$1", c[0], c[1]), WithdrawResponse.Amount.class));
            // The bar's max is the rule's requirement.
            assertEquals(c[0], gear.progressBar.getMax());
            assertEquals("progress " + c[1], c[2], gear.progressBar.getProgress());
        }
    }

    @Test
    public void balanceAndBonusTextShrinkWithLength() {
        WithdrawActivity activity = openWithdraw();
        String[] balances = {"$123456789", "$1234567890123", "$12345678901234567890123456789"};
        int[] sizes = {26, 20, 8}; // 10 characters or fewer: 26 sp, else 34 - length, at least 8
        // "$123456789" has 10 characters and gets 26 sp. 14 characters give 34 - 14 = 20 sp. 30
        // characters give 4, which is raised to the minimum of 8.
        for (int i = 0; i < 3; i++) {
            PrefsStore.putString("", balances[i]);
            activity.refreshBalance();
            assertEquals(balances[i], activity.balanceText.getText().toString());
            assertEquals(sp(sizes[i]), activity.balanceText.getTextSize(), 0.01f);
            // Nothing is stored for the bonus yet, so the bonus text stays hidden.
            assertEquals(View.GONE, activity.bonusText.getVisibility());
        }
        // a bonus ("Bonus: " + limit) is always over 6 characters: 16 - length, at least 5
        for (int limit : new int[]{7, 1234567}) {
            PrefsStore.putInt("", limit);
            activity.refreshBalance();
            assertEquals("Bonus: " + limit, activity.bonusText.getText().toString());
            // "Bonus: 7" has 8 characters, giving 16 - 8 = 8 sp. "Bonus: 1234567" has 14, giving
            // 2, which is raised to 5.
            assertEquals(sp(limit == 7 ? 8 : 5), activity.bonusText.getTextSize(), 0.01f);
        }
    }

    @Test
    public void levelIconsFollowTheStoredLevel() {
        WithdrawActivity first = openWithdraw();
        // Before the level string is stored, the screen shows the intermediate icon and badge.
        assertEquals(R.drawable.icon_intermediate, resId(first.levelIcon.getDrawable()));
        assertEquals(R.drawable.badge_intermediate, resId(first.levelBadge.getDrawable()));
        PrefsStore.putString("", "gold");
        // A second screen created after "gold" is stored shows the 2 variants, so the icons are
        // chosen when the activity is created.
        WithdrawActivity second = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertEquals(R.drawable.icon_intermediate2, resId(second.levelIcon.getDrawable()));
        assertEquals(R.drawable.badge_intermediate2, resId(second.levelBadge.getDrawable()));
    }

    @Test
    public void tapsWithin400msAreDropped() {
        WithdrawActivity activity = openWithdraw();
        // 300 ms since the last tap is inside the 400 ms window, so the click is ignored and the
        // right tab stays off.
        ClickThrottle.lastClickTime = System.currentTimeMillis() - 300;
        activity.tabRight.performClick();
        assertFalse(on(activity.tabRight));
        // 500 ms is past the window, so this tap selects the right tab.
        ClickThrottle.lastClickTime = System.currentTimeMillis() - 500;
        activity.tabRight.performClick();
        assertTrue(on(activity.tabRight));
        // This tap comes right after the one before, so it is dropped and the right tab stays
        // selected.
        activity.tabLeft.performClick();
        assertTrue(on(activity.tabRight));
    }
}
