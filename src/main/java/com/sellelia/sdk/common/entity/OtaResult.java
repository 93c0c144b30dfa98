/*
 * Records an OTA outcome: a boxed type code and separate success flags for the 2837 and 872
 * upgrades, both of which start false. It does not extend BaseBean, so it has no errCode or isSuc,
 * and it is not Serializable.
 */
package com.sellelia.sdk.common.entity;

public class OtaResult {
    /**
     * This field is boxed, so it stays null until setOtaType runs. Unboxing getOtaType() into an
     * int before then throws NullPointerException.
     */
    private Integer otaType;
    private boolean successUpgrade2837;
    private boolean successUpgrade872;

    public Integer getOtaType() {
        return otaType;
    }

    public boolean isSuccessUpgrade2837() {
        return successUpgrade2837;
    }

    public boolean isSuccessUpgrade872() {
        return successUpgrade872;
    }

    public void setOtaType(Integer otaType) {
        this.otaType = otaType;
    }

    public void setSuccessUpgrade2837(boolean successUpgrade2837) {
        this.successUpgrade2837 = successUpgrade2837;
    }

    public void setSuccessUpgrade872(boolean successUpgrade872) {
        this.successUpgrade872 = successUpgrade872;
    }

    @Override
    public String toString() {
        return "OtaResult{" +
                "successUpgrade872=" + successUpgrade872 +
                ", successUpgrade2837=" + successUpgrade2837 +
                ", otaType=" + otaType +
                '}';
    }
}
