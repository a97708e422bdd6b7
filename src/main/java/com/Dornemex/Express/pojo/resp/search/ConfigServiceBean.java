package com.Dornemex.Express.pojo.resp.search;

public class ConfigServiceBean {
}
