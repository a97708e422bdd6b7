package com.Dornemex.Express.pojo.resp.pendorder;

public class QrcodeBean {
}
