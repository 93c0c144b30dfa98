/*
 * Bottom sheet that asks which subtitle type to use and reports the choice through
 * OnTypeSelectListener. The accurate flag, fixed at construction, maps the bilingual, translation
 * and original buttons to either the accurate or the normal TranscriptType. In accurate mode an
 * extra button offers normal bilingual. onCreateView inflates the binding and sets that button's
 * visibility, and onInitComplete then wires the clicks. Every choice goes through selectType,
 * which notifies the listener and dismisses.
 */
package app.si;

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

import app.dialog3.MvpBottomSheetDialogFragment;

import ui.ViewUtils;

import app.interpretation.TranscriptType;

import ui.binding.SubtitleTypeBinding;

public class SubtitleTypeDialog extends MvpBottomSheetDialogFragment<Object, Object> {

    /**
     * Decides both the button-to-type mapping and whether btnNormalBilingual is shown.
     */
    public final boolean accurate;
    public SubtitleTypeBinding binding;
    public OnTypeSelectListener listener;

    public SubtitleTypeDialog(boolean isAccurate) {
        accurate = isAccurate;
    }

    private void onBilingualClick(View view) {
        if (accurate) {
            selectType(TranscriptType.ACCURATE_BILINGUAL); // 精准版双语
        } else {
            selectType(TranscriptType.BILINGUAL); // 普通版双语
        }
    }

    private void onTranslationClick(View view) {
        if (accurate) {
            selectType(TranscriptType.ACCURATE_TRANSLATIONS); // 精准版译文
        } else {
            selectType(TranscriptType.TRANSLATIONS); // 普通版译文
        }
    }

    private void onOriginalClick(View view) {
        if (accurate) {
            selectType(TranscriptType.ACCURATE_ORIGINAL); // 精准版原文
        } else {
            selectType(TranscriptType.ORIGINAL); // 普通版原文
        }
    }

    /**
     * Always gives normal bilingual whatever accurate is; its button is visible only in accurate
     * mode.
     */
    private void onBilingualOnlyClick(View view) {
        selectType(TranscriptType.BILINGUAL); // 普通版双语
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public static SubtitleTypeDialog newInstance(boolean accurate) {
        return new SubtitleTypeDialog(accurate);
    }

    /**
     * With no listener set the dialog still dismisses, so the choice is dropped without notice.
     */
    public final void selectType(TranscriptType type) {
        if (listener != null) {
            listener.onSelect(type);
        }
        dismiss();
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public SubtitleTypeDialog setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, anchored to the bottom, applied on top of what the base
        // class set.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SubtitleTypeBinding.inflate(inflater, container, false);
        if (accurate) {
            ViewUtils.setVisibility(binding.btnNormalBilingual, View.VISIBLE); // 精准版下额外提供普通版双语
        } else {
            ViewUtils.setVisibility(binding.btnNormalBilingual, View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onInitComplete() {
        // Uses the binding from onCreateView, so it must run after the view is created.
        ViewUtils.setClickListener(binding.btnBilingual, this::onBilingualClick);
        ViewUtils.setClickListener(binding.btnTranslation, this::onTranslationClick);
        ViewUtils.setClickListener(binding.btnOriginal, this::onOriginalClick);
        ViewUtils.setClickListener(binding.btnNormalBilingual, this::onBilingualOnlyClick);
        ViewUtils.setClickListener(binding.btnClose, this::onCloseClick);
    }

    public interface OnTypeSelectListener {
        void onSelect(TranscriptType type);
    }
}
