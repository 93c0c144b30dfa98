/*
 * Binds the activity_mine_account layout to typed fields. inflate builds the layout, and bind
 * looks up all thirteen required child views by id in a fixed order, from iv_back to tv_title,
 * then stores them with the root LinearLayout. The first id that finds nothing ends the search and
 * throws NullPointerException naming that view, so a layout that only partly matches never yields
 * a binding.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elsavia.film.R;
import com.elsavia.film.base.widget.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMineAccountBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llInvalidParent;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RadioButton rbMicrophoneEquity;

    @NonNull
    public final RadioButton rbTimeCard;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RadioGroup rgType;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvBuyCard;

    @NonNull
    public final TextView tvBuyRecord;

    @NonNull
    public final TextView tvInstructions;

    @NonNull
    public final TextView tvInvalidName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build one, and it passes only views it has checked for
     * null.
     */
    private ActivityMineAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull LinearLayout llInvalidParent, @NonNull LoadingView loadingView,
            @NonNull RadioButton rbMicrophoneEquity, @NonNull RadioButton rbTimeCard,
            @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgType,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvBuyCard,
            @NonNull TextView tvBuyRecord, @NonNull TextView tvInstructions,
            @NonNull TextView tvInvalidName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llInvalidParent = llInvalidParent;
        this.loadingView = loadingView;
        this.rbMicrophoneEquity = rbMicrophoneEquity;
        this.rbTimeCard = rbTimeCard;
        this.recyclerView = recyclerView;
        this.rgType = rgType;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvBuyCard = tvBuyCard;
        this.tvBuyRecord = tvBuyRecord;
        this.tvInstructions = tvInstructions;
        this.tvInvalidName = tvInvalidName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind was given, typed more narrowly than the View that
        // ViewBinding declares.
        return rootView;
    }

    @NonNull
    public static ActivityMineAccountBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent and false leave the root without parent layout params and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineAccountBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only shapes the root's layout params here. When attachToParent is true
        // the root is added by hand afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_mine_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineAccountBinding bind(
            @NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so when a break leaves the block, id names the
        // view that was missing; views later in the order are not searched.
        missingId: {
            id = R.id.iv_back;
            // findViewById is generic, so a view with this id but of another class throws
            // ClassCastException at the assignment instead of reaching the null check.
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            // Example: with iv_back present but ll_invalid_parent absent, the second check breaks
            // and id is left equal to R.id.ll_invalid_parent.
            id = R.id.ll_invalid_parent;
            LinearLayout llInvalidParent = rootView.findViewById(id);
            if (llInvalidParent == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rb_microphone_equity;
            RadioButton rbMicrophoneEquity = rootView.findViewById(id);
            if (rbMicrophoneEquity == null) {
                break missingId;
            }

            id = R.id.rb_time_card;
            RadioButton rbTimeCard = rootView.findViewById(id);
            if (rbTimeCard == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rg_type;
            RadioGroup rgType = rootView.findViewById(id);
            if (rgType == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_buy_card;
            TextView tvBuyCard = rootView.findViewById(id);
            if (tvBuyCard == null) {
                break missingId;
            }

            id = R.id.tv_buy_record;
            TextView tvBuyRecord = rootView.findViewById(id);
            if (tvBuyRecord == null) {
                break missingId;
            }

            id = R.id.tv_instructions;
            TextView tvInstructions = rootView.findViewById(id);
            if (tvInstructions == null) {
                break missingId;
            }

            id = R.id.tv_invalid_name;
            TextView tvInvalidName = rootView.findViewById(id);
            if (tvInvalidName == null) {
                break missingId;
            }

            // tv_title is checked last, so it is reported only when all twelve earlier views
            // exist.
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a LinearLayout, as the rootView field
            // requires.
            return new ActivityMineAccountBinding((LinearLayout) rootView, ivBack, llInvalidParent,
                    loadingView, rbMicrophoneEquity, rbTimeCard, recyclerView, rgType,
                    smartRefreshLayout, tvBuyCard, tvBuyRecord, tvInstructions, tvInvalidName,
                    tvTitle);
        }
        // The name has the form package:type/entry. For example, a missing tv_title gives
        // "com.elsavia.film:id/tv_title" in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
