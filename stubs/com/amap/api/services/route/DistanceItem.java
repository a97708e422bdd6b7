/*
 * Stand-in for the AMap (Gaode) search SDK (com.amap.api.services); AMap's search servers cannot be reached here.
 * DistanceItem: the distance from one origin to the destination, in metres.
 */
package com.amap.api.services.route;

public class DistanceItem {
    private final int originId;
    private final int destId;
    private final float distance;

    public DistanceItem(int originId, int destId, float distance) {
        this.originId = originId;
        this.destId = destId;
        this.distance = distance;
    }

    public int getOriginId() { return originId; }
    public int getDestId() { return destId; }
    public float getDistance() { return distance; }
}
