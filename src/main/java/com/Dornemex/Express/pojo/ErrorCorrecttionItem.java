package com.Dornemex.Express.pojo;

public class ErrorCorrecttionItem {
}
