/*
 * Holds typed references to the views of the face recording layout. inflate builds the layout and
 * hands its root to bind, which looks up each required child by id in a fixed order and, if all
 * are found, passes them with the root to the constructor. The first id not found aborts binding
 * with a NullPointerException naming that resource. getRoot returns the root view.
 */
package recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.film.conversation.R;
import com.elsavia.film.conversation.widget.CSSubtitleScrollView;
import com.elsavia.film.conversation.widget.CSSubtitleTextView;
import com.elsavia.film.conversation.widget.recording.CSRecordingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFaceRecordingBinding implements ViewBinding {
  /**
   * The layout's root; bind casts it to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  public final LinearLayout rootView;

  /**
   * This and the other view fields are final and set once by the constructor; bind passes it only
   * non-null views.
   */
  public final ConstraintLayout clDownRecordingOperationParent;

  public final ConstraintLayout clDownScrollOperationParent;

  public final ConstraintLayout clUpRecordingOperationParent;

  public final ConstraintLayout clUpScrollOperationParent;

  public final ImageView ivBack;

  public final ImageView ivDownFastScrollLast;

  public final ImageView ivDownSound;

  /**
   * Fetched with the same generic lookup as the image views; the declared type decides which cast
   * is applied to the found view.
   */
  public final LottieAnimationView ivDownSoundAnim;

  public final ImageView ivRevolve;

  public final ImageView ivUpFastScrollLast;

  public final ImageView ivUpSound;

  public final LottieAnimationView ivUpSoundAnim;

  public final CSRecordingView recordingViewDown;

  public final CSRecordingView recordingViewUp;

  public final RelativeLayout rlSoundDown;

  public final RelativeLayout rlSoundUp;

  public final CSSubtitleScrollView svSubtitleDown;

  public final CSSubtitleScrollView svSubtitleUp;

  public final CSSubtitleTextView tvSubtitleDown;

  public final CSSubtitleTextView tvSubtitleUp;

  public final View viewStatus;

  public final ConstraintLayout viewUpParent;

  /**
   * The constructor checks nothing; only instances made by bind are sure to hold non-null views.
   */
  public ActivityFaceRecordingBinding(LinearLayout rootView,
      ConstraintLayout clDownRecordingOperationParent,
      ConstraintLayout clDownScrollOperationParent,
      ConstraintLayout clUpRecordingOperationParent,
      ConstraintLayout clUpScrollOperationParent, ImageView ivBack,
      ImageView ivDownFastScrollLast, ImageView ivDownSound,
      LottieAnimationView ivDownSoundAnim, ImageView ivRevolve,
      ImageView ivUpFastScrollLast, ImageView ivUpSound,
      LottieAnimationView ivUpSoundAnim, CSRecordingView recordingViewDown,
      CSRecordingView recordingViewUp, RelativeLayout rlSoundDown,
      RelativeLayout rlSoundUp, CSSubtitleScrollView svSubtitleDown,
      CSSubtitleScrollView svSubtitleUp, CSSubtitleTextView tvSubtitleDown,
      CSSubtitleTextView tvSubtitleUp, View viewStatus,
      ConstraintLayout viewUpParent) {
    this.rootView = rootView;
    this.clDownRecordingOperationParent = clDownRecordingOperationParent;
    this.clDownScrollOperationParent = clDownScrollOperationParent;
    this.clUpRecordingOperationParent = clUpRecordingOperationParent;
    this.clUpScrollOperationParent = clUpScrollOperationParent;
    this.ivBack = ivBack;
    this.ivDownFastScrollLast = ivDownFastScrollLast;
    this.ivDownSound = ivDownSound;
    this.ivDownSoundAnim = ivDownSoundAnim;
    this.ivRevolve = ivRevolve;
    this.ivUpFastScrollLast = ivUpFastScrollLast;
    this.ivUpSound = ivUpSound;
    this.ivUpSoundAnim = ivUpSoundAnim;
    this.recordingViewDown = recordingViewDown;
    this.recordingViewUp = recordingViewUp;
    this.rlSoundDown = rlSoundDown;
    this.rlSoundUp = rlSoundUp;
    this.svSubtitleDown = svSubtitleDown;
    this.svSubtitleUp = svSubtitleUp;
    this.tvSubtitleDown = tvSubtitleDown;
    this.tvSubtitleUp = tvSubtitleUp;
    this.viewStatus = viewStatus;
    this.viewUpParent = viewUpParent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFaceRecordingBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityFaceRecordingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from parent;
    // attaching, when asked, is done separately with addView.
    View root = inflater.inflate(R.layout.film_cs_activity_face_recording, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id.
    return bind(root);
  }

  public static ActivityFaceRecordingBinding bind(View rootView) {
    // id holds the first view id that was not found when the block is left early
    int id;
    // Every break leaves this block with id naming the missing view; only a full match reaches the
    // return inside.
    missingId: {
      id = R.id.cl_down_recording_operation_parent;
      // findChildViewById searches the root's children and their descendants; its generic result
      // is cast to the declared type, so a view of another class under this id throws
      // ClassCastException.
      ConstraintLayout clDownRecordingOperationParent = ViewBindings.findChildViewById(rootView, id);
      if (clDownRecordingOperationParent == null) {
        break missingId;
      }

      id = R.id.cl_down_scroll_operation_parent;
      ConstraintLayout clDownScrollOperationParent = ViewBindings.findChildViewById(rootView, id);
      if (clDownScrollOperationParent == null) {
        break missingId;
      }

      id = R.id.cl_up_recording_operation_parent;
      ConstraintLayout clUpRecordingOperationParent = ViewBindings.findChildViewById(rootView, id);
      if (clUpRecordingOperationParent == null) {
        break missingId;
      }

      id = R.id.cl_up_scroll_operation_parent;
      ConstraintLayout clUpScrollOperationParent = ViewBindings.findChildViewById(rootView, id);
      if (clUpScrollOperationParent == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing the one listed first is the
      // one reported.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_down_fast_scroll_last;
      ImageView ivDownFastScrollLast = ViewBindings.findChildViewById(rootView, id);
      if (ivDownFastScrollLast == null) {
        break missingId;
      }

      id = R.id.iv_down_sound;
      ImageView ivDownSound = ViewBindings.findChildViewById(rootView, id);
      if (ivDownSound == null) {
        break missingId;
      }

      id = R.id.iv_down_sound_anim;
      LottieAnimationView ivDownSoundAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivDownSoundAnim == null) {
        break missingId;
      }

      id = R.id.iv_revolve;
      ImageView ivRevolve = ViewBindings.findChildViewById(rootView, id);
      if (ivRevolve == null) {
        break missingId;
      }

      id = R.id.iv_up_fast_scroll_last;
      ImageView ivUpFastScrollLast = ViewBindings.findChildViewById(rootView, id);
      if (ivUpFastScrollLast == null) {
        break missingId;
      }

      id = R.id.iv_up_sound;
      ImageView ivUpSound = ViewBindings.findChildViewById(rootView, id);
      if (ivUpSound == null) {
        break missingId;
      }

      id = R.id.iv_up_sound_anim;
      LottieAnimationView ivUpSoundAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivUpSoundAnim == null) {
        break missingId;
      }

      id = R.id.recording_view_down;
      CSRecordingView recordingViewDown = ViewBindings.findChildViewById(rootView, id);
      if (recordingViewDown == null) {
        break missingId;
      }

      id = R.id.recording_view_up;
      CSRecordingView recordingViewUp = ViewBindings.findChildViewById(rootView, id);
      if (recordingViewUp == null) {
        break missingId;
      }

      id = R.id.rl_sound_down;
      RelativeLayout rlSoundDown = ViewBindings.findChildViewById(rootView, id);
      if (rlSoundDown == null) {
        break missingId;
      }

      id = R.id.rl_sound_up;
      RelativeLayout rlSoundUp = ViewBindings.findChildViewById(rootView, id);
      if (rlSoundUp == null) {
        break missingId;
      }

      id = R.id.sv_subtitle_down;
      CSSubtitleScrollView svSubtitleDown = ViewBindings.findChildViewById(rootView, id);
      if (svSubtitleDown == null) {
        break missingId;
      }

      id = R.id.sv_subtitle_up;
      CSSubtitleScrollView svSubtitleUp = ViewBindings.findChildViewById(rootView, id);
      if (svSubtitleUp == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_down;
      CSSubtitleTextView tvSubtitleDown = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleDown == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_up;
      CSSubtitleTextView tvSubtitleUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleUp == null) {
        break missingId;
      }

      id = R.id.view_status;
      // Declared as plain View, so any view class with this id is accepted.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Last of the 22 lookups; past it every view handed to the constructor is non-null.
      id = R.id.view_up_parent;
      ConstraintLayout viewUpParent = ViewBindings.findChildViewById(rootView, id);
      if (viewUpParent == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported before a
      // wrong root type.
      return new ActivityFaceRecordingBinding((LinearLayout) rootView,
          clDownRecordingOperationParent, clDownScrollOperationParent,
          clUpRecordingOperationParent, clUpScrollOperationParent, ivBack, ivDownFastScrollLast,
          ivDownSound, ivDownSoundAnim, ivRevolve, ivUpFastScrollLast, ivUpSound, ivUpSoundAnim,
          recordingViewDown, recordingViewUp, rlSoundDown, rlSoundUp, svSubtitleDown, svSubtitleUp,
          tvSubtitleDown, tvSubtitleUp, viewStatus, viewUpParent);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
