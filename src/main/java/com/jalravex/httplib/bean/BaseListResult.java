package com.jalravex.httplib.bean;

/**
 * <列表数据的统一结构>
 * Same envelope as BaseDataResult; data holds the list.
 */
public class BaseListResult<T> extends BaseDataResult<T> {
}
