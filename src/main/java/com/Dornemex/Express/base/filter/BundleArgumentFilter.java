/*
 * Contract for objects that inspect an argument Bundle and change it in place.
 */
package com.Dornemex.Express.base.filter;

import android.os.Bundle;

public interface BundleArgumentFilter {

    void sanitizeArguments(Bundle bundle);

}
