package com.Dornemex.Express.module.datacache;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Small disk cache: one file per key in a directory. Values are strings, JSON arrays (kept as
 * their text) or Serializable objects. A value saved with a lifetime in seconds reads as absent
 * (and its file is deleted) once that time has passed.
 * A string file holds "<expiry millis or 0>\n<text>"; an object file holds a serialized
 * Object[]{expiry millis or 0L, value}.
 */
public class ACache {

    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        return get(context, "ACache");
    }

    public static ACache get(Context context, String name) {
        return get(new File(context.getCacheDir(), name));
    }

    public static synchronized ACache get(File dir) {
        String path = dir.getAbsolutePath();
        ACache cache = INSTANCES.get(path);
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(path, cache);
        }
        return cache;
    }

    public static ACache getInstance(Context context, String name) {
        return get(context, name);
    }

    public static ACache open(Context context, String name) {
        return get(context, name);
    }

    public static ACache create(File dir) {
        return get(dir);
    }

    // ---- write ----

    public void put(String key, String value) {
        put(key, value, 0);
    }

    /**
     * @param saveTime lifetime in seconds; 0 keeps the value until it is removed
     */
    public void put(String key, String value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0L;
        writeBytes(stringFile(key), (expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        objectFile(key).delete();
    }

    public void put(String key, JSONArray value) {
        put(key, value == null ? null : value.toString());
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    public void put(String key, Serializable value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0L;
        File file = objectFile(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new Object[]{expiry, value});
            stringFile(key).delete();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putStringWithExpiry(String key, String value, int saveTime) {
        put(key, value, saveTime);
    }

    public void putObject(String key, Serializable value) {
        put(key, value);
    }

    public void putJSONArray(String key, JSONArray value) {
        put(key, value);
    }

    // ---- read ----

    public String getAsString(String key) {
        File file = stringFile(key);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = readBytes(file);
        if (bytes == null) {
            return null;
        }
        String text = new String(bytes, StandardCharsets.UTF_8);
        int nl = text.indexOf('\n');
        if (nl < 0) {
            return text;
        }
        long expiry;
        try {
            expiry = Long.parseLong(text.substring(0, nl));
        } catch (NumberFormatException e) {
            return text;
        }
        if (expiry > 0 && System.currentTimeMillis() > expiry) {
            file.delete();
            return null;
        }
        return text.substring(nl + 1);
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public JSONArray getAsJSONArray(String key) {
        String text = getAsString(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArray getJSONArray(String key) {
        return getAsJSONArray(key);
    }

    public Object getAsObject(String key) {
        File file = objectFile(key);
        if (!file.exists()) {
            return getAsString(key);
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object[] entry = (Object[]) in.readObject();
            long expiry = (Long) entry[0];
            if (expiry > 0 && System.currentTimeMillis() > expiry) {
                file.delete();
                return null;
            }
            return entry[1];
        } catch (Exception e) {
            // A file from an older class shape no longer reads; it is dropped.
            file.delete();
            return null;
        }
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }

    public Object get(String key) {
        return getAsObject(key);
    }

    public boolean containsKey(String key) {
        return getAsObject(key) != null;
    }

    public boolean remove(String key) {
        boolean a = stringFile(key).delete();
        boolean b = objectFile(key).delete();
        return a || b;
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    // ---- files ----

    private File stringFile(String key) {
        return new File(dir, "s" + String.valueOf(key).hashCode());
    }

    private File objectFile(String key) {
        return new File(dir, "o" + String.valueOf(key).hashCode());
    }

    private static void writeBytes(File file, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] readBytes(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
