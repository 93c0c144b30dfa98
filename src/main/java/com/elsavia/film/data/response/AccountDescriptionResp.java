/*
 * Plain holder for two mall description strings, a normal one and an emphasized one. Nothing is
 * validated, and a field stays null until its setter runs.
 */
package com.elsavia.film.data.response;

public class AccountDescriptionResp {
    private String mallDescription;
    private String mallDescriptionEmphasize;

    public String getMallDescription() {
        return mallDescription;
    }

    public String getMallDescriptionEmphasize() {
        return mallDescriptionEmphasize;
    }

    public void setMallDescription(String mallDescription) {
        this.mallDescription = mallDescription;
    }

    public void setMallDescriptionEmphasize(String mallDescriptionEmphasize) {
        this.mallDescriptionEmphasize = mallDescriptionEmphasize;
    }
}
