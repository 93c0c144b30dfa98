/*
 * True for null or zero length; whitespace-only strings count as non-empty.
 */
package sdk.ble.log;

public class StringUtil {
	public static boolean isEmpty(String src){
		return src == null || src.length() == 0;
	}
}
