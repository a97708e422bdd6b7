package com.Dornemex.Express.module.notifycation;

//消息职责
public interface NotificationInterf {

}
