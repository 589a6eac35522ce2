/*
 * Makes a new User on every call.
 */
package com.obnolin.qrcde.service;

import com.obnolin.qrcde.user.User;

/**
 * Stand-in for the sign-in service: it signs in locally, as an account with the name typed.
 */
public class SignInService {

    public static User signIn(String name) {
        return new User("1", name, name);
    }
}
