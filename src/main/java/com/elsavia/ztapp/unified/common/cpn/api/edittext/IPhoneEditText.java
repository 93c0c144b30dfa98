/*
 * Phone-number input contract adding a readable number and a configurable maximum length.
 */
package com.elsavia.ztapp.unified.common.cpn.api.edittext;

public interface IPhoneEditText extends IVerifyCodeEditText {

    String getPhoneNumber();

    void setLengthMaxPhone(int length);

    int getLengthMaxPhone();
}
