/*
 * Serializable payload that pairs the fixed source "android" with a list of subtitle time
 * segments.
 */
package com.elsavia.film.entity.request.requestbody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubtitleResultBody implements Serializable {
    public String reqFrom = "android";
    public List<SubtitleTimeSegBody> timeSegmentVOList = new ArrayList();

    public List<SubtitleTimeSegBody> getTimeSegmentVOList() {
        return this.timeSegmentVOList;
    }

    /**
     * Copies the elements into the existing list instead of keeping the argument, so later changes
     * to the argument do not reach this body. A null argument makes addAll throw after the list
     * has already been cleared.
     */
    public void setTimeSegmentVOList(List<SubtitleTimeSegBody> list) {
        this.timeSegmentVOList.clear();
        this.timeSegmentVOList.addAll(list);
    }
}
