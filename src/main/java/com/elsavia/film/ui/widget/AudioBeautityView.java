/*
 * A compound view that inflates a layout holding a horizontal list of voice-effect options, a
 * "none" button, an on/off switch, a connection indicator and a touch mask.
 * refreshAudioBeautyItems builds two parallel arrays from DeviceInfoCache: display names, which
 * carry one extra trailing empty entry, and device mode numbers. User actions leave through
 * OnClickListener as "美声" with an adapter index, "关闭" with -1, or the switch state. setVoiceMode
 * maps a device mode back to a list position, selects it and optionally scrolls. A smooth scroll
 * to an off-screen item runs in two phases linked by mShouldScroll and the scroll listener.
 */
package com.elsavia.film.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.hardware.DeviceInfo;
import com.elsavia.tjpay.R;

import adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.DeviceInfoCache;
import app.common.Throttle;

import app.log.DebugLog;
import app.log.ToastUtils2;

public class AudioBeautityView extends LinearLayout {
    private static final String TAG = "AudioBeautityView";
    private static final int MSG_TITLE_ANIMATION = 1000;
    private String[] titles = {"降噪", "说话", "唱歌", "趣味"};
    /**
     * refreshAudioBeautyItems reassigns this array in every branch, starting from initViews,
     * before the adapter reads it.
     */
    private String[] beautityNames = new String[]{
            "智能降噪",
            "圆润",
            "明亮",
            "浑厚",
            "沙哑改善",
            "齿音改善",
            "鼻音改善",
            "喉音改善",
            "studio",
            "机器人",
            "外星人",
            "flanger",
            ""
    };
    private int[] reTitleAndContent = {0, 1, 8, 9};

    private RecyclerView contentListView;
    private OptionAdapter mAudioBeautityContentAdapter;
    private OnClickListener mClickListener;
    private TextView mTXtextView;
    private View indicateView;
    private Drawable indicatedBg = null;

    /**
     * Holds the last state passed to setTxConnect, where 1 means connected.
     */
    private int isTxConnected;
    private String title;

    /**
     * mShouldScroll and mToPosition record a pending second-phase scroll, which the scroll
     * listener completes once scrolling goes idle.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private Switch mSwitchBtn;
    private Button noneBtn;
    private View mClickView;

    /**
     * Parallel to beautityNames but one shorter: it has no entry for the trailing empty name.
     */
    private int[] beautityNamesMode;

    /**
     * Forwards the adapter position, not the device mode, under the fixed type "美声".
     */
    private OptionAdapter.OnOptionClickListener mContentAdapterListener = new OptionAdapter.OnOptionClickListener() {
        @Override
        public void onItemClick(View view, int index) {
            if (mClickListener != null) {
                mClickListener.OnClickListener("美声", index);
            }
        }
    };

    private Context mContext;
    private boolean isTitleScrollEnable = true;
    /**
     * Runs on the main looper, so receiving MSG_TITLE_ANIMATION re-enables title scrolling on the
     * UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_TITLE_ANIMATION) {
                isTitleScrollEnable = true;
            }
        }
    };

    /**
     * Every constructor funnels into obtainAttributes; the attrs argument is not read there.
     */
    public AudioBeautityView(Context context) {
        super(context);
        obtainAttributes(context, null);
    }

