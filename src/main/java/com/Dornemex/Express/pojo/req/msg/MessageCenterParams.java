/*
 * Adds no fields or methods; it only gives BaseMessageParams a distinct type.
 */
package com.Dornemex.Express.pojo.req.msg;

public class MessageCenterParams extends BaseMessageParams {
}
