/*
 * Robolectric tests of SetPasswordActivity in the two modes chosen by the "Flag" extra. With 0 it
 * sets a new PIN across two screens, the second a Fragment_Independent_Pw found by its tag; with 1
 * it asks for the stored PIN to unlock. The PIN lives in AppSession as a password plus an on/off
 * switch, which the tests seed before opening the screen and read back afterwards. The
 * account-password paths log in first and then await the server's answer, since that check does
 * not finish on the main thread.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.AccountTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.independent_pw.Fragment_Independent_Pw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app PIN: set it (entered twice), unlock with it, and reset or turn it off with the account password. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class SetPasswordActivityTest {

    @Before
    public void setUp() {
        // Each test starts against a new server.
        AccountTestSupport.freshServer();
    }

    private static SetPasswordActivity open(int flag) {
        // setup drives the activity through create, start and resume, so the views and the mode
        // read from "Flag" are ready when this returns.
        return Robolectric.buildActivity(SetPasswordActivity.class, new Intent().putExtra("Flag", flag)).setup().get();
    }

    /** Types the digits one key at a time into the hidden field that collects them. */
    private static void typePin(View root, String digits) {
        EditText field = root.findViewById(R.id.input_et);
        for (char c : digits.toCharArray()) {
            // Appending one char at a time gives the field's text watchers one change per digit,
            // as typing does, rather than one change holding all four.
            field.getText().append(c);
        }
    }

    private static String shownPin(View root) {
        // The leading empty string makes each plus join strings, since getText returns a
        // CharSequence; empty boxes add nothing, so a cleared PIN reads as "".
        return "" + ((TextView) root.findViewById(R.id.input_et_1)).getText() + ((TextView) root.findViewById(R.id.input_et_2)).getText()
                + ((TextView) root.findViewById(R.id.input_et_3)).getText() + ((TextView) root.findViewById(R.id.input_et_4)).getText();
    }

    private static View confirmStep(SetPasswordActivity activity, String pin) {
        View root = activity.getWindow().getDecorView();
        typePin(root, pin);
        assertEquals(pin, shownPin(root));
        activity.findViewById(R.id.sure_btn_tv).performClick();
        // The click commits the confirm fragment through the fragment manager; idling the main
        // looper runs that commit so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment confirm = activity.getSupportFragmentManager().findFragmentByTag(Fragment_Independent_Pw.TAG);
        // The confirm step has its own input field and button inside the fragment's view, so
        // callers type into and click through this view, not the activity's.
        return confirm.getView();
    }

    @Test
    public void setsThePinEnteredTwiceAndTurnsTheLockOn() {
        SetPasswordActivity activity = open(0);
        View confirm = confirmStep(activity, "2580");
        typePin(confirm, "2580");
        confirm.findViewById(R.id.sure_btn_tv).performClick();

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2580", AppSession.getIndependentPassword());
        assertTrue(AppSession.getIndependentSwitch());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDifferentSecondEntryIsRefused() {
        SetPasswordActivity activity = open(0);
        View confirm = confirmStep(activity, "2580");
        typePin(confirm, "2581");
        confirm.findViewById(R.id.sure_btn_tv).performClick();

        // When the second entry differs, 2580 against 2581, the toast reports the mismatch, the
        // switch stays off and the screen stays open for another try.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(AppSession.getIndependentSwitch());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theRightPinUnlocksAndAWrongOneIsShownAsWrong() {
        AppSession.setIndependentPassword("2580");
        AppSession.setIndependentSwitch(true);
        SetPasswordActivity activity = open(1);
        View root = activity.getWindow().getDecorView();

        typePin(root, "2581");
        // The fourth digit alone triggers the check: the wrong PIN shows the error text with no
        // button press, and the activity does not finish.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.err_pw_tv).getVisibility());
        assertFalse(activity.isFinishing());

        // Four delete key events on the hidden field remove the four digits one by one, leaving
        // every box empty.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.input_et).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        }
        assertEquals("", shownPin(root));
        typePin(root, "2580");
        // Typing the stored PIN finishes the screen at once and goes on to HomeActivity.
        assertTrue(activity.isFinishing());
        assertEquals("com.telnobex.sq.sh.HomeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Dialog forgotPin(SetPasswordActivity activity, String accountPassword) {
        // This opens the dialog for the account password; getLatestDialog returns it, and the
        // password is typed in before the caller picks which of its two buttons to press.
        activity.findViewById(R.id.validation_pw_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.pw_set_et)).setText(accountPassword);
        return dialog;
    }

    @Test
    public void aForgottenPinIsResetAfterTheAccountPassword() {
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        AppSession.setIndependentPassword("2580");
        AppSession.setIndependentSwitch(true);
        SetPasswordActivity activity = open(1);

        forgotPin(activity, "sq123456").findViewById(R.id.login_reset_tv).performClick();

        // The account password is checked by the server off the main thread, so the test polls
        // until an activity has been started instead of asserting at once.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), again.getComponent().getClassName());
        // The default of -1 makes a missing extra fail; 0 shows the screen reopens in set mode to
        // choose a new PIN.
        assertEquals(0, again.getIntExtra("Flag", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAccountPasswordTurnsTheLockOff() {
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        AppSession.setIndependentPassword("2580");
        AppSession.setIndependentSwitch(true);
        SetPasswordActivity activity = open(1);

        forgotPin(activity, "sq123456").findViewById(R.id.sure_btn_tv).performClick();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.telnobex.sq.sh.HomeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppSession.getIndependentSwitch());
    }

    @Test
    public void aWrongAccountPasswordKeepsTheLock() {
        AccountTestSupport.logIn("DEMO01", "zhangsan", "sq123456");
        AppSession.setIndependentPassword("2580");
        AppSession.setIndependentSwitch(true);
        SetPasswordActivity activity = open(1);

        forgotPin(activity, "sq000000").findViewById(R.id.sure_btn_tv).performClick();

        // With a wrong account password the refusal arrives as a toast; no activity is started and
        // the switch stays on.
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(AppSession.getIndependentSwitch());
    }

    @Test
    public void aPinPastedWithOneDigitTooManyKeepsTheFirstFourAndIsSet() {
        SetPasswordActivity activity = open(0);
        View root = activity.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.input_et)).getText().append("25801");
        assertEquals("2580", shownPin(root));
        assertTrue(activity.findViewById(R.id.sure_btn_tv).isEnabled());
        activity.findViewById(R.id.sure_btn_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is the same idle-then-find-by-tag step as confirmStep, done inline because the
        // entry here is a paste rather than per-digit typing.
        View confirm = activity.getSupportFragmentManager().findFragmentByTag(Fragment_Independent_Pw.TAG).getView();

        ((EditText) confirm.findViewById(R.id.input_et)).getText().append("25801");
        assertEquals("2580", shownPin(confirm));
        assertTrue(confirm.findViewById(R.id.sure_btn_tv).isEnabled());
        confirm.findViewById(R.id.sure_btn_tv).performClick();

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2580", AppSession.getIndependentPassword());
    }
}
