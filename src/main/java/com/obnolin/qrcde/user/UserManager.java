/*
 * Keeps one shared instance whose user field is the whole login state: login stores a user, logout
 * clears it, and isLogin is true while a user is stored.
 */
package com.obnolin.qrcde.user;

/**
 * Holds the signed-in user for as long as the app runs.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private User user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return user != null;
    }

    public User getUser() {
        return user;
    }

    public void login(User user) {
        this.user = user;
    }

    public void logout() {
        user = null;
    }
}
