package app.common;

import android.view.View;

import emitter.Emitter;
import emitter.EmitterSource;

public class ClickObservable implements EmitterSource {
    public Emitter emitter;

    public ClickObservable(View view) {
        // Replaces any click listener already set on the view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before subscribe are dropped, and a later subscribe replaces the previous
                // emitter.
                if(emitter != null)
                    emitter.onNext(view);
            }
        });
    }


    @Override
    public void subscribe(Emitter emitter) throws Exception {
        this.emitter = emitter;
    }
}
