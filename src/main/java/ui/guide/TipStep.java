/*
 * Contract for one step of a TipChain: a visibility check, show and dismiss.
 */
package ui.guide;

import androidx.fragment.app.FragmentActivity;

public interface TipStep {
    boolean shouldShow();
    void show(FragmentActivity activity, TipChain chain);
    void dismiss();
}
