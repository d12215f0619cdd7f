/*
 * Stand-in for the iFlytek speech (MSC) SDK, which no package registry serves: one piece of
 * recognised text.
 */
package com.iflytek.speech;

public class RecognizerResult {

    public String text;

    public RecognizerResult() {
    }
}
