package com.Dornemex.Express.base.filter;

import android.os.Bundle;

/**
 * Removes desensitized sender/receiver addresses ("send", "rec") from a page's arguments, so
 * the page does not prefill masked data.
 */
public class AddressFilterHelper {

    private final BundleArgumentFilter filter = new DesensitizedAddressFilter();

    public void applyArguments(Bundle arguments) {
        filter.sanitizeArguments(arguments);
    }

    public void handleArguments(Bundle arguments) {
        applyArguments(arguments);
    }
}
