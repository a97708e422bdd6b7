/*
 * Declares an empty public class whose only member is the implicit no-argument constructor.
 */
package com.Dornemex.Express.module.applink;

public class AppLinkExtras {
}
