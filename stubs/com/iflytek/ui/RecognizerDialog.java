/*
 * Stand-in for the iFlytek speech (MSC) SDK, which no package registry serves: the speech
 * recognition dialog. There is no recogniser (the SDK's native engine and speech server can't be
 * had), so show() shows an empty dialog that recognises nothing and never calls the listener.
 */
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;

public class RecognizerDialog extends Dialog {

    private final String params;
    private String engine;
    private String engineParams;
    private String grammar;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, String params) {
        super(context);
        this.params = params;
    }

    public void setEngine(String engine, String engineParams, String grammar) {
        this.engine = engine;
        this.engineParams = engineParams;
        this.grammar = grammar;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }
}
