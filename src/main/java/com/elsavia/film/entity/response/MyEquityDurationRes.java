package com.elsavia.film.entity.response;

/***
 * 剩余权益时长 响应
 */
public class MyEquityDurationRes {
    /**
     * 是否可免费使用
     */
    public boolean isFree;

    /**
     * 剩余超值权益时长
     */
    public long equityDuration;

    /**
     * 剩余用户物品时长
     */
    public long userDuration;

    /**
     * 是否存在超值权益
     */
    public boolean isEquityExist;
}
