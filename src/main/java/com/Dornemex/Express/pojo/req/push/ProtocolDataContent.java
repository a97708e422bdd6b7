package com.Dornemex.Express.pojo.req.push;

public class ProtocolDataContent {
}
