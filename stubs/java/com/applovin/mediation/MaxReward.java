// Stand-in for the AppLovin MAX SDK (not served): the reward handed to onUserRewarded.
package com.applovin.mediation;

public class MaxReward {
}
