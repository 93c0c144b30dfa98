/*
 * Holds the values for starting a non-real-time transfer: details of the media file, language and
 * typeface choices, a payment mode, and the cards chosen from an OrderAvailableCardResp. Callers
 * fill it through setters and read it back through getters. No method checks or converts a value,
 * and the calls can come in any order. Every field starts at its Java default except reqFrom.
 */
package com.elsavia.film.data.request;

import com.elsavia.film.data.entity.PaymentMethodType;
import com.elsavia.film.data.response.OrderAvailableCardResp;

import java.util.List;

public class NonRealTimeTransferInitReq {

    /**
     * Preset to "android", so a new instance carries this value without any setter call;
     * setReqFrom overwrites it.
     */
    private String reqFrom = "android";
    /**
     * Holds the very list passed to setCardList, not a copy, so later changes to that list show up
     * here; it is null until set.
     */
    private List<OrderAvailableCardResp.CardBean> cardList;
    private long fileDuration;
    /**
     * All six are Strings, so fileSize, for one, is kept as text exactly as the caller gives it,
     * unlike the long fileDuration above.
     */
    private String fileName, fileSize, filterSensitive, languageType, mediaMd5, typeFace;
    /**
     * The PaymentMethodType annotation sits on the field, while setPaymentMode takes a plain int
     * and stores it unchanged.
     */
    @PaymentMethodType
    private int paymentMode;
    private String mediaCode;
    private int translateLanguageType;

    public List<OrderAvailableCardResp.CardBean> getCardList() {
        return cardList;
    }

    public long getFileDuration() {
        return fileDuration;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFilterSensitive() {
        return filterSensitive;
    }

    public String getLanguageType() {
        return languageType;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public String getMediaMd5() {
        return mediaMd5;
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

    public String getTypeFace() {
        return typeFace;
    }

    public void setCardList(List<OrderAvailableCardResp.CardBean> cardList) {
        this.cardList = cardList;
    }

    public void setFileDuration(long fileDuration) {
        this.fileDuration = fileDuration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFilterSensitive(String filterSensitive) {
        this.filterSensitive = filterSensitive;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setMediaMd5(String mediaMd5) {
        this.mediaMd5 = mediaMd5;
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

    public void setTypeFace(String typeFace) {
        this.typeFace = typeFace;
    }
}
