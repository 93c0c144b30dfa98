package com.elsavia.ztapp.unified.common.api;

/**
 * What every account screen supplies to its base: its layout and how it closes.
 */
public interface IBaseActivity {
    int getLayout();

    void closeActivity();
}
