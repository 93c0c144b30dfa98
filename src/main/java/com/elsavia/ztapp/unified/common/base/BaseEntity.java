package com.elsavia.ztapp.unified.common.base;

import com.elsavia.ztapp.unified.common.utils.JsonUtils;

import java.io.Serializable;

/**
 * Base of the account module's entities: serializable (the session store keeps them) and
 * written as JSON for requests and callbacks.
 */
public class BaseEntity implements Serializable {

    public String toJsonString() {
        return JsonUtils.toJsonString(this);
    }
}
