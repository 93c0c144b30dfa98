/*
 * Holds the values for starting a non-real-time transfer of the media named by mediaCode: a name,
 * a payment mode, the chosen cards and a language type. It shares mediaCode, paymentMode,
 * cardList, translateLanguageType and reqFrom with NonRealTimeTransferInitReq. Setters store
 * values as given, and getters return them unchanged.
 */
package com.elsavia.film.data.request;

import com.elsavia.film.data.entity.PaymentMethodType;
import com.elsavia.film.data.response.OrderAvailableCardResp;

import java.util.List;

public class NonRealTimeTransferStartReq {
    /**
     * Preset to "android" as in NonRealTimeTransferInitReq; setReqFrom replaces it.
     */
    private String reqFrom = "android";
    private String mediaCode;
    @PaymentMethodType
    private int paymentMode;
    /**
     * Stores the list reference itself, so edits to the caller's list after setCardList stay
     * visible here.
     */
    private List<OrderAvailableCardResp.CardBean> cardList;
    private String name;
    private int translateLanguageType;

    public List<OrderAvailableCardResp.CardBean> getCardList() {
        return cardList;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public String getName() {
        return name;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public String getReqFrom() {
        return reqFrom;
    }

    public int getTranslateLanguageType() {
        return translateLanguageType;
    }

    public void setCardList(List<OrderAvailableCardResp.CardBean> cardList) {
        this.cardList = cardList;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setReqFrom(String reqFrom) {
        this.reqFrom = reqFrom;
    }

    public void setTranslateLanguageType(int translateLanguageType) {
        this.translateLanguageType = translateLanguageType;
    }
}
