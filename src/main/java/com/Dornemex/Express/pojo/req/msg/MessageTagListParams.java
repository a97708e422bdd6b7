package com.Dornemex.Express.pojo.req.msg;

public class MessageTagListParams {
}
