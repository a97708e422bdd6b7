package retrofit2.converter.gson;

import androidx.annotation.Keep;

/**
 * Empty marker type carrying the {@link Keep} annotation.
 */
@Keep
interface GsonKeepMarker {
}
