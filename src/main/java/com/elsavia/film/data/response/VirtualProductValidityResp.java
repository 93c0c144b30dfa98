package com.elsavia.film.data.response;

import androidx.annotation.Keep;

/**
 * Validity of one virtual product (queryVirtualProductValidity), as in
 * VirtualProductValidityListResp.CardValidityTime.
 */
@Keep
public class VirtualProductValidityResp extends VirtualProductValidityListResp.CardValidityTime {
}
