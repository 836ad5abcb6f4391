/*
 * Robolectric tests of the exports page, which lists exported Excel files grouped by day. setUp
 * logs in through ReportTestSupport and writes two .xlsx files, one dated now and one two days
 * back, each into the directory that ReportPresenter2 makes for its time. Each test opens the page
 * with request 38 through GoodsTestSupport.open. It then reads the page's RecyclerView, where each
 * day is one section holding a ListView of that day's files. One test opens, deletes and clears
 * files; the other exports a report table through the download service and checks the saved
 * workbook and its listing.
 */
package com.telnobex.sq.sh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.HomeTestSupport;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.sh.push.umeng.DownLoadService;
import com.telnobex.sq.sh.presenter.ReportPresenter2;
import com.telnobex.sq.sh.view.ReportView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import failure.PageRequest;

/** Exported Excel files: the list by day, opening, deleting one file and clearing all. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SQApplication.class)
public class HistoryExcelFragmentTest {

    /**
     * Both files are kept so the tests can check them on disk after a delete or a clear; the
     * second test deletes today's file before its own export.
     */
    private File today;
    private File earlier;

    @Before
    public void setUp() throws Exception {
        ReportTestSupport.loggedIn();
        // Two files exported on two days, where and under the name the report export saves them.
        long now = System.currentTimeMillis();
        today = export(now, "门店销售汇总");
        // 2 * 24 * 3600 * 1000L is 172,800,000 ms, so this file falls on another day and gets its
        // own section and its own directory.
        earlier = export(now - 2 * 24 * 3600 * 1000L, "品类销售汇总");
    }

    /**
     * Builds the path as the export does: the presenter supplies the directory for the time, and
     * the name is the sanitized title, then formatDate(time, 1), "-" and formatDate(time, 2).
     */
    private static File export(long time, String title) throws Exception {
        // A proxy view that answers every call with null; the presenter is built only to reach
        // createExcelDir.
        ReportView view = (ReportView) Proxy.newProxyInstance(ReportView.class.getClassLoader(),
                new Class<?>[]{ReportView.class}, (p, m, a) -> null);
        String dir = new ReportPresenter2(view).createExcelDir(time, SQApplication.getAppContext());
        File file = new File(dir, ReportPresenter2.sanitizeFileName(title) + AppUtils.formatDate(time, 1)
                + "-" + AppUtils.formatDate(time, 2) + ".xlsx");
        // Try-with-resources closes the stream, so the file is written in full before it is
        // returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        return file;
    }

    /**
     * Returns the file list inside the day section at that index, asserting that the section's
     * holder exists.
     */
    private static ListView section(HistoryExcelFragment page, int index) {
        RecyclerView list = page.toexcel_lv;
        // The RecyclerView is measured and laid out at 1080 by 4000 exactly, since it creates
        // holders only in layout; without this findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        assertNotNull("section " + index + " shown", holder);
        return holder.itemView.findViewById(R.id.history_excel_record);
    }

    /** The exports page, as the find tab's export tool opens it (code 38). */
    private static HistoryExcelFragment open() {
        return GoodsTestSupport.open(new PageRequest(38));
    }

    @After
    public void tearDown() {
        HomeTestSupport.close();
    }

    @Test
    public void listsExportsByDayOpensDeletesAndClears() {
        HistoryExcelFragment page = open();

        assertEquals(View.VISIBLE, page.toexcel_lv.getVisibility());
        assertEquals(View.GONE, page.rltNoneMsgPromptRoot.getVisibility());
        // Two items means one section per day, and index 0 is the newest day.
        assertEquals(2, page.toexcel_lv.getAdapter().getItemCount());

        // Tapping a file shows it with open and share; open hands the file to a viewer app.
        ListView newest = section(page, 0);
        assertEquals(1, newest.getCount());
        // The row is made from the adapter, because the ListView inside the section is not laid
        // out itself.
        newest.performItemClick(newest.getAdapter().getView(0, null, newest), 0, 0);
        assertTrue(page.showExcelWin.isShowing());
        page.showExcelWin.getContentView().findViewById(R.id.excel_show_btn).performClick();
        Intent chooser = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the viewer intent, and that inner intent must carry the file's URI as
        // its data.
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        // Deleting the older day's file removes it from disk and from the list.
        ListView older = section(page, 1);
        View row = older.getAdapter().getView(0, null, older);
        // This is set by hand, because no real touch comes before the long click.
        page.touchY = 300.5f;
        older.getOnItemLongClickListener().onItemLongClick(older, row, 0, 0);
        page.deleteExcelWin.getContentView().findViewById(R.id.excel_delete_sure).performClick();
        // Runs the work posted by the delete so the list is rebuilt before it is counted.
        ShadowLooper.idleMainLooper();
        assertFalse(earlier.exists());
        assertTrue(today.exists());
        // One item left means the older day's section went away with its only file.
        assertEquals(1, page.toexcel_lv.getAdapter().getItemCount());

        // Clearing asks first, then removes every export.
        page.txtv_clear.performClick();
        page.deleteWin.getContentView().findViewById(R.id.notify_sure_btn).performClick();
        assertFalse(today.exists());
        assertEquals(View.VISIBLE, page.rltNoneMsgPromptRoot.getVisibility());
        assertEquals(View.GONE, page.txtv_clear.getVisibility());
    }

    @Test
    public void aTableExportedFromTheViewerIsSavedWithItsRowsAndListed() throws Exception {
        // Granted before the viewer opens, because the export writes to storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReportActivity viewer = ReportViewerTest.open("门店销售汇总", "R101", "APPSALE01");
        ReportTestSupport.await(() -> ReportViewerTest.page(viewer, ReporTemplateFragment.class) != null);
        ReporTemplateFragment table = ReportViewerTest.page(viewer, ReporTemplateFragment.class);
        ReportTestSupport.await(() -> ReportViewerTest.rows(table) != null && ReportViewerTest.rows(table).size() == 2);

        // Export starts the download service, which asks the server for the workbook and saves it
        // (setUp's file of today, named after the same report, is set aside first).
        assertTrue(today.delete());
        table.exportExcel();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records a started service, so the test builds it from the recorded
        // intent and runs create and then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        File dir = today.getParentFile();
        // This wait holds only because the earlier file lies in another day's directory; after the
        // delete this one is empty until the workbook is saved.
        ReportTestSupport.await(() -> dir.listFiles().length == 1);
        File saved = dir.listFiles()[0];
        try (ZipFile workbook = new ZipFile(saved)) {
            // Counting the pieces of split("<row ") minus one gives the number of rows: three rows
            // give four pieces.
            String sheet = new String(workbook.getInputStream(workbook.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(),
                    StandardCharsets.UTF_8);
            // The header row and one row for each of the user's two stores.
            assertEquals(3, sheet.split("<row ").length - 1);
            assertTrue(sheet.contains("解放路店"));
        }

        // The exports page lists it under today.
        HistoryExcelFragment page = open();
        // There are still two sections, today's and the earlier one, with only the new file under
        // today.
        assertEquals(2, page.toexcel_lv.getAdapter().getItemCount());
        assertEquals(1, section(page, 0).getCount());
    }
}
