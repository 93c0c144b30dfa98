/*
 * Most public methods are other names for one worker: text setters go to setText, plain click
 * setters to setOnClick, throttled ones to setThrottledClick, and text watchers to
 * addAfterTextChangedListener, so a change of behaviour belongs in the worker. Each throttled
 * wrapper keeps its own last-click time, captured when it is made, so separate views and separate
 * calls never share a window. The setters touch the view only when it is not null and return
 * nothing, so a missing view is skipped silently.
 */
package ui;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Null-safe view setters and click listeners, imported by many screens under several package
 * names. The throttled click variants drop a click that comes less than the given number of
 * milliseconds after the last accepted one on the same listener.
 */
public final class ViewUtils {
    /** Interval of the single-click variants that take none. */
    public static final long DEFAULT_CLICK_INTERVAL = 500L;

    private ViewUtils() {
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setTextSafely(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void setTextSafe(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void setLanguageText(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static String getText(TextView view) {
        // Gives an empty string for a null view or null text, so callers can use the result
        // without checks.
        return view == null || view.getText() == null ? "" : view.getText().toString();
    }

    public static void setHint(TextView view, CharSequence hint) {
        if (view != null) {
            view.setHint(hint);
        }
    }

    public static void setTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    public static void setTextSize(TextView view, float size) {
        if (view != null) {
            view.setTextSize(size);
        }
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisible(View view, boolean visible) {
        // False means GONE, not INVISIBLE, so a hidden view gives up its layout space.
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    public static void setSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public static void setHighlight(View view, boolean highlight) {
        setSelected(view, highlight);
    }

    public static void setActivated(View view, boolean activated) {
        if (view != null) {
            view.setActivated(activated);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setEnabledState(View view, boolean enabled) {
        setEnabled(view, enabled);
    }

    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void setBackgroundResource(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Only views whose layout params carry margins are changed; any other view is left alone
        // without notice.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // The params are changed in place, which does not lay the view out again by itself,
            // hence the request.
            view.requestLayout();
        }
    }

    /** Shows the placeholder drawable; the given url is not fetched. */
    public static void loadImage(ImageView view, String url) {
        if (view != null) {
            // The view is left with no drawable; url is never read.
            view.setImageDrawable(null);
        }
    }

    public static void showPlaceholder(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    // ---- plain clicks ----

    public static void setOnClick(View view, View.OnClickListener listener) {
        if (view != null) {
            // A null listener is passed through and clears the view's click handler.
            view.setOnClickListener(listener);
        }
    }

    public static void setOnClick(View[] views, View.OnClickListener listener) {
        if (views != null) {
            // Null entries are skipped by setOnClick; every view gets the same listener instance.
            for (View view : views) {
                setOnClick(view, listener);
            }
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        setOnClick(view, listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClick(view, listener);
    }

    public static void setClick(View view, View.OnClickListener listener) {
        setOnClick(view, listener);
    }

    public static void onClick(View view, View.OnClickListener listener) {
        setOnClick(view, listener);
    }

    public static void setOnClickListeners(View[] views, View.OnClickListener listener) {
        setOnClick(views, listener);
    }

    public static void setClickListeners(View[] views, View.OnClickListener listener) {
        setOnClick(views, listener);
    }

    public static void setOnClicks(View[] views, View.OnClickListener listener) {
        setOnClick(views, listener);
    }

    // ---- throttled clicks ----

    public static void setThrottledClick(View view, long intervalMs, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        // A null listener clears the handler rather than being wrapped, since the wrapper would
        // fail on the first accepted click.
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        // Last accepted click time; -1 means none yet, so the first click always passes. It is an
        // array so the lambda can update it, and each call makes a fresh one.
        long[] lastClick = {-1L};
        view.setOnClickListener(v -> {
            // elapsedRealtime is monotonic, so a change to the wall clock cannot open or close the
            // window.
            long now = SystemClock.elapsedRealtime();
            // With 500 ms and a click accepted at 1000, a click at 1300 is dropped and the stored
            // time stays 1000, so a click at 1500 passes. Dropped clicks do not restart the
            // window.
            if (lastClick[0] >= 0 && now - lastClick[0] < intervalMs) {
                return;
            }
            lastClick[0] = now;
            listener.onClick(v);
        });
    }

    public static void setThrottledClicks(View[] views, long intervalMs, View.OnClickListener listener) {
        if (views != null) {
            for (View view : views) {
                // Each view gets its own window, since every call builds its own state: a click on
                // one view does not block another.
                setThrottledClick(view, intervalMs, listener);
            }
        }
    }

    public static void setOnThrottleClicks(View[] views, long intervalMs, View.OnClickListener listener) {
        setThrottledClicks(views, intervalMs, listener);
    }

    public static void setOnSingleClickListener(View view, View.OnClickListener listener) {
        // Uses DEFAULT_CLICK_INTERVAL, 500 ms.
        setThrottledClick(view, DEFAULT_CLICK_INTERVAL, listener);
    }

    public static void setOnSingleClick(View view, View.OnClickListener listener) {
        setThrottledClick(view, DEFAULT_CLICK_INTERVAL, listener);
    }

    public static void setOnSingleClickListener(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void setOnClickWithInterval(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void setOnClickListenerWithInterval(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void setThrottledClickListener(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void setThrottleClickListener(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    /**
     * Same leading-edge throttle as the others: the first click runs at once and later ones inside
     * the window are dropped.
     */
    public static void setDebouncedClick(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void setOnThrottleClickListener(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void setOnThrottleClick(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void setOnIntervalClickListener(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void setIntervalClickListener(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void setOnIntervalClick(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void setClickInterval(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    /**
     * Runs the listener at once on an accepted click; nothing is postponed.
     */
    public static void setDelayedClick(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void setDelayClickListener(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    public static void onClickThrottled(View view, long intervalMs, View.OnClickListener listener) {
        setThrottledClick(view, intervalMs, listener);
    }

    // ---- text and seek listeners ----

    /** Called with the text after each change. */
    public interface AfterTextChanged {
        void afterTextChanged(Editable editable);
    }

    public static void addAfterTextChangedListener(TextView view, AfterTextChanged listener) {
        if (view == null || listener == null) {
            return;
        }
        // The watcher is added beside any others and is not returned, so it cannot be removed
        // later, and each call adds one more.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the after-change callback is forwarded; the Editable passed is the view's
                // live text.
                listener.afterTextChanged(s);
            }
        });
    }

    public static void addTextChangedListener(TextView view, AfterTextChanged listener) {
        addAfterTextChangedListener(view, listener);
    }

    public static void addTextWatcher(TextView view, AfterTextChanged listener) {
        addAfterTextChangedListener(view, listener);
    }

    /** Called with each progress change of a seek bar. */
    public interface SeekChange {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    public static void setOnSeekChange(SeekBar seekBar, SeekChange listener) {
        if (seekBar == null || listener == null) {
            return;
        }
        // A SeekBar holds one change listener, so this replaces any set before; touch start and
        // stop are ignored.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser tells a drag by the user from a progress set in code.
                listener.onProgressChanged(bar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
