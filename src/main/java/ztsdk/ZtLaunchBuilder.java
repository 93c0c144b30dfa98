/*
 * Gathers order parameters and a page URL through chained setters, then build() starts
 * ReceiptWebActivity with both as intent extras. Most setters write straight into the shared
 * OrderParams. presentType is kept in a field and copied into the params only inside build(), so
 * the setters can be called in any order before build(). The share-result listener is stored in a
 * field, but build() does not read it.
 */
package ztsdk;

import android.content.Context;
import android.content.Intent;

import com.elsavia.ztsdk.activiy.ReceiptWebActivity;

import app.order.OrderParams;

/**
 * Opens the receipt (invoice) pages: build() starts ReceiptWebActivity with the base URL and the
 * order parameters it hands to the page.
 */
public class ZtLaunchBuilder {

    public interface OnShareResultListener {
        void onShareResult(String shareFormat, String shareFormatText);
    }

    private final Context context;
    private final OrderParams params = new OrderParams();
    private String baseUrl;
    private String presentType;
    private OnShareResultListener shareResultListener;

    public ZtLaunchBuilder(Context context) {
        this.context = context;
    }

    /**
     * The biz type is stored as the params' biz id.
     */
    public ZtLaunchBuilder bizType(String bizType) {
        params.setBizId(bizType);
        return this;
    }

    public ZtLaunchBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * The user token travels to the page as the params' session id.
     */
    public ZtLaunchBuilder userToken(String userToken) {
        params.setSessionId(userToken);
        return this;
    }

    public ZtLaunchBuilder userid(String userId) {
        params.setUserId(userId);
        return this;
    }

    /**
     * The function menus the page offers: the order types it lists.
     */
    public ZtLaunchBuilder supportFunction(String supportFunction) {
        // The string is passed through unchanged as the params' order types.
        params.setOrderTypes(supportFunction);
        return this;
    }

    public ZtLaunchBuilder presentType(String presentType) {
        this.presentType = presentType;
        return this;
    }

    public ZtLaunchBuilder onShareResult(OnShareResultListener listener) {
        this.shareResultListener = listener;
        return this;
    }

    public void build() {
        // presentType stays null here if presentType() was never called.
        params.setOrderFrom(presentType);
        Intent intent = new Intent(context, ReceiptWebActivity.class);
        intent.putExtra("RECEIPT_URL", baseUrl);
        // putExtra only accepts OrderParams because it is Serializable or Parcelable; the page
        // receives it under "RECEIPT_INFO".
        intent.putExtra("RECEIPT_INFO", params);
        // Android refuses to start an activity from a non-Activity context, such as the
        // Application, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
