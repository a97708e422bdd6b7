package com.Dornemex.Express.pojo.login.req;

/**
 * Request body saving the nickname.
 */
public class SaveNickNameReq {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
