package com.Dornemex.Express.pojo.mock;

/**
 * Check code reply of the ZTO parcel check.
 */
public class ZtoCodeRsp {
}
