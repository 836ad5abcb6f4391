/*
 * Drives the goods notes screen. setUp logs in and builds the activity with a name extra. The more
 * menu is worked by tapping its button and then passing the activity's onClick a Button that
 * carries an entry's id and label. Goods are noted through the scanner's manual bar code page and
 * the goods detail page. The server's goodsNotes data shows what was written, and the export is
 * checked by finding the .xlsx saved under the app's storage root and reading its first sheet. The
 * emoji test rebuilds the activity with a data bundle, which opens the detail page for a known
 * goods.
 */
package com.telnobex.sq.sh.activity;

import static com.telnobex.sq.sh.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.FileUtils2;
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

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

/** Goods notes: an empty note is not exported; goods typed in by bar code from the scanner are written down and the note then exports as a workbook. */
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
        // The menu button is tapped first, as a user would before choosing an entry, and the entry
        // then goes straight to onClick.
        activity.findViewById(R.id.more_action_rl).performClick();
        Button entry = new Button(activity);
        entry.setId(R.id.win_btn);
        entry.setText(name);
        activity.onClick(entry);
    }

    @Test
    public void goodsTypedInFromTheScannerAreWrittenDownAndExported() throws IOException {
        RecyclerView goods = activity.findViewById(R.id.goods_notes_rv);
        // Export is tried only once the goods list exists, so the empty-note refusal comes from an
        // empty list and not from a page still loading.
        await(() -> goods.getAdapter() != null);
        more("导出");
        assertEquals("还没有添加商品，快去添加吧", ShadowToast.getTextOfLatestToast());

        // The scan button opens the scanner, and its input-code button switches to typing the bar
        // code by hand.
        activity.findViewById(R.id.code_tv).performClick();
        AssistantSession.view(activity, QRCodeFragment.CLASS_NAME, R.id.imgvInputCode).performClick();
        ((EditText) AssistantSession.view(activity, InputBarCodeFragment.CLASS_NAME, R.id.edtBarCode)).setText("6901234500011");
        AssistantSession.view(activity, InputBarCodeFragment.CLASS_NAME, R.id.btnInputBarCode).performClick();
        TextView name = (TextView) AssistantSession.view(activity, GNGoodsDetailFragment.TAG, R.id.claiman_content_1);
        // The name arrives with the server's lookup of the code and stays empty until then.
        await(() -> name.getText().length() > 0);
        assertEquals("6901234500011", ((TextView) AssistantSession.view(activity, GNGoodsDetailFragment.TAG, R.id.claiman_content_2)).getText().toString());
        AssistantSession.view(activity, GNGoodsDetailFragment.TAG, R.id.finish_btn).performClick();

        // Finish writes the goods into the note. The list then shows one row, and the first note
        // in the company data holds the code.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        JsonArray noted = server.data().company("DEMO01").getAsJsonArray("goodsNotes").get(0).getAsJsonObject().getAsJsonArray("goods");
        assertEquals("6901234500011", noted.get(0).getAsJsonObject().get("barcode").getAsString());

        more("导出");
        // The saved .xlsx is a workbook that holds the goods.
        await(() -> excel() != null);
        // An .xlsx file is a zip archive, so the first sheet's XML can be read as an entry and
        // searched as text for the bar code.
        try (ZipFile book = new ZipFile(excel())) {
            String sheet = new String(book.getInputStream(book.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(sheet.contains("6901234500011"));
        }
    }

    /** The first .xlsx under the app's storage, or null. */
    private File excel() {
        // Files.walk descends through every folder under the storage root, and the try block
        // closes the stream.
        try (Stream<Path> files = Files.walk(Paths.get(FileUtils2.getStorageRoot(activity)))) {
            return files.filter(f -> f.toString().endsWith(".xlsx")).map(Path::toFile).findFirst().orElse(null);
        } catch (IOException e) {
            // The IOException is wrapped as unchecked so that excel() can be called inside await's
            // lambda.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void anEmojiTypedIntoTheNameOfAGoodsOpenedFromItsDetailIsDropped() {
        // As the goods detail's add-to-notes button opens the notes; the goods is looked up, then
        // the note's list is checked for it, each reply reaching the page.
        Bundle data = new Bundle();
        // goodId and goodName are what the detail page starts from, and goodName is what its name
        // field shows.
        data.putString("goodId", "1001");
        data.putString("goodName", "矿泉水550ml");
        activity = Robolectric.buildActivity(Assistant_GoodsNotesActivity.class,
                new Intent().putExtra("name", "商品速记").putExtra("data", data)).setup().get();
        EditText name = (EditText) AssistantSession.view(activity, GNGoodsDetailFragment.TAG, R.id.claiman_content_1);
        View finish = AssistantSession.view(activity, GNGoodsDetailFragment.TAG, R.id.finish_btn);
        await(() -> {
            // Each check first lets the main looper run 50 ms of posted work, so the replies can
            // reach the page between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return finish.hasOnClickListeners();
        });
        assertEquals("矿泉水550ml", name.getText().toString());

        name.append("\ud83d\ude00");
        // The appended emoji, a surrogate pair, is filtered out and the name stays as it was.
        assertEquals("矿泉水550ml", name.getText().toString());
    }
}
