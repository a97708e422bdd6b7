/*
 * Single-method contract: validate returns true or false for one input string.
 */
package app.validate;

/**
 * 验证器
 */
public interface Validator {
    boolean validate(String input);
}
