// Stand-in for Amazon Publisher Services (APS / DTB), which no reachable registry serves: only the
// members the ad engine calls. A bid never fills: every request answers through the caller's
// callback, later on the main looper, with APS's own NO_FILL error.
package com.amazon.aps.ads;

import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.device.ads.DTBAdRequest;

public class ApsAdRequest extends DTBAdRequest {
    private final String slotUuid;
    private final ApsAdFormat format;
    private String correlationId;
    private boolean refresh;

    public ApsAdRequest(String slotUuid, ApsAdFormat format) {
        this.slotUuid = slotUuid;
        this.format = format;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setRefreshFlag(boolean refresh) {
        this.refresh = refresh;
    }
}
