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

    public static int getSessionCount() {
        return PrefsStore.getInt(StringDecoder.decode("", ""), 1);
    }

    public static int getOpenCount() {
        return PrefsStore.getInt(StringDecoder.decode("", ""), 0);
    }

    public static int getSessionLimit() {
        return PrefsStore.getInt(StringDecoder.decode("", ""), 0);
    }

    public static void setSessionCount(int i) {
        PrefsStore.putInt(StringDecoder.decode("", ""), i);
    }

    public static String getBrandLabel() {
        return PrefsStore.getString(StringDecoder.decode("", ""), ActivityTracker.getApplication().getString(2131886267));
    }

    public static void setSessionLimit(int i) {
        PrefsStore.putInt(StringDecoder.decode("", ""), i);
    }

    public static int getRetryLimit() {
        return PrefsStore.getInt(StringDecoder.decode("", ""), 105);
    }

    public static boolean isOptedOut() {
        return PrefsStore.getBoolean(StringDecoder.decode("", ""), false);
    }

    public static String getDeviceLabel() {
        return PrefsStore.getString(StringDecoder.decode("", ""), ActivityTracker.getApplication().getString(2131886228));
    }

    public static String getSessionId() {
        return PrefsStore.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static void setLaunchCount(int i) {
        PrefsStore.putInt(StringDecoder.decode("", ""), i);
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

    public static void setLaunchLimit(int i) {
        PrefsStore.putInt(StringDecoder.decode("", ""), i);
    }

    public static String getDeviceToken() {
        return PrefsStore.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static void setRetryLimit(int i) {
        PrefsStore.putInt(StringDecoder.decode("", ""), i);
    }

    public static String getConfigKey() {
        return StringDecoder.decode("", "");
    }

    public static String getDeviceKey() {
        return PrefsStore.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static String getUserName() {
        return PrefsStore.getString(StringDecoder.decode("", ""), "");
    }

    public static String getDeviceName() {
        return PrefsStore.getString(StringDecoder.decode("", ""), "");
    }

    public static void saveLastUpdate(long j) {
        PrefsStore.putLong(StringDecoder.decode("", ""), j);
    }

    public static void saveInstallId(String str) {
        if (!TextUtils.isEmpty(str)) {
            PrefsStore.putString(StringDecoder.decode("", ""), str);
        }
    }

    public static String getStoredToken() {
        return PrefsStore.getString(StringDecoder.decode("", ""), "");
    }

    public static void setOptedOut(boolean z) {
        PrefsStore.putBoolean(StringDecoder.decode("", ""), z);
    }

    public static void saveDeviceToken(String str) {
        if (!TextUtils.isEmpty(str)) {
            PrefsStore.putString(StringDecoder.decode("", ""), str);
        }
    }

    public static String getRegionCode() {
        return PrefsStore.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static void incrementOpenCount() {
        int openCount = getOpenCount();
        PrefsStore.putInt(StringDecoder.decode("", ""), openCount + 1);
    }

    // Stores the raw time and a copy normalized through format and parse.
    public static void saveLastSync(long j) {
        if (j != 0L) {
            PrefsStore.putLong(StringDecoder.decode("", ""), j);
            String formatted = TimeUtils.formatTime(j, StringDecoder.decode("", ""));
            long time = TimeUtils.parseTime(formatted, StringDecoder.decode("", ""));
            saveLastUpdate(time);
        }
    }

    public static void incrementLaunchCount() {
        int launchCount = getLaunchCount();
        PrefsStore.putInt(StringDecoder.decode("", ""), launchCount + 1);
    }

    public static void setEnabled(boolean z) {
        PrefsStore.putBoolean(StringDecoder.decode("", ""), z);
    }

    public static void resetInstallId() {
        PrefsStore.putString(StringDecoder.decode("", ""), UUID.randomUUID().toString());
    }

    public static void incrementRunCount() {
        int count = PrefsStore.getInt(StringDecoder.decode("", ""), 0);
        int next = count + 1;
        PrefsStore.putInt(StringDecoder.decode("", ""), next);
    }

    public static String getOrCreateInstallId() {
        String storedToken = PrefsStore.getString(StringDecoder.decode("", ""), "");
        if (TextUtils.isEmpty(storedToken)) {
            storedToken = UUID.randomUUID().toString();
            PrefsStore.putString(StringDecoder.decode("", ""), storedToken);
        }
        return storedToken;
    }

    public static void saveDeviceKey(String str) {
        PrefsStore.putString(StringDecoder.decode("", ""), str);
    }

    public static boolean isEnabled() {
        return PrefsStore.getBoolean(StringDecoder.decode("", ""), false);
    }

    // Snapshots device, system and app properties into preferences.
    public static void collectDeviceInfo() {
        Application application = ActivityTracker.getApplication();
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getSimOperatorSafe(application));
        PrefsStore.putString(StringDecoder.decode("", ""), StringDecoder.decode("", "") + Build.VERSION.RELEASE);
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getSystemSetting(application));
        PrefsStore.putLong(StringDecoder.decode("", ""), DeviceUtils.getFirstInstallTime(application));
        PrefsStore.putLong(StringDecoder.decode("", ""), DeviceUtils.getLastUpdateTime(application));
        PrefsStore.putLong(StringDecoder.decode("", ""), DeviceUtils.getElapsedRealtimeMillis());
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getScreenDensity(application));
        PrefsStore.putInt(StringDecoder.decode("", ""), DeviceUtils.getScreenDimension(application, 2));
        String key = StringDecoder.decode("", "");
        PrefsStore.putInt(key, DeviceUtils.getScreenDimension(application, 1));
        PrefsStore.putInt(StringDecoder.decode("", ""), DeviceUtils.getBatteryLevel(application));
        PrefsStore.putBoolean(StringDecoder.decode("", ""), DeviceUtils.getSecureSettingFlag(application) == 1);
        PrefsStore.putBoolean(StringDecoder.decode("", ""), DeviceUtils.isCharging(application) == 1);
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getMacAddressCompat(application));
        PrefsStore.putInt(StringDecoder.decode("", ""), DeviceUtils.getEthernetStatus());
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getNetworkCountry());
        if (StringDecoder.decode("", "").equalsIgnoreCase(StringDecoder.decode("", ""))) {
            PrefsStore.putString(StringDecoder.decode("", ""),
                    PrefsStore.getString(KeyNames.COUNTRY_KEY, DeviceUtils.getNetworkCountry()));
        }
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getTimeZoneName());
        PrefsStore.putString(StringDecoder.decode("", ""), LocaleUtils.getLocale().getLanguage());
        LocaleInfo.Entry entry = LocaleInfo.getCurrent();
        String name = "";
        String code;
        if (entry != null) {
            name = entry.getName();
            code = entry.getCode();
        } else {
            code = "";
        }
        String str = String.format(StringDecoder.decode("", ""), name, code);
        PrefsStore.putString(StringDecoder.decode("", ""), str);
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getDefaultValue());
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getDeviceIdentifier(application));
        PrefsStore.putInt(StringDecoder.decode("", ""), DeviceUtils.getSimState(application));
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getWifiInfo(application, 1));
        PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getWifiInfo(application, 2));
        PrefsStore.putBoolean(StringDecoder.decode("", ""), DeviceUtils.getProxyState(application) != 1 ? false : true);
    }

    public static void saveLocaleTag() {
        String deviceToken = getDeviceToken();
        String valueCL3 = StringDecoder.decode("", "");
        if (deviceToken.equalsIgnoreCase(valueCL3)) {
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

    public static void saveSessionId(String str) {
        PrefsStore.putString(StringDecoder.decode("", ""), str);
    }

    public static void saveSessionToken(String str) {
        PrefsStore.putString(StringDecoder.decode("", ""), str);
    }

    public static void saveUserKey(String str) {
        PrefsStore.putString(StringDecoder.decode("", ""), str);
    }

    public static String getUserToken() {
        return PrefsStore.getString(StringDecoder.decode("", ""), "");
    }

    public static void saveAuthToken(String str) {
        if (!TextUtils.isEmpty(str)) {
            PrefsStore.putString(StringDecoder.decode("", ""), str);
        }
    }

    public static void saveRegionCode(String str) {
        PrefsStore.putString(StringDecoder.decode("", ""), str);
    }

    public static String getDeviceModel() {
        return PrefsStore.getString(StringDecoder.decode("", ""), "");
    }

    public static void saveAppCode(String str) {
        PrefsStore.putString(StringDecoder.decode("", ""), str);
    }

    public static int getRunCount() {
        return PrefsStore.getInt(StringDecoder.decode("", ""), 0);
    }

    public static void setRewardFlag(boolean z) {
        PrefsStore.putBoolean(StringDecoder.decode("", ""), z);
    }

    public static void setAdjustEnabled(boolean z) {
        PrefsStore.putBoolean(StringDecoder.decode("", ""), z);
    }

}
