// Stand-in for the ad-consent SDK.
package l3;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * Flag ignored here, unlike the real builder, which keeps it.
         */
        public Builder b(boolean flag) {
            return this;
        }

        public ConsentRequestParameters a() {
            return new ConsentRequestParameters();
        }
    }
}
