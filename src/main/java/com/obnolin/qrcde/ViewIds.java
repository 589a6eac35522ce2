package com.obnolin.qrcde;

/**
 * The view ids that the forms and the QR-screen fragments look up.
 */
public final class ViewIds {
    public static final int topBar = R.id.topBar;
    public static final int etContent = R.id.etContent;
    public static final int etNumber = R.id.etNumber;
    public static final int etName = R.id.etName;
    public static final int etPassword = R.id.etPassword;
    public static final int ibNone = R.id.ibNone;
    public static final int ibCustom = R.id.ibCustom;
    public static final int ibItem1 = R.id.ibItem1;
    public static final int ibItem2 = R.id.ibItem2;
    public static final int ibItem3 = R.id.ibItem3;
    public static final int ibItem4 = R.id.ibItem4;
    public static final int ibItem5 = R.id.ibItem5;
    public static final int ibItem6 = R.id.ibItem6;
    public static final int foregroundColorTab = R.id.foregroundColorTab;
    public static final int backgroundColorTab = R.id.backgroundColorTab;
    public static final int blackColorButton = R.id.blackColorButton;
    public static final int whiteColorButton = R.id.whiteColorButton;
    public static final int colorPicker = R.id.colorPicker;
    public static final int submitButton = R.id.submitButton;
    public static final int noTemplateButton = R.id.noTemplateButton;
    public static final int template1Button = R.id.template1Button;
    public static final int template2Button = R.id.template2Button;
    public static final int template3Button = R.id.template3Button;
    public static final int template4Button = R.id.template4Button;
    public static final int template5Button = R.id.template5Button;
    public static final int template6Button = R.id.template6Button;
    public static final int template7Button = R.id.template7Button;
}
