/*
 * Declares an empty class with no fields or methods.
 */
package com.Dornemex.Express.module.jalviBex.view;

public class FreshConfirmPayFragment{
}
