/*
 * Shows a full-screen popup listing the actions allowed on the current item, such as releasing a
 * task, discussing, sharing, exporting, zooming and collecting. buildItems reads a set of
 * permission flags from SharedPreferences and keeps only the permitted entries, each an icon plus
 * a label. It then binds the list to item_more rows and hands taps to the caller's listener.
 * updateCollect stores new collection values and builds the list again, so the collect label can
 * switch between collect and un-collect while the window stays open.
 */
package com.telnobex.sq.sh.PopWin;

import util.StringUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MoreWin extends BasePopupWindow {
    @BindView(R.id.more_lv)
    ListView more_lv;
    @BindView(R.id.close_more)
    RelativeLayout close_more;
    @BindView(R.id.more_win)
    RelativeLayout more_win;

    /**
     * Values for collected; buildItems compares collected with 1, so COLLECTED selects the
     * un-collect label and any other value selects the collect label.
     */
    public static final int NOT_COLLECTED = 0;
    public static final int COLLECTED = 1;
    private AdapterView.OnItemClickListener itemClickListener;
    private Context context;
    private SimpleAdapter adapter;
    /**
     * Cleared and refilled on every buildItems call, so entries are not repeated when
     * updateCollect rebuilds the list.
     */
    private List<Map<String, Object>> items = new LinkedList<Map<String, Object>>();
    private String[] mapKeys = {"", ""};
    /**
     * Matched by index with mapKeys in the SimpleAdapter: the first key fills the icon view and
     * the second fills the button text.
     */
    private int[] viewIds = {R.id.more_icon, R.id.more_btn};
    private int collected;
    private String collectId;
    private int collectable;
    private String tag;

    /**
     * init runs right after super(context), so the bound fields that buildItems uses must already
     * be set once the base constructor returns.
     */
    public MoreWin(Context context, AdapterView.OnItemClickListener itemClickListener, int collected,
                   String collectId, int collectable, String tag) {
        super(context);
        this.itemClickListener = itemClickListener;
        this.context = context;
        this.collected = collected;
        this.collectId = collectId;
        this.collectable = collectable;
        this.tag = tag;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        init();
    }

    /**
     * Entries are added in a fixed order: release task, discuss, release discussion, share,
     * export, zoom, collect. The row positions given to the caller's listener shift when an entry
     * is hidden; for example, with START_MISSION stored as 0, the discuss entry moves to position
     * 0.
     */
    private void buildItems() {
        more_win.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_4), (Color.parseColor(""))));

        // Each flag defaults to 1 when its key is absent, so every entry is shown unless a stored
        // value other than 1 hides it.
        SharedPreferences sharedPreferences =context.getSharedPreferences("", Context.MODE_PRIVATE);
        int START_MISSION = sharedPreferences.getInt("START_MISSION",1);
        int DISCUSS = sharedPreferences.getInt("DISCUSS",1);
        int SHARE = sharedPreferences.getInt("SHARE",1);

        int START_DISCUSS = sharedPreferences.getInt("START_DISCUSS",1);
        int RPT_EXPORT = sharedPreferences.getInt("RPT_EXPORT",1);
        int NARROW_BROWSE = sharedPreferences.getInt("NARROW_BROWSE",1);
        int RPT_COLLECT = sharedPreferences.getInt("RPT_COLLECT",1);

        Map<String, Object> item = new HashMap<String, Object>();
        items.clear();
        if (START_MISSION==1) {
            item.put(mapKeys[0], R.drawable.release_task);
            item.put(mapKeys[1], context.getString(R.string.release_task));
            items.add(item);
        }

        if(DISCUSS==1){
            item = new HashMap<>();
            item.put(mapKeys[0], R.drawable.discuss_detail);
            item.put(mapKeys[1], context.getString(R.string.discuss));
            items.add(item);
        }
        if(START_DISCUSS==1){

            item = new HashMap<>();
            item.put(mapKeys[0], R.drawable.discuss_release);
            item.put(mapKeys[1], context.getString(R.string.release_discuss));
            items.add(item);
        }
        if(SHARE==1){
            item = new HashMap<>();
            item.put(mapKeys[0], R.drawable.share);
            item.put(mapKeys[1], context.getString(R.string.share));
            items.add(item);
        }

        if(RPT_EXPORT==1&&!StringUtils2.isEqual("",tag)){
            item = new HashMap<>();
            item.put(mapKeys[0], R.drawable.export_excel);
            item.put(mapKeys[1], context.getString(R.string.export_excel));
            items.add(item);
        }

        if(NARROW_BROWSE==1){
            item = new HashMap<>();
            item.put(mapKeys[0], R.drawable.zoom_big);
            item.put(mapKeys[1], context.getString(R.string.zoom_big));
            items.add(item);
        }

        // For example, collectable 1, RPT_COLLECT unset and collectId "42" with collected 1 add
        // the entry labelled un_collection. A null or empty collectId hides the entry whatever the
        // flags are.
        if(collectable==1&&RPT_COLLECT==1 && !TextUtils.isEmpty(collectId)) {
            item = new HashMap<>();
            item.put(mapKeys[0], R.drawable.gray_collection);
            if (collected == 1) {
                item.put(mapKeys[1], context.getString(R.string.un_collection));
            } else {
                item.put(mapKeys[1], context.getString(R.string.collection));
            }
            items.add(item);
        }
        // A new adapter and new listeners are attached on each rebuild, which replaces the ones
        // set before.
        adapter = new SimpleAdapter(context, items,
                R.layout.item_more, mapKeys, viewIds);

        more_lv.setAdapter(adapter);

        close_more.setOnClickListener(this::onCloseClick);
        more_lv.setOnItemClickListener(itemClickListener);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.more_detail);
    }

    /**
     * Changes only the collection state. The other flags are read again from preferences during
     * the rebuild.
     */
    public void updateCollect(int collected, String collectId) {
        this.collected = collected;
        this.collectId = collectId;
        buildItems();
    }

    private void init() {
        buildItems();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

}
