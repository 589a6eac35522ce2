/*
 * The list is static, and nothing here clears it.
 */
package com.obnolin.qrcde.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the feedback server: it keeps what was sent, in memory.
 */
public class FeedbackService {
    private static final List<String> SENT = new ArrayList<>();

    public static void send(String text) {
        SENT.add(text);
    }

    public static List<String> getSent() {
        return SENT;
    }
}
