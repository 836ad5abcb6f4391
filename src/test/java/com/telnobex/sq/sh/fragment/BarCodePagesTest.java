/*
 * Drives the home activity's scanner pages under Robolectric and checks where a barcode leads. A
 * code decoded by the scanner view, or typed on the input page, must open the goods detail page
 * with the goods id as its filter. An empty typed code is refused with a toast. An unknown code
 * raises a dialog and stays on the input page. The scanner helper reaches the scanner through the
 * main page's centre tab, and every test logs in through GoodsTestSupport first.
 */
package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A scanned or typed barcode opens the goods; an unknown one offers no industry data. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class BarCodePagesTest {

    @After
    public void tearDown() {
        // Teardown waits for the home activity to report started before closing it, then drops the
        // goods subscribers the test registered.
        await(GoodsTestSupport::homeStarted);
        HomeTestSupport.close();
        GoodsTestSupport.forgetSubscribers();
    }

    /** The scanner, as the main page's centre button opens it. */
    private static QRCodeFragment scanner(HomeActivity home) {
        home.mainFragment.getView().findViewById(R.id.tab_main_center).performClick();
        // Idling the main looper runs the fragment work the click queued, so current(home) returns
        // the scanner and not the main page.
        shadowOf(Looper.getMainLooper()).idle();
        return (QRCodeFragment) HomeTestSupport.current(home);
    }

    @Test
    public void aScannedBarcodeOpensItsGoods() {
        GoodsTestSupport.loggedIn();
        // Camera permission is granted before home opens, because this test feeds the scanner's
        // ZBar view directly; the typed-code test never needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = HomeTestSupport.open();
        QRCodeFragment page = scanner(home);

        // The code is handed to the scanner view as a decoded result, and the call must report
        // true for the page to go on to the goods.
        assertTrue(page.mZBarView.onCodeScanned("6901234500042"));
        await(() -> HomeTestSupport.current(home) instanceof CommondityDetailFragment);
        CommondityDetailFragment detail = (CommondityDetailFragment) HomeTestSupport.current(home);
        // The detail page's query carries the goods id as its filter, here 1004 for this code, and
        // the goods name through getStartDate.
        assertEquals("1004", detail.queryInfo.getFilter());
        assertEquals("土鸡蛋30枚", detail.queryInfo.getStartDate());
        await(() -> GoodsTestSupport.loaded(detail));
    }

    @Test
    public void aTypedBarcodeOpensItsGoodsAndAnUnknownOneIsOnlyReported() {
        GoodsTestSupport.loggedIn();
        HomeActivity home = HomeTestSupport.open();
        scanner(home).getView().findViewById(R.id.imgvInputCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InputBarCodeFragment page = (InputBarCodeFragment) HomeTestSupport.current(home);

        page.btnInputBarCode.performClick();
        // An empty field is refused on the spot, before any request, so the toast can be read
        // without waiting.
        assertEquals("您所传的条码为空，请核实！", ShadowToast.getTextOfLatestToast());

        page.edtBarCode.setText("6901234500011");
        page.btnInputBarCode.performClick();
        // The goods page opens only after the server answers the lookup, hence the await instead
        // of a looper idle.
        await(() -> HomeTestSupport.current(home) instanceof CommondityDetailFragment);
        CommondityDetailFragment detail = (CommondityDetailFragment) HomeTestSupport.current(home);
        assertEquals("1001", detail.queryInfo.getFilter());
        await(() -> GoodsTestSupport.loaded(detail));

        // Going back from the goods must return to the same input page instance, so its field and
        // button can be reused for the unknown code.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(page, HomeTestSupport.current(home));
        page.edtBarCode.setText("6909999999999");
        page.btnInputBarCode.performClick();
        // The dialog appears only after the lookup fails on the server, so the test waits until it
        // exists and is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog notAdded = (AlertDialog) ShadowDialog.getLatestDialog();
        // Without the industry entitlement the dialog only copies the code or closes.
        assertEquals(View.GONE, notAdded.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals("复制条码", notAdded.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The unknown code leaves the input page current; no goods page was pushed.
        assertSame(page, HomeTestSupport.current(home));
    }
}
