/*
 * Builds the app's stock dialogs from an Activity context: a plain message with OK, a registration
 * choice that opens one of two sign-up screens, and a logout question that starts the Intent from
 * Utility.goToHomeScreen on Yes. Each dialog shows at once, and none is returned, so callers can't
 * dismiss one later.
 */
package com.ralrarix.eurofresh.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralrarix.eurofresh.R;
import com.ralrarix.eurofresh.RegisterActivity;
import com.ralrarix.eurofresh.RegisterWithMyCardActivity;

public class AlertUtil {

    public static void showInfoDialog(Context context, String message) {
        // The OK button has no listener, and a dialog button with a null listener still closes its
        // dialog, so OK only dismisses.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    // Yes: the member has a card to link; no: plain registration
    public static void createConfirmDialogForLinkCard(final Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each answer starts a new screen on top of the caller; the caller itself
                        // is not finished here.
                        context.startActivity(new Intent(context, RegisterWithMyCardActivity.class));
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, RegisterActivity.class));
                    }
                })
                .show();
    }

    public static void showConfirmDialogWithLogoutActivity(final Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes only starts the Intent that Utility.goToHomeScreen builds; no
                        // setting is cleared here, and No just closes the dialog.
                        context.startActivity(Utility.goToHomeScreen(context));
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
