package app.analytics;

/**
 * Promotion (ad attribution) events reported to the app's server through
 * AppHttpSource.submitPromotionEvent; value is what the server receives as eventType.
 */
public class AnalyticsReporter {

    public enum EventType {
        REGISTER("register");

        public final String value;

        EventType(String value) {
            this.value = value;
        }
    }
}
