/*
 * Adds a message string to the fields inherited from BaseFeedbackRes, and is Serializable so the
 * reply can be passed as one object.
 */
package com.elsavia.film.entity.response;

import com.elsavia.film.http.base.BaseFeedbackRes;

import java.io.Serializable;

public class FeedbackResponse extends BaseFeedbackRes implements Serializable {

    /**
     * message : 脱敏手机号提交成功,请耐心等待回复！
     */

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
