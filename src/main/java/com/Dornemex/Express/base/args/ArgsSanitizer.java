package com.Dornemex.Express.base.args;

import android.os.Bundle;

import com.Dornemex.Express.base.filter.DesensitizedAddressFilter;

/**
 * Checks a page's arguments and removes desensitized addresses from them.
 */
public class ArgsSanitizer {

    public void check(Bundle args) {
        new DesensitizedAddressFilter().sanitizeArguments(args);
    }
}
