/*
 * Callback that receives the permission explanation dialog to display.
 */
package com.Dornemex.Express.module.permission;

public interface IPermissionCallBack {

    void showDialog(PermissionTipDialog permissionTipDialog);

}
