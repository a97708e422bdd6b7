package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns Base64 text (as e-shop cookies keep the account name) back into a UTF-8 string; text that
 * is not Base64 gives "".
 */
public class Base64Decoder {

    public String decode(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
