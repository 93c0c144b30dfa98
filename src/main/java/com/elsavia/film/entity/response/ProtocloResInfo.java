/*
 * Serializable reply with a single flag, read with isAgreed and written with setAgreed.
 */
package com.elsavia.film.entity.response;

import java.io.Serializable;

public class ProtocloResInfo implements Serializable {

    /**
     * agreed : true//是否签约过
     */

    private boolean agreed;

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}
