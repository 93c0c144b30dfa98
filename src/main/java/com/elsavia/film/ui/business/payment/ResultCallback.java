/*
 * Receives whether the subscription contract step reported success.
 */
package com.elsavia.film.ui.business.payment;

public interface ResultCallback {
    void onResult(boolean isSuc);
}
