/*
 * True for null, zero-length, or the text "null" in any letter case.
 */
package com.eltara.session;

public class EmptyChecker implements Checker{
    public EmptyChecker(  ) {  }

    @Override
    public boolean check(String input) {
        return input == null   ||   input.length() == 0 || "null".equalsIgnoreCase( input );
    }
}