    public AudioBeautityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public AudioBeautityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    public AudioBeautityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        obtainAttributes(context, attrs);
    }

    /**
     * Linear search for the first match. An unknown mode falls back to position 0. For example,
     * with modes {3,7,9}, mode 7 gives 1 and mode 5 gives 0.
     */
    private int getModePosition(int mode) {
        int modePosition = 0;

        for (int i = 0, length = beautityNamesMode.length; i < length; i++) {
            if (beautityNamesMode[i] == mode) {
                modePosition = i;
                break;
            }
        }

        return modePosition;
    }

    private void initListener() {
        contentListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                DebugLog.debugWithTag(TAG, "onScrollStateChanged newState:" + newState);
                // Second phase: smoothScrollToPosition has only brought the target on screen.
                // Calling again now hits the visible branch, which aligns the item to the left
                // edge. The flag is cleared first, and the call sets it again only if the target
                // is still out of range.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(contentListView, mToPosition);
                }
            }
        });

        noneBtn.setOnClickListener(v -> {
            if (null != mClickListener) {
                mClickListener.OnClickListener("关闭", -1);
            }
        });

        // Reports the switch's current state. It also fires when setSwitchBtnChecked changes the
        // state from code.
        mSwitchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (null != mClickListener) {
                mClickListener.onSwitchBtnChecked(mSwitchBtn.isChecked());
            }
        });

        // Only ACTION_DOWN is filtered. If Throttle reports isIntervalPassed() the timestamp is refreshed
        // and the touch passes through. Otherwise the touch is consumed and a too-frequent toast
        // is shown.
        mClickView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (Throttle.getInstance().isIntervalPassed()) {
                    Throttle.getInstance().setLastTime(System.currentTimeMillis());
                    return false;
                } else {
                    ToastUtils2.showToastById(R.string.too_frequent);
                    return true;
                }
            }
            return false;
        });
    }

    private void initViews(View view) {
        // Must run before the adapter is built, because the adapter receives the arrays this call
        // creates.
        refreshAudioBeautyItems();

        mClickView = view.findViewById(R.id.click_mask);
        indicateView = view.findViewById(R.id.tx_tip_imgView);
        mTXtextView = view.findViewById(R.id.tx_tip_textView);
        noneBtn = view.findViewById(R.id.btn_type_none);

        contentListView = view.findViewById(R.id.content_view);

        mSwitchBtn = view.findViewById(R.id.switch_btn);

        mAudioBeautityContentAdapter = new OptionAdapter(mContext,
                beautityNames, mContentAdapterListener, beautityNamesMode);
        contentListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false));
        contentListView.setAdapter(mAudioBeautityContentAdapter);
        contentListView.setItemAnimator(new DefaultItemAnimator());

        // Starts disconnected. title is still null here, so the label reads only "(未连接)".
        setTxConnect(0);

        initListener();
        isTitleScrollEnable = true;
    }

    /**
     * Instant counterpart of smoothMoveToPosition. firstItem and lastItem are the layout positions
     * of the first and last attached children.
     */
    private void moveToPosition(RecyclerView recyclerView, int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        DebugLog.debugWithTag(TAG,"moveToPosition firstItem:" + firstItem + " lastItem:" + lastItem
                + " position:" + position);
        if (position < firstItem) {//如果跳转位置在firstItem 之前(滑出屏幕的情况)，直接scrollToPosition跳转
            recyclerView.scrollToPosition(position);
            // No mShouldScroll here, so there is no second alignment pass after this jump.
            mToPosition = position;
        } else if (position <= lastItem) { //跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），scrollBy来滑动到指定位置
            // Child index relative to the first attached child. For example, with first visible
            // position 2 and target 4, child 2's left offset is scrolled away, which puts the
            // target at the left edge.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int childLeft = recyclerView.getChildAt(movePosition).getLeft();
                recyclerView.scrollBy(childLeft, 0);
            }
        } else {//如果要跳转的位置在lastItem 之后，直接scrollToPosition跳转
            recyclerView.scrollToPosition(position);
        }
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater infalter = LayoutInflater.from(context);
        // Passing this as the root attaches the layout to this view, so rootView is this view
        // itself.
        View rootView = infalter.inflate(R.layout.device_audio_beaty_item_layout, this);
        initViews(rootView);
    }

    @Deprecated
    private void setTitleViewIndicatePosition(float currentPosition) {
    }

    private void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        DebugLog.debugWithTag(TAG,"smoothMoveToPosition firstItem:" + firstItem + " lastItem:" + lastItem
                + " position:" + position);
        if (position < firstItem) {//如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        } else if (position <= lastItem) { //跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int childLeft = recyclerView.getChildAt(movePosition).getLeft();
                recyclerView.smoothScrollBy(childLeft, 0);
                setTitleViewIndicatePosition(position);
            }
        } else {//如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            //再通过监听（addOnScrollListener()）,然后在调用smoothMoveToPosition()执行上一个判断中的movePosition < childCount逻辑。
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * index is the adapter position for "美声" and -1 for "关闭".
     */
    public interface OnClickListener {
        void OnClickListener(String Type, int index);

        void onSwitchBtnChecked(boolean isChecked);
    }

    /**
     * Rounds to the nearest pixel. Example: 10 dp at density 2.0 gives round(20.0) = 20.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * Pushes the current arrays to the adapter. Call it after refreshAudioBeautyItems so a new
     * device list is shown.
     */
    public void notifyDataSetChanged() {
        mAudioBeautityContentAdapter.setItems(beautityNames, beautityNamesMode);
        mAudioBeautityContentAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the names and modes arrays. With no device info, both arrays are empty.
     */
    public void refreshAudioBeautyItems() {
        DeviceInfo deviceInfo = DeviceInfoCache.getInstance().getDeviceInfo();
        if (null != deviceInfo) {
            // Newer-firmware branch, taken when isVersionAtLeast accepts the firmware version. It
            // copies every name except the last, blanks the last slot, forces the first to "智能降噪",
            // and drops the last mode index.
            if (DeviceInfoCache.getInstance().isVersionAtLeast(deviceInfo.getFwVer())) {
                String[] beautityNames = DeviceInfoCache.getInstance().getVoiceNames();
                this.beautityNames = new String[beautityNames.length];
                // Stops one short because the last slot is set to "" right after.
                for (int i = 0; i < beautityNames.length - 1; i++) {
                    this.beautityNames[i] = beautityNames[i];
                }
                this.beautityNames[beautityNames.length - 1] = "";

                this.beautityNames[0] = "智能降噪";

                // Removes the final index so the mode array lines up with the non-empty names.
                beautityNamesMode = Arrays.copyOfRange(DeviceInfoCache.getInstance().getVoiceIndexes(), 0,
                        DeviceInfoCache.getInstance().getVoiceIndexes().length - 1);
            } else {
                int voiceStatus = DeviceInfoCache.getInstance().getVoiceStatus();

                // Older-firmware branch: index i of voicePerm is taken to match index i of
                // getVoiceNames and getVoiceIndexes. For example, {"1","0","1"} keeps names
                // {n0,n2,""} and modes {i0,i2}.
                String[] voicePerm = DeviceInfoCache.getInstance().decodeVoiceBits(voiceStatus);

                ArrayList<String> beautityNamesList = new ArrayList<>();
                ArrayList<Integer> beautityNamesModeList = new ArrayList<>();

                for (int i = 0, length = voicePerm.length; i < length; i++) {
                    if ("1".equals(voicePerm[i])) {
                        beautityNamesList.add(DeviceInfoCache.getInstance().getVoiceNames()[i]);
                        beautityNamesModeList.add(DeviceInfoCache.getInstance().getVoiceIndexes()[i]);
                    }
                }

                this.beautityNames = new String[beautityNamesList.size() + 1];
                beautityNamesMode = new int[beautityNamesModeList.size()];
                for (int i = 0, size = beautityNamesList.size(); i < size; i++) {
                    this.beautityNames[i] = beautityNamesList.get(i);
                    beautityNamesMode[i] = beautityNamesModeList.get(i);
                }
                // The trailing empty name gives this branch the same shape as the other one.
                this.beautityNames[beautityNamesList.size()] = "";
            }
        } else {
            DebugLog.debugWithTag(TAG, "null == info");
            this.beautityNames = new String[0];
            beautityNamesMode = new int[0];
        }
    }

    public void setIndicateBg(Drawable indicateBg) {
        indicatedBg = indicateBg;
    }

    public void setListener(OnClickListener listener) {
        mClickListener = listener;
    }

    public void setSwitchBtnChecked(boolean isChecked) {
        mSwitchBtn.setChecked(isChecked);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * state 1 shows indicatedBg if set, the title in white, the switch and the touch mask. Any
     * other value shows the off drawable, the "(未连接)" suffix in grey, and hides the switch and
     * mask. Because the mask is visible only when connected, taps are throttled only then.
     * setTitle and setIndicateBg do not redraw, so call this afterwards to apply them.
     */
    public void setTxConnect(int state) {
        isTxConnected = state;
        if (state == 1) {
            if (null != indicatedBg) {
                indicateView.setBackground(indicatedBg);//选中颜色（已连接）
            }
            mTXtextView.setText(title);
            mTXtextView.setTextColor(mContext.getColor(R.color.white));

            mSwitchBtn.setVisibility(View.VISIBLE);
            mClickView.setVisibility(VISIBLE);
        } else {
            indicateView.setBackground(mContext.getDrawable(R.mipmap.device_tx_indicate_img_off));//未选中(未连接)
            mTXtextView.setText((title == null ? "" : title) + "(未连接)");
            mTXtextView.setTextColor(mContext.getColor(R.color.color_666666));

            mSwitchBtn.setVisibility(View.GONE);
            mClickView.setVisibility(View.GONE);
        }
    }

    /**
     * 美声选中指定模式
     * @param voiceMode -1为 未选中状态
     * @param moveMode 0:不移动 1:平滑 2:直接跳转
     */
    public void setVoiceMode(int voiceMode, int moveMode) {
        // Clears the selection without scrolling.
        if (voiceMode == -1) {
            mAudioBeautityContentAdapter.clearSelection();
            return;
        }

        // An unmatched mode selects position 0, following getModePosition.
        final int voicePosition = getModePosition(voiceMode);
        mAudioBeautityContentAdapter.select(voicePosition);
        if (moveMode == 0) {
        } else if (moveMode == 1) {
            smoothMoveToPosition(contentListView, voicePosition);
        } else if(moveMode == 2){
            moveToPosition(contentListView, voicePosition);
            // Receives the device mode, not the list position.
            setTitleViewIndicatePosition(voiceMode);
        }
    }

    /**
     * 美声选中指定模式 移动到可视区域
     * @param voiceMode 美声模式
     */
    public void setVoiceModeToVisible(int voiceMode) {
        // Returns early when the position is already within the attached children's range. It
        // never changes the selection.
        final int voicePosition = getModePosition(voiceMode);
        if (voicePosition >= contentListView.getChildLayoutPosition(contentListView.getChildAt(0)) &&
                voicePosition <= contentListView.getChildLayoutPosition(contentListView.getChildAt(
                contentListView.getChildCount() - 1))) {
            return;
        }
        smoothMoveToPosition(contentListView, voicePosition);
    }

    public void setVoiceModing(int voiceMode) {
        final int voicePosition = getModePosition(voiceMode);
        // beautityNames includes the trailing empty entry, so this bound also admits the position
        // of that entry.
        if (voicePosition < beautityNames.length) {
            mAudioBeautityContentAdapter.selectAlternate(voicePosition);
        }
    }
}
