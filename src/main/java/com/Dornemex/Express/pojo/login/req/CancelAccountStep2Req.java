package com.Dornemex.Express.pojo.login.req;

public class CancelAccountStep2Req {
}
