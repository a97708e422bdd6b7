/*
 * A final class with only a private constructor, so it cannot be instantiated.
 */
package com.calritix.component.view.composesmartrefresh;

public final class Constants {

    private Constants() {}
}
