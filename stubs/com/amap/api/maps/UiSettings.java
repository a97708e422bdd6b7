/*
 * Stand-in for the AMap (Gaode) 3D map SDK (com.amap.api.maps), whose native renderer, API key and tile servers are absent here.
 * UiSettings: which controls and gestures the map shows/allows (kept as flags; gestures are honoured by MapView).
 */
package com.amap.api.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;
    private boolean scaleControlsEnabled;
    private boolean gesturesEnabled = true;
    private int logoPosition;
    private int zoomPosition;

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setScaleControlsEnabled(boolean enabled) { scaleControlsEnabled = enabled; }
    public boolean isScaleControlsEnabled() { return scaleControlsEnabled; }
    public void setAllGesturesEnabled(boolean enabled) { gesturesEnabled = enabled; }
    public boolean isScrollGesturesEnabled() { return gesturesEnabled; }
    public void setLogoPosition(int position) { logoPosition = position; }
    public int getLogoPosition() { return logoPosition; }
    public void setZoomPosition(int position) { zoomPosition = position; }
    public int getZoomPosition() { return zoomPosition; }
}
