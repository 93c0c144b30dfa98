/*
 * Binds fragment_mine, exposing its root NestedScrollView and fourteen child views as final
 * fields, some of which use the project's ListFunctionLayout widget. inflate creates the layout
 * unattached, optionally adds it to the parent, and passes the root to bind. bind looks up every
 * child in a fixed order and builds the binding only when all of them are found. If any lookup
 * fails, it throws a NullPointerException naming the first missing id, so a binding never holds a
 * null child.
 */
package com.elsavia.film.databinding;

import a.b0.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.ListFunctionLayout;

public final class FragmentMineBinding implements a_2 {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBenefitUpgrades;

    @NonNull
    public final ImageView ivCloseBenefitUpgrades;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ListFunctionLayout llAbout;

    @NonNull
    public final ListFunctionLayout llHelpFeedback;

    @NonNull
    public final LinearLayout llLoginSuccessParent;

    @NonNull
    public final LinearLayout llMicrophoneEquity;

    @NonNull
    public final ListFunctionLayout llMineAccount;

    @NonNull
    public final ListFunctionLayout llMineOrder;

    @NonNull
    public final LinearLayout llNoLoginParent;

    @NonNull
    public final ListFunctionLayout llReceipt;

    @NonNull
    public final RelativeLayout rlBenefitUpgradesParent;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private, so bind is the only path to an instance, and it calls this only after all fourteen
     * lookups succeeded.
     */
    private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivBenefitUpgrades, @NonNull ImageView ivCloseBenefitUpgrades,
            @NonNull ImageView ivSetting, @NonNull ListFunctionLayout llAbout,
            @NonNull ListFunctionLayout llHelpFeedback, @NonNull LinearLayout llLoginSuccessParent,
            @NonNull LinearLayout llMicrophoneEquity, @NonNull ListFunctionLayout llMineAccount,
            @NonNull ListFunctionLayout llMineOrder, @NonNull LinearLayout llNoLoginParent,
            @NonNull ListFunctionLayout llReceipt, @NonNull RelativeLayout rlBenefitUpgradesParent,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBenefitUpgrades = ivBenefitUpgrades;
        this.ivCloseBenefitUpgrades = ivCloseBenefitUpgrades;
        this.ivSetting = ivSetting;
        this.llAbout = llAbout;
        this.llHelpFeedback = llHelpFeedback;
        this.llLoginSuccessParent = llLoginSuccessParent;
        this.llMicrophoneEquity = llMicrophoneEquity;
        this.llMineAccount = llMineAccount;
        this.llMineOrder = llMineOrder;
        this.llNoLoginParent = llNoLoginParent;
        this.llReceipt = llReceipt;
        this.rlBenefitUpgradesParent = rlBenefitUpgradesParent;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes get no LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is not attached during inflation, so bind gets the layout's own root; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups stop at the first miss, so id names that view. For example, if iv_back is found
        // but iv_benefit_upgrades is not, the break leaves id as R.id.iv_benefit_upgrades, the
        // views after it are never searched, and the message carries that resource name.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_benefit_upgrades;
            ImageView ivBenefitUpgrades = rootView.findViewById(id);
            if (ivBenefitUpgrades == null) {
                break missingId;
            }

            id = R.id.iv_close_benefit_upgrades;
            ImageView ivCloseBenefitUpgrades = rootView.findViewById(id);
            if (ivCloseBenefitUpgrades == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = rootView.findViewById(id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ll_about;
            // findViewById infers its return type from the variable, so a view with this id but
            // another class throws ClassCastException on assignment rather than taking the
            // missing-view path.
            ListFunctionLayout llAbout = rootView.findViewById(id);
            if (llAbout == null) {
                break missingId;
            }

            id = R.id.ll_help_feedback;
            ListFunctionLayout llHelpFeedback = rootView.findViewById(id);
            if (llHelpFeedback == null) {
                break missingId;
            }

            id = R.id.ll_login_success_parent;
            // If the layout repeats an id, whichever view findViewById meets first is the one
            // bound.
            LinearLayout llLoginSuccessParent = rootView.findViewById(id);
            if (llLoginSuccessParent == null) {
                break missingId;
            }

            // The id is spelled with a capital M and must match the layout exactly.
            id = R.id.ll_Microphone_equity;
            LinearLayout llMicrophoneEquity = rootView.findViewById(id);
            if (llMicrophoneEquity == null) {
                break missingId;
            }

            id = R.id.ll_mine_account;
            ListFunctionLayout llMineAccount = rootView.findViewById(id);
            if (llMineAccount == null) {
                break missingId;
            }

            id = R.id.ll_mine_order;
            ListFunctionLayout llMineOrder = rootView.findViewById(id);
            if (llMineOrder == null) {
                break missingId;
            }

            id = R.id.ll_no_login_parent;
            LinearLayout llNoLoginParent = rootView.findViewById(id);
            if (llNoLoginParent == null) {
                break missingId;
            }

            id = R.id.ll_receipt;
            ListFunctionLayout llReceipt = rootView.findViewById(id);
            if (llReceipt == null) {
                break missingId;
            }

            id = R.id.rl_benefit_upgrades_parent;
            RelativeLayout rlBenefitUpgradesParent = rootView.findViewById(id);
            if (rlBenefitUpgradesParent == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView, so the layout's top element must be one, or
            // this throws ClassCastException.
            return new FragmentMineBinding((NestedScrollView) rootView, ivBack, ivBenefitUpgrades,
                    ivCloseBenefitUpgrades, ivSetting, llAbout, llHelpFeedback, llLoginSuccessParent,
                    llMicrophoneEquity, llMineAccount, llMineOrder, llNoLoginParent, llReceipt,
                    rlBenefitUpgradesParent, tvUserName);
        }
        // Reached only through a break, and id holds the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
