/*
 * Persists app counters, flags, identifiers and user values through PrefsStore, each static method
 * reading or writing one entry whose key comes from StringDecoder.decode. Getters return a fixed
 * default when no value is stored, and several setters skip null or empty input. The class keeps
 * no fields of its own, so all state lives in PrefsStore and survives between calls.
 * collectDeviceInfo takes readings from DeviceUtils, Build, LocaleUtils and LocaleInfo and writes
 * each one in a single pass. saveLastSync writes two time values, one of them rebuilt by
 * formatting and then parsing the time.
 */
package letf.uqv.net;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

import letf.uqv.StringTable.StringDecoder;
import letf.uqv.config.KeyNames;
import letf.uqv.device.DeviceUtils;
import letf.uqv.util.LocaleInfo;
import letf.uqv.util.LocaleUtils;
import letf.uqv.util.PrefsStore;
import letf.uqv.util.TimeUtils;

public class DeviceInfo {

    /**
     * When nothing is stored this returns 1, while the other int counters here fall back to 0.
     */
    public static int getSessionCount() {
        return PrefsStore.getInt(StringDecoder.decode("", ""), 1);
    }

    public static int getOpenCount() {
        return PrefsStore.getInt(StringDecoder.decode("", ""), 0);
    }

    public static int getSessionLimit() {
        return PrefsStore.getInt(StringDecoder.decode("", ""), 0);
    }

    public static void setSessionCount(int count) {
        PrefsStore.putInt(StringDecoder.decode("", ""), count);
    }

    public static String getBrandLabel() {
        // Java evaluates the fallback argument before the call, so the resource string is looked
        // up on every call, even when a value is stored. ActivityTracker.getApplication() must
        // therefore return an Application, or this throws.
        return PrefsStore.getString(StringDecoder.decode("", ""), ActivityTracker.getApplication().getString(2131886267));
    }

    public static void setSessionLimit(int limit) {
        PrefsStore.putInt(StringDecoder.decode("", ""), limit);
    }

    public static int getRetryLimit() {
        // Returns 105 when no value has been stored.
        return PrefsStore.getInt(StringDecoder.decode("", ""), 105);
    }

    public static boolean isOptedOut() {
        return PrefsStore.getBoolean(StringDecoder.decode("", ""), false);
    }

    public static String getDeviceLabel() {
        // Like getBrandLabel, this always resolves the fallback resource string, so it needs the
        // Application from ActivityTracker.
        return PrefsStore.getString(StringDecoder.decode("", ""), ActivityTracker.getApplication().getString(2131886228));
    }

