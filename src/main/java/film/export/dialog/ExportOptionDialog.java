/*
 * Bottom sheet offering export and share actions for one film record. newInstance stores the
 * record in the arguments, initView reads it back and marks both share entries selected only when
 * MediaFileUtils reports a subtitle file, and afterInitData wires the buttons. Actions go to the
 * registered ExportActionListener as integer codes, cancel just dismisses, and share actions
 * without a subtitle file show a message instead.
 */
package film.export.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.databinding.DialogVideoExportChooseBinding;

import app.media2.MediaFileUtils;

import dialog.BaseBottomSheetFragment;

import ui.ViewUtils;

public class ExportOptionDialog extends BaseBottomSheetFragment<Object, Object> {


    /**
     * Every handler checks this for null, so without a listener the taps that would report a code
     * do nothing.
     */
    public ExportActionListener listener;

    public FilmDbData filmData;
    public DialogVideoExportChooseBinding binding;


    public static ExportOptionDialog newInstance(FilmDbData filmData) {
        ExportOptionDialog dialog = new ExportOptionDialog();
        Bundle arguments = new Bundle();
        // The key must match the one initView reads; putParcelable requires the record to be
        // Parcelable.
        arguments.putParcelable("filmDataExtras", filmData);
        dialog.setArguments(arguments);
        return dialog;
    }

    public ExportOptionDialog setOnOptionClickListener(ExportActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void adjustWindow(Dialog dialog, Window window, DisplayMetrics displayMetrics) {
        super.adjustWindow(dialog, window, displayMetrics);
        // Pins the sheet to the bottom edge at full width, with height following its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogVideoExportChooseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // Without arguments, such as when the dialog is created without newInstance, filmData
        // stays null.
        if (arguments != null) {
            filmData = arguments.getParcelable("filmDataExtras");
        }
        boolean hasSrt = MediaFileUtils.isSrtExists(filmData);
        binding.tvShareSrt.setSelected(hasSrt);
        binding.tvShareWord.setSelected(hasSrt);
    }

    @Override
    public void afterInitData() {
        // hasSrt is computed once here and captured by the click lambdas, so a subtitle file
        // created while the sheet is open is not seen by these handlers; it relies on initView
        // having already filled filmData.
        boolean hasSrt = MediaFileUtils.isSrtExists(filmData);

        ViewUtils.setOnClick(binding.tvCancel, v -> onCancelClicked(v));
        ViewUtils.setOnClick(binding.tvShareSrt, v -> onShareSrtClicked(hasSrt, v));
        ViewUtils.setOnClick(binding.tvExportVideo, v -> onExportVideoClicked(v));
        ViewUtils.setOnClick(binding.tvShareWord, v -> onShareWordClicked(hasSrt, v));
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onShareSrtClicked(boolean hasSrt, View v) {
        // Code 3 reaches the listener only when a subtitle file existed when the handlers were
        // wired; otherwise the user gets a message and no code is sent.
        if (hasSrt) {
            if (listener != null) {
                listener.onActionSelected(this, 3);
            }
        } else {
            //无 srt
            showMessage("此作品暂无字幕");
        }
    }

    private void onExportVideoClicked(View v) {
        // Video export is not gated on subtitles and reports code 2 whenever a listener is set.
        if (listener != null) {
            listener.onActionSelected(this, 2);
        }
    }

    private void onShareWordClicked(boolean hasSrt, View v) {
        if (hasSrt) {
            if (listener != null) {
                listener.onActionSelected(this, 4);
            }
        } else {
            //无 srt
            showMessage("此作品暂无字幕");
        }
    }

    public interface ExportActionListener {
        void onActionSelected(ExportOptionDialog dialog, int code);
    }
}
