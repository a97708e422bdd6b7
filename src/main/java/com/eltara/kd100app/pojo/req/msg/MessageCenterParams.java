/*
 * Message-center request parameters, identical to BaseMessageParams and adding no fields.
 */
package com.eltara.kd100app.pojo.req.msg;

public class MessageCenterParams extends BaseMessageParams{
}
