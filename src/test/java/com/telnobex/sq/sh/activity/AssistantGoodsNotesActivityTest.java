package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.fragment.InputBarCodeFragment;
import com.telnobex.sq.sh.fragment.QRCodeFragment;
import com.telnobex.sq.sh.fragment.find.goodsnotes.GNGoodsDetailFragment;
import com.telnobex.sq.stub.server.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Goods notes: an empty note is not exported; goods typed in by bar code from the scanner are written down and the note then exports. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class AssistantGoodsNotesActivityTest {

    private CompanyServer server;
    private Assistant_GoodsNotesActivity activity;

    @Before
    public void setUp() {
        server = AssistantSession.logIn("zhangsan");
        activity = Robolectric.buildActivity(Assistant_GoodsNotesActivity.class, new Intent().putExtra("name", "商品笔记")).setup().get();
    }

    /** Opens the more menu and taps one of its entries, as its popup does. */
    private void more(String name) {
        activity.findViewById(R.id.more_action_rl).performClick();
        Button entry = new Button(activity);
        entry.setId(R.id.win_btn);
        entry.setText(name);
        activity.onClick(entry);
    }

    @Test
    public void goodsTypedInFromTheScannerAreWrittenDownAndExported() {
        RecyclerView goods = activity.findViewById(R.id.goods_notes_rv);
        await(() -> goods.getAdapter() != null);
        more("导出");
        assertEquals("还没有添加商品，快去添加吧", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.code_tv).performClick();
        AssistantSession.view(activity, QRCodeFragment.CLASS_NAME, R.id.imgvInputCode).performClick();
        ((EditText) AssistantSession.view(activity, InputBarCodeFragment.CLASS_NAME, R.id.edtBarCode)).setText("6901234500011");
        AssistantSession.view(activity, InputBarCodeFragment.CLASS_NAME, R.id.btnInputBarCode).performClick();
        TextView name = (TextView) AssistantSession.view(activity, GNGoodsDetailFragment.TAG, R.id.claiman_content_1);
        await(() -> name.getText().length() > 0);
        assertEquals("6901234500011", ((TextView) AssistantSession.view(activity, GNGoodsDetailFragment.TAG, R.id.claiman_content_2)).getText().toString());
        AssistantSession.view(activity, GNGoodsDetailFragment.TAG, R.id.finish_btn).performClick();

        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        JsonArray noted = server.data().company("DEMO01").getAsJsonArray("goodsNotes").get(0).getAsJsonObject().getAsJsonArray("goods");
        assertEquals("6901234500011", noted.get(0).getAsJsonObject().get("barcode").getAsString());

        more("导出");
        await(() -> server.lastRequest("SQBusiness/toExcelController/toExcelGoodsNote") != null);
        assertNotNull(server.lastRequest("SQBusiness/toExcelController/toExcelGoodsNote"));
    }
}
