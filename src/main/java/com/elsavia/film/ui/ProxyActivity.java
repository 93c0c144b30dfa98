/*
 * Single host activity for several screens, choosing the fragment by a string resource id passed
 * in the NAV_FRAGMENT_TITLE extra, which also gives the page title. The title bar's back button
 * hides the soft keyboard before finishing. Only the title_my_k1_right page shows the history
 * icon, which opens another ProxyActivity for the history page. An activity result with code
 * 100000 from a screen started here also finishes this activity.
 */
package com.elsavia.film.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.elsavia.film.databinding.ActivityFragmentProxyBinding;
import com.elsavia.film.ui.base.BaseActivity;
import com.elsavia.film.ui.fragments.AssignK1RightFragment;
import com.elsavia.film.ui.fragments.AudioBeautySettingFragment;
import com.elsavia.film.ui.fragments.DelAccountFragment;
import com.elsavia.film.ui.fragments.FeedbackFragment;
import com.elsavia.film.ui.fragments.MyK1HistoryRightFragment;
import com.elsavia.film.ui.fragments.MyK1RightFragment;
import com.elsavia.film.ui.fragments.ShareK1RightFragment;
import com.umeng.umzid.R;

import base.BaseFragment;
import app.common.ClickUtils;
import app.log.DebugLog;

@Deprecated
public class ProxyActivity extends BaseActivity {
    public static final String TAG = ProxyActivity.class.getSimpleName();

    public ActivityFragmentProxyBinding binding;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets a screen started from here close this host by returning result code 100000; other
        // codes are ignored.
        if (resultCode == 100000) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentProxyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.itemCustomTitle.setImgBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus returns null when no view has focus, so both checks are needed
                // before reading a window token.
                if (inputMethodManager != null && getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                finish();
            }
        });

        // The default title_device_intelligent_clock has no case in showPageForTitle, so without
        // the extra only the title is set and no fragment is shown.
        int navigateTo = getIntent().getIntExtra("NAV_FRAGMENT_TITLE", R.string.title_device_intelligent_clock);
        showPageForTitle(navigateTo);
    }

    public void showPageForTitle(int titleId) {
        // Hidden first so every page except title_my_k1_right, whose case makes it visible again,
        // ends up without the icon.
        binding.itemCustomTitle.getImgMyRightHistory().setVisibility(View.GONE);
        setTitleFromRes(titleId);
        switch (titleId) {
            case R.string.feedback:
                showFragment(new FeedbackFragment());
                break;
            case R.string.audio_beauty_setting:
                showFragment(new AudioBeautySettingFragment());
                break;
            case R.string.title_share_my_right:
                showFragment(new ShareK1RightFragment());
                break;
            case R.string.title_assign_k1_right:
                showFragment(new AssignK1RightFragment());
                break;
            case R.string.title_del_account:
                showFragment(new DelAccountFragment());
                break;
            case R.string.title_my_k1_right: {
                ImageView imgRecord = binding.itemCustomTitle.getImgMyRightHistory();
                ClickUtils.setClickListener(imgRecord, this::onMyRightHistoryClick);
                imgRecord.setVisibility(View.VISIBLE);
                showFragment(new MyK1RightFragment());
            }
            break;
            case R.string.title_my_k1_history_right:
                showFragment(new MyK1HistoryRightFragment());
                break;
            default:
                break;
        }
    }

    private void onMyRightHistoryClick(View view) {
        // The new instance gets title_my_k1_history_right and so shows MyK1HistoryRightFragment on
        // top of this one.
        Intent intent = new Intent(activityRef.get(), ProxyActivity.class);
        intent.putExtra("NAV_FRAGMENT_TITLE", R.string.title_my_k1_history_right);
        startActivity(intent);
    }

    public final void showFragment(BaseFragment baseFragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, baseFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * An id of 0 or less falls back to "未知". Any positive id must exist as a string resource, or
     * getString throws Resources.NotFoundException.
     */
    public final void setTitleFromRes(int titleId) {
        String title = "未知";
        if (titleId > 0) {
            title = getString(titleId);
        }
        binding.itemCustomTitle.setTitle(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debugWithTag(TAG, "onResume");
    }
}
