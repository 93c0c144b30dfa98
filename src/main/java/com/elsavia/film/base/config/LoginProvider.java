/*
 * Contract the host app implements to supply session, token and user ids and to hear about token
 * and login failures; only addOnLoginFailureListener and getSessionId lack defaults.
 */
package com.elsavia.film.base.config;

import androidx.annotation.Keep;

import lifecycle.owner.LifecycleOwnerBase;

/**
 * <p>Description:用户登录信息提供</p>
 */
@Keep
public interface LoginProvider {

    /**
     * 账户失败时相应
     */
    default void onTokenFailure() {}

    /**
     * 用户登录失败的Listener
     *
     * @param ownerBase owner
     */
    void addOnLoginFailureListener(LifecycleOwnerBase ownerBase);

    /**
     * 获取Token
     */
    default String getLoginToken(){
        return "";
    }

    /**
     * 获取SessionId
     */
    String getSessionId();

    /**
     * 获取UserId
     *
     * @return UserId
     */
    default String getUserId() {
        return "";
    }

}
