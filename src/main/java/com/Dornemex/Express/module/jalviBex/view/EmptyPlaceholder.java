/*
 * Declares an empty class in this package with no fields or methods.
 */
package com.Dornemex.Express.module.jalviBex.view;

public class EmptyPlaceholder {}
