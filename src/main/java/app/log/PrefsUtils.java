/*
 * Wraps one private SharedPreferences file named by SP_NAME, opened on first access. Strings and
 * booleans are stored directly. Any object is stored as a Base64 string of its Java serialization
 * and read back by reversing both steps. Every write opens its own editor and commits
 * synchronously.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.elsavia.film.BaseApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PrefsUtils {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    //SP 文件名
    private static final String SP_NAME = "SpUtils";


    public static SharedPreferences getPrefs() {
        // Opens the file on the first call and caches it; later calls reuse the same instance.
        if (null == prefs) {
            prefs = BaseApp.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
        return prefs;
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        return getPrefs().getBoolean(name, defaultValue);
    }

    /**
     * Because T is erased, this cast checks nothing, so a stored value of another type fails with
     * ClassCastException where the caller uses it. Decode errors are printed and give null.
     */
    public static <T extends Serializable> T getObject(String key) {
        T obtainObject = null;
        try {
            obtainObject = (T)decodeObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obtainObject;
    }

    public static Object decodeObject(String key) throws IOException, ClassNotFoundException {
        String userBaseStr = PrefsUtils.getString(key);
        // getString returns the empty string for a missing key, so both missing and empty values
        // give null here.
        if (TextUtils.isEmpty(userBaseStr)) {
            return null;
        }
        byte[] decode = Base64.decode(userBaseStr.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(decode);
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object readObject = ois.readObject();
        bais.close();
        ois.close();
        return readObject;
    }

    public static String getString(String name) {
        return getPrefs().getString(name, "");
    }

    public static void putObject(String key, Object obj) throws IOException {

        // A null object is ignored, which leaves any earlier value under the key in place.
        if (null == obj) {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        String userBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        putString(key, userBase64);
    }


    public static void putBoolean(String name, boolean value) {
        SharedPreferences.Editor editor1 = getPrefs().edit();

        editor1.putBoolean(name, value);
        // commit writes to disk before it returns, unlike apply.
        editor1.commit();
    }

    public static <T extends Serializable> void putSerializable(String name, T obj) {
        try {
            putObject(name, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putString(String name, String value) {
        SharedPreferences.Editor editor1 = getPrefs().edit();
        editor1.putString(name, value);
        editor1.commit();
    }

    public static boolean remove(String name) {
        SharedPreferences.Editor editor1 = getPrefs().edit();

        editor1.remove(name);
        // Returns whether the commit succeeded; removing a key that is not there still commits.
        return editor1.commit();
    }

}