    public static String getSessionId() {
        // Both the key and the default value come from StringDecoder, so getSessionId does not
        // fall back to an empty string as most other string getters here do.
        return PrefsStore.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static void setLaunchCount(int count) {
        PrefsStore.putInt(StringDecoder.decode("", ""), count);
    }

    public static String getUserKey() {
        return PrefsStore.getString(StringDecoder.decode("", ""), "");
    }

    public static int getLaunchCount() {
        return PrefsStore.getInt(StringDecoder.decode("", ""), 0);
    }

    public static long getLastUpdateTime() {
        return PrefsStore.getLong(StringDecoder.decode("", ""), 0L);
    }

    public static void setLaunchLimit(int limit) {
        PrefsStore.putInt(StringDecoder.decode("", ""), limit);
    }

    public static String getDeviceToken() {
        return PrefsStore.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static void setRetryLimit(int limit) {
        PrefsStore.putInt(StringDecoder.decode("", ""), limit);
    }

    public static String getConfigKey() {
        // Returns a decoded constant and never reads or writes preferences.
        return StringDecoder.decode("", "");
    }

    public static String getDeviceKey() {
        return PrefsStore.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static String getUserName() {
        return PrefsStore.getString(StringDecoder.decode("", ""), "");
    }

    public static String getUserId() {
        return PrefsStore.getString(StringDecoder.decode("", ""), "");
    }

    public static void saveLastUpdate(long time) {
        PrefsStore.putLong(StringDecoder.decode("", ""), time);
    }

    public static void saveInstallId(String installId) {
        // TextUtils.isEmpty is true for both null and "", so such input leaves any stored install
        // id as it is.
        if (!TextUtils.isEmpty(installId)) {
            PrefsStore.putString(StringDecoder.decode("", ""), installId);
        }
    }

    public static String getBalance() {
        return PrefsStore.getString(StringDecoder.decode("", ""), "");
    }

    public static void setOptedOut(boolean optedOut) {
        PrefsStore.putBoolean(StringDecoder.decode("", ""), optedOut);
    }

    public static void saveDeviceToken(String token) {
        // Null or empty tokens are ignored, so an earlier token cannot be erased through this
        // method.
        if (!TextUtils.isEmpty(token)) {
            PrefsStore.putString(StringDecoder.decode("", ""), token);
        }
    }

    public static String getRegionCode() {
        return PrefsStore.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static void incrementOpenCount() {
        // The read and the write are two separate PrefsStore calls. With no stored value
        // getOpenCount gives 0, so the first call writes 1.
        int openCount = getOpenCount();
        PrefsStore.putInt(StringDecoder.decode("", ""), openCount + 1);
    }

    // Stores the raw time and a copy normalized through format and parse.
    public static void saveLastSync(long syncTime) {
        // A zero time is treated as "no time", and nothing is written. The rebuilt time comes from
        // parsing the formatted text, not from syncTime, so it holds only the precision that the
        // decoded pattern keeps.
        if (syncTime != 0L) {
            PrefsStore.putLong(StringDecoder.decode("", ""), syncTime);
            String formatted = TimeUtils.formatTime(syncTime, StringDecoder.decode("", ""));
            long time = TimeUtils.parseTime(formatted, StringDecoder.decode("", ""));
            saveLastUpdate(time);
        }
    }

    public static void incrementLaunchCount() {
        // This follows the same pattern as incrementOpenCount: getLaunchCount plus one, so 0
        // becomes 1 on first use.
        int launchCount = getLaunchCount();
        PrefsStore.putInt(StringDecoder.decode("", ""), launchCount + 1);
    }

    public static void setEnabled(boolean enabled) {
        PrefsStore.putBoolean(StringDecoder.decode("", ""), enabled);
    }

    public static void resetInstallId() {
        // This always writes a new random UUID and discards the earlier value, unlike
        // getOrCreateInstallId, which generates one only when the stored value is empty.
        PrefsStore.putString(StringDecoder.decode("", ""), UUID.randomUUID().toString());
    }

    public static void incrementRunCount() {
        // The counter is read straight from PrefsStore with a default of 0 rather than through
        // getRunCount, so the first call stores 1.
        int count = PrefsStore.getInt(StringDecoder.decode("", ""), 0);
        int next = count + 1;
        PrefsStore.putInt(StringDecoder.decode("", ""), next);
    }

    public static String getOrCreateInstallId() {
        String storedToken = PrefsStore.getString(StringDecoder.decode("", ""), "");
        // A null or empty stored value leads to a new random UUID, which is written and then
        // returned. Otherwise the stored string is returned unchanged.
        if (TextUtils.isEmpty(storedToken)) {
            storedToken = UUID.randomUUID().toString();
            PrefsStore.putString(StringDecoder.decode("", ""), storedToken);
        }
        return storedToken;
    }

    public static void saveDeviceKey(String deviceKey) {
        // There is no empty check here, unlike saveDeviceToken, so null or "" is written as given.
        PrefsStore.putString(StringDecoder.decode("", ""), deviceKey);
    }

    public static boolean isEnabled() {
        return PrefsStore.getBoolean(StringDecoder.decode("", ""), false);
    }

    // Snapshots device, system and app properties into preferences.
    public static void collectDeviceInfo() {
        // Most DeviceUtils readings below need this Application, so ActivityTracker must already
        // hold one.
        Application application = ActivityTracker.getApplication();
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getSimOperatorSafe(application));
        // The stored value is a decoded prefix joined directly to Build.VERSION.RELEASE.
        PrefsStore.putString(StringDecoder.decode("", ""), StringDecoder.decode("", "") + Build.VERSION.RELEASE);
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getSystemSetting(application));
        PrefsStore.putLong(StringDecoder.decode("", ""), DeviceUtils.getFirstInstallTime(application));
        PrefsStore.putLong(StringDecoder.decode("", ""), DeviceUtils.getLastUpdateTime(application));
        PrefsStore.putLong(StringDecoder.decode("", ""), DeviceUtils.getElapsedRealtimeMillis());
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getScreenDensity(application));
        // The selector values 2 and 1 are passed as they are, and each result is written in its
        // own put.
        PrefsStore.putInt(StringDecoder.decode("", ""), DeviceUtils.getScreenDimension(application, 2));
        PrefsStore.putInt(StringDecoder.decode("", ""), DeviceUtils.getScreenDimension(application, 1));
        PrefsStore.putInt(StringDecoder.decode("", ""), DeviceUtils.getBatteryLevel(application));
        // The int results are turned into booleans by comparing with 1, so any other return value
        // is stored as false. The same applies to the charging and proxy readings.
        PrefsStore.putBoolean(StringDecoder.decode("", ""), DeviceUtils.getSecureSettingFlag(application) == 1);
        PrefsStore.putBoolean(StringDecoder.decode("", ""), DeviceUtils.isCharging(application) == 1);
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getMacAddressCompat(application));
        PrefsStore.putInt(StringDecoder.decode("", ""), DeviceUtils.getEthernetStatus());
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getNetworkCountry());
        // Only when the two decoded strings match, ignoring case, does this write one more string:
        // the value under KeyNames.COUNTRY_KEY, or getNetworkCountry() when that key has no value.
        if (StringDecoder.decode("", "").equalsIgnoreCase(StringDecoder.decode("", ""))) {
            PrefsStore.putString(StringDecoder.decode("", ""),
                    PrefsStore.getString(KeyNames.COUNTRY_KEY, DeviceUtils.getNetworkCountry()));
        }
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getTimeZoneName());
        PrefsStore.putString(StringDecoder.decode("", ""), LocaleUtils.getLocale().getLanguage());
        LocaleInfo.Entry entry = LocaleInfo.getCurrent();
        // Both fields start as empty strings when LocaleInfo.getCurrent() returns null, so
        // String.format still gets two non-null arguments.
        String name = "";
        String code;
        if (entry != null) {
            name = entry.getName();
            code = entry.getCode();
        } else {
            code = "";
        }
        // The name is passed first and the code second, and the decoded pattern sets how they are
        // combined.
        String locale = String.format(StringDecoder.decode("", ""), name, code);
        PrefsStore.putString(StringDecoder.decode("", ""), locale);
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getDefaultValue());
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getDeviceIdentifier(application));
        PrefsStore.putInt(StringDecoder.decode("", ""), DeviceUtils.getSimState(application));
        // Selectors 1 and 2 fetch two separate WiFi readings, each stored under its own key.
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getWifiInfo(application, 1));
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getWifiInfo(application, 2));
        PrefsStore.putBoolean(StringDecoder.decode("", ""), DeviceUtils.getProxyState(application) == 1);
    }

    public static void saveLocaleTag() {
        String deviceToken = getDeviceToken();
        // The stored device token is checked against three decoded values, ignoring case, and the
        // first match chooses the replacement. A token that matches none falls to the last branch,
        // so a decoded value is always written.
        if (deviceToken.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            deviceToken = StringDecoder.decode("", "");
        } else if (deviceToken.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            deviceToken = StringDecoder.decode("", "");
        } else if (deviceToken.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            deviceToken = StringDecoder.decode("", "");
        } else {
            deviceToken = StringDecoder.decode("", "");
        }
        PrefsStore.putString(StringDecoder.decode("", ""), deviceToken);
    }

    public static void saveSessionId(String sessionId) {
        // These plain savers (session id, session token, balance) have no empty guard and write
        // whatever they are given, including null.
        PrefsStore.putString(StringDecoder.decode("", ""), sessionId);
    }

    public static void saveSessionToken(String token) {
        PrefsStore.putString(StringDecoder.decode("", ""), token);
    }

    public static void saveBalance(String balance) {
        PrefsStore.putString(StringDecoder.decode("", ""), balance);
    }

    public static String getUserToken() {
        return PrefsStore.getString(StringDecoder.decode("", ""), "");
    }

    public static void saveUserId(String userId) {
        // Like saveInstallId, an empty or null user id is skipped so the stored one is kept.
        if (!TextUtils.isEmpty(userId)) {
            PrefsStore.putString(StringDecoder.decode("", ""), userId);
        }
    }

    public static void saveRegionCode(String regionCode) {
        // This writes without validation, so an empty region code replaces the stored one.
        PrefsStore.putString(StringDecoder.decode("", ""), regionCode);
    }

    public static String getDeviceModel() {
        return PrefsStore.getString(StringDecoder.decode("", ""), "");
    }

    public static void saveAppCode(String appCode) {
        PrefsStore.putString(StringDecoder.decode("", ""), appCode);
    }

    public static int getRunCount() {
        // Returns 0 until incrementRunCount has stored a value.
        return PrefsStore.getInt(StringDecoder.decode("", ""), 0);
    }

    public static void setRewardFlag(boolean flag) {
        PrefsStore.putBoolean(StringDecoder.decode("", ""), flag);
    }

    public static void setAdjustEnabled(boolean enabled) {
        PrefsStore.putBoolean(StringDecoder.decode("", ""), enabled);
    }

}
