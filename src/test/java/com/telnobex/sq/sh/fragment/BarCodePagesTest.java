package com.telnobex.sq.sh.fragment;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.shop.logic.GoodsParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3: a scanned or typed barcode opens the goods; an unknown one offers no industry data. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class BarCodePagesTest {

    @After
    public void tearDown() {
        GoodsTestSupport.settle();
        GoodsTestSupport.forgetSubscribers();
    }

    @Test
    public void aScannedBarcodeOpensItsGoods() {
        GoodsTestSupport.loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GoodsHostActivity host = GoodsTestSupport.host();
        QRCodeFragment page = host.show(new QRCodeFragment());

        assertTrue(page.mZBarView.onCodeScanned("6901234500042"));
        await(() -> host.last(108) != null);
        GoodsParams goods = (GoodsParams) host.last(108).payload;
        assertEquals("1004", goods.getFilter());
        assertEquals("土鸡蛋30枚", goods.getStartDate());
    }

    @Test
    public void aTypedBarcodeOpensItsGoodsAndAnUnknownOneIsOnlyReported() {
        GoodsTestSupport.loggedIn();
        GoodsHostActivity host = GoodsTestSupport.host();
        InputBarCodeFragment page = host.show(new InputBarCodeFragment());

        page.btnInputBarCode.performClick();
        assertEquals("您所传的条码为空，请核实！", ShadowToast.getTextOfLatestToast());

        page.edtBarCode.setText("6901234500011");
        page.btnInputBarCode.performClick();
        await(() -> host.last(108) != null);
        assertEquals("1001", ((GoodsParams) host.last(108).data).getFilter());

        host.requests.clear();
        page.edtBarCode.setText("6909999999999");
        page.btnInputBarCode.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog notAdded = (AlertDialog) ShadowDialog.getLatestDialog();
        // Without the industry entitlement the dialog only copies the code or closes.
        assertEquals(View.GONE, notAdded.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals("复制条码", notAdded.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(host.requests.stream().anyMatch(r -> r.code == 108 || r.code == 99));
    }
}
