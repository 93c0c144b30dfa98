/*
 * Static helpers that read fields of an equity info response as text codes: the payment mode
 * becomes an int, and the org and master fields are tested for the text "0".
 */
package app.data.equity;

import com.elsavia.film.data.entity.PaymentMethodType;
import com.elsavia.film.data.response.EnterpriseEquityInfoResponse;

/**
 * 企业权益工具类
 */
public class EnterpriseEquityUtils {

  @PaymentMethodType
  public static int paymentModeOf(EnterpriseEquityInfoResponse res) {
    return parsePaymentMode(res.getPaymentMode());
  }

  @PaymentMethodType
  public static int parsePaymentMode(String mode) {
    // Only "1" and "0" map to 1 and 0. Null or any other text gives -1, because equalsIgnoreCase
    // returns false for a null argument.
    if (String.valueOf(1).equalsIgnoreCase(mode)) {
      return 1;
    } else if (String.valueOf(0).equalsIgnoreCase(mode)) {
      return 0;
    }
    return -1;
  }

  public static boolean hasZeroOrg(EnterpriseEquityInfoResponse res) {
    return "0".equalsIgnoreCase(res.getOrg());
  }

  public static boolean hasZeroMaster(EnterpriseEquityInfoResponse res) {
    return isZero(res.getMaster());
  }

  public static boolean isZero(String key) {
    return "0".equalsIgnoreCase(key);
  }
}
