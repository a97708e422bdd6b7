package com.Dornemex.Express.pojo.share;

public class ShareRedBean {
}
