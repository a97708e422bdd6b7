package com.eltara.widgets.gallery;

/**
 * The card sizing of {@link CardAdapterHelper}, under the name the cabinet list uses.
 */
public class GalleryItemHelper extends CardAdapterHelper {
}
