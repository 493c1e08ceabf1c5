/*
 * Keeps a title, a message, an OK callback and whether the dialog may be cancelled. Each call to
 * showConfirmMessageDialog builds a MaterialDialog from these and shows it with the launcher icon.
 */
package utility;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import torvolix.raxiel.torvolix.R;

/**
 * An information dialog with one OK button. Building it shows nothing; showConfirmMessageDialog
 * does.
 */
public class MessageDialogUtility {

    private String message;
    private String title;
    private Context context;
    private Activity activity;
    /**
     * Runs only when OK is pressed; closing the dialog another way does not call it.
     */
    private MaterialDialog.SingleButtonCallback onOk;
    /**
     * When false, neither back nor a tap outside the dialog closes it.
     */
    private boolean cancelable;

    public MessageDialogUtility(String message, String title, Context context, Activity activity,
                                MaterialDialog.SingleButtonCallback onOk, boolean cancelable) {
        this.message = message;
        this.title = title;
        this.context = context;
        this.activity = activity;
        this.onOk = onOk;
        this.cancelable = cancelable;
    }

    public void showConfirmMessageDialog() {
        // A new dialog is built for each call, so calling twice shows two dialogs.
        new MaterialDialog.Builder(activity)
                .title(title)
                .iconRes(R.mipmap.ic_launcher)
                .limitIconToDefaultSize()
                .content(message)
                .positiveText(R.string.ok)
                .onPositive(onOk)
                .cancelable(cancelable)
                .build().show();
    }
}
