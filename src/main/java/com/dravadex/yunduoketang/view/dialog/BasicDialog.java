package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dravadex.yunduoketang.R;

/**
 * Base of the app's dialogs: full screen, transparent and untitled (BasicDialogTheme); each layout
 * draws its own background.
 */
public class BasicDialog extends Dialog {

    public BasicDialog(Context context) {
        super(context, R.style.BasicDialogTheme);
    }
}
