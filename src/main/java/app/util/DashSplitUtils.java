/*
 * Splits dash-joined values; "a-b-c" gives prefix "a" and suffix "b", and the text after the
 * second dash is dropped.
 */
package app.util;

import app.validate.EmptyValidator;

public class DashSplitUtils {

    public static String getSuffix(String typeVal){
        EmptyValidator emptyValidator = new EmptyValidator();
        if(emptyValidator.validate(typeVal) || !typeVal.contains("-")){
            return null;
        }
        // Limit -1 keeps trailing empty parts, so "a-" yields "" instead of failing.
        String[] split = typeVal.split("-", -1);
        return split[1];
    }
    public static String getPrefix(String typeVal){
        EmptyValidator emptyValidator = new EmptyValidator();
        if(emptyValidator.validate(typeVal) || !typeVal.contains("-")){
            return null;
        }
        String[] split = typeVal.split("-");
        return split[0];
    }
}
