package com.Dornemex.Express.pojo.login;

public class ResetPasswordBean {
}
