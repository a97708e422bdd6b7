package retrofit2.converter.gson;

import annotations.Keep;

/**
 * Empty marker type carrying the {@link Keep} annotation.
 */
@Keep
interface GsonKeepMarker {
}
