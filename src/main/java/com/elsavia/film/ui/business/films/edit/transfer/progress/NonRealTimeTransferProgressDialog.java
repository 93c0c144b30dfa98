/*
 * Shows the progress and outcome of a non-real-time subtitle job for one film as a bottom-anchored
 * dialog, and mirrors that state to a sticky EventBus event. Arguments packed by newInstance are
 * read back in initView, and afterLoad uses them to pick one of three presenter calls:
 * retranslate, fetch subtitles for an existing media code, or start a new transfer. The presenter
 * reports back through the TransferProgressView callbacks, which update the views, the shared
 * progress and uploadState fields, and the reused editEvent. Confirm, result and error listeners
 * pass the outcome back to the caller.
 */
package com.elsavia.film.ui.business.films.edit.transfer.progress;

import app.common.ResourceUtils2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.db.table.MediaCodeData;
import com.elsavia.film.data.entity.PaymentMethodType;
import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.databinding.DialogNonRealTimeTransferProgressBinding;
import com.elsavia.film.entity.response.SubtitleResultContent;
import com.elsavia.film.entity.response.SubtitleResultResponse;
import com.elsavia.film.event.LanraVexEvent;
import com.elsavia.film.ui.business.films.language.FilmLanguage;

import ui.ViewUtils;

import app.log.DebugLog;
import app.log.PrefsUtils;
import app.common.TimeUtils;
import app.media2.MediaFileUtils;
import storage.MediaSaveHelper;
import collection.CollectionUtils;
import dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, so presenter callbacks (setProgress, showPollProgress,
 * showSubtitleResult, showError, showMessage) all land here and drive the same binding and event.
 */
public class NonRealTimeTransferProgressDialog extends BaseDialogFragment<TransferProgressView, TransferProgressPresenter> implements TransferProgressView {

    public static final String TAG = NonRealTimeTransferProgressDialog.class.getSimpleName();

    /**
     * Bundle keys shared by newInstance (writer) and initView (reader); renaming one side alone
     * silently yields null or default values.
     */
    private static final String VIDEO_INFO_DATA = "videoInfoDataExtras";
    private static final String TRANSLATE_LAN_DATA = "translateLanExtras";
    private static final String IS_TRADITIONAL_DATA = "isTraditionalExtras";
    private static final String SELECT_CARD_LIST_DATA = "selectCardListExtras";
    private static final String SUBTITLE_LIST_DATA = "subtitleListExtras";
    private static final String IS_FREE_DATA = "isFreeExtras";
    private static final String PAYMENT_METHOD_TYPE = "paymentMethodTypeExtras";

    /**
     * One event instance is mutated and re-posted on every change, so sticky subscribers always
     * hold the latest progress and result rather than a history.
     */
    public final LanraVexEvent editEvent = new LanraVexEvent();//进度
    public DialogNonRealTimeTransferProgressBinding binding;
    public FilmDbData videoInfo;
    public FilmLanguage translateLanguage;//翻译语言
    public boolean isTraditional;//是否是繁简体
    public List<OrderAvailableCardResp.CardBean> selectedCards;
    /**
     * Starts at -1, and initView replaces it with the bundle value that newInstance always writes.
     */
    @PaymentMethodType
    public int paymentMethodType = -1; //支付方式
    /**
     * Decides whether showResult reports consumed service time; true is also forced whenever a
     * subtitle list is being retranslated.
     */
    public boolean subtitleConsumed;//为true时本次不计消耗时长
    public int progress;//上传进度
    /**
     * Passed unchanged to ConfirmListener so the caller can tell background processing (1), retry
     * (2) and finished (3) apart.
     */
    public int uploadState;//1处理中，2可重试，3已结束
    public ConfirmListener confirmListener;

    public List<SubtitleEntity> subtitleList;
    public ResultListener resultListener;
    public ErrorListener errorListener;
    public boolean isFree;// 是否是免费功能

