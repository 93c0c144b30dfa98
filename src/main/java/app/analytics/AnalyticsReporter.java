package app.analytics;

import com.elsavia.film.data.http.AppHttpSource;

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

    /**
     * Reports that the given user registered; the answer is not used.
     */
    public static void report(String userId) {
        AppHttpSource.getInstance().submitPromotionEvent(userId, EventType.REGISTER, null)
                .subscribe(result -> {
                }, error -> {
                });
    }
}
