// Stand-in for the Adjust SDK (ad attribution, not served): an attribution; costAmount is NaN when unknown.
package com.adjust.sdk;

public class AdjustAttribution {

    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;
    public String costType;
    public double costAmount = Double.NaN;
    public String costCurrency;
    public String fbInstallReferrer;
}
