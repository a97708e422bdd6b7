/*
 * Declares an empty final class with no members.
 */
package com.Dornemex.Express.util;

public final class UtilHolder {
}
