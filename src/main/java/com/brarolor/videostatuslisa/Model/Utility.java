/*
 * Shows alert dialogs and opens a storage folder for the Context it was built with. Both dialog
 * methods use the Material alert theme on Lollipop and later, and the default builder theme on
 * older devices. In showAlertDialog, the Ok button closes the dialog and also finishes the hosting
 * activity. In showAlertDialogOpenFolder, the Open button calls openFolder, which looks for an app
 * that can view a folder under external storage and shows a toast when none is found.
 */
package com.brarolor.videostatuslisa.Model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class Utility {

    /**
     * Used to build dialogs, resolve and start intents, and show toasts; showAlertDialog casts it
     * to Activity, so it must be one there.
     */
    Context mContext;

    public Utility(Context mContext) {
        this.mContext = mContext;
    }

    public void showAlertDialog(String title, String message) {

        AlertDialog.Builder alertDialog;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(mContext);
        }
        alertDialog.setTitle(title).setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first, then the activity behind it is finished;
                        // the cast throws ClassCastException if mContext is not an Activity.
                        dialog.dismiss();
                        ((Activity) mContext).finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void showAlertDialogOpenFolder(String title, String message) {
        AlertDialog.Builder alertDialog;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(mContext);
        }
        alertDialog.setTitle(title)
                .setMessage(message)
                .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is not closed here, but AlertDialog buttons dismiss the
                        // dialog by default after their listener runs.
                        openFolder();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    public void openFolder() {
        // Appends StatusVideosLisa/ to the external storage root path and parses the result; the
        // string has no scheme, so the Uri holds only a path.
        Uri selectedUri = Uri.parse(Environment.getExternalStorageDirectory()
                + "/StatusVideosLisa/");

        Intent fileManagerIntent = new Intent(Intent.ACTION_VIEW);
        // Only activities whose intent filters accept the type resource/folder can match this
        // intent.
        fileManagerIntent.setDataAndType(selectedUri, "resource/folder");
        // resolveActivityInfo returns null when no installed activity handles the intent; checking
        // first keeps startActivity from throwing ActivityNotFoundException.
        if (fileManagerIntent
                .resolveActivityInfo(mContext.getPackageManager(), 0) != null) {
            mContext.startActivity(fileManagerIntent);
        } else {
            Toast.makeText(mContext, "File Manager not found",
                    Toast.LENGTH_LONG).show();
        }
    }
}
