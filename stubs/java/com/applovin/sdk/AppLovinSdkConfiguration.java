// Stand-in for the AppLovin SDK (not served): the configuration handed to onSdkInitialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
