/*
 * Shows the account-deletion notice and turns two phrases inside it, each read from a string
 * resource, into clickable spans. The view is inflated in initViews and the text is built later in
 * lazyLoad, which relies on binding being set by then.
 */
package com.elsavia.film.ui.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.log.DebugLog;
import com.elsavia.film.databinding.FragmentInfoDelBinding;
import com.elsavia.film.ui.ProxyActivity;
import base.BaseFragment;
import com.elsavia.film.ui.widget.ClickLinkSpan;
import com.elsavia.tjpay.R;

public class DelAccountFragment extends BaseFragment {

    private FragmentInfoDelBinding binding;

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_del, container, false);
        return binding.getRoot();
    }

    @Override
    public void lazyLoad() {
        String content = mWeakReference.get().getString(R.string.del_account_count_content);
        SpannableString spanString = new SpannableString(content);

        // Both link phrases must occur inside content, because indexOf returns -1 for a missing
        // phrase and setSpan then throws. Only the first occurrence of each phrase gets a span.
        String linkStr1 = mWeakReference.get().getString(R.string.del_account_count_service_str);
        String linkStr2 = mWeakReference.get().getString(R.string.del_account_count_privacy_str);

        ClickLinkSpan clickLinkSpan1 = new ClickLinkSpan() {
            @Override
            public void onClickEvent() {
            }
        };

        ClickLinkSpan clickLinkSpan2 = new ClickLinkSpan() {
            @Override
            public void onClickEvent() {

            }
        };

        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after a phrase join its span, but not
        // text inserted right before it.
        spanString.setSpan(clickLinkSpan1, content.indexOf(linkStr1), content.indexOf(linkStr1) + linkStr1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(clickLinkSpan2, content.indexOf(linkStr2), content.indexOf(linkStr2) + linkStr2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod makes the TextView pass taps on to its spans. Without it, taps on the
        // two phrases would not be delivered.
        binding.accountTxtContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.accountTxtContent.setText(spanString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debugWithTag("oversea", "FragmentName: " + this.getClass().getSimpleName());
    }

    @Override
    public void initData() {

    }

    private void navFragment(int navId) {
        ((ProxyActivity) mWeakReference.get()).showPageForTitle(navId);
    }

}
