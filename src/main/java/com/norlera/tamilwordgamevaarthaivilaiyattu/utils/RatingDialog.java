/*
 * Builds an untitled dialog from values stored by its setters and shows it in one call. Callers
 * set the smiley code, headers, stars and message, register a listener, then call showDialog.
 * showDialog inflates the layout, fills the views, wires the close button and the dismiss hook,
 * and shows the window. Every setter must run first, because showDialog reads the fields and none
 * has a default.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norlera.tamilwordgamevaarthaivilaiyattu.R;

/**
 * The answer and level-up dialog: a glad ("0") or sad ("1") smiley, two headers, stars and a
 * message. However it is closed, the listener's onDismiss runs once.
 */
public class RatingDialog extends Dialog {

    public interface NotificationDialogInterFace {
        void onDismiss();
    }

    private NotificationDialogInterFace notificationDialogListener;
    private String smyle, headerVal1, headerVal2, stars, message;

    public RatingDialog(Context context) {
        super(context);
    }

    public void setNotificationDialogListener(NotificationDialogInterFace notificationDialogListener) {
        this.notificationDialogListener = notificationDialogListener;
    }

    public void setSmyle(String smyle) {
        this.smyle = smyle;
    }

    public void setHeaderVal1(String headerVal1) {
        this.headerVal1 = headerVal1;
    }

    public void setHeaderVal2(String headerVal2) {
        this.headerVal2 = headerVal2;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Call this once per instance. requestWindowFeature is only allowed before content is set, so
     * a second call on the same dialog would come after setContentView.
     */
    public void showDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Any smyle other than "1" shows the glad face. stars must parse as a float, for example
        // "3" fills three stars. A null smyle or stars throws while filling the views.
        setContentView(R.layout.rating_dialog);
        ((ImageView) findViewById(R.id.img_smyle)).setImageResource(
                smyle.equals("1") ? R.drawable.smyle_sad : R.drawable.smyle_glad);
        ((TextView) findViewById(R.id.txt_header1)).setText(headerVal1);
        ((TextView) findViewById(R.id.txt_header2)).setText(headerVal2);
        ((RatingBar) findViewById(R.id.rating_stars)).setRating(Float.parseFloat(stars));
        ((TextView) findViewById(R.id.txt_message)).setText(message);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The callback hangs on dismissal rather than on the close button, so a back press or a
        // dismiss() from code also notifies. The listener must be set before the dialog is
        // dismissed, or this call meets null.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                notificationDialogListener.onDismiss();
            }
        });
        show();
    }
}
