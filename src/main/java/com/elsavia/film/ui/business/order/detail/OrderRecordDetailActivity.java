/*
 * Shows one order record passed in from a list fragment and lets the user copy its number, delete
 * it, open its video editor or task, or pay for it. initView reads the record from the intent and
 * styles the screen from its cached status. onViewInitialized then asks the presenter for fresh
 * detail, which returns through showOrderDetail. Delete, task and payment requests also go through
 * the presenter, which answers via finishWithResult, openTask or onOrderChanged. On close, the
 * result intent tells the caller either to drop the row at the saved position (type 1) or to
 * reload (type 2).
 */
package com.elsavia.film.ui.business.order.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import app.contract.TaskDetailContract;
import app.contract.TaskResult;
import app.dialog3.ConfirmDialog;
import storage.FileCounter;
import app.media2.MediaFileUtils;
import app.util.ResourceUtils2;
import ui.ViewUtils;

import com.elsavia.film.R;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.response.OrderDetailResp;
import com.elsavia.film.data.response.OrderRecordListResp;
import com.elsavia.film.databinding.ActivityOrderRecordDetailBinding;
import com.elsavia.film.ui.business.films.edit.VideoEditActivity;
import com.elsavia.simultaneous.interpretation.data.response.SITaskListResponse;

public class OrderRecordDetailActivity extends BaseActivity<OrderRecordDetailView, OrderRecordDetailPresenter> implements OrderRecordDetailView {

    /** 刷新记录类型 */
    private static final String EXTRAS_REFRESH_RECORD_TYPE = "refreshRecordTypeExtras";
    /** 订单记录数据 */
    private static final String EXTRAS_ORDER_RECORD = "orderRecordExtras";
    /** 列表位置索引 */
    private static final String EXTRAS_ADAPTER_POSITION = "adapterPositionExtras";

