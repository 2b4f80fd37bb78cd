/*
 * Every read and write goes to one private SharedPreferences file named by Marco.FILE_NAME. put
 * and get pick the preference type from the runtime class of the value or default. saveMember
 * stores an object as Java-serialized bytes encoded to Base64 text under a key, and getMember
 * reverses that. Storing null through saveMember removes the key, and getMember then reports null.
 */
package com.kotlin.love.shopping.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.kotlin.love.shopping.control.Marco;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

//本地存储：简单值用 put/get，整个对象用 saveMember/getMember（存 null 即清除）
public class SharedUtils {

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(Marco.FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes go through apply, so they finish asynchronously. Any type other than Integer,
     * Boolean, Long or Float is stored as its toString, so a Double 2.5 becomes the string "2.5".
     * A null value passed to putString removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * The default's type selects the getter, so it must match what put stored. For example,
     * get(ctx, "token", "") reads a string, while asking with 0 for a key stored as a string
     * throws ClassCastException.
     */
    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences sp = getSp(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static void saveMember(Context context, Object obj, String key) {
        if (obj == null) {
            getSp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            getSp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is absent or when the text cannot be decoded or deserialized.
     * Callers cast the result to the type they saved.
     */
    public static Object getMember(Context context, String key) {
        String str = getSp(context).getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
