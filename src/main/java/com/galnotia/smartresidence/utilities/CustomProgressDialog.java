/*
 * Builds and shows a dialog in the CustomProgressDialog style whose content is a single
 * ProgressBar in a square box. The short show overload passes an empty title and message, makes
 * the dialog not cancelable and sets no cancel listener. The long overload applies the title,
 * cancelable flag and listener, sizes the bar, shows the dialog and returns it, so callers can
 * dismiss it later.
 */
package com.galnotia.smartresidence.utilities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galnotia.smartresidence.R;

public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    public static CustomProgressDialog show(Context context) {
        return CustomProgressDialog.show(context, "", "", false, false, null);
    }

    /**
     * Returns a dialog that is already on screen, because show() is called before the return.
     */
    public static CustomProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);

        // Both sides are 100 passed through Utils.convertDpToPx, so the box is square.
        int customDialogWidth = Utils.convertDpToPx(context, 100);
        int customDialogHeight = Utils.convertDpToPx(context, 100);

        ProgressBar progressBar = new ProgressBar(context);

        // With 20 dp on each side of a 100 dp box, the spinner itself gets about 60 dp (100 - 2 ×
        // 20).
        final int padding = Utils.convertDpToPx(context, 20);
        progressBar.setPadding(padding, padding, padding, padding);
        // The sizes are pixel values from Utils.convertDpToPx, so the box keeps the same physical
        // size across screen densities.
        dialog.addContentView(progressBar, new LinearLayout.LayoutParams(
                customDialogWidth,
                customDialogHeight));

        dialog.show();
        return dialog;
    }
}
