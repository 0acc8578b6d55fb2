// Stand-in for the old ironSource mediation API (init/setInterstitialListener/...), which no
// reachable registry serves any more (the served LevelPlay SDK dropped it): only the members the
// oldest ads SDK calls. It never fills: every load answers through the caller's listener, later
// on the main looper, with ironSource's own "no ads to show" error.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String adUnit;
    private final String adNetwork;
    private final String placement;
    private final Double revenue;
    private final String instanceName;

    public ImpressionData(String adUnit, String adNetwork, String placement, Double revenue, String instanceName) {
        this.instanceName = instanceName;
        this.adUnit = adUnit;
        this.adNetwork = adNetwork;
        this.placement = placement;
        this.revenue = revenue;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getPlacement() {
        return placement;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public Double getRevenue() {
        return revenue;
    }
}
