package com.Dornemex.Express.pojo;

public class InterceptPkgParamsData {
}
