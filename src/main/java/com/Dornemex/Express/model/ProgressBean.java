/*
 * Holds one public int progress value, zero until set; no range is enforced.
 */
package com.Dornemex.Express.model;

/**
 * @desription 进度
 */
public class ProgressBean {

    public int progress;
}
