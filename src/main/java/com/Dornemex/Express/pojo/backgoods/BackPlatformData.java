package com.Dornemex.Express.pojo.backgoods;

public class BackPlatformData {
}
