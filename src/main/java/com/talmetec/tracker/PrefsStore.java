/*
 * Wraps SharedPreferences. A lazily created singleton is bound to one preferences file for string
 * get, put and remove. Static helpers store a serializable object in a named file as the uppercase
 * hex of its Java serialization bytes and read it back. Every write uses commit, so it completes
 * before the method returns.
 */
package com.talmetec.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class PrefsStore {

    private Context context;
    private SharedPreferences prefs;

    private static PrefsStore instance;

    private PrefsStore(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences(PrefKeys.dataKey,
                Context.MODE_PRIVATE);
    }

    /**
     * The first caller's Context is kept, so later ctx arguments have no effect.
     */
    public static PrefsStore getInstance(Context ctx) {
        if (instance == null) {
            instance = new PrefsStore(ctx);
        }
        return instance;
    }
    /**
     * 获取保存Object的数据
     */
    static public Object getObject(Context context, String field, String doc) {
        // Returns null when the field is absent or empty, or when deserialization fails; stream
        // and class errors are only printed.
        Object obj = null;
        try {
            SharedPreferences sharedata = context.getSharedPreferences(doc, context.MODE_PRIVATE);
            if (sharedata.contains(field)) {
                String hex = sharedata.getString(field, "");
                if (!TextUtils.isEmpty(hex)) {
                    byte[] bytes = fromHex(hex);
                    ByteArrayInputStream is = new ByteArrayInputStream(bytes);
                    ObjectInputStream ois = new ObjectInputStream(is);
                    obj = ois.readObject();
                }
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private static String toHex(final byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        if (bytes.length == 0) {
            return "";
        }

        final StringBuffer buf = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, so -1 gives "ff". A single digit
            // gets a leading zero, so 10 becomes "0A".
            String toHex = Integer.toHexString(bytes[i] & 0x00FF);
            if (toHex.length() < 2) {
                buf.append(0);
            }
            buf.append(toHex.toUpperCase());
        }

        return buf.toString();

    }

    /**
     * 保存Object数据
     */
    static public void putObject(Context context, String field, Object obj, String doc) {
        try {
            SharedPreferences pref = context.getSharedPreferences(doc, context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            //保存对象
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(bos);
            // An object that is not serializable makes writeObject throw an IOException, which is
            // logged, and nothing is stored.
            os.writeObject(obj);
            //将字节数据转换成十六进制字符串
            String string64 = new String(toHex(bos.toByteArray()));
            //将String保存在SharedPreferences中
            edit.putString(field, string64);
            edit.commit();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "保存obj失败");
        }
    }


    /**
     * Accepts either case because the input is uppercased and trimmed. It returns null for an odd
     * length or any non-hex character. Each pair makes one byte as the high digit shifted left
     * four bits plus the low digit: "7F" gives 7*16+15 = 127, and "FF" gives 255, stored as byte
     * -1.
     */
    private static byte[] fromHex(String s) {
        s = s.toUpperCase().trim();

        if (s.length() % 2 != 0) {
            return null;
        }
        final byte[] bytes = new byte[s.length() / 2];

        for (int i = 0; i < s.length();) {
            int k = 0;
            char c = s.charAt(i++);
            if (c >= '0' && c <= '9') {
                k += (c - '0') << 4;
            } else if (c >= 'A' && c <= 'F') {
                k += (c - 'A' + 10) << 4;
            } else {
                return null;
            }

            c = s.charAt(i++);
            if (c >= '0' && c <= '9') {
                k += (c - '0');
            } else if (c >= 'A' && c <= 'F') {
                k += c - 'A' + 10;
            } else {
                return null;
            }
            // By this point i has passed both characters, so (i-1)/2 is the pair's index: after
            // the first pair i is 2, which gives index 0.
            bytes[(i - 1) / 2] = (byte) k;
        }
        return bytes;
    }

    /**
     * Gives an empty string for a missing key, and null only when prefs is null.
     */
    public String getString(String key) {
        String result = null;
        if (prefs != null) {
            result = prefs.getString(key, "");
        }
        return result;
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public void remove(String key) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.commit();
        }

    }
}
