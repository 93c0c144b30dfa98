/*
 * Maps the error codes returned for an enterprise trial application to the message shown to the
 * user, with OTHER as the catch-all for codes it does not know.
 */
package com.elsavia.film.ui.business.enterprise;

public enum ApplyEnterpriseErrorType {
    ALREADY_EXPERIENCE("40000", "您已申请过此权益"),
    EXPERIENCED("40001", "您已是企业版权益用户，无发申请"),
    SUB_EXPERIENCED("40002", "您已是企业版权益用户，无发申请"),
    UNDER_APPROVAL("40003", "申请审批中，无需重复操作"),
    OTHER("", "");

    private final String errorCode;
    public final String errorMessage;

    ApplyEnterpriseErrorType(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Scans all constants in order; a null or unknown code, and the empty code of OTHER itself,
     * all resolve to OTHER.
     */
    public static ApplyEnterpriseErrorType parseErrorType(String errorCode) {
        for (ApplyEnterpriseErrorType errorType : values()) {
            if (errorType.errorCode.equals(errorCode)) {
                return errorType;
            }
        }
        return ApplyEnterpriseErrorType.OTHER;
    }
}
