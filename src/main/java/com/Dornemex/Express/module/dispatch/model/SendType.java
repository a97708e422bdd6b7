package com.Dornemex.Express.module.dispatch.model;

/**
 * 寄件方式：上门取件、驿站自寄
 */
public enum SendType {
    D2DPickup,
    PostStationPickup
}