    public ActivityOrderRecordDetailBinding binding;
    /**
     * Index of the record in the caller's list, or -1 if the extra is absent; it is sent back only
     * by finishWithResult so the caller can find the deleted row.
     */
    public int adapterPosition;
    /**
     * Set after a payment attempt changes the order, so finish returns refresh type 2 even when
     * the user just presses back.
     */
    public boolean recordChanged = false;
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; onTaskResult ignores the result.
     */
    public final ActivityResultLauncher<SITaskListResponse.TaskInfo> taskLauncher = registerForActivityResult(new TaskDetailContract(), OrderRecordDetailActivity::onTaskResult);
    /**
     * Taken from the launching intent; while null, refresh, view-detail, pay and delete all do
     * nothing.
     */
    public OrderRecordListResp.OrderRecord orderRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and initListeners both read binding, so they rely on it being set here first.
        binding = ActivityOrderRecordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            this.orderRecord = intent.getParcelableExtra(EXTRAS_ORDER_RECORD);
            this.adapterPosition = intent.getIntExtra(EXTRAS_ADAPTER_POSITION, -1);
        }
        // Styles the screen at once from the list's cached status and type, before the server
        // detail arrives and restyles it.
        if (orderRecord != null) {
            applyStatusStyle(orderRecord.getStatus(), orderRecord.getOrderType());
        }
    }

    @Override
    public void initListeners() {

        // 复制订单编号
        ViewUtils.setOnClick(binding.ivCopyOrderNumber, this::copyOrderNumber);

        // 删除订单记录
        ViewUtils.setOnClick(binding.tvDeleteOrder, this::showDeleteDialog);

        // 查看详情
        ViewUtils.setOnClick(binding.tvViewDetail, this::viewDetail);

        // 立即支付
        ViewUtils.setOnClick(binding.tvPaymentNow, this::payNow);
    }

    @Override
    public void onViewInitialized() {

        // The record from the list may be stale, so detail is always reloaded from the server when
        // the screen opens.
        refreshOrderDetail();
    }

    @Override
    public OrderRecordDetailPresenter createPresenter() {

        return new OrderRecordDetailPresenterImpl();
    }

    private void copyOrderNumber(View view) {

        ClipboardManager clipboardManager = getSystemService(ClipboardManager.class);
        // Copies whatever tvOrderNumber shows, which holds the order ID only after showOrderDetail
        // has filled it.
        ClipData clipData = ClipData.newPlainText(null, ViewUtils.getText(binding.tvOrderNumber));
        clipboardManager.setPrimaryClip(clipData);
        showMessage(ResourceUtils2.getString2(R.string.film_order_detail_copied));
    }

    // 确认删除记录
    private void showDeleteDialog(View view) {

        // 信息弹窗
        ConfirmDialog
                .createLightWithColor(
                        ResourceUtils2.getString2(R.string.film_order_detail_delete_title),
                        ResourceUtils2.getString2(R.string.film_order_detail_delete_tip),
                        ResourceUtils2.getString2(R.string.film_order_detail_delete),
                        ResourceUtils2.getColor2(R.color.film_delete_red))
                .setEnsureListener(this::onDeleteConfirmed)
                .showInActivity(this);
    }

    private void viewDetail(View view) {

        if (orderRecord != null) {
            // Type "2" opens the local video editor; any other type looks up the interpretation
            // task by the record's media ID.
            if ("2".equalsIgnoreCase(orderRecord.getOrderType())) {
                openEditor(orderRecord);
            } else {
                requestTaskList(orderRecord);
            }
        }
    }

    private void payNow(View view) {

        if (orderRecord != null) {
            // Payment is submitted by media ID, not order ID; on success the presenter calls
            // onOrderChanged, which reloads the detail.
            requestMedia(orderRecord);
        }
    }

    private void onDeleteConfirmed(ConfirmDialog dialog) {

        // The dialog is closed first; the presenter then shows its own loading view while the
        // delete runs.
        dialog.dismiss();

        if (presenter != null && orderRecord != null) {
            presenter.deleteOrder(orderRecord.getOrderId());
        }
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds, e.g. 3725 gives 1 h, (125)/60 =
     * 2 min, 5 s, so "01:02:05". Hours are not capped, so 360000 gives "100:00:00", and negative
     * input gives "00:00:00".
     */
    public static String formatDuration(long time) { //秒

        //小于0时返回零时长
        if (time < 0) {
            return "00:00:00";
        } else {
            //小时
            long hour = (time / 3600);
            //分钟
            long minute = (time % 3600) / 60;
            //秒钟
            long second = time % 60;

            String sHour = hour < 10 ? "0" + hour : hour + "";
            String sMinute = minute < 10 ? "0" + minute : minute + "";
            String sSecond = second < 10 ? "0" + second : second + "";

            return sHour + ":" + sMinute + ":" + sSecond;
        }
    }

    /**
     * 启动订单记录详情
     *
     * @param record   订单记录对象
     * @param position 在列表中的索引位置
     */
    public static void start(Fragment fragment, OrderRecordListResp.OrderRecord record, int position, int requestCode) {

        // Returns without launching if the fragment is null or detached (no context), so the
        // caller never gets a result. Otherwise the result goes to the fragment's onActivityResult
        // with requestCode.
        if (fragment == null) {
            return;
        }

        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, OrderRecordDetailActivity.class);
        intent.putExtra(EXTRAS_ORDER_RECORD, record);
        intent.putExtra(EXTRAS_ADAPTER_POSITION, position);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showOrderDetail(OrderDetailResp detail) {

        // A null detail leaves the screen as it was.
        if (detail == null) {
            return;
        }

        // Falls back to the list record's type when the server omits it, so the language row still
        // follows the type.
        String type = detail.getOrderType();
        if (TextUtils.isEmpty(type)) {
            if (orderRecord != null) {
                type = orderRecord.getOrderType();
            }
        }

        String payType = detail.getPayMode();

        int status = detail.getStatus();
        applyStatusStyle(status, type);

        String durationStr = formatDuration(detail.getDuration());
        ViewUtils.setText(binding.tvTaskName, detail.getName());
        ViewUtils.setText(binding.tvTransliterationLanguage, ResourceUtils2.getStringWithArg(R.string.film_order_detail_language, detail.getLanguage()));
        ViewUtils.setText(binding.tvDuration, ResourceUtils2.getStringWithArg(R.string.film_order_detail_duration, durationStr));
        ViewUtils.setText(binding.tvOrderNumber, detail.getOrderId());
        String empty = ResourceUtils2.getString2(R.string.film_order_detail_empty);
        String paymentWay;
        String discountName;
        // payMode "1" is card payment and "0" is enterprise payment; any other value shows the
        // empty placeholder for both labels.
        if (TextUtils.equals(payType, String.valueOf(1))) {
            paymentWay = ResourceUtils2.getString2(R.string.film_order_detail_card_pay);
            discountName = ResourceUtils2.getString2(R.string.film_order_detail_card_discount);
        } else if (TextUtils.equals(payType, String.valueOf(0))) {
            paymentWay = ResourceUtils2.getString2(R.string.film_order_detail_enterprise_pay);
            discountName = ResourceUtils2.getString2(R.string.film_order_detail_enterprise_discount);
        } else {
            paymentWay = empty;
            discountName = empty;
        }

        // Paid: shows the pay time, and shows the duration both as a negative discount
        // ("-01:02:05") and as the deducted time.
        if (status == 2) { //支付成功
            ViewUtils.setText(binding.tvPaymentType, paymentWay);
            ViewUtils.setText(binding.tvPaymentTime, detail.getPayTime());
            ViewUtils.setText(binding.tvDiscountTypeName, discountName);
            ViewUtils.setText(binding.tvDiscountTime, "-" + durationStr);
            ViewUtils.setText(binding.tvDeductionTimeName, ResourceUtils2.getString2(R.string.film_order_detail_deducted_time));
            ViewUtils.setText(binding.tvDeductionTime, durationStr);
        } else if (status == -1 || status == -2) { // 支付失败
            ViewUtils.setText(binding.tvPaymentType, paymentWay);
            ViewUtils.setText(binding.tvPaymentTime, empty);
            ViewUtils.setText(binding.tvDiscountTypeName, discountName);
            ViewUtils.setText(binding.tvDiscountTime, empty);
            ViewUtils.setText(binding.tvDeductionTimeName, ResourceUtils2.getString2(R.string.film_order_detail_due_time));
            ViewUtils.setText(binding.tvDeductionTime, durationStr);
        } else { // 其它
            ViewUtils.setText(binding.tvPaymentType, empty);
            ViewUtils.setText(binding.tvPaymentTime, empty);
            ViewUtils.setText(binding.tvDiscountTypeName, discountName);
            ViewUtils.setText(binding.tvDiscountTime, empty);
            ViewUtils.setText(binding.tvDeductionTimeName, ResourceUtils2.getString2(R.string.film_order_detail_deducted_time));
            ViewUtils.setText(binding.tvDeductionTime, empty);
        }
    }

    @Override
    public void openTask(SITaskListResponse.TaskInfo task) {

        taskLauncher.launch(task);
    }

    @Override
    public void onOrderChanged() {

        // The flag makes finish report a refresh. The reload restyles the screen for the new
        // status.
        recordChanged = true;
        refreshOrderDetail();
    }

    @Override
    public void finishWithResult() {

        Intent intent = new Intent();
        // Type 1 plus the position asks the caller to remove that row; super.finish skips the
        // override below, whose type-2 result would otherwise replace this one.
        intent.putExtra(EXTRAS_REFRESH_RECORD_TYPE, 1);
        intent.putExtra(EXTRAS_ADAPTER_POSITION, adapterPosition);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void finish() {

        // With no change, no result is set, so the caller gets Android's default RESULT_CANCELED.
        if (recordChanged) {
            Intent intent = new Intent();
            intent.putExtra(EXTRAS_REFRESH_RECORD_TYPE, 2);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    public final void refreshOrderDetail() {

        // Skipped silently while there is no presenter or record.
        if (presenter != null && orderRecord != null) {
            presenter.queryOrderDetail(orderRecord.getOrderId());
        }
    }

    public static void onTaskResult(TaskResult result) {

        // 返回结果无需处理
    }

    public final void openEditor(OrderRecordListResp.OrderRecord record) {

        // Finds the local film by the record's media MD5; with no local copy, only a message is
        // shown and the editor is not opened.
        FilmDbData info = FileCounter.getByMd5(record.getMediaMd5());
        if (info == null) {
            showMessage(ResourceUtils2.getString2(R.string.film_order_detail_film_missing));
        } else {
            VideoEditActivity.start(this, info);
            // 本地是否存在字幕文件
            if (!MediaFileUtils.isSrtExists(info)) {
                showMessage(ResourceUtils2.getString2(R.string.film_order_detail_no_subtitle));
            }
        }
    }

    public final void requestMedia(OrderRecordListResp.OrderRecord record) {

        // Callers check record for null first; here only the presenter is checked.
        if (presenter != null) {
            presenter.requestMedia(record.getMediaId());
        }
    }

    public final void requestTaskList(OrderRecordListResp.OrderRecord record) {

        if (presenter != null) {
            presenter.requestTaskList(record.getMediaId());
        }
    }

    // 按订单状态设置界面样式
    public final void applyStatusStyle(int status, String type) {

        // 类型为2时显示转写语言
        ViewUtils.setVisibility(binding.tvTransliterationLanguage, "2".equals(type) ? View.VISIBLE : View.GONE);

        // 支付成功
        if (status == 2) {
            binding.clContentParent.setBackgroundResource(R.drawable.film_order_detail_bg_paid);
            ViewUtils.setVisibility(binding.tvDeleteOrder, View.VISIBLE);
            ViewUtils.setVisibility(binding.tvViewDetail, View.VISIBLE);
            ViewUtils.setVisibility(binding.tvPaymentNow, View.GONE);
            ViewUtils.setTextColor(binding.tvDiscountTime, ResourceUtils2.getColor2(R.color.film_delete_red));
            ViewUtils.setTextColor(binding.tvDeductionTime, ResourceUtils2.getColor2(R.color.function_text));
        } else if (status == -1 || status == -2) {// 支付失败
            binding.clContentParent.setBackgroundResource(R.drawable.film_order_detail_bg_failed);
            ViewUtils.setVisibility(binding.tvDeleteOrder, View.GONE);
            ViewUtils.setVisibility(binding.tvViewDetail, View.GONE);
            ViewUtils.setVisibility(binding.tvPaymentNow, View.VISIBLE);
            ViewUtils.setTextColor(binding.tvDiscountTime, ResourceUtils2.getColor2(R.color.function_text));
            ViewUtils.setTextColor(binding.tvDeductionTime, ResourceUtils2.getColor2(R.color.film_delete_red));
        } else { // 其它
            binding.clContentParent.setBackgroundResource(R.drawable.film_order_detail_bg_other);
            ViewUtils.setVisibility(binding.tvDeleteOrder, View.VISIBLE);
            ViewUtils.setVisibility(binding.tvViewDetail, View.GONE);
            ViewUtils.setVisibility(binding.tvPaymentNow, View.GONE);
            ViewUtils.setTextColor(binding.tvDiscountTime, ResourceUtils2.getColor2(R.color.function_text));
            ViewUtils.setTextColor(binding.tvDeductionTime, ResourceUtils2.getColor2(R.color.function_text));
        }
    }
}
