/*
 * Lets callers ask for a Drawable without knowing how it is built.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable createDrawable();
}
