/*
 * Checks the input dialog the plugin builds, and how its buttons, its cancellation and hideDialog
 * are reported back to the engine in the calls log.
 */
package org.cocos2dx.plugin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PluginDialogTest extends PluginTestBase {
    /**
     * The arguments are a title, a message, a hint, prefilled text, three button labels and a
     * note. The message, the field and the note become the three children of a vertical layout.
     */
    private AlertDialog show(String hint, String text) {
        plugin.showDialog("Вход", "Введите номер", hint, text, "OK", "Позже", "Нет", "подсказка");
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Every button click must close the dialog.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonsReportTheirIndexAndTheTypedTextCancelReportsMinusOne() {
        AlertDialog dialog = show("номер", "");
        assertTrue(dialog.isShowing());
        LinearLayout view = (LinearLayout) shadowOf(dialog).getView();
        assertEquals(LinearLayout.VERTICAL, view.getOrientation());
        assertEquals("Введите номер", ((TextView) view.getChildAt(0)).getText().toString());
        EditText field = (EditText) view.getChildAt(1);
        assertEquals("номер", field.getHint().toString());
        assertEquals("подсказка", ((TextView) view.getChildAt(2)).getText().toString());
        field.setText("1234");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Button indexes run positive 0, neutral 1 and negative 2. Each report carries the field's
        // current text, typed or prefilled: 1234, then 5, then empty.
        click(show("", "5"), DialogInterface.BUTTON_NEUTRAL);
        click(show("", ""), DialogInterface.BUTTON_NEGATIVE);
        // Cancelling without pressing a button reports index -1.
        show("", "").cancel();
        idle();
        assertEquals(Arrays.asList("onClickDialog(0, 1234)", "onClickDialog(1, 5)", "onClickDialog(2, )",
                "onClickDialog(-1, )"), calls);

        dialog = show("", "");
        // hideDialog closes the dialog without any report, so calls stays at four entries.
        plugin.hideDialog();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(4, calls.size());
    }

    @Test
    public void loadingIndicatorShowsAndHides() {
        plugin.showLoading(true);
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressIndicator);
        assertTrue(loading.isShowing());
        plugin.showLoading(false);
        idle();
        assertFalse(loading.isShowing());
    }
}
