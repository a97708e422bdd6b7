/*
 * Rejects whatever EmptyChecker counts as empty, then requires RegexPatterns.emailPattern to match
 * the entire string, not just part of it.
 */
package com.eltara.session;

import com.eltara.d.validate.RegexPatterns;

public class PatternMatchChecker implements Checker{
    @Override
    public boolean check(String input) {
        EmptyChecker checker = new EmptyChecker();
      if (   checker.check( input )  ) {return false; }
        return RegexPatterns.emailPattern.matcher( input ).matches();
    }
}
