/*
 * Turns the inherited empty test into a guard, then reports whether RegexPatterns.digitsPattern
 * occurs anywhere in the input.
 */
package com.eltara.session;

import com.eltara.d.validate.RegexPatterns;

public class PatternNotEmptyChecker extends EmptyChecker{
    @Override
    public boolean check(String input) {
        boolean t = super.check( input );
        if (  t  ) {return false; }
        return RegexPatterns.digitsPattern.matcher( input ).find();
    }
}
