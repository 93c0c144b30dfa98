/*
 * Shows a non-cancellable agreement prompt whose three text views carry tappable or coloured
 * policy titles. The constructor connects two buttons to the caller's AgreementListener and builds
 * the spans. Each tappable span calls openPage with a fixed code, and openPage maps that code to a
 * web address and a title and starts WebViewActivity with them. show() widens the window only
 * after the superclass has shown it.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsavia.film.R;
import com.elsavia.film.data.constants.WebUrlConstants;
import com.elsavia.film.tool.privacy.PrivacyTool;
import com.elsavia.film.ui.WebViewActivity;
import com.elsavia.film.ui.widget.ClickLinkSpan;

import base.BaseDialog;

public class AgreementDialog extends BaseDialog {

    /**
     * Kept for openPage, which starts activities from it long after the constructor has returned.
     */
    public final Context context;

    public AgreementDialog(@NonNull Context context, AgreementListener agreementListener) {
        super(context, R.style.elsavia_film_dialog);
        this.context = context;
        setContentView(R.layout.dialog_input_opinion);

        // Taps on tv_add_opinion report a refusal through onDisagree. Back presses and outside
        // taps are switched off next, so these two buttons are the user's only way to answer.
        findViewById(R.id.tv_add_opinion).setOnClickListener(v -> agreementListener.onDisagree());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Taps on tv_not_agree go to the listener's onClick when a listener was given.
        // PrivacyTool's observers are then notified in every case, even with a null listener.
        findViewById(R.id.tv_not_agree).setOnClickListener(v -> {
            if (agreementListener != null){
                agreementListener.onClick(v);
            }
            PrivacyTool.getInstance().notifyObservers();
        });
        String agree1 = getResString(R.string.agreement_str1);
        String agree2 = getResString(R.string.agreement_str2);
        String agree3 = context.getString(R.string.agreement_str3);

        SpannableString string1 = new SpannableString(agree1);
        SpannableString string2 = new SpannableString(agree2);
        SpannableString string3 = new SpannableString(agree3);

        String ii_title = getResString(R.string.ii_title);
        String pp_title = getResString(R.string.pp_title);
        String children_policy_title = getResString(R.string.children_policy_title);
        String child_policy_title = context.getString(R.string.child_policy_title);
        // The main colour is read once, and only the third text uses it, through colorSpan.
        final int curColor = context.getColor(R.color.elsavia_film_main);

        TextView textView1 = findViewById(R.id.tv_content1);
        TextView textView2 = findViewById(R.id.tv_content2);
        TextView textView3 = findViewById(R.id.tv_content3);

        // Each link span forwards its tap to openPage with a fixed code. The sixth span uses code
        // 7, which openPage maps to the children's privacy policy address.
        ClickLinkSpan clickLinkSpan1 = new ClickLinkSpan() {
            @Override
            public void onClickEvent() {
                openPage(1);
            }
        };
        ClickLinkSpan clickLinkSpan2 = new ClickLinkSpan() {
            @Override
            public void onClickEvent() {
                openPage(2);
            }
        };
        ClickLinkSpan clickLinkSpan3 = new ClickLinkSpan() {
            @Override
            public void onClickEvent() {
                openPage(3);
            }
        };
        ClickLinkSpan clickLinkSpan4 = new ClickLinkSpan() {
            @Override
            public void onClickEvent() {
                openPage(4);
            }
        };
        ClickLinkSpan clickLinkSpan5 = new ClickLinkSpan() {
            @Override
            public void onClickEvent() {
                openPage(5);
            }
        };
        ClickLinkSpan clickLinkSpan6 = new ClickLinkSpan() {
            @Override
            public void onClickEvent() {
                openPage(7);
            }
        };
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(curColor);
        // Each span covers only the first occurrence of its title, found with indexOf. A title
        // missing from its text would make indexOf return -1 and give setSpan an out-of-range
        // start, so each title must appear inside its agreement text. Example: a title of length 6
        // found at index 10 gives a span from 10 to 16.
        string1.setSpan(clickLinkSpan1, agree1.indexOf(ii_title), agree1.indexOf(ii_title) + ii_title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        string1.setSpan(clickLinkSpan2, agree1.indexOf(pp_title), agree1.indexOf(pp_title) + pp_title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        string2.setSpan(clickLinkSpan6, agree2.indexOf(children_policy_title), agree2.indexOf(children_policy_title) + children_policy_title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The third text only gets colour: its title is highlighted but has no click span, so
        // tapping it opens nothing.
        string3.setSpan(colorSpan, agree3.indexOf(child_policy_title), agree3.indexOf(child_policy_title) + child_policy_title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The movement method lets taps inside the text reach the click spans; without it the
        // links would not respond.
        textView1.setMovementMethod(LinkMovementMethod.getInstance());

        textView1.setText(string1);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setText(string2);
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        textView3.setText(string3);
    }

    /**
     * Maps a span's code to a web address and a page title, then opens them in WebViewActivity
     * under the extra keys unified_web_url and unified_web_title. Codes 1 to 5 and 7 are handled.
     * Any other code leaves both strings empty and still starts the activity.
     */
    public final void openPage(int pageCode) {
        String url = "";
        String title = "";
        switch (pageCode) {
            case 1:
                url = WebUrlConstants.USER_SERVICE_AGREEMENT_URL;
                title = "星语译声用户服务协议";
                break;
            case 2:
                url = WebUrlConstants.PRIVACY_POLICY_URL;
                title = "星语译声隐私政策";
                break;
            case 3:
                url = WebUrlConstants.ACCOUNT_USE_AGREEMENT_URL;
                title = "星语账号使用协议";
                break;
            case 4:
                url = WebUrlConstants.ACCOUNT_PRIVACY_POLICY_URL;
                title = "星语账号隐私政策";
                break;
            case 5:
                url = WebUrlConstants.THIRD_PARTY_ENTRUSTMENT_AGREEMENTS_URL;
                title = "第三方委托处理信息共享清单";
                break;
            case 7:
                url = WebUrlConstants.CHILDREN_PRIVACY_POLICY_URL;
                title = "儿童隐私保护政策";
                break;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("unified_web_url", url);
        intent.putExtra("unified_web_title", title);
        context.startActivity(intent);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so that the window already exists with its style applied. The
        // width then fills the screen and the height fits the content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * One listener covers both buttons. onClick, inherited from View.OnClickListener, serves
     * tv_not_agree, and onDisagree serves tv_add_opinion.
     */
    public interface AgreementListener extends View.OnClickListener {
        void onDisagree();
    }
}
