package com.Dornemex.Express.pojo.resp.express;

/**
 * One trace line of the last query result.
 */
public class Data {
}
