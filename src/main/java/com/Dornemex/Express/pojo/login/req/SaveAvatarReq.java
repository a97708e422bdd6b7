package com.Dornemex.Express.pojo.login.req;

/**
 * Request body saving the avatar.
 */
public class SaveAvatarReq {
}
