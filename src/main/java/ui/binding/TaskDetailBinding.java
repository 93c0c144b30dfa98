/*
 * Holds typed references to the task detail screen's views: back, more and share icons, a
 * load-state Lottie animation, a list and a refresh layout, a player seek bar with a play/pause
 * icon and play and duration times, and language and high-precision texts. Either inflate overload
 * builds the layout and passes its LinearLayout root to bind. bind resolves each child by ID in a
 * fixed order and throws a NullPointerException that names the first one missing. All fields are
 * final and non-null once a binding exists.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.simultaneous.interpretation.R;
import com.elsavia.simultaneous.interpretation.ui.detail.player.PlayerSeekBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** 任务详情页面的视图绑定 */
@SuppressWarnings("all")
public final class TaskDetailBinding implements ViewBinding {
    /**
     * The root itself, never looked up by ID; getRoot returns it as a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView durationTimeText;

    @NonNull
    public final LinearLayout floatBarLayout;

    @NonNull
    public final TextView languageText;

    /**
     * A LottieAnimationView, so the layout must declare that class or a subclass under
     * iv_load_state.
     */
    @NonNull
    public final LottieAnimationView loadStateView;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final TextView playTimeText;

    @NonNull
    public final ImageView playStartOrPauseIcon;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The lookup requires exactly PlayerSeekBar or a subclass; a plain SeekBar under this ID
     * throws ClassCastException.
     */
    @NonNull
    public final PlayerSeekBar seekBar;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView startHighPrecisionText;

    /**
     * The parameters are grouped by view type, not in field order. The four ImageView parameters
     * and the four TextView parameters are interchangeable to the compiler, so their order must
     * match the call at the end of bind exactly.
     */
    public TaskDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
                             @NonNull LottieAnimationView loadStateView,
                             @NonNull ImageView moreIcon, @NonNull ImageView playStartOrPauseIcon,
                             @NonNull ImageView shareIcon,
                             @NonNull LinearLayout floatBarLayout,
                             @NonNull RecyclerView recyclerView, @NonNull PlayerSeekBar seekBar,
                             @NonNull SmartRefreshLayout smartRefreshLayout,
                             @NonNull TextView durationTimeText, @NonNull TextView languageText,
                             @NonNull TextView playTimeText,
                             @NonNull TextView startHighPrecisionText) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.loadStateView = loadStateView;
        this.moreIcon = moreIcon;
        this.playStartOrPauseIcon = playStartOrPauseIcon;
        this.shareIcon = shareIcon;
        this.floatBarLayout = floatBarLayout;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.smartRefreshLayout = smartRefreshLayout;
        this.durationTimeText = durationTimeText;
        this.languageText = languageText;
        this.playTimeText = playTimeText;
        this.startHighPrecisionText = startHighPrecisionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and stays unattached
     * until the caller places it.
     */
    @NonNull
    public static TaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskDetailBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root, so bind searches and casts
        // that root. A parent, if given, only supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.film_si_activity_task_detail, parent, false);
        // A true attachToParent requires a non-null parent, which is dereferenced on the next
        // line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this fixed order, which is also the order of failure: when several
            // views are absent, only the first one reached is named in the exception.
            id = R.id.iv_back;
            // findChildViewById searches the root's descendants, and its generic result is cast to
            // ImageView at this assignment. A view with the right ID but the wrong class throws
            // ClassCastException instead of reaching the missing-ID report.
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.iv_load_state;
            LottieAnimationView loadStateView = ViewBindings.findChildViewById(rootView, id);
            if (loadStateView == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.iv_palyer_start_or_pause;
            ImageView playStartOrPauseIcon = ViewBindings.findChildViewById(rootView, id);
            if (playStartOrPauseIcon == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.ll_float_bar;
            LinearLayout floatBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (floatBarLayout == null) {
                break missingId;
            }

            // Depth in the tree does not matter: the search covers all descendants, so a view
            // nested inside another bound container is still found.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            PlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // The four TextView lookups from here share one type, so IDs swapped in the layout go
            // undetected here and show only as wrong text on screen.
            id = R.id.tv_duration_time;
            TextView durationTimeText = ViewBindings.findChildViewById(rootView, id);
            if (durationTimeText == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }

            id = R.id.tv_play_time;
            TextView playTimeText = ViewBindings.findChildViewById(rootView, id);
            if (playTimeText == null) {
                break missingId;
            }

            id = R.id.tv_start_high_precision;
            TextView startHighPrecisionText = ViewBindings.findChildViewById(rootView, id);
            if (startHighPrecisionText == null) {
                break missingId;
            }

            // The cast runs only after every child was found, so a root that is not a LinearLayout
            // throws ClassCastException here.
            return new TaskDetailBinding((LinearLayout) rootView, backIcon, loadStateView, moreIcon,
                    playStartOrPauseIcon, shareIcon, floatBarLayout, recyclerView, seekBar,
                    smartRefreshLayout, durationTimeText, languageText, playTimeText,
                    startHighPrecisionText);
        }
        // Reached only through a break, with id still holding the failing lookup. For example, if
        // every view through tv_language exists but tv_play_time does not, the message ends in
        // "id/tv_play_time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
