/*
 * Null-tolerant string helpers for emptiness, ordering, equality, phone formatting and TextView
 * text.
 */
package com.elsavia.ztapp.unified.common.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 字符串工具类
 */

public class StringUtils {
	/**
	 * null为空
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str){
		// Besides null and "", any text whose trimmed form is "null" in any letter case counts as
		// empty, while "   " does not, since it trims to "" rather than "null".
		return str == null || str.length() == 0 || "null".equalsIgnoreCase(str.trim());
	}
	/**
	 * null为空
	 * @param cs
	 * @return
	 */
	public static boolean isEmpty(CharSequence cs){
		return cs == null || isEmpty(cs.toString());
	}
	/**
	 * null为空
	 * @param textview
	 * @return
	 */
	public static boolean isEmpty(TextView textview)
	{
		return textview == null||isEmpty(textview.getText().toString());
	}

	/**
	 * null 排在前面
	 * @param actual
	 * @param expected
	 * @return
	 */
	public static  int compare(String actual,String expected){
		// A null actual sorts first even when expected is also null, giving -1.
		if(null == actual){
			return -1;
		}
		if(null == expected){
			return 1;
		}
		return actual.compareTo(expected);
	}
	/**
	 * 判断字符串是否相等
	 * @param src
	 * @param dest
	 * @return 如果都不为null、并且相等返回true，否则返回false
	 */
	public static boolean equals(String src,String dest)
	{
		// Empty values never match, not even two nulls; otherwise " 138 " equals "138" because
		// both sides are trimmed.
		return isEmpty(src)||isEmpty(dest)?false:src.trim().equals(dest.trim());
	}



	public static String formatPhoneJoinSeparator(String tel,String separator){
		if (isEmpty(tel))return "";
		// Example with "-": "13812345678" gives groups 138, 1234 and 5678, producing
		// "138-1234-5678"; separators already in the input are stripped first.
		String regex = "(\\d{3})"+separator+"?(\\d{0,4})"+separator+"?(\\d{0,4})";
		tel=tel.replace(separator,"");
		return tel.replaceAll(regex,"$1"+separator+"$2"+separator+"$3").trim();
	}
	
	/**
	 * 获取textView显示的文本
	 */
	public static String getTextViewContent(TextView textView){
		CharSequence charSequence=textView.getText();
		String  content= "";
		if (!TextUtils.isEmpty(charSequence)){
			content=charSequence.toString();
		}
		return content;
	}
}
