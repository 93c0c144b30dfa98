/*
 * Collects user feedback: a type chosen with radio buttons, a required suggestion text, an
 * optional contact phone and images picked from the device. lazyLoad wires up the page. The submit
 * button becomes active only while the suggestion field is non-empty, and the enableLogin flag
 * mirrors that state so taps on an inactive button do nothing. Each picked image is size-checked
 * and uploaded at once. A successful upload appends an enclosure to uploadResponses and turns the
 * trailing add tile into an image tile. Submitting sends the collected enclosures with the text
 * and closes the host activity on success, and picking images first goes through a storage
 * permission request.
 */
package com.elsavia.film.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import adapter.ImageListAdapter;
import app.common.PopupHelper;
import app.common.ResourceUtils2;
import app.dialog.WaitDialog;
import app.log.DebugLog;
import app.log.PrefsUtils;
import app.log.ToastUtils2;
import app.media2.MediaFileUtils;
import com.elsavia.film.databinding.FragmentInfoFeedbackBinding;
import com.elsavia.film.entity.request.requestbody.FeedbackBody;
import com.elsavia.film.entity.request.requestbody.FeedbackFileBody;
import com.elsavia.film.entity.response.FeedbackResponse;
import com.elsavia.film.entity.response.FileUploadResponse;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.FeedbackPrecondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.tool.login.LoginHelper;
import base.BaseFragment;
import com.elsavia.film.ui.widget.ImgListModel;
import ui.ViewUtils;
import com.elsavia.tjpay.R;
import com.elsavia.ztapp.unified.common.utils.ui.KeyboardUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.rxjava3.disposables.Disposable;

import permission.PermissionRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * des: 意见反馈页面
 */
public class FeedbackFragment extends BaseFragment {

