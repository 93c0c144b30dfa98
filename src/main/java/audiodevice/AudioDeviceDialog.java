/*
 * Bottom sheet that shows the input and output device lists, filled from the AudioDeviceManager
 * singleton. While the dialog exists it registers with the manager, so a device being connected or
 * removed reloads both lists through refreshDevices. It also registers as the listener of both
 * adapters. A pick goes first to the caller's listener, then the picked list is reloaded, and the
 * dialog closes 300 ms later. The adapters are created in initViews and used by initListeners,
 * initData and refreshDevices, so those calls depend on initViews having run first.
 */
package audiodevice;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import ui.binding.AudioDeviceChooseBinding;
import app.dialog3.BaseDialogFragment;
import ui.ViewUtils;

import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.ui.recording.device.AudioDeviceEntity;

public class AudioDeviceDialog extends BaseDialogFragment<Object, Object> implements AudioDeviceStatusListener, AudioDeviceChangeListener {
    public AudioDeviceChooseBinding binding;
    public AudioDeviceAdapter inputAdapter, outputAdapter;

    /**
     * Caller-supplied receiver of picks; it may stay null, in which case picks only reload the
     * list and close the dialog.
     */
    public AudioDeviceChangeListener listener;

    public static AudioDeviceDialog newInstance() {
        return new AudioDeviceDialog();
    }

    @Override
    public int getDefaultStyle() {
        return R.style.ElsaviaFrameworkDialogDownInDownOutStyle;
    }

    @Override
    public void initData() {
        refreshDevices();
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        // Pins the window to the bottom edge at full width, with height following the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AudioDeviceChooseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The manager is a process-wide singleton that outlives this dialog. Unregistering here
        // stops it calling refreshDevices on adapters whose views are being destroyed.
        AudioDeviceManager.getInstance().removeAudioDeviceConnectedStatusChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void initViews(View rootView) {
        inputAdapter = new AudioDeviceAdapter(true);
        binding.inputRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.inputRecyclerView.setAdapter(inputAdapter);

        outputAdapter = new AudioDeviceAdapter(false);
        binding.outputRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.outputRecyclerView.setAdapter(outputAdapter);

    }

    @Override
    public void initListeners() {
        // Tapping either the close icon or the empty area dismisses the dialog.
        ViewUtils.setOnClickListeners(new View[]{binding.closeIcon, binding.emptyView}, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Paired with the removal in onDestroy. The manager ignores a repeated add, so calling
        // this more than once does not cause double refreshes.
        AudioDeviceManager.getInstance().addAudioDeviceConnectedStatusChangeListener(this);
        inputAdapter.setOnChangeAudioDeviceListener(this);
        outputAdapter.setOnChangeAudioDeviceListener(this);
    }

    @Override
    public void refreshDevices() {
        // The manager hands out its own list objects, which its rescans clear and refill in place.
        inputAdapter.setNewData(AudioDeviceManager.getInstance().getInputDevices());
        outputAdapter.setNewData(AudioDeviceManager.getInstance().getOutputDevices());
    }

    /**
     * Returns this so the call can be chained onto newInstance().
     */
    public AudioDeviceDialog setListener(AudioDeviceChangeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDeviceSelected(boolean input, AudioDeviceEntity entity) {
        if (listener != null) {
            listener.onDeviceSelected(input, entity);
        }
        // This dialog never calls selectInput or selectOutput itself, so the reloaded list only
        // shows a new active row if the outer listener changed the manager's selection. Only the
        // list that was tapped is rebound.
        if (input) {
            inputAdapter.setNewData(AudioDeviceManager.getInstance().getInputDevices());
        } else {
            outputAdapter.setNewData(AudioDeviceManager.getInstance().getOutputDevices());
        }
        // Posting on a view delays the close by 300 ms, which leaves time for the rebound list to
        // show the new selection.
        binding.emptyView.postDelayed(()->dismiss(), 300L);
    }
}
