/*
 * Lets the user share the card chosen in MyK1RightFragment with other phone numbers and remove
 * existing shares. Every request reads that card's groupId from PrefsUtils under
 * MyK1RightFragment.CURRENT_SELECTED_RIGHT_ITEM, so the card must be stored before this fragment
 * is created. loadShareDetail fills the already-shared list and sets maxSharedNum, which limits
 * how many input rows the add button can create. Sharing runs in steps: the submit button checks
 * the typed numbers locally, tryToShare asks the server to validate them, doShare shows an SMS
 * code dialog, and its confirm sends the share and reloads the details. Some failure codes are
 * written back onto the matching input row, code 100004 opens an account-offline dialog, and other
 * codes become toasts.
 */
package com.elsavia.film.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import adapter.PhoneInputAdapter;
import adapter.SharedAccountAdapter;
import app.account.AccountManager2;
import app.dialog.AccountOfflineDialog;
import app.dialog.CountdownDialog;
import app.dialog.ShareRightSmsDialog;
import app.log.DebugLog;
import app.log.PrefsUtils;
import app.log.ToastUtils2;
import com.elsavia.film.R;
import com.elsavia.film.base.tools.idata.IDataEvent;
import com.elsavia.film.base.tools.idata.IDataUtils;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.databinding.FragmentShareK1RightBinding;
import com.elsavia.film.entity.response.ShareDetailRes;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareK1RightFragment extends BaseFragment {

    private static final String TAG = ShareK1RightFragment.class.getSimpleName();
    /**
     * Backing list of the already-shared adapter; loadShareDetail clears and refills this same
     * instance.
     */
    private List<String> sharedPhones = new ArrayList<>();

    private SharedAccountAdapter sharedRightListAdapter;
    private PhoneInputAdapter addSharedK1RightAdapter;
    
    private String currentSN;
    private FragmentShareK1RightBinding binding;
    
    /**
     * Holds 5 until loadShareDetail replaces it with the server's usable share count; the add
     * button and the row-delete callback compare the input row count against it.
     */
    private int maxSharedNum = 5;
    

    //  删除 共享
    private void delShare(String phone) {

        // 移除 指定手机号的权益
        Map<String, Object> paramsDel = new HashMap<>();
        paramsDel.put("phone", phone);
        paramsDel.put("groupId", ((UserMicrophoneEquityCardResp.CardInfo)
                PrefsUtils.getObject(MyK1RightFragment.CURRENT_SELECTED_RIGHT_ITEM)).getGroupId());

        // Removes the share for the given phone from the current card's group and reloads the
        // details on success; the row-delete listener in onResume also starts its own reload right
        // after calling this.
        ApiService.newInstance().deleteSharedPhones(paramsDel)
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new DefaultBaseObserver<BaseRes>() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(BaseRes baseRes) {
                        DebugLog.infoWithTag(TAG, "delShare -- " + JSON.toJSONString(baseRes));


                        loadShareDetail();

                    }

                    @Override
                    public void onFailure(UseCaseException exception) {
                          DebugLog.errorWithTag(TAG, "delShare --- onFailure : "  + JSON.toJSONString(exception));
                        // Code 100004 builds the account-offline dialog; every other code shows
                        // the server message as a toast.
                        if ("100004".equals(exception.getCode())) {
                            //  当前 用户 的账号 不是 有效的账号
                            new AccountOfflineDialog.Builder(mWeakReference.get()).create();
                        } else {
                            ToastUtils2.makeToast(exception.getMsg()).show();
                        }
                    }
                });
    }


    // 弹出验证码框, 确认后进行 权益的共享
    private void doShare(List<String> validPhones) {

        // The dialog collects an SMS code, and nothing is sent until its confirm callback runs.
        ShareRightSmsDialog shareRightSmsDialog = new ShareRightSmsDialog(getContext());
        
        shareRightSmsDialog.setListener(new ShareRightSmsDialog.ConfirmListener() {
            @Override
            public void cancel() {
                // Cancel only logs the group id, and the inputs stay filled so the user can submit
                // again.
                DebugLog.infoWithTag(TAG, "用户取消权益" +
                        ((UserMicrophoneEquityCardResp.CardInfo)
                                PrefsUtils.getObject(MyK1RightFragment.CURRENT_SELECTED_RIGHT_ITEM))
                                .getGroupId() + "的分享操作");
            }

            @Override
            public void confirm(String paramsMsgCode) {
                // The request carries the user's own phone, the card's groupId, the entered code
                // and the list that checkSharedPhones already accepted.
                Map<String, Object> paramsShare = new HashMap<>();
                paramsShare.put("currentPhone", AccountManager2.getInstance().getPhone2());
                paramsShare.put("groupId", ((UserMicrophoneEquityCardResp.CardInfo)
                        PrefsUtils.getObject(MyK1RightFragment.CURRENT_SELECTED_RIGHT_ITEM)).getGroupId());
                paramsShare.put("messageCode", paramsMsgCode);
                paramsShare.put("sharePhones", validPhones);

                // 点击 提交进行 共享
                ApiService.newInstance().shareRight(paramsShare)
                        .map(Precondition::checkSuccess)
                        .compose(ApiScheduler.getObservableScheduler())
                        .doOnSubscribe(disposable -> {
                        })
                        .subscribe(new DefaultBaseObserver<BaseRes>() {

                            //  共享成功
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void onSuccess(BaseRes baseRes) {
                                DebugLog.infoWithTag(TAG, "shareRight ---onSuccess : " + JSON.toJSONString(baseRes));

                                Map<String, String> map = new HashMap<>();
                                map.put("success", "0");
                                // Reports the outcome under event A007_0005 with success "0"; the
                                // failure path below sends "1" for the same event.
                                IDataUtils.sendWithMap(IDataEvent.A007_0005, map);

                                // On success the dialog closes and the inputs are cleared, and the
                                // submit button gets the grey look because no numbers are left to
                                // send.
                                shareRightSmsDialog.dismiss();
                                // 更新 添加列表
                                addSharedK1RightAdapter.clearInputs();
                                // 更新 提交 按钮
                                binding.btnSubmitNewSharedPhone.setBackgroundResource(R.drawable.btn_round_gray);
                                binding.btnSubmitNewSharedPhone.setTextColor(0x3DFFFFFF);

                                ToastUtils2.makeToast("共享成功").show();
                                loadShareDetail();
                            }

                            //  共享失败
                            @Override
                            public void onFailure(UseCaseException exception) {
                                DebugLog.errorWithTag(TAG, "shareRight --- onFailure : " + JSON.toJSONString(exception));

                                // For codes 100006, 200006 and 200007 the exception tag holds the
                                // rejected phone, and replaceMatchingText shows the message on the
                                // row with that phone; the SMS dialog stays open so the user can
                                // fix the row.
                                if ("100006".equals(exception.getCode()) || "200006".equals(exception.getCode())
                                        || "200007".equals(exception.getCode())) {
                                    // 在对应的输入框上显示错误信息
                                    addSharedK1RightAdapter.replaceMatchingText((String) (exception.getTag()), exception.getMsg());
                                } else if ("300002".equals(exception.getCode())) {
                                    // Code 300002 shows the message in a CountdownDialog for 3 *
                                    // 1000L = 3000 ms, and the SMS dialog stays open.
                                    new CountdownDialog(getContext(), exception.getMsg(), 3 * 1000L).show();
                                } else if (!"300002".equals(exception.getCode()) && !"100004".equals(exception.getCode())) {

                                    shareRightSmsDialog.dismiss();
                                    // 其他错误
                                    loadShareDetail();
                                    ToastUtils2.makeToast(exception.getMsg()).show();
                                } else if ("100004".equals(exception.getCode())) {
                                    //  当前 用户 的账号 不是 有效的账号
                                    new AccountOfflineDialog.Builder(mWeakReference.get()).create();
                                }

                                // Sent after every failure branch, including the ones that keep
                                // the dialog open.
                                Map<String, String> map = new HashMap<>();
                                map.put("success", "1");
                                IDataUtils.sendWithMap(IDataEvent.A007_0005, map);

                            }
                        });

            }
        });

        shareRightSmsDialog.show();
    }

    //  加载已经分享 了的 列表信息
    private void loadShareDetail() {

        // 加载 已分享 页面
        Map<String, Object> paramsDetail = new HashMap<>();
        // This success callback uses both adapters, which onResume creates, so the request must
        // complete after onResume has run.
        paramsDetail.put("groupId", ((UserMicrophoneEquityCardResp.CardInfo)
                PrefsUtils.getObject(MyK1RightFragment.CURRENT_SELECTED_RIGHT_ITEM)).getGroupId());

        // checkSuccess rejects a failed body, then getData unwraps the ShareDetailRes before the
        // scheduler transform.
        ApiService.newInstance().getMyRightSharedDetail(paramsDetail)
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new DefaultBaseObserver<ShareDetailRes>() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(ShareDetailRes shareDetailRes) {
                        DebugLog.infoWithTag(TAG, "getMyRightSharedDetail --- onSuccess -- " + JSON.toJSONString(shareDetailRes));
                        // For example, a usable count of 2 shows "2" in the label and leaves the
                        // add control active until two input rows exist.
                        maxSharedNum = shareDetailRes.getUsableShareNums(); // 可分享 的账号 最大数量
                        binding.labelCurrentMaxShareNum.setText(maxSharedNum + "");
                        // A count of 0 shows the disabled icon with a translucent white label;
                        // otherwise the icon is active and the label is opaque blue.
                        if (maxSharedNum == 0) {
                            binding.imgAddNewShare.setImageResource(R.mipmap.ic_add_share_disabled);
                            binding.labelAddNewShare.setTextColor(0x3DFFFFFF);
                        } else {
                            binding.imgAddNewShare.setImageResource(R.mipmap.ic_add_share);
                            binding.labelAddNewShare.setTextColor(0xFF3574FF);
                        }
                        // Passes the new limit to the input adapter so its own row limit matches
                        // the add button's check.
                        addSharedK1RightAdapter.setMaxCount(maxSharedNum);
                        sharedPhones.clear();
                        sharedPhones.addAll(shareDetailRes.getSharedPhones());
                        sharedRightListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(UseCaseException exception) {
                        DebugLog.errorWithTag(TAG, "getMyRightSharedDetail --- onFailure : " + JSON.toJSONString(exception));
                        // Only 100004 is handled; other failures are just logged, and the lists
                        // keep their previous contents.
                        if ("100004".equals(exception.getCode())) {
                            //  当前 用户 的账号 不是 有效的账号
                            new AccountOfflineDialog.Builder(mWeakReference.get()).create();
                        }

                    }
                });

    }


    //  手机号 输入框框的 提交处理
    private void tryToShare(List<String> validPhones) {
        // 点击 提交进行 验证
        Map<String, Object> paramsCheck = new HashMap<>();
        // Validation runs on the server before any SMS code is requested; success passes the same
        // list on to doShare.
        paramsCheck.put("currentPhone", AccountManager2.getInstance().getPhone2());
        paramsCheck.put("groupId", ((UserMicrophoneEquityCardResp.CardInfo)
                PrefsUtils.getObject(MyK1RightFragment.CURRENT_SELECTED_RIGHT_ITEM)).getGroupId());
        paramsCheck.put("sharePhones", validPhones);

        // 点击 提交进行 验证
        ApiService.newInstance().checkSharedPhones(paramsCheck)
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new DefaultBaseObserver<BaseRes>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    // 验证成功
                    public void onSuccess(BaseRes o) {
                        DebugLog.infoWithTag(TAG, "onSuccess -- " + JSON.toJSONString(o));
                        doShare(validPhones);
                    }

                    @Override
                    // 验证失败
                    public void onFailure(UseCaseException exception) {
                        DebugLog.errorWithTag(TAG, "checkShare --- onFailure : "
                                + JSON.toJSONString(exception));

                        // Same row-level codes as in the share request, so a rejected number is
                        // marked on its input before any SMS dialog appears.
                        if ("100006".equals(exception.getCode()) || "200006".equals(exception.getCode())
                                || "200007".equals(exception.getCode()))
                        {
                            // 在对应的输入框上显示错误信息
                            addSharedK1RightAdapter.replaceMatchingText((String) (exception.getTag()), exception.getMsg());
                        } else if ("100004".equals(exception.getCode())) {
                            //  当前 用户 的账号 不是 有效的账号
                            new AccountOfflineDialog.Builder(mWeakReference.get()).create();
                        } else {
                            ToastUtils2.makeToast(exception.getMsg()).show();
                        }
                    }
                });

    }

    @Override
    public void initData() {
        // Only the details load here; views and listeners are wired in onResume.
        loadShareDetail();
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_k1_right,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void lazyLoad() {
       initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The card is read from PrefsUtils here, so it must be stored under the key before this
        // fragment is created.
        super.onCreate(savedInstanceState);
        // 当前 共享的编号
        currentSN = ((UserMicrophoneEquityCardResp.CardInfo) PrefsUtils
                .getObject(MyK1RightFragment.CURRENT_SELECTED_RIGHT_ITEM)).getGroupId();
    }

    /**
     * Rebuilds the already-shared adapter and reattaches every listener on each resume, then shows
     * the user's phone masked: an 11-digit number keeps its first three and last four digits, with
     * the middle four shown as asterisks.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();

        // 已经分享的列表
        sharedRightListAdapter = new SharedAccountAdapter(mWeakReference.get(), sharedPhones);
        LinearLayoutManager llManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.listAlreadyShared.setLayoutManager(llManager);
        binding.listAlreadyShared.setAdapter(sharedRightListAdapter);
        // A delete tap sends the removal request and then requests the details again.
        sharedRightListAdapter.setListener((imgBtn, phone, num) -> {
            delShare(phone);
            loadShareDetail();
        });

        // 加操作
        if (addSharedK1RightAdapter == null || binding.listAddShared.getAdapter() != addSharedK1RightAdapter) {
            // setMaxCount below gives the new adapter the current limit, which is the default 5
            // until the details arrive.
            addSharedK1RightAdapter = new PhoneInputAdapter(mWeakReference.get(), binding.listAddShared);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            binding.listAddShared.setLayoutManager(layoutManager);
            binding.listAddShared.setAdapter(addSharedK1RightAdapter);
            addSharedK1RightAdapter.setMaxCount(maxSharedNum);
        }
        addSharedK1RightAdapter.setListener(new PhoneInputAdapter.OnPhoneChangeListener() {
            //  项 记录被 删除了
            @Override
            public void onDelClick(View view, int positionInRecycle, List<String> dataList) 
            {
                // After a row is removed the add control is enabled again below the limit; for
                // example, with a limit of 3 and 3 rows, one delete leaves 2 < 3, so the control
                // turns blue.
                if (addSharedK1RightAdapter.getItemCount() < maxSharedNum) {
                    binding.imgAddNewShare.setImageResource(R.mipmap.ic_add_share);
                    binding.labelAddNewShare.setTextColor(0xFF3574FF);
                } else {
                    binding.imgAddNewShare.setImageResource(R.mipmap.ic_add_share_disabled);
                    binding.labelAddNewShare.setTextColor(0x3DFFFFFF);
                }
                
                // The submit button looks active only when isValidPhoneList accepts the remaining
                // inputs.
                if (addSharedK1RightAdapter.isValidPhoneList(dataList)) {
                    // 更新 提交 按钮
                    binding.btnSubmitNewSharedPhone.setBackgroundResource(R.drawable.btn_round_blue);
                    binding.btnSubmitNewSharedPhone.setTextColor(0xFFFFFFFF);
                } else {

                    // 更新 提交 按钮
                    binding.btnSubmitNewSharedPhone.setBackgroundResource(R.drawable.btn_round_gray);
                    binding.btnSubmitNewSharedPhone.setTextColor(0x3DFFFFFF);

                }
            }
            
            // 输入内容 变化
            @Override
            public void onInputChanged(List<String> dataList)
            {

                // Runs on every edit, so the submit button's look always follows the current
                // inputs.
                if (addSharedK1RightAdapter.isValidPhoneList(dataList)) {
                    // 更新 提交 按钮
                    binding.btnSubmitNewSharedPhone.setBackgroundResource(R.drawable.btn_round_blue);
                    binding.btnSubmitNewSharedPhone.setTextColor(0xFFFFFFFF);
                } else {

                    // 更新 提交 按钮
                    binding.btnSubmitNewSharedPhone.setBackgroundResource(R.drawable.btn_round_gray);
                    binding.btnSubmitNewSharedPhone.setTextColor(0x3DFFFFFF);

                }
            }
        });

        // 添加按钮
        binding.viewAddNewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row is added only below the limit, and the new empty row turns the submit
                // button grey.
                if (addSharedK1RightAdapter.getItemCount() < maxSharedNum) {
                    addSharedK1RightAdapter.addInputRow();
                    // 更新 提交 按钮
                    binding.btnSubmitNewSharedPhone.setBackgroundResource(R.drawable.btn_round_gray);
                    binding.btnSubmitNewSharedPhone.setTextColor(0x3DFFFFFF);
                } else {
                    ToastUtils2.makeToast("当前账号权益可共享次数已用完").show();
                }
                // Checked again after the add; for example, with a limit of 2 and 1 row, one add
                // makes 2 rows, which is not < 2, so the control turns grey.
                if (addSharedK1RightAdapter.getItemCount() < maxSharedNum) {
                    binding.imgAddNewShare.setImageResource(R.mipmap.ic_add_share);
                    binding.labelAddNewShare.setTextColor(0xFF3574FF);
                } else {
                    binding.imgAddNewShare.setImageResource(R.mipmap.ic_add_share_disabled);
                    binding.labelAddNewShare.setTextColor(0x3DFFFFFF);
                }

            }
        });

        // 提交按钮
        binding.btnSubmitNewSharedPhone.setOnClickListener(view -> {

            // 手机号 列表
            List<String> inputPhoneNum = addSharedK1RightAdapter.collectNumbers();
            // The list with spaces removed is the one that is checked and sent; an empty list or
            // one that fails isValidPhoneList returns without any request.
            List<String> validPhones = addSharedK1RightAdapter.removeSpaces(inputPhoneNum);

            // 没输入 手机
            if (validPhones.size() == 0) {

                // 不用提交 直接返回
                return;
            }

            // 检测 它 的格式
            if (!addSharedK1RightAdapter.isValidPhoneList(validPhones)) {

                // 不用提交 直接返回
                return;
            } else {

                // 检查 输入 框 相互重复
                int sizeCount = validPhones.size();
                boolean isValidPhone = true;
                // Compares each entry with every earlier one and marks the later copy; for
                // example, [A, B, A] marks index 2 only. Every duplicate is marked before the flag
                // below blocks the request.
                for (int i = sizeCount - 1; i >= 0; i--) {
                    for (int j = 0; j < i; j++) {
                        if (validPhones.get(i).equals(validPhones.get(j))) {
                            addSharedK1RightAdapter.setItemTextAt(i, "此账号与前面输入内容有重复");
                            isValidPhone = false;
                        }
                    }
                }
                // Only a list with no duplicates reaches the server check.
                if (isValidPhone) {
                    tryToShare(validPhones);
                }
            }
        });
        
        // 显示自己的手机号
        binding.labelCurrentBindPhone.setText(AccountManager2.getInstance().getPhone2().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2"));
    }


}
