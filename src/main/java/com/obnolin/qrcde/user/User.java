/*
 * Holds one signed-in user's login type, nickname and username. All three are set once in the
 * constructor and have only getters.
 */
package com.obnolin.qrcde.user;

public class User {
    private final String loginType;
    private final String nickName;
    private final String username;

    public User(String loginType, String nickName, String username) {
        this.loginType = loginType;
        this.nickName = nickName;
        this.username = username;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUsername() {
        return username;
    }
}
