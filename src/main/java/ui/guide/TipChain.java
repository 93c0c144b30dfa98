/*
 * Runs tip steps one at a time. showNext skips steps whose shouldShow is false, shows the first
 * one that passes, and waits until that step's dismiss calls showNext again. Past the end, finish
 * resets the index, empties the list and notifies the listener, so the chain must be refilled
 * before reuse.
 */
package ui.guide;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 依次展示的操作提示引导
 */
public class TipChain {
    public final FragmentActivity activity;
    public final List<TipStep> tips = new ArrayList<>();
    public int index = 0;
    public OnFinishListener finishListener;

    public TipChain(FragmentActivity activity) {
        this.activity = activity;
    }

    public TipChain addTip(TipStep tip) {
        // Null tips and tips already in the list are ignored, so each step appears once.
        if(tip != null && !tips.contains(tip)) {
            tips.add(tip);
        }
        return this;
    }

    public void showNext() {
        if (index < tips.size()) {
            TipStep tip = tips.get(index);
            if (tip != null && tip.shouldShow()) {
                tip.show(activity, this);
                index++;
            } else {
                index++;
                // For example, with step A hidden and step B shown, A is skipped to index 1, B is
                // shown and the index becomes 2; B's dismiss then reaches finish.
                showNext();
            }
        } else {
            finish();
        }
    }

    public final void finish() {
        index = 0;
        tips.clear();
        if (finishListener != null) {
            finishListener.onFinished();
        }
    }

    public TipChain setFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
        return this;
    }


    public interface OnFinishListener {
        void onFinished();
    }
}
