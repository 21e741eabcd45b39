package com.game.crazy.fruits;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.game.crazy.fruits.bean.work.DefaultConfigBean;

import letf.uqv.app.AppContext;
import letf.uqv.net.RewardSdk;

/** The application: sets the context, installs multidex and starts the reward SDK. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.set(this);
        RewardSdk.installMultiDex(this);
        Utils.init(this);
        DefaultConfigBean config = new DefaultConfigBean();
        config.setChannel(getString(R.string.channel));
        config.setAppCode(getString(R.string.app_code));
        config.setAppName(getApplicationInfo().loadLabel(getPackageManager()).toString());
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            config.setAppVersionCode(info.versionCode);
            config.setAppVersionName(info.versionName);
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        RewardSdk.initSdk(this, config);
    }
}
