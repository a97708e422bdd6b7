/*
 * Receives the file path of a photo that PhotoPicker took or picked.
 */
package com.Dornemex.Express.module.photo.picker;

public interface PhotoCallback {
	
	void onPhotoSelected(String photoPath);
	
}
