package letf.uqv.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TimeZone;

import letf.uqv.net.ActivityTracker;
import letf.uqv.StringTable.StringDecoder;

public class DeviceUtils {
    public static final String UNKNOWN = StringDecoder.decode("", "");
    public static final String WIFI = StringDecoder.decode("", "");
    public static final String MOBILE_2G = StringDecoder.decode("", "");
    public static final String MOBILE_3G = StringDecoder.decode("", "");
    public static final String MOBILE_4G = StringDecoder.decode("", "");
    public static final String MOBILE_5G = StringDecoder.decode("", "");

    public static String getScreenDensity(Context context) {
        try {
            float density = context.getResources().getDisplayMetrics().density;
            return density > 0.0F ? String.valueOf(density) : StringDecoder.decode("", "");
        } catch (Exception e) {
            return StringDecoder.decode("", "");
        }
    }

    public static String getMacAddressCompat(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getWifiMacAddress(context);
        } else {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getMacAddress(context) : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? (!TextUtils.isEmpty(getMacAddress(context)) ? getMacAddress(context) : (!TextUtils.isEmpty(getMacFromInterfaces()) ? getMacFromInterfaces() : getMacFromCommand())) : StringDecoder.decode("", ""));
        }
    }

    public static int getHourOfDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static String getWifiInfo(Context context, int index) {
        String bssid = "";
        String ssid = "";

        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI);
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    bssid = connectionInfo.getBSSID();
                    ssid = connectionInfo.getSSID().replaceAll(StringDecoder.decode("", ""), "");
                }
            }
        } catch (Throwable e) {
            if (TextUtils.isEmpty(bssid) || StringDecoder.decode("", "").equals(bssid)) {
                bssid = StringDecoder.decode("", "");
            }

            if (TextUtils.isEmpty(ssid) || ssid.contains(UNKNOWN)) {
                ssid = StringDecoder.decode("", "");
            }

            return index == 1 ? bssid : ssid;
        }

        if (TextUtils.isEmpty(bssid) || StringDecoder.decode("", "").equals(bssid)) {
            bssid = StringDecoder.decode("", "");
        }

        if (TextUtils.isEmpty(ssid) || ssid.contains(UNKNOWN)) {
            ssid = StringDecoder.decode("", "");
        }

        return index == 1 ? bssid : ssid;
    }

    public static boolean checkPermission(Context context) {
        return context.checkCallingOrSelfPermission(StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getSystemSetting(Context context) {
        if (context == null) {
            return StringDecoder.decode("", "");
        } else {
            String value = Settings.System.getString(context.getContentResolver(), StringDecoder.decode("", ""));
            return TextUtils.isEmpty(value) ? StringDecoder.decode("", "") : value;
        }
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceIdentifier(Context context) {
        return StringDecoder.decode("", "");
    }

    public static long getFirstInstallTime(Context context) {
        long installTime = -1L;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                installTime = packageInfo.firstInstallTime;
            }
        } catch (Exception e) {
        }

        return installTime;
    }

    public static long getLastUpdateTime(Context context) {
        long updateTime = -1L;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                updateTime = packageInfo.lastUpdateTime;
            }
        } catch (Exception e) {
        }

        return updateTime;
    }

    public static int getScreenDimension(Context context, int index) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        if (index == 1) {
            return widthPixels > 0 ? widthPixels : -1;
        } else {
            return heightPixels > 0 ? heightPixels : -1;
        }
    }

    public static String getNetworkCountry() {
        try {
            Context appContext = ActivityTracker.getApplication();
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(StringDecoder.decode("", ""));
            return telephonyManager.getNetworkCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSimOperatorSafe(Context context) {
        String operator = getSimOperator(context);
        return operator != null && !"".equals(operator) ? operator : StringDecoder.decode("", "");
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
        if (connectivityManager == null) {
            return UNKNOWN;
        } else {
            try {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    return UNKNOWN;
                }

                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetworkInfo != null) {
                    NetworkInfo.State state = wifiNetworkInfo.getState();
                    if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                        return WIFI;
                    }
                }

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
                if (telephonyManager == null) {
                    return UNKNOWN;
                }

                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return MOBILE_2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return MOBILE_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case 19:
                        return MOBILE_4G;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return MOBILE_5G;
                    default:
                        return UNKNOWN;
                }
            } catch (Throwable e) {
                return UNKNOWN;
            }
        }
    }

    public static long getElapsedRealtimeMillis() {
        return SystemClock.elapsedRealtimeNanos() == 0L ? -1L : SystemClock.elapsedRealtimeNanos() / 1000000L;
    }

    // Checks the global setting first, then falls back to the system setting
    public static boolean isSettingOn(Context context) {
        int value = 0;
        try {
            value = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode("", ""), 0);
            if (value == 1) {
                return true;
            }
            value = Settings.System.getInt(context.getContentResolver(), StringDecoder.decode("", ""), 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value == 1;
    }

    public static int getBatteryLevel(Context context) {
        try {
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(StringDecoder.decode("", "")));
            if (batteryIntent != null) {
                int level = batteryIntent.getIntExtra(StringDecoder.decode("", ""), -1);
                if (level != 0) {
                    return level;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static int isCharging(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(StringDecoder.decode("", "")));
        if (batteryIntent != null) {
            int plugged = batteryIntent.getIntExtra(StringDecoder.decode("", ""), -1);
            return plugged != 0 ? 1 : 0;
        }

        return -1;
    }

    public static int getSimState(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
            if (telephonyManager != null) {
                return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static String getMacFromCommand() {
        String line = execAndFindLine(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (line == null) {
            return StringDecoder.decode("", "");
        } else if (line.length() > 0 && line.contains(StringDecoder.decode("", ""))) {
            // Cut the value that follows the marker, dropping the last character
            int markerIndex = line.indexOf(StringDecoder.decode("", ""));
            line = line.substring(markerIndex + 6, line.length() - 1);
        }

        return line;
    }

    public static int getEthernetStatus() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
                    if (!networkInterface.isUp() || networkInterface.getInterfaceAddresses().size() == 0) {
                        continue;
                    }

                    if (StringDecoder.decode("", "").equalsIgnoreCase(networkInterface.getName())) {
                        return 1;
                    }

                    if (StringDecoder.decode("", "").equalsIgnoreCase(networkInterface.getName())) {
                        return 1;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static int getProxyState(Context context) {
        try {
            String host;
            int port;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                host = System.getProperty(StringDecoder.decode("", ""));
                String portValue = System.getProperty(StringDecoder.decode("", ""));
                portValue = portValue == null ? StringDecoder.decode("", "") : portValue;
                port = Integer.parseInt(portValue);
            } else {
                host = Proxy.getHost(context);
                port = Proxy.getPort(context);
            }

            return !TextUtils.isEmpty(host) && port != -1 ? 1 : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getSecureSettingFlag(Context context) {
        int flag;
        try {
            flag = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode("", ""), 0) > 0 ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return flag;
    }

    public static String getTimeZoneName() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getDisplayName(false, TimeZone.SHORT);
    }

    public static String getSimOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
        return telephonyManager != null ? telephonyManager.getSimOperator() : null;
    }

    public static String getDefaultValue() {
        return StringDecoder.decode("", "");
    }

    public static String getWifiMacIfGranted(Context context) {
        if (checkPermission(context)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI);

            try {
                return wifiManager.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String getMacFromInterfaces() {
        String address = null;
        Enumeration<NetworkInterface> networkInterfaces;

        try {
            networkInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
            networkInterfaces = null;
        }

        if (networkInterfaces == null) {
            return null;
        }

        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaces.nextElement();

            try {
                address = bytesToString(networkInterface.getHardwareAddress());
                if (address == null) {
                    continue;
                }
            } catch (SocketException e) {
                e.printStackTrace();
                continue;
            }
            break;
        }

        return address;
    }

    public static String getMacAddress(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String wifiMac = getWifiMacIfGranted(context);
            if (!TextUtils.isEmpty(wifiMac)) {
                return wifiMac;
            }
        }

        String result = "";
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode("", ""));
            InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
            LineNumberReader lineReader = new LineNumberReader(streamReader);
            String line = lineReader.readLine();
            lineReader.close();
            process.destroy();
            if (line != null) {
                result = line.trim();
            }
        } catch (Exception e) {
        }

        if (result == null || "".equals(result)) {
            try {
                result = readFile(StringDecoder.decode("", "")).toUpperCase().substring(0, 17);
            } catch (Exception e) {
            }
        }

        return result;
    }

    public static String bytesToString(byte[] data) {
        if (data != null && data.length != 0) {
            StringBuilder builder = new StringBuilder();

            for (byte value : data) {
                builder.append(String.format(StringDecoder.decode("", ""), value));
            }

            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    public static String getWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        return connectionInfo.getMacAddress();
    }

    public static String readFile(String path) throws Exception {
        FileReader reader = new FileReader(path);
        String content = readAll(reader);
        reader.close();
        return content;
    }

    public static String readAll(Reader data) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];

        for (int read = data.read(buffer); read >= 0; read = data.read(buffer)) {
            builder.append(buffer, 0, read);
        }

        return builder.toString();
    }

    // Returns the first output line containing the marker, null if none, or the collected output on failure
    public static String execAndFindLine(String command, String marker) {
        String collected = "";

        try {
            Process process = Runtime.getRuntime().exec(command);
            InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(streamReader);

            while (true) {
                String line = bufferedReader.readLine();
                if (line == null || line.contains(marker)) {
                    bufferedReader.close();
                    process.destroy();
                    return line;
                }

                collected = collected + line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return collected;
        }
    }
}
