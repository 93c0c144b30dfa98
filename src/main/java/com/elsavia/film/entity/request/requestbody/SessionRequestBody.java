/*
 * Serializable payload of three public strings naming a source business ID, a source session ID
 * and a target business ID.
 */
package com.elsavia.film.entity.request.requestbody;

import java.io.Serializable;

public class SessionRequestBody implements Serializable {
    public String sourceBizId;
    public String sourceSessionId;
    public String targetBizId;
}
