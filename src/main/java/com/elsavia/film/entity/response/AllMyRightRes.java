/*
 * Response holder that splits the user's equity entries into a valid and an invalid list of
 * MyRightListRes. It has plain getters and setters, and either list stays null until it is set.
 */
package com.elsavia.film.entity.response;

import java.util.List;

public class AllMyRightRes {
    private List<MyRightListRes> invalidEquityList;
    private List<MyRightListRes> validEquityList;

    public List<MyRightListRes> getInvalidEquityList() {
        return invalidEquityList;
    }

    public List<MyRightListRes> getValidEquityList() {
        return validEquityList;
    }

    public void setInvalidEquityList(List<MyRightListRes> invalidEquityList) {
        this.invalidEquityList = invalidEquityList;
    }

    public void setValidEquityList(List<MyRightListRes> validEquityList) {
        this.validEquityList = validEquityList;
    }
}
