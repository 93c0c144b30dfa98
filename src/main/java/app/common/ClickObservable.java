/*
 * Turns clicks on one View into an RxJava stream: the constructor installs a click listener that
 * forwards each click to the emitter of the latest subscription.
 */
package app.common;

import android.view.View;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class ClickObservable implements ObservableOnSubscribe<View> {
    public ObservableEmitter<View> emitter;

    public ClickObservable(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that arrive before any subscription are dropped.
                if(emitter != null)
                    emitter.onNext(view);
            }
        });
    }


    @Override
    public void subscribe(ObservableEmitter<View> emitter) throws Exception {
        this.emitter = emitter;
    }
}
