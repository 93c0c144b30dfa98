/*
 * Bottom-sheet dialog where the user picks which time cards pay for a video. newInstance stores
 * the video duration and a JSON-copied card list in the arguments. initViews builds an
 * OrderTimeCardAdapter capped at that duration, and onInitComplete loads the copied cards into it.
 * Each change in selection updates the shown deduction through updateDeductionTime. Confirm hands
 * the card list with its selected flags to OnCardsConfirmListener, and both confirm and close
 * dismiss the dialog.
 */
package com.elsavia.film.ui.business.order.create;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.R;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.databinding.DialogAccountTimeCardChooseBinding;

import theme.DialogTheme;
import app.dialog3.BaseDialogFragment;
import app.common.TimeUtils;
import collection.CollectionUtils;
import json.JsonUtils2;
import ui.DensityUtils;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 时长卡选择
 */
public class TimeCardChooseDialog extends BaseDialogFragment<Object, Object> {
    private static final String VIDEO_DURATION_EXTRAS_KEY = "videoDurationExtras";
    private static final String ALL_AVAILABLE_CARD_LIST_EXTRAS_KEY = "allAvailableCardListExtras";

    public DialogAccountTimeCardChooseBinding binding;
    public OrderTimeCardAdapter cardAdapter;
    public OnCardsConfirmListener confirmListener;

    public static TimeCardChooseDialog newInstance(long videoDuration, List<OrderAvailableCardResp.CardBean> allCards) {
        final TimeCardChooseDialog dialog = new TimeCardChooseDialog();
        final Bundle args = new Bundle();
        args.putLong(VIDEO_DURATION_EXTRAS_KEY, videoDuration);
        // The JSON round trip creates new CardBean objects, so toggling cards in the dialog does
        // not change the caller's list until confirm.
        List<OrderAvailableCardResp.CardBean> copy = JsonUtils2.fromJsonList(JsonUtils2.toJson(allCards), OrderAvailableCardResp.CardBean.class);
        args.putParcelableArrayList(ALL_AVAILABLE_CARD_LIST_EXTRAS_KEY, new ArrayList<>(copy));
        dialog.setArguments(args);

        return dialog;
    }

    public TimeCardChooseDialog setOnConfirmListener(OnCardsConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public int getDefaultStyle() {
        return R.style.DimBitmapNoFrameDialogDark;
    }

    @NonNull
    @Override
    public DialogTheme getThemeMode() {
        return DialogTheme.DARK;
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        // Pinned to the bottom at full width and a fixed 404dp height.
        window.setGravity(Gravity.BOTTOM);

        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(404.0F)
        );
        // Back press and outside taps do not dismiss the dialog; only the close and confirm
        // buttons do.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogAccountTimeCardChooseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View root) {
        final Bundle arguments = getArguments();
        // Falls back to 0 when no arguments are set.
        final long videoDuration = arguments != null ? arguments.getLong(VIDEO_DURATION_EXTRAS_KEY) : 0;

        cardAdapter = new OrderTimeCardAdapter(context, videoDuration);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(cardAdapter);
    }

    @Override
    public void onInitComplete() {
        final Bundle arguments = getArguments();
        ArrayList<OrderAvailableCardResp.CardBean> availableCardList = (arguments != null)
                ? arguments.getParcelableArrayList(ALL_AVAILABLE_CARD_LIST_EXTRAS_KEY)
                : null;
        // Hides the deduction row when there are no cards to choose from.
        if (CollectionUtils.isEmpty(availableCardList)) {
            binding.llDeductionTimeParent.setVisibility(View.GONE);
        } else {
            binding.llDeductionTimeParent.setVisibility(View.VISIBLE);
        }

        cardAdapter.setData(availableCardList);
    }

    @Override
    public void initListeners() {
        ViewUtils.setClick(binding.ivClose, this::onCloseClick);
        cardAdapter.setOnDurationChangeListener(this::updateDeductionTime);
        ViewUtils.setClick(binding.tvEnsure, this::onConfirmClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void updateDeductionTime(long maxDuration, long selectedDuration) {
        // Shows no more than the video's length even when the selected cards add up to more. For
        // example, max 90000 ms and selected 120000 ms show the value 90000 ms, which is passed on
        // as 90 seconds.
        long realDuration = Math.min(maxDuration, selectedDuration);
        ViewUtils.setTextSafe(binding.tvDeductionTime, "-" + TimeUtils.formatDuration(realDuration / 1000L));
    }

    private void onConfirmClick(View view) {
        List<OrderAvailableCardResp.CardBean> selectedCards = cardAdapter.getData();
        // An empty list dismisses without calling the listener. Otherwise the listener gets the
        // adapter's full list, each card carrying the selected flag set in this dialog.
        if (CollectionUtils.isEmpty(selectedCards)) {
            dismiss();
            return;
        }

        if (confirmListener != null) {
            confirmListener.onCardsConfirmed(selectedCards);
        }
        dismiss();
    }

    public interface OnCardsConfirmListener {
        void onCardsConfirmed(List<OrderAvailableCardResp.CardBean> selectedCards);
    }
}