    private final static String TAG = FeedbackFragment.class.getSimpleName();
    /**
     * Request code passed to the photo picker and matched in onActivityResult to recognise the
     * picker's result.
     */
    private static final int SELECT_PHOTO = 10013;
    /**
     * Backing list handed to the image adapter. It starts with a single add tile whose path is
     * null.
     */
    private List<ImgListModel> imgData;
    /**
     * Stays null until the first upload succeeds, so a submission without images sends null
     * enclosures. Entries are appended in upload order and removed by tile position in onDelClick.
     */
    private List<FeedbackFileBody> uploadResponses;
    private FragmentInfoFeedbackBinding binding;
    /**
     * True only while the submit button shows as active. enableSubmit sets it, disableSubmit
     * clears it, and the click listener checks it before doing anything.
     */
    private boolean enableLogin = false;
    private ImageListAdapter imageListAdapter;
    /**
     * Explanation popup shown while the storage permission request runs; it is dismissed when that
     * request ends.
     */
    private PopupWindow popupWindow;
    /**
     * Used as an index into FeedbackBody.Feedback_Type_LIST. The radio group writes 1, 2 or 3, so
     * that list needs at least four entries. The default 2 matches radio_type_suggestion, which
     * initRadioGroup checks.
     */
    private int feedbackType = 2 /*默认2 功能问题*/;
    /**
     * Decides whether a denied storage permission leads to this fragment's own explanation dialog.
     * It is set again each time a permission request is subscribed.
     */
    private boolean isNeedPopSelfPermissDialog = true;

    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes; only files strictly larger than this are refused.
     */
    private static final long SIZE_20M = 20 * 1024 * 1024;

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_feedback, container, false);
        return binding.getRoot();
    }

    @Override
    public void lazyLoad() {
        initRadioGroup();
        initImgView();
        // disableSubmit runs before the text watcher is attached, so the button starts inactive
        // until the suggestion field gets text.
        disableSubmit();
        addClickLoginListener();
        addEnableLoginListener();
        binding.containerPhone.setHint("请输入联系方式以便与您沟通解决问题");
        binding.containerSuggestion.focusState();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLog.debugWithTag("oversea", "FragmentName: " + this.getClass().getSimpleName());
    }

    private void addClickLoginListener() {
        // Taps on an inactive button are ignored. Otherwise the stricter verify check runs first,
        // then focus and keyboard are cleared, and only then is the request sent.
        binding.doLogin.setOnClickListener((View v) -> {
            if (enableLogin) {
                if (!verifyLoginInput()) {
                    return;
                }
                removeAllInputState();
                feedbackSubmit();
            }
        });
    }

    private void addEnableLoginListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (requiredLoginInput()) {
                    enableSubmit();
                } else {
                    disableSubmit();
                }
            }
        };
        binding.containerSuggestion.addTextChangedListener(watcher);
    }

    private void createPermissionTips() {
        String title = getString(R.string.permission_write_external_storage_content);
        // The subtitle is the title, then a full-width comma, then the storage permission text;
        // requestPermissions builds the same pair for its own dialog.
        String subTitle = title + "，" + getString(R.string.permission_write_external_storage);
        popupWindow = PopupHelper.getInstance()
                .showPopup(mWeakReference.get(), binding.getRoot(), title, subTitle);
    }

    /**
     * Only the flag, background and text colour differ between the inactive and active states; the
     * label is the same in both.
     */
    private void disableSubmit() {
        enableLogin = false;
        binding.doLogin.setBackground(ResourceUtils2.getDrawable2(R.drawable.rounded_corner_btn_unable));
        binding.doLogin.setTextColor(ResourceUtils2.getColor3(R.color.button_unable_text));
        binding.doLogin.setText("提交反馈");
    }

    private void enableSubmit() {
        enableLogin = true;
        binding.doLogin.setBackground(ResourceUtils2.getDrawable2(R.drawable.rounded_corner_btn));
        binding.doLogin.setTextColor(ResourceUtils2.getColor3(R.color.white));
        binding.doLogin.setText("提交反馈");
    }

    private void feedbackSubmit() {
        // Disabling first stops a second tap from sending a duplicate request while this one runs.
        // onFailure re-enables the button, while onSuccess closes the page instead.
        disableSubmit();
        FeedbackBody body = new FeedbackBody();
        body.setFeedbackType(FeedbackBody.Feedback_Type_LIST[feedbackType]);
        body.setFeedbackContent(binding.containerSuggestion.getTextString());
        body.setEnclosures(uploadResponses);
        body.setFeedbackTitle(body.getFeedbackTitle());
        body.setPhone(ViewUtils.getText(binding.containerPhone) + "");
        body.setBizFrom("koneapp");
        ApiService.newInstance().feedbackSubmit(body)
                .map(FeedbackPrecondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> addDisposable(Disposable.fromRunnable(disposable::dispose)))
                .subscribe(new DefaultBaseObserver<FeedbackResponse>() {
                    @Override
                    public void onSuccess(FeedbackResponse feedbackResponse) {
                        ToastUtils2.showToast("反馈成功，感谢您的提交");
                        ((FragmentActivity) mWeakReference.get()).finish();
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        DebugLog.debugWithTag(TAG, "fail:" + JSON.toJSONString(e));
                        ToastUtils2.showToast(FeedbackFragment.this.getString(R.string.net_err));
                        // Re-enabling lets the user retry, since the text and uploadResponses are
                        // kept.
                        enableSubmit();
                    }
                });
    }

    private void initImgView() {
        imgData = new ArrayList<>();
        imgData.add(new ImgListModel(R.drawable.btn_add_suggestion_picture, null));
        imageListAdapter = new ImageListAdapter(mWeakReference.get(), imgData);
        // Five columns hold the five tiles at most in one row; updateListAdapter caps the count.
        binding.containerImg.setLayoutManager(new GridLayoutManager(mWeakReference.get(), 5));
        binding.containerImg.setAdapter(imageListAdapter);
        binding.containerImg.setItemAnimator(new DefaultItemAnimator());
        imageListAdapter.setListener(new ImageListAdapter.OnImageActionListener() {
            @Override
            public void onAddClick(View view, int position) {
                // The picker opens right away only when both read and write storage access are
                // held. Otherwise it opens from the permission callback once write access is
                // granted.
                if (!permissionsGranted()) {
                    requestPermissions();
                } else {
                    openPhotos();
                }
            }

            @Override
            public void onDelClick(View view, int position) {
                // A tile's position matches its enclosure's index because each upload adds one
                // enclosure and fills one tile at the same position. A position past the end of
                // the list is ignored.
                if (uploadResponses != null && uploadResponses.size() > position) {
                    uploadResponses.remove(position);
                }
            }
        });
    }

    private void initRadioGroup() {
        // Any other checked id falls to the default branch and leaves feedbackType unchanged.
        binding.radioGroupContainer.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            switch (checkedId) {
                case R.id.radio_type_other:
                    feedbackType = 1;
                    break;
                case R.id.radio_type_suggestion:
                    feedbackType = 2;
                    break;
                case R.id.radio_type_exception:
                    feedbackType = 3;
                    break;
                default:
                    break;
            }
        });
        // Checking after the listener is attached fires it, so feedbackType is set from the
        // selected button and not only from the field default.
        binding.radioGroupContainer.check(R.id.radio_type_suggestion);
    }

    private boolean isSizeOver20M(final String imagePath) {
        // An empty path or a missing file returns false, so such a pick is not refused by the size
        // check.
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        File file = new File(imagePath);
        if (!file.exists()) {
            return false;
        }
        DebugLog.errorWithTag(TAG, "isSizeOver20M size=" + file.length());
        // Example: a file of 20,971,520 bytes passes, and one of 20,971,521 bytes is refused.
        return file.length() > SIZE_20M;
    }

    private String getImagePath(Intent data) {
        Uri uri = data.getData();
        return MediaFileUtils.getImagePath(mWeakReference.get(), uri);
    }

    private String getImagePath(Uri uri, String selection) {
        return MediaFileUtils.getImagePath(mWeakReference.get(), uri);
    }

    private boolean permissionsGranted() {
        // The picker needs both read and write access, while requestPermissions asks only for
        // write access.
        boolean readGranted =
                androidx.core.content.ContextCompat.checkSelfPermission(mWeakReference.get(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean writeGranted =
                androidx.core.content.ContextCompat.checkSelfPermission(mWeakReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return readGranted && writeGranted;
    }

    private void removeAllInputState() {
        binding.containerPhone.clearFocus();
        KeyboardUtils.hide(mWeakReference.get());

    }

    private void openPhotos() {
        LoginHelper.pickPhoto(this, SELECT_PHOTO);
    }

    private void requestPermissions() {
        // requestEach emits one result per permission; here there is only one, for
        // WRITE_EXTERNAL_STORAGE.
        new PermissionRequester(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnSubscribe(disposable -> {
                    // The preference becomes true once an earlier denial came back with no
                    // rationale to show, after which the system will not prompt again. In that
                    // case no popup is shown and the fragment's own dialog is used on denial.
                    // Otherwise the popup is posted and the fragment's dialog is suppressed.
                    if (!PrefsUtils.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            false)) {
                        // Posting defers the popup to the view's message queue, so it shows after
                        // the subscribe callback returns.
                        binding.getRoot().post(() -> createPermissionTips());
                        isNeedPopSelfPermissDialog = false;
                    } else {
                        isNeedPopSelfPermissDialog = true;
                    }
                })
                .doFinally(() -> {
                    // doFinally runs on completion, error or disposal, so the popup is dismissed
                    // however the request ends.
                    if(popupWindow != null) {
                        popupWindow.dismiss();
                    }
                })
                .subscribe(permission -> {
                    if (permission.granted) {
                        openPhotos();
                    } else {
                        // A denial with no rationale is stored in the preferences, which switches
                        // later requests to the fragment's own dialog.
                        if (!androidx.core.app.ActivityCompat
                                .shouldShowRequestPermissionRationale(mWeakReference.get(),
                                        permission.name)) {
                            DebugLog.debugWithTag("RxPermissions", "shouldShowRequestPermissionRationale");
                            PrefsUtils.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

                        }

                        // The flag was fixed when this request was subscribed, so the first denial
                        // that stores the preference does not yet show the dialog; later denials
                        // do, after recording the name in mDeniedPermissions.
                        if (isNeedPopSelfPermissDialog) {
                            mDeniedPermissions.add
                                    (permission.name);
                            String title = getString(R.string.permission_write_external_storage_content);
                            String subTitle = title + "，" + getString(R.string.permission_write_external_storage);
                            showDialog(title, subTitle);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes fall through with no action.
        if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            String imgPath = getImagePath(data);
            if (isSizeOver20M(imgPath)) {
                ToastUtils2.showToast("单张图片不能大于20M, 请重新选择图片");
                return;
            }
            // The upload starts as soon as a size-accepted image is picked, and the tile only
            // changes after the upload succeeds.
            File file = new File(imgPath);
            uploadFile(file);
        }
    }

    private boolean requiredLoginInput() {
        // Activation needs only a non-empty suggestion; the stricter verify check happens on tap
        // in verifyLoginInput.
        boolean result = true;
        result &= !binding.containerSuggestion.isEmpty();
        return result;
    }

    private void updateListAdapter(String imagePath){
        if (imageListAdapter != null) {
            // count includes the trailing add tile. Example: with two images count is 3, so
            // position 2 gets the image and a new add tile goes to position 3. With four images
            // count is 5, so the fifth image replaces the add tile and none is appended, capping
            // the grid at five images.
            int count = imageListAdapter.getItemCount();
            if (count >= 5) {
                imageListAdapter.updateImage(count - 1, new ImgListModel(R.drawable.btn_delete_suggestion_picture, imagePath));

            } else {
                imageListAdapter.updateImage(count - 1, new ImgListModel(R.drawable.btn_delete_suggestion_picture, imagePath));
                imageListAdapter.addImage(count, new ImgListModel(R.drawable.btn_add_suggestion_picture, null));
            }
        }
    }

    private void uploadFile(File file) {
        // The wait dialog is dismissed in both callbacks, so it stays up for the whole upload.
        WaitDialog loadingDialog = new WaitDialog(getContext());
        loadingDialog.show();

        // The file goes out as a multipart part named file, carrying the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        ApiService.newInstance().requestUploadFile(body)
                .map(FeedbackPrecondition::checkSuccess)
                .map(FeedbackPrecondition::getData)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> addDisposable(Disposable.fromRunnable(disposable::dispose)))
                .subscribe(new DefaultBaseObserver<FileUploadResponse>() {
                    @Override
                    public void onSuccess(FileUploadResponse fileUploadResponse) {
                        // Created on the first successful upload.
                        if (uploadResponses == null) {
                            uploadResponses = new ArrayList<>();
                        }
                        FeedbackFileBody feedbackFileBody = new FeedbackFileBody();
                        feedbackFileBody.url = fileUploadResponse.getEnclosure();
                        feedbackFileBody.fileName = fileUploadResponse.getFileName();
                        feedbackFileBody.realFilename = fileUploadResponse.getRealFilename();
                        uploadResponses.add(feedbackFileBody);
                        loadingDialog.dismiss();

                        // The tile shows the local file path, while the server's url and names go
                        // into the enclosure that is submitted.
                        updateListAdapter(file.getAbsolutePath());
                    }

                    @Override
                    public void onFailure(UseCaseException e) {
                        DebugLog.errorWithTag(TAG, "uploadFile onFailure err=" + e.getMessage());
                        loadingDialog.dismiss();
                        // A failed upload leaves the tiles and uploadResponses unchanged, so the
                        // user can pick the image again.
                        ToastUtils2.showToast(FeedbackFragment.this.getString(R.string.net_err));
                    }
                });

    }

    private boolean verifyLoginInput() {
        KeyboardUtils.hide(mWeakReference.get());
        // A failed verify shows the error message and stops the submit before any request is made.
        if (!binding.containerSuggestion.verify()) {
            binding.containerSuggestion.showError("建议内容不能为空或不少于5个字");
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {

        super.onResume();
    }
}
