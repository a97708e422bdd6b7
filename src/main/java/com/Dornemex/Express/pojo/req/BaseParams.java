package com.Dornemex.Express.pojo.req;

/**
 * Base of the JSON request bodies; the subclasses add their fields.
 */
public class BaseParams {
}
