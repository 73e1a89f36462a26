package com.branelor.photoframes.photoframes.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.branelor.photoframes.photoframes.R;

public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /**
     * For messages the user should have time to read, such as the outcome of a purchase.
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Asks the user to confirm; only the positive button runs onConfirm.
     */
    public static void showConfirmDialog(Activity activity, String message, DialogInterface.OnClickListener onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, onConfirm);
        builder.setNegativeButton(R.string.menu_cancel, null);
        builder.create().show();
    }
}
