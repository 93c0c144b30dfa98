/*
 * Holds one selectable region entry: a region name, its dialing code, and whether it is currently
 * selected.
 */
package com.elsavia.ztapp.unified.entity;

import com.elsavia.ztapp.unified.common.base.BaseEntity;

public class RegionBean extends BaseEntity {

    private String region;
    private String dialingCode;

    /**
     * Starts from the constructor argument and changes in place through setSelected, so one
     * instance can be marked and unmarked as the selection moves.
     */
    private boolean isSelected;

    public RegionBean(String region, String dialingCode, boolean isSelected) {
        this.region = region;
        this.dialingCode = dialingCode;
        this.isSelected = isSelected;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public String getRegion() {
        return region;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