    /**
     * The subtitle list is stored only when non-null and the cards only when non-empty, so
     * initView reads null for them otherwise. A null subtitle list is what steers afterLoad away
     * from retranslation. Both are copied into ArrayList because putParcelableArrayList requires
     * that type.
     */
    public static NonRealTimeTransferProgressDialog newInstance(FilmDbData videoInfo, FilmLanguage translate, boolean traditional, List<OrderAvailableCardResp.CardBean> cards,
                                                                List<SubtitleEntity> subtitleList, boolean subtitleConsumed, boolean isFree, @PaymentMethodType int paymentMethodType) {
        NonRealTimeTransferProgressDialog dialog = new NonRealTimeTransferProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(VIDEO_INFO_DATA, videoInfo);
        bundle.putParcelable(TRANSLATE_LAN_DATA, translate);
        bundle.putBoolean(IS_TRADITIONAL_DATA, traditional);
        if (subtitleList != null) {
            bundle.putParcelableArrayList(SUBTITLE_LIST_DATA, new ArrayList<>(subtitleList));
        }
        bundle.putBoolean(IS_FREE_DATA, isFree);
        if (!CollectionUtils.isEmpty(cards)) {
            bundle.putParcelableArrayList(SELECT_CARD_LIST_DATA, new ArrayList<>(cards));
        }
        bundle.putInt(PAYMENT_METHOD_TYPE, paymentMethodType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getThemeResId() {
        return R.style.BaseEditorDialog;
    }

    /**
     * Non-cancelable from the start, so back or outside taps cannot close the dialog mid-job; only
     * a successful showResult turns cancelation back on.
     */
    @Override
    public void adjustWindow(Dialog dialog, Window window, DisplayMetrics dm) {
        super.adjustWindow(dialog, window, dm);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
    }

    @Override
    public TransferProgressPresenter createPresenter() {
        return new TransferProgressPresenterImpl();
    }

    @Override
    public void initView() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            videoInfo = arguments.getParcelable(VIDEO_INFO_DATA);
            translateLanguage = arguments.getParcelable(TRANSLATE_LAN_DATA);
            isTraditional = arguments.getBoolean(IS_TRADITIONAL_DATA, false);
            selectedCards = arguments.getParcelableArrayList(SELECT_CARD_LIST_DATA);
            this.subtitleList = arguments.getParcelableArrayList(SUBTITLE_LIST_DATA);
            this.isFree = arguments.getBoolean(IS_FREE_DATA, false);
            paymentMethodType = arguments.getInt(PAYMENT_METHOD_TYPE);
        }
        // The film's name, creation time and file path identify the job for event subscribers;
        // realName also gates postEditEvent.
        editEvent.type = 101;
        if (videoInfo != null) {
            editEvent.realName = videoInfo.getRealName();
            editEvent.createTime = videoInfo.getCreateTime();
            editEvent.filePath = MediaFileUtils.getMediaFilePath(videoInfo);
        }
    }

    /**
     * Branch order matters. With a subtitle list, the film is retranslated and marked consumed.
     * Otherwise, if a media code already exists for this film and language, the first code is used
     * to fetch subtitles. Only when neither applies does a paid transfer start with the selected
     * cards and payment type. Example: subtitleList null and a query returning two codes calls
     * startSubtitle with the first code.
     */
    @Override
    public void afterLoad() {
        showUploadingStep();
        setProgress(0);
        subtitleConsumed = MediaSaveHelper.hasSubtitle(videoInfo, translateLanguage, false);
        if (subtitleList != null) {
            if (presenter != null) {
                presenter.retranslateSubtitle(videoInfo, subtitleList, translateLanguage);
            }
            subtitleConsumed = true;
        } else {
            final List<MediaCodeData> mediaCodeDataList = MediaSaveHelper.queryMediaCodeList(videoInfo, translateLanguage, true);
            if (!CollectionUtils.isEmpty(mediaCodeDataList)) {
                if (presenter != null && videoInfo != null) {
                    presenter.startSubtitle(videoInfo, mediaCodeDataList.get(0).getMediaCode(), translateLanguage, isTraditional, false);
                }
            } else {
                if (presenter != null) {
                    presenter.startTransfer(videoInfo, translateLanguage, isTraditional, selectedCards, paymentMethodType);
                }
            }
        }
    }

    @Override
    public void afterInitData() {
        ViewUtils.setClickListener(binding.ivClose, this::onCloseClick);
        ViewUtils.setClickListener(binding.tvSubtitleConfirm, this::onConfirmClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Dismisses before notifying, so the listener acts after the dialog is gone and uses
     * uploadState to choose between leaving the job in the background, retrying, or finishing.
     */
    private void onConfirmClick(View view) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm(uploadState);
        }
    }

    public NonRealTimeTransferProgressDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public NonRealTimeTransferProgressDialog setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public NonRealTimeTransferProgressDialog setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /**
     * Resets to the first step and hides the close icon, so the confirm button is the only way out
     * while work runs; uploadState becomes 1.
     */
    public final void showUploadingStep() {
        binding.subtitleUploadStep1.setVisibility(View.VISIBLE);
        binding.subtitleUploadStep2.setVisibility(View.GONE);
        binding.ivClose.setVisibility(View.GONE);
        Glide.with(context).load(R.drawable.loading_gif).into(binding.imgLoadingSubtitleGif);
        binding.tvSubtitleConfirm.setText("后台处理");
        uploadState = 1;
    }

