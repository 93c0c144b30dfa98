/*
 * Gives typed access to the eight child views of the recording layout once it is merged into an
 * existing root. bind wraps that root, and the constructor looks up every id at once. Ids resolve
 * through the conversation module's R, not the interpretation one used by the dialog bindings.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.film.conversation.R;
import com.elsavia.film.conversation.widget.CSSoundVolumeView;

/**
 * View binding of layout film_cs_layout_recording_view, merged into a CSRecordingView (the
 * face-to-face screen's record button with its language label).
 */
public final class RecordingViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final LinearLayout layoutLanguage;
    @NonNull
    public final View layoutOperation;
    @NonNull
    public final View layoutRecording;
    @NonNull
    public final LottieAnimationView lottieRecording;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvLanguageSubtitle;
    @NonNull
    public final TextView tvLanguageTitle;
    /**
     * Holds volume_view, typed as the module's CSSoundVolumeView.
     */
    @NonNull
    public final CSSoundVolumeView volumeView;

    /**
     * No id is checked beforehand, unlike the dialog bindings, so each field takes whatever
     * findChildViewById returns. A view of another type under an id throws ClassCastException
     * here.
     */
    private RecordingViewBinding(View rootView) {
        this.rootView = rootView;
        layoutLanguage = ViewBindings.findChildViewById(rootView, R.id.layout_language);
        layoutOperation = ViewBindings.findChildViewById(rootView, R.id.layout_operation);
        layoutRecording = ViewBindings.findChildViewById(rootView, R.id.layout_recording);
        lottieRecording = ViewBindings.findChildViewById(rootView, R.id.lottie_recording);
        tvHint = ViewBindings.findChildViewById(rootView, R.id.tv_hint);
        tvLanguageSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_language_subtitle);
        tvLanguageTitle = ViewBindings.findChildViewById(rootView, R.id.tv_language_title);
        volumeView = ViewBindings.findChildViewById(rootView, R.id.volume_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds the views that the layout merged into rootView. */
    @NonNull
    public static RecordingViewBinding bind(@NonNull View rootView) {
        return new RecordingViewBinding(rootView);
    }
}
