// Stand-in for Amazon Publisher Services (APS / DTB), which no reachable registry serves: only the
// members the ad engine calls. A bid never fills: every request answers through the caller's
// callback, later on the main looper, with APS's own NO_FILL error.
package com.amazon.aps.shared.metrics;

import com.amazon.aps.shared.metrics.model.ApsMetricsResult;

public class ApsMetricsPerfEventModelBuilder {
    private long adapterStartTime;
    private long adapterEndTime;
    private ApsMetricsResult result;
    private String correlationId;

    public ApsMetricsPerfEventModelBuilder withAdapterStartTime(long time) {
        adapterStartTime = time;
        return this;
    }

    public ApsMetricsPerfEventModelBuilder withAdapterEndTime(ApsMetricsResult result, long time) {
        this.result = result;
        adapterEndTime = time;
        return this;
    }

    public ApsMetricsPerfEventModelBuilder withCorrelationId(String correlationId) {
        this.correlationId = correlationId;
        return this;
    }

    @Override
    public String toString() {
        return correlationId + " " + result + " " + (adapterEndTime - adapterStartTime) + " ms";
    }
}
