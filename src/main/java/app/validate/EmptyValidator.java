/*
 * Treats null, zero-length text, or the word null in any case as empty.
 */
package app.validate;

/**
 * 空验证器
 */
public class EmptyValidator implements Validator {

    @Override
    public boolean validate(String text) {
        return text == null || text.length() == 0 ||
                "null".equalsIgnoreCase(text);
    }
}
