/*
 * Tests the DialogHelper singleton against a plain Activity brought up by Robolectric: back
 * handling, replacement of the waiting dialog, dismissAll, and refusal on a finishing screen. The
 * singleton outlives each test, so tearDown calls dismissAll to leave no dialog for the next one.
 */
package com.telnobex.sq.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DialogHelperTest {
    private Activity activity;
    /**
     * Counts how many times a back callback given to DialogHelper has run.
     */
    private int backPresses;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        backPresses = 0;
    }

    @After
    public void tearDown() {
        DialogHelper.getInstance().dismissAll();
    }

    @Test
    public void backWhileWaitingGoesToTheScreenAndKeepsTheDialog() {
        DialogHelper.getInstance().showWaitingDialogWithText(activity, "正在加载...", () -> backPresses++);
        Dialog dialog = DialogHelper.getInstance().getWaitingDialog();

        // Back on the waiting dialog runs the callback once instead of closing the dialog.
        dialog.onBackPressed();

        assertEquals(1, backPresses);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aNewWaitingDialogReplacesTheOneShowing() {
        DialogHelper.getInstance().showWaitingDialog(activity, () -> backPresses++);
        Dialog first = DialogHelper.getInstance().getWaitingDialog();

        // Showing a second waiting dialog closes the first and makes getWaitingDialog return the
        // new one.
        DialogHelper.getInstance().showWaitingDialogWithText(activity, "正在上传...", () -> backPresses++);
        Dialog second = DialogHelper.getInstance().getWaitingDialog();

        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
    }

    @Test
    public void dismissAllClosesWaitingAndMessageDialogs() {
        DialogHelper.getInstance().showWaitingDialog(activity, () -> backPresses++);
        // The message dialog accepts empty text.
        DialogHelper.getInstance().showMessageDialog(activity, "", () -> backPresses++, false);
        Dialog waiting = DialogHelper.getInstance().getWaitingDialog();
        Dialog message = DialogHelper.getInstance().getMessageDialog();

        DialogHelper.getInstance().dismissAll();

        assertFalse(waiting.isShowing());
        assertFalse(message.isShowing());
        // After dismissAll the waiting dialog reference is dropped as well as closed.
        assertNull(DialogHelper.getInstance().getWaitingDialog());
    }

    @Test
    public void aFinishingScreenGetsNoDialog() {
        // The screen is finishing before show is called, so no dialog is made and the getter stays
        // null. This relies on the previous test's tearDown having cleared the singleton.
        activity.finish();

        DialogHelper.getInstance().showWaitingDialog(activity, () -> backPresses++);

        assertNull(DialogHelper.getInstance().getWaitingDialog());
    }
}
