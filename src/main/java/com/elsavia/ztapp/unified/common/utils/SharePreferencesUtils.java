/*
 * Wraps one private SharedPreferences file named UnifiedSP for typed reads and writes, and stores
 * Serializable objects as Base64 text. init must run first with the Application, because getSp
 * opens the file lazily from it on first use and caches it in a static field. Every write opens
 * its own editor and calls commit, so it writes synchronously and returns whether the write
 * succeeded. Object storage serializes to bytes, encodes them as a Base64 string and saves it
 * through putString; reading reverses those steps.
 */
package com.elsavia.ztapp.unified.common.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SharePreferencesUtils {
	
	
	private static Application application;
	private static SharedPreferences sp;
	private static SharedPreferences.Editor editor;
	

	
	/**
	 * Only stores the Application. getSp uses it on first access, so any getter or setter called
	 * before this throws a NullPointerException.
	 */
	public static void init(Application application) {
		SharePreferencesUtils.application = application;
	}

	/*********************** string *****************************/
	public static boolean putString(String key, String value) {
		SharedPreferences.Editor editor = getSp().edit();
		editor.putString(key, value);
		return editor.commit();
	}

	/**
	 * A missing key returns an empty string, which get relies on to detect an absent object.
	 */
	public static String getString(String key) {
		return getSp().getString(key, "");
	}

	/**
	 * @param key
	 * @param defValue 默认值
	 * @return 通过key能得到的值或者默认值
	 */
	public static String getString(String key, String defValue) {
		return getSp().getString(key, defValue);
	}

	/*********************** boolean *****************************/
	public static boolean putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = getSp().edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getSp().getBoolean(key, defValue);
	}

	/*********************** int *****************************/
	public static boolean putInt(String key, int value) {
		SharedPreferences.Editor editor = getSp().edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	public static int getInt(String key, int defValue) {
		return getSp().getInt(key, defValue);
	}

	/*********************** long *****************************/
	public static boolean putLong(String key, long value) {
		SharedPreferences.Editor editor = getSp().edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	public static long getLong(String key, long defValue) {
		return getSp().getLong(key, defValue);
	}


	/*********************** 存储某个对象 *****************************/
	/**
	 * @param key
	 * @param object 对象
	 * @return 是否保存成功
	 */
	public static <T extends Serializable> boolean putObject(String key,T object) {
		// A null object makes put return false; any serialization or I/O exception is printed and
		// also reported as false.
		boolean result = false;
		try {
			result = put(key,object);
		} catch (Exception e) {
			e.printStackTrace();
			result =false;
		}
		return result;
	}

	/**
	 * @param key
	 * @return 对象
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Serializable> T getObject(String key){
		// A missing key, an empty value, a decode failure or a class that cannot be loaded all
		// give null. The cast is unchecked, so a stored object of another type fails only at the
		// caller's assignment.
		T t = null;
		try {
			t = (T) get(key);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return t;
	}

	/**
	 * 存储对象
	 */
	private static boolean put(String key, Object bean) throws IOException {
		if (bean == null) {
			return false;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(baos);
		objectOutputStream.writeObject(bean);
		// The same Base64.DEFAULT flag encodes here and decodes in get, which keeps the stored
		// text readable by get.
		String value = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
		baos.close();
		objectOutputStream.close();
		return putString(key,value);
	}

	// 获取指定key的某种类型数据
	private static Object get(String key) throws IOException, ClassNotFoundException {
		String value = getString(key);
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		byte[] buffer = Base64.decode(value.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
		ObjectInputStream objectInputStream = new ObjectInputStream(bais);
		Object o = objectInputStream.readObject();
		bais.close();
		objectInputStream.close();
		return o;
	}


	@SuppressLint("CommitPrefEdits")
	private static SharedPreferences getSp() {
		// The first call opens the file; later calls reuse the cached instance.
		if (sp== null) {
			sp = application.getSharedPreferences("UnifiedSP", Context.MODE_PRIVATE);
			editor = sp.edit();
		}
		return sp;
	}
	
	/**
	 * Commits the removal synchronously, after which getObject on the key returns null.
	 */
	public static boolean remove(String key) {
		SharedPreferences.Editor editor = getSp().edit();
		editor.remove(key);
		return editor.commit();
	}
}
