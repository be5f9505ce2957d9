/*
 * Sets up a borderless dialog with no title whose only content is a spinner; callers show it and
 * dismiss it.
 */
package org.cocos2dx.plugin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog: a spinner over the game, not cancelable by the user.
 */
public class ProgressIndicator extends Dialog {
    public ProgressIndicator(Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // The transparent window background leaves only the spinner visible, without the dialog's
        // frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches don't dismiss it; only a call to dismiss does.
        setCancelable(false);
    }
}
