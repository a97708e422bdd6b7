package com.jalravex.httplib.bean;

/**
 * <文件上传返回的数据结构>
 * Same envelope as BaseDataResult; data describes the stored file.
 */
public class FileDataResult<T> extends BaseDataResult<T> {
}
