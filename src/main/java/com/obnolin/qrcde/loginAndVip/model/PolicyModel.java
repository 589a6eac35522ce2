/*
 * Holds a numeric code, a message and a nested object carrying the privContent string, plus three
 * fixed code constants.
 */
package com.obnolin.qrcde.loginAndVip.model;

public class PolicyModel {
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;
    public static final int SUCCESSCODE = 200;

    public int code;
    public String msg;
    public Obj obj;

    public static class Obj{
        public String privContent;
    }
}
