package com.Dornemex.Express.pojo.mock;

/**
 * Check code reply of the Yunda parcel check.
 */
public class CodeData {
}
