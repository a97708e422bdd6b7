/*
 * Holds the string keys that name app profile values: version code and name, app and proxy URLs,
 * version detail, the must-upgrade entry, notification text, update info, and the notification new
 * and closed entries.
 */
package com.Dornemex.Express.pojo;

public class AppProfileUtil {

	public static final String FIELD_VERSION_CODE = "versionCode";
	public static final String FIELD_VERSION_NAME = "versionName";
	 public static final String FIELD_APP_URL = "appurl";
	 /**
	  * The key text differs from the constant name, so lookups must use "pxurl".
	  */
	 public static final String FIELD_PROXY = "pxurl";
	 public static final String FIELD_VERSION_DETAIL = "versionDetail";
	 public static final String FIELD_MUST_UPGRADE = "mustupgrade";

	public static final String FIELD_NOTIFICATION = "notification";
	public static final String FIELD_UPDATE_INFO = "update_info";// 更新信息:（文字描述）

	public static final String FIELD_NOTIFICATION_IS_NEW = "notification_new";//是否是新的公告
	public static final String FIELD_NOTIFICATION_IS_CLOSED = "notification_closed";
}
