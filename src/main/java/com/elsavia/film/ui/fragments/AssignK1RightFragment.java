/*
 * Handles handing the current right over to another phone number. onResume reads the card stored
 * in PrefsUtils and installs a TextWatcher that groups typed digits as 3-4-4 and styles the submit
 * button. It also shows the masked bound phone and how many assigns remain. Submit strips spaces,
 * rejects the bound number, then checkAssign asks the server to validate the target. On success
 * doAssign opens an SMS-code dialog whose confirm sends assignRight. Both requests rebuild their
 * params from AccountManager2 and the stored card rather than from fields, so they read whatever
 * is current at call time.
 */
package com.elsavia.film.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.databinding.FragmentAssignK1RightBinding;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;
import com.elsavia.film.ui.ProxyActivity;

import base.BaseFragment;

import app.dialog.AccountOfflineDialog;
import app.dialog.CountdownDialog;
import app.dialog.ShareRightSmsDialog;

import java.util.HashMap;
import java.util.Map;

import app.common.StringUtils2;
import app.log.DebugLog;
import app.log.PrefsUtils;
import app.log.ToastUtils2;

import app.account.AccountManager2;

/**
 * k1
 * 转让权益， 输入被转让人的信息， 提交
 */
public class AssignK1RightFragment extends BaseFragment {
    private static final String TAG = AssignK1RightFragment.class.getSimpleName();
    /**
     * Set in initViews and read by every listener and callback below, so none of them may run
     * before the view is inflated.
     */
    private FragmentAssignK1RightBinding binding;
    /**
     * Kept so onResume can detach the previous watcher before adding a new one; without that, each
     * resume would stack another watcher and the formatting and styling would run several times
     * per keystroke.
     */
    private TextWatcher phoneWatcher;

