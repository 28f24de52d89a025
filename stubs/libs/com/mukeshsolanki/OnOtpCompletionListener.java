/*
 * Stand-in for the OtpView library (com.mukeshsolanki), written for this project,
 * with only the members the app calls.
 */
package com.mukeshsolanki;

public interface OnOtpCompletionListener {

    void onOtpCompleted(String otp);
}
