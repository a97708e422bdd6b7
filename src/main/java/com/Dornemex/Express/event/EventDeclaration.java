package com.Dornemex.Express.event;

/**
 * [物品报备]
 *
 */
public class EventDeclaration {
}
