package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;
import android.os.Bundle;

import com.dravadex.yunduoketang.R;

/**
 * Busy indicator shown while a request runs: a spinner over the screen that a tap outside does not close.
 */
public class ProgressDialog extends BasicDialog {

    public ProgressDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
    }
}