    /**
     * Consumed time is shown only for a success that was neither already consumed nor free.
     * Example: success true, subtitleConsumed false, isFree false, and duration 90000 shows the
     * formatted duration; any failure shows the not-consumed text.
     */
    public final void showResult(boolean success, String code, String message, long duration) {
        binding.subtitleUploadStep1.setVisibility(View.GONE);
        binding.subtitleUploadStep2.setVisibility(View.VISIBLE);
        binding.ivClose.setVisibility(View.VISIBLE);
        if (success && !subtitleConsumed && !isFree) {
            binding.tvSubtitleDec.setText("本次已消耗字幕服务时长：" + TimeUtils.formatDuration(duration));
        } else {
            binding.tvSubtitleDec.setText("本次未消耗字幕服务时长");
        }
        binding.tvSubtitleResult.setText(message);
        if (success) {
            setCancelable(true);
            binding.imageSubtitleResult.setImageResource(R.mipmap.image_upload_subtitle_success);
            binding.tvSubtitleConfirm.setText("知道了");
            uploadState = 3;
        } else {
            // These three failure codes end the job (state 3, acknowledge label), while any other
            // code, including an empty one, offers a retry (state 2).
            if (TextUtils.equals("900012", code) || TextUtils.equals("503336", code) || TextUtils.equals("400000", code)) {
                binding.tvSubtitleConfirm.setText("知道了");
                uploadState = 3;
            } else {
                binding.tvSubtitleConfirm.setText("重试");
                uploadState = 2;
            }
            binding.imageSubtitleResult.setImageResource(R.drawable.image_upload_subtitle_failed);
        }
        // A progress of -1 lets subscribers tell a failed finish from a finished success.
        if (!success) {
            editEvent.progress = -1;
        }
        editEvent.success = success;
        editEvent.message = message;
        editEvent.finished = true;
        // Clears the value stored under this preference key once the job has a result, whether it
        // succeeded or failed.
        PrefsUtils.putString("RECORD_SUBTITLE_SINGLE_TASK", "");
        postEditEvent();
    }

    @Override
    public void showMessage(int resId) {
        showError("", ResourceUtils2.getString(resId));
    }

    @Override
    public void showError(String code, String msg) {
        showResult(false, code, msg, 0);
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setProgress(int progress) {
        DebugLog.debug("updateUploadProgress progress=" + progress);
        this.progress = progress;
        binding.tvSubtitleProgress.post(() -> showProgress(progress));
        editEvent.progress = progress;
        editEvent.finished = false;
        editEvent.message = ResourceUtils2.getString(R.string.loading_text);
        postEditEvent();
    }

    public void showProgress(int progress) {
        binding.tvSubtitleProgress.setText(progress + "%");
        binding.subtitleUploadSeekProgress.setProgress(progress);
    }

    /**
     * The poll count is ignored; each poll adds 1 to the current progress, capped at 97. For
     * example, 96 becomes 97 and 97 stays 97, so only showSubtitleResult reaches 100.
     */
    @Override
    public void showPollProgress(int count) {
        setProgress(Math.min(progress + 1, 97));
    }

    /**
     * Nothing is posted when realName is empty, for instance when videoInfo was null. Sticky
     * posting lets subscribers that register later still receive the last state.
     */
    public final void postEditEvent() {
        if (TextUtils.isEmpty(editEvent.realName)) {
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(editEvent);
    }

    /**
     * Delivers the content to the listener first, then pushes progress to 100, then switches to
     * the success view using the server-reported duration.
     */
    @Override
    public void showSubtitleResult(SubtitleResultResponse resp) {
        if (resultListener != null) {
            resultListener.onResult(resp.getResultContent(), resp.getMediaCode());
        }
        setProgress(100);
        showResult(true, "", ResourceUtils2.getString(R.string.response_success), resp.getDuration());
    }

    /**
     * The binding is created here, and every view method depends on it having been inflated first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogNonRealTimeTransferProgressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Receives the subtitle content and media code from a successful response before the success
     * view appears.
     */
    public interface ResultListener {
        void onResult(List<SubtitleResultContent> subtitleList, String mediaCode);
    }

    /**
     * Notified after any failure, once the failure view has already been shown.
     */
    public interface ErrorListener {
        void onError();
    }

    /**
     * Receives the uploadState that was current when the confirm button was pressed.
     */
    public interface ConfirmListener {
        void onConfirm(int uploadState);
    }
}
