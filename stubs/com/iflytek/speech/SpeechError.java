/*
 * Stand-in for the iFlytek speech (MSC) SDK, which no package registry serves: the error a
 * recognition session ended with (a null error means success).
 */
package com.iflytek.speech;

public class SpeechError {

    public SpeechError() {
    }
}
