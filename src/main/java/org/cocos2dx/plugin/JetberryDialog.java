/*
 * Shows one modal AlertDialog at a time, with a centred title, an optional description, an
 * optional text field, up to three buttons and optional small text, and reports the user's choice
 * to native code. createInstance makes a single shared instance and sharedInstance fetches it. Its
 * context must be a Cocos2dxActivity, because show and hide cast it to post their work to the UI
 * thread. A button press sends index 0, 1 or 2 and cancelling sends -1, each with the field's
 * text, through JetberryWrapper.onClickDialog.
 */
package org.cocos2dx.plugin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JetberryDialog
{
    /**
     * Set only by createInstance, so it stays null until that method has run.
     */
    private static JetberryDialog s_jetberryDialog;

    /**
     * The dialog last built, or null. showDialog and hideDialog change it only on the UI thread.
     * After a button press it still refers to the closed dialog until the next hideDialog or
     * showDialog.
     */
    private Dialog m_dialog;
    private Context m_context;
    /**
     * Rebuilt on each showDialog as the vertical container that holds the description, field and
     * small text.
     */
    LinearLayout m_view;
    /**
     * Null whenever the current dialog has no text field. Button listeners read it at click time,
     * so they get the text typed so far.
     */
    private EditText m_edittext;

    public JetberryDialog(Context context)
    {
        setM_context(context);
    }

    /**
     * Returns null until createInstance has been called.
     */
    public static synchronized JetberryDialog sharedInstance()
    {
        return s_jetberryDialog;
    }

    /**
     * Only the first call creates the instance. Later calls are ignored even when they pass a
     * different context.
     */
    public static void createInstance(Context context)
    {
        if (s_jetberryDialog == null)
        {
            s_jetberryDialog = new JetberryDialog(context);
        }
    }

    public Context getM_context()
    {
        return m_context;
    }

    public Dialog getM_dialog()
    {
        return m_dialog;
    }

    /**
     * Does nothing when no dialog is open. Like showDialog, it posts its work to the UI thread, so
     * it runs after a showDialog called before it.
     */
    public void hideDialog()
    {
        ((Cocos2dxActivity) m_context).runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (m_dialog != null)
                {
                    m_dialog.dismiss();
                    // Clearing both fields makes a second hideDialog a no-op and lets the next
                    // showDialog start from an empty state.
                    m_dialog = null;
                    m_edittext = null;
                }
            }
        });
    }

    public void setM_context(Context m_context)
    {
        this.m_context = m_context;
    }

    public void setM_dialog(Dialog m_dialog)
    {
        this.m_dialog = m_dialog;
    }

    /**
     * description, edittext_holder, edittext and small_text must be non-null, because their
     * length() is called. A button title may be null or empty, and then that button is left out.
     */
    public void showDialog(final String title, final String description, final String edittext_holder, final String edittext, final String button1_title, final String button2_title, final String button3_title, final String small_text)
    {
        ((Cocos2dxActivity) m_context).runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Reset before building, so a dialog without a text field reports "" on a click
                // instead of text left over from an earlier dialog.
                m_edittext = null;
                if (m_dialog != null)
                {
                    // Closing the previous dialog keeps one on screen at a time. dismiss() does
                    // not fire that dialog's cancel listener, so no -1 is reported for it.
                    m_dialog.dismiss();
                    m_dialog = null;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(m_context);

                TextView title_alert_dialog = new TextView(m_context);
                title_alert_dialog.setText(title);
                title_alert_dialog.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                title_alert_dialog.setGravity(Gravity.CENTER_HORIZONTAL);
                // The title is 30 scaled pixels, which follows the user's font-size setting.
                title_alert_dialog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                builder.setCustomTitle(title_alert_dialog);
                m_view = new LinearLayout(m_context);
                m_view.setOrientation(LinearLayout.VERTICAL);
                m_view.setGravity(Gravity.CENTER_HORIZONTAL);
                builder.setView(m_view);
                // A description is added only when it is non-empty, with 10 pixel side margins.
                if (description.length() != 0)
                {
                    TextView text_description = new TextView(m_context);
                    LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layout_param.leftMargin = 10;
                    layout_param.rightMargin = 10;
                    m_view.addView(text_description, layout_param);
                    text_description.setText(description);
                }

                // A field appears when either string is non-empty. For example, holder "Name" with
                // edittext "" gives an empty field hinted "Name", while edittext "Bob" gives a
                // field prefilled with "Bob" and no hint.
                if (edittext_holder.length() != 0 || edittext.length() != 0)
                {
                    m_edittext = new EditText(m_context);
                    m_edittext.setGravity(Gravity.CENTER_HORIZONTAL);

                    LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layout_param.leftMargin = 10;
                    layout_param.rightMargin = 10;
                    m_edittext.setLayoutParams(layout_param);

                    if (edittext.length() == 0)
                        m_edittext.setHint(edittext_holder);
                    else
                        m_edittext.setText(edittext);

                    m_view.addView(m_edittext);
                }

                if (button1_title != null && button1_title.length() != 0)
                {
                    // The positive button reports index 0. Android, not the index, decides where
                    // each button sits on screen.
                    builder.setPositiveButton(button1_title, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick (DialogInterface dialog, int which)
                        {
                            String final_text = "";
                            if (m_edittext != null)
                                final_text = m_edittext.getText().toString();

                            JetberryWrapper.onClickDialog(Jetberry.getInstance(), 0, final_text);
                        }
                    });
                }

                if (button2_title != null && button2_title.length() != 0)
                {
                    // The neutral button reports index 1.
                    builder.setNeutralButton(button2_title, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick (DialogInterface dialog, int which)
                        {
                            String final_text = "";
                            if (m_edittext != null)
                                final_text = m_edittext.getText().toString();

                            JetberryWrapper.onClickDialog(Jetberry.getInstance(), 1, final_text);
                        }
                    });
                }

                if (button3_title != null && button3_title.length() != 0)
                {
                    // The negative button reports index 2.
                    builder.setNegativeButton(button3_title, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick (DialogInterface dialog, int which)
                        {
                            String final_text = "";
                            if (m_edittext != null)
                                final_text = m_edittext.getText().toString();

                            JetberryWrapper.onClickDialog(Jetberry.getInstance(), 2, final_text);
                        }
                    });
                }

                // Small text goes last in the container, below any field, at 10 scaled pixels.
                if (small_text.length() != 0)
                {
                    TextView text_small_description = new TextView(m_context);
                    text_small_description.setText(small_text);
                    text_small_description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    text_small_description.setGravity(Gravity.CENTER_HORIZONTAL);
                    m_view.addView(text_small_description);
                }

                m_dialog = builder.create();
                // Cancelling, for example with the back key, reports index -1 with empty text. A
                // button press closes the dialog without firing this listener.
                m_dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel (DialogInterface dialog)
                    {
                        JetberryWrapper.onClickDialog(Jetberry.getInstance(), -1, "");
                    }
                });
                m_dialog.show();
            }
        });
    }
}
