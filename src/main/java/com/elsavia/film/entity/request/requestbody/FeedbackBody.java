/*
 * Serializable feedback request holding text, a contact phone, a type string and a list of
 * attachment entries. Most accessors return the stored values as they are. The title getter
 * instead builds a new string on every call.
 */
package com.elsavia.film.entity.request.requestbody;

import java.io.Serializable;
import java.util.List;

import common.AppUtils;

public class FeedbackBody implements Serializable {
    private String bizFrom;
    private List<FeedbackFileBody> enclosures;
    private String feedbackContent;
    private String feedbackTitle;
    private String feedbackType;
    private String phone;
    public interface FeedbackType {
        int OTHER = 1;//其他
        int SUGGESTION = 2;//建议
        int EXCEPTION = 3;//异常
    }

    public static final String[] Feedback_Type_LIST =
            new String[]{"error", "others", "productSuggestions", "abnormalFunction"};

    public String getBizFrom() {
        return bizFrom;
    }

    /**
     * Returns the stored list itself, so changes made through the result also change this body.
     */
    public List<FeedbackFileBody> getEnclosures() {
        return enclosures;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public String getFeedbackTitle() {
        // The stored title is never modified, so repeated calls never stack suffixes. Title
        // "Crash" with type "error" gives "Crash_<unique id>_error". A null title or type appears
        // as "null" through string concatenation.
        return feedbackTitle+"_"+ AppUtils.getUniqueId()+"_"+feedbackType;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public String getPhone() {
        return phone;
    }

    public void setBizFrom(String bizFrom) {
        this.bizFrom = bizFrom;
    }

    public void setEnclosures(List<FeedbackFileBody> enclosures) {
        this.enclosures = enclosures;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
