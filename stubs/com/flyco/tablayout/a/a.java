// Stand-in for FlycoTabLayout: com.flyco.tablayout.a.a is the name the (partly obfuscated) project code uses for
// com.flyco.tablayout.listener.CustomTabEntity; a library no registry here serves.
package com.flyco.tablayout.a;

import com.flyco.tablayout.listener.CustomTabEntity;

/** Same as {@link CustomTabEntity} (a = title, b = selected icon, c = unselected icon). */
public interface a extends CustomTabEntity {
}
