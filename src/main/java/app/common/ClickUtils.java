package app.common;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;
import java.util.concurrent.TimeUnit;

public class ClickUtils {

    /**
     * Uses a one-second throttle interval.
     */
    public static void setClickListener(View view, View.OnClickListener listen) {
        setThrottledClickListener(view, listen, 1);
    }

    /**
     * Set click Listener, the time interval of secondToPass as a separate interval
     *
     * @param view
     * @param listen
     * @param secondToPass 事件间隔
     */
    public static void setThrottledClickListener(View view, final View.OnClickListener listen, int secondToPass) {
        // With a null view or listener, nothing is registered.
        if (view == null || listen == null) {
            return;
        }
        Observable.create(new ClickObservable(view)).throttleFirst(secondToPass, TimeUnit.SECONDS).subscribe(o -> listen.onClick(view));
    }
}