    @Override
    public void initData() {

    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_assign_k1_right, container, false);
        return binding.getRoot();
    }

    @Override
    public void lazyLoad() {
        // All setup actually happens in onResume; lazyLoad only forwards to initData, which does
        // nothing.
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 跳转
     *
     * @param index 标记
     */
    private void navFragment(int index) {
        // Starts ProxyActivity with index as the NAV_FRAGMENT_TITLE extra, using the context held
        // by mWeakReference.
        Intent it = new Intent(mWeakReference.get(), ProxyActivity.class);
        it.putExtra("NAV_FRAGMENT_TITLE", index);
        startActivity(it);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen relies on a CardInfo already being stored under this key; its assign count
        // fills the remaining-count label at the end of this method.
        UserMicrophoneEquityCardResp.CardInfo currentK1RightItem = (UserMicrophoneEquityCardResp.CardInfo) PrefsUtils.getObject("CURRENT_RIGHT_ITEM_SN");

        // 13 is the length of a formatted number with its two spaces, so maxInputLength - 2 gives
        // the 11-digit threshold used below, e.g. "123 4567 8901" holds 11 digits.
        int maxInputLength = 13;
        EditText inputAssignPhone = this.binding.inputToAssignPhone;
        if (phoneWatcher != null) {
            inputAssignPhone.removeTextChangedListener(phoneWatcher);
        }
        phoneWatcher = new TextWatcher() {

            private boolean userInputted = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // after == 1 means exactly one character is being inserted, as when typing.
                // Pastes, deletions and this watcher's own setText (which replaces the whole text)
                // leave the flag false, so the reformat below does not run again on its own
                // output.
                if (after == 1) {
                    userInputted = true;
                } else {
                    userInputted = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank text is skipped, so clearing the field does no formatting.
                if (s.toString().trim().length() <= 0) return;

                String newText = s.toString().replace(" ", "");

                // Reformatting only happens after a single typed character; deleting a digit
                // leaves the existing spaces where they are.
                if (userInputted) {
                    if (newText.length() > 3) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < newText.length(); i++) {
                            // A space goes before stripped indices 3 and 7, giving 3-4-4 groups:
                            // "1234567" becomes "123 4567" and "12345678901" becomes "123 4567
                            // 8901". Text of 3 or fewer digits is left unchanged.
                            if (i == 3 || i == 7) {
                                sb.append(" ");
                            }
                            sb.append(newText.charAt(i));
                        }

                        inputAssignPhone.setText(sb.toString());
                        // setText does not keep the caret where the user was typing, so it is put
                        // back at the end of the formatted text.
                        inputAssignPhone.setSelection(sb.length());
                    }
                    // Cleared so the next change must again prove to be a single-character insert
                    // before it is reformatted.
                    userInputted = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears an earlier error message and restores the divider colour.
                binding.labelAssignRightErrorMessage.setText("");
                binding.viewAssignRightSplitLine.setBackgroundColor(0x29D8D8D8);
                String input = inputAssignPhone.getText().toString();
                if (input.length() == 0) {
                    binding.btnCleanAssignInput.setVisibility(View.GONE);
                } else {
                    binding.btnCleanAssignInput.setVisibility(View.VISIBLE);
                }

                String phoneInputTxt = input.replace(" ", "");
                // The enabled style needs at least 11 characters after removing spaces and
                // StringUtils2.isInteger accepting them. This only changes appearance; the click
                // handler does its own check.
                if ((phoneInputTxt.length() >= maxInputLength - 2) && StringUtils2.isInteger(phoneInputTxt)) {
                    binding.btnAssignRightSubmit.setBackgroundResource(R.drawable.btn_assign_right_submit);
                    binding.btnAssignRightSubmit.setTextColor(Color.WHITE);
                } else {
                    binding.btnAssignRightSubmit.setBackgroundResource(R.drawable.btn_assign_right_submit_forbidden);
                    binding.btnAssignRightSubmit.setTextColor(0x3DFFFFFF);
                }
            }
        };
        inputAssignPhone.addTextChangedListener(phoneWatcher);

        binding.btnAssignRightSubmit.setOnClickListener(v -> {
            String inputTxt = inputAssignPhone.getText().toString();
            // The click re-checks only the 11-character minimum after removing spaces; shorter
            // input returns without any message.
            if (inputTxt.replace(" ", "").length() < maxInputLength - 2) {
                return;
            }
            String targetPhoneNumber = inputTxt.replace(" ", "");
            String mCurrentBindPhoneNumber = AccountManager2.getInstance().getPhone2();
            // Assigning to the number the right is already bound to shows an inline error and
            // sends no request.
            if (targetPhoneNumber.equals(mCurrentBindPhoneNumber)) {
                binding.labelAssignRightErrorMessage.setText("此账号为当前权益绑定手机号");
                return;
            } else {
                checkAssign(targetPhoneNumber);
            }
        });

        this.binding.btnCleanAssignInput.setOnClickListener(v -> {
            // This setText also fires the watcher, whose afterTextChanged sees empty text.
            binding.inputToAssignPhone.setText("");
            binding.btnCleanAssignInput.setVisibility(View.GONE);
            binding.btnAssignRightSubmit.setBackgroundResource(R.drawable.btn_assign_right_submit_forbidden);
            binding.btnAssignRightSubmit.setTextColor(0x3DFFFFFF);
        });

        // Masks the middle four of an 11-digit run, e.g. "12345678901" shows as "123 **** 8901";
        // text with no such run is shown unchanged.
        this.binding.labelCurrentBindPhone.setText(AccountManager2.getInstance().getPhone2().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2"));
        // The remaining count is 3 minus the card's assign number, e.g. assignNum 1 shows "2".
        // Appending "" makes it a String, so the CharSequence overload of setText is used rather
        // than the int resource-id one.
        this.binding.labelCurrentMaxAssign.setText(3 - currentK1RightItem.getAssignNum() + "");
    }

    private void checkAssign(String targetPhoneNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPhone", AccountManager2.getInstance().getPhone2()); // 当前转让人手机号
        UserMicrophoneEquityCardResp.CardInfo currentK1RightItem = (UserMicrophoneEquityCardResp.CardInfo) PrefsUtils.getObject("CURRENT_RIGHT_ITEM_SN"); // 权益信息
        params.put("groupId", currentK1RightItem.getGroupId()); // 权益所在组ID
        params.put("assignPhone", targetPhoneNumber); // 被转让人手机号
        // The response passes Precondition.checkSuccess before the scheduler transform; outcomes
        // then arrive in onSuccess, or in onFailure as a UseCaseException with a code and message.
        ApiService.newInstance()
                .checkAssignedPhone(params)
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new DefaultBaseObserver<BaseRes>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(BaseRes request) {
                        DebugLog.infoWithTag(TAG, "checkAssignedPhone ---onSuccess : " + JSON.toJSONString(request));
                        // The SMS dialog is opened only after the server accepts the target
                        // number.
                        doAssign(targetPhoneNumber);
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        DebugLog.errorWithTag(TAG, "checkAssignedPhone --- onFailure : " + JSON.toJSONString(e));
                        // The exact "100004" is tested first, so it builds an AccountOfflineDialog
                        // instead of falling into the "10" prefix branch. Other "10" codes show
                        // their message inline, "20" codes as a toast, and any other code is only
                        // logged.
                        if ("100004".equals(e.getCode())) {
                            new AccountOfflineDialog.Builder(mWeakReference.get()).create();
                        } else if (e.getCode().startsWith("10")) {
                            binding.labelAssignRightErrorMessage.setText(e.getMsg());
                        } else if (e.getCode().startsWith("20")) {
                            ToastUtils2.makeToast(e.getMsg()).show();
                        }
                    }
                });

    }

    private void doAssign(String targetPhoneNumber) {
        // The card is read again from PrefsUtils when the user confirms or cancels, not captured
        // here; only targetPhoneNumber and confirmDialog are captured.
        ShareRightSmsDialog confirmDialog = new ShareRightSmsDialog(getContext());
        confirmDialog.setListener(new ShareRightSmsDialog.ConfirmListener() {
            @Override
            public void cancel() {
                UserMicrophoneEquityCardResp.CardInfo currentK1RightItem = (UserMicrophoneEquityCardResp.CardInfo) PrefsUtils.getObject("CURRENT_RIGHT_ITEM_SN"); // 权益信息
                // Cancelling only logs the card's group id; no request is sent.
                DebugLog.infoWithTag(TAG, "用户取消权益" + currentK1RightItem.getGroupId() + "的转让操作");
            }

            @Override
            public void confirm(String code) {
                Map<String, Object> params = new HashMap<>();
                params.put("currentPhone", AccountManager2.getInstance().getPhone2()); // 当前转让人手机号
                UserMicrophoneEquityCardResp.CardInfo currentK1RightItem = (UserMicrophoneEquityCardResp.CardInfo) PrefsUtils.getObject("CURRENT_RIGHT_ITEM_SN"); // 权益信息
                params.put("groupId", currentK1RightItem.getGroupId()); // 权益所在组ID
                params.put("messageCode", code); // 用户填写的短信验证码
                params.put("assignPhone", targetPhoneNumber); // 被转让人手机号

                // Same pipeline as checkAssign, now carrying the SMS code the dialog passes to
                // confirm.
                ApiService.newInstance()
                        .assignRight(params)
                        .map(Precondition::checkSuccess)
                        .compose(ApiScheduler.getObservableScheduler())
                        .doOnSubscribe(disposable -> {
                        })
                        .subscribe(new DefaultBaseObserver<BaseRes>() {
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void onSuccess(BaseRes request) {
                                DebugLog.infoWithTag(TAG, "assignRight ---onSuccess : " + JSON.toJSONString(request));
                                // Success closes the dialog, shows a toast and finishes the host
                                // activity if it is still attached, then reports the event.
                                confirmDialog.dismiss();
                                ToastUtils2.makeToast("权益转让成功").show();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }

                                Map<String, String> param = new HashMap<>();
                                // In this event "0" marks success and "1" marks the failure path
                                // below.
                                param.put("success", "0");
                                IDataUtils.sendWithMap(IDataEvent.A007_0006, param);

                            }

                            @Override
                            public void onFailure(UseCaseException e) {
                                DebugLog.errorWithTag(TAG, "assignRight --- onFailure : " + JSON.toJSONString(e));
                                // This code dismisses the dialog and returns before the event
                                // report, so it is the one failure that is not reported.
                                if ("100004".equals(e.getCode())) {
                                    confirmDialog.dismiss();
                                    new AccountOfflineDialog.Builder(mWeakReference.get()).create();
                                    return;
                                } else if ("100006".equals(e.getCode())) {
                                    confirmDialog.dismiss();
                                    binding.labelAssignRightErrorMessage.setText(e.getMsg());
                                } else if ("300002".equals(e.getCode())) {
                                    new CountdownDialog(getContext(), e.getMsg(), 3000).show();
                                } else if (!"300002".equals(e.getCode())) {
                                    // Every other code closes the dialog and shows the server
                                    // message as a toast.
                                    confirmDialog.dismiss();
                                    ToastUtils2.makeToast(e.getMsg()).show();

                                }
                                // Reached for "100006", "300002" and any other code except
                                // "100004".
                                Map<String, String> param = new HashMap<>();
                                param.put("success", "1");
                                IDataUtils.sendWithMap(IDataEvent.A007_0006, param);
                            }
                        });

            }
        });

        // The dialog is shown at once; the listener set above runs later, when the user confirms
        // or cancels.
        confirmDialog.show();
    }
}
