/*
 * Shows a bottom sheet with two switches. Their starting states come from fragment arguments, and
 * their changes are passed on to optional listeners set through chained setters. newInstance
 * stores the two booleans, and initViews applies them to the binding before it attaches the relay
 * handlers. A dismiss button closes the sheet.
 */
package dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import app.dialog3.MvpBottomSheetDialogFragment;
import ui.binding.DialogSwitchBinding;
import ui.ViewUtils;

public class SwitchDialog extends MvpBottomSheetDialogFragment<Object, Object> {

    public DialogSwitchBinding binding;

    public CompoundButton.OnCheckedChangeListener switch1Listener;
    public CompoundButton.OnCheckedChangeListener switch2Listener;

    /**
     * Reads the listener field at the moment of the event, so a listener set after the dialog is
     * shown still receives changes. With no listener, the change is ignored; onSwitch2Changed
     * works the same way for the second switch.
     */
    private void onSwitch1Changed(CompoundButton buttonView, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener l = switch1Listener;
        if (l != null) {
            l.onCheckedChanged(buttonView, isChecked);
        }
    }

    private void onSwitch2Changed(CompoundButton buttonView, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener l = switch2Listener;
        if (l != null) {
            l.onCheckedChanged(buttonView, isChecked);
        }
    }

    private void onDismissClicked(View v) {
        dismiss();
    }

    /**
     * The states are stored in the fragment arguments, so they are kept when the fragment is
     * recreated.
     */
    public static SwitchDialog newInstance(boolean switch1checked, boolean switch2checked) {
        SwitchDialog fragment = new SwitchDialog();
        Bundle b = new Bundle();
        b.putBoolean("Switch1", switch1checked);
        b.putBoolean("Switch2", switch2checked);
        fragment.setArguments(b);
        return fragment;
    }

    public SwitchDialog setSwitch1Listener(CompoundButton.OnCheckedChangeListener listener) {
        switch1Listener = listener;
        return this;
    }

    public SwitchDialog setSwitch2Listener(CompoundButton.OnCheckedChangeListener onClickListener) {
        switch2Listener = onClickListener;
        return this;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        window.setGravity(Gravity.BOTTOM);
        // The sheet width is 90% of the screen, truncated to an int; for example, 720 px gives
        // 648.
        int width = (int) (metrics.widthPixels * 0.9f);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
    }

    @Override
    public void initViews(View view) {
        Bundle bundle = getArguments();
        // Without arguments, both switches keep the state set in their layout.
        if (bundle != null) {
            boolean checked1 = bundle.getBoolean("Switch1");
            boolean checked2 = bundle.getBoolean("Switch2");

            binding.switch1.setChecked(checked1);
            binding.switch2.setChecked(checked2);
        }
        // The listeners are attached only after setChecked, so applying the starting states does
        // not call switch1Listener or switch2Listener.
        binding.switch1.setOnCheckedChangeListener(this::onSwitch1Changed);
        binding.switch2.setOnCheckedChangeListener(this::onSwitch2Changed);
        ViewUtils.setOnClickListener(binding.dismissButton, this::onDismissClicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews reads binding, so it relies on this inflation having run first.
        binding = DialogSwitchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
