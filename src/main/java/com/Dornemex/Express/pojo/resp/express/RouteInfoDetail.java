package com.Dornemex.Express.pojo.resp.express;

/**
 * One place of the route (current, from, to) of the last query result.
 */
public class RouteInfoDetail {
}
