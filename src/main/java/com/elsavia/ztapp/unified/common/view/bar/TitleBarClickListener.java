/*
 * Callbacks for TitleBar's back-button and right-text clicks.
 */
package com.elsavia.ztapp.unified.common.view.bar;

public interface TitleBarClickListener {
    /**
     * 返回时候回调
     */
    void onBackClick();

    /**
     * 右边按钮 回调
     */
    void rightTextClick();

}
