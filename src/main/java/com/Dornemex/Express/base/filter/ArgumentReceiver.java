package com.Dornemex.Express.base.filter;

import android.os.Bundle;

/**
 * A page that cleans the arguments it was opened with before reading them: desensitized
 * addresses are removed (see AddressFilterHelper). Either entry point may be used.
 */
public interface ArgumentReceiver {

    default void applyArguments(Bundle arguments) {
        new AddressFilterHelper().applyArguments(arguments);
    }

    default void handleArguments(Bundle arguments) {
        applyArguments(arguments);
    }
}
