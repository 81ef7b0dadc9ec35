package com.renratix.mynamescreenlock;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;

/**
 * Class use for set different style of dialog
 * 
 */
public class FeedbackDialog extends Dialog {

    /**
     * Method use for set dialog content style
     * @param context - reference of class
     */

    private void setContent(Context context) {
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback_dialog);
        // A transparent window background lets only the layout's own shape show around the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Utility.setFont(context, findViewById(R.id.tvDialogHeader));
        Utility.setFont(context, findViewById(R.id.tvDialogMessage));
    }

    /**
     * Constructor of this class
     * 
     * @param context - reference of class
     */
    public FeedbackDialog(Context context) {
        super(context);
        setContent(context);
    }

    /**
     * Constructor of this class
     * 
     * @param context - reference of class
     * @param mHandler - not used
     */
    public FeedbackDialog(Context context, Handler mHandler) {
        // Builds the same dialog as the single-argument constructor.
        super(context);
        setContent(context);
    }
}
