// Stand-in for Amazon Publisher Services (APS / DTB), which no reachable registry serves: only the
// members the ad engine calls. A bid never fills: every request answers through the caller's
// callback, later on the main looper, with APS's own NO_FILL error.
package com.amazon.device.ads;

/** A bid request kept under its request id, with its outcome once known. */
public class DTBCacheData {
    private final String requestId;
    private final DTBAdRequest request;
    private Object adResponse;
    private boolean bidRequestFailed;

    public DTBCacheData(String requestId, DTBAdRequest request) {
        this.requestId = requestId;
        this.request = request;
    }

    public Object getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(Object adResponse) {
        this.adResponse = adResponse;
    }

    public boolean isBidRequestFailed() {
        return bidRequestFailed;
    }

    public void setBidRequestFailed(boolean failed) {
        bidRequestFailed = failed;
    }
}
