package com.Dornemex.Express.pojo.login.req;

public class ChangePhoneStep2Req {
}
