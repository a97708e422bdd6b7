package com.Dornemex.Express.pojo.req;

public class UploadLogParamsData {
}
