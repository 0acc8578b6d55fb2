// Stand-in for the Bigo Ads SDK, which no reachable registry serves: only the members the ad engine
// calls. It loads no ads; initialization just records the app id and reports back.
package sg.bigo.ads.api;

public class AdConfig {
    private final String appId;

    private AdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(appId);
        }
    }
}
