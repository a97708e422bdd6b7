/*
 * An empty final class with no constants or methods declared.
 */
package com.Dornemex.Express.module.web.utils;

public final class WebUtilsConstants {
}
