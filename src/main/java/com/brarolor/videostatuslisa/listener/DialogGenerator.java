/*
 * Wraps AlertDialog.Builder. The context given at construction is used for every dialog, and
 * showMessage shows a titled message whose single Ok button closes it.
 */
package com.brarolor.videostatuslisa.listener;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a message in a dialog whose Ok button dismisses it.
 */
public class DialogGenerator {
    /**
     * Every showMessage builds its dialog on this context, so it must be one that can show a
     * dialog, such as an activity.
     */
    Context mContext;

    public DialogGenerator(Context mContext) {
        this.mContext = mContext;
    }

    public void showMessage(String title, String message) {
        new AlertDialog.Builder(mContext).setTitle(title).setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
