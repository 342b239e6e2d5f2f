package org.telegram.ui;

/** What a phone verification is for and where it stands (the number, the code hash). */
public class VerifyPhoneState {
    public String phone;
    public String phoneCodeHash;
}
