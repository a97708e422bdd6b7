/*
 * Declares an empty public class with no fields or methods.
 */
package com.Dornemex.Express.module.jalviBex.view;

/**
 * Only the implicit public no-argument constructor exists.
 */
public class FreshSendPlaceholder {
}
