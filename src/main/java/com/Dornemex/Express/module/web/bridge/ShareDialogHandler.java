/*
 * Contract for showing a share dialog for a base64 image with its name, folder and tip text.
 */
package com.Dornemex.Express.module.web.bridge;

public interface ShareDialogHandler {

    void showShareDialog(String base64Image, String name, String foldName,String shareTip);

}
