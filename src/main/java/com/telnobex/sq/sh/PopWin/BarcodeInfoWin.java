/*
 * Shows a popup list of key/value rows with an OK button that closes it. The constructor sizes the
 * window, then inflates and wires the list and button through init. Callers fill the list through
 * addItem and clearItems; each call changes the list the adapter was built with and then refreshes
 * it.
 */
package com.telnobex.sq.sh.PopWin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.BarcodeInfoAdapter;
import com.telnobex.sq.shop.logic.KeyValueItem;

import java.util.LinkedList;
import java.util.List;

public class BarcodeInfoWin extends PopupWindow implements View.OnClickListener {
    /**
     * The same list object is passed to the adapter, so addItem and clearItems must call
     * notifyDataSetChanged after each change for the ListView to show it.
     */
    private List<KeyValueItem> items = new LinkedList<>();
    private BarcodeInfoAdapter adapter;
    private ListView listView;
    private Button okButton;

    private int width;
    private int height;

    private Context context;
    private LayoutInflater inflater;

    private View contentView;

    public BarcodeInfoWin(Context context, int width, int height) {
        super();
        this.context = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.inflater = ((Activity) this.context).getLayoutInflater();
        this.contentView = inflater.inflate(R.layout.win_barcodeinfo, null);
        this.width = width;
        this.height = height;
        this.setWidth(width);
        this.setHeight(height);
        this.setContentView(contentView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // init must run after the width field is assigned, because initViews passes that width to
        // the adapter.
        init(contentView);
    }

    private void init(View parent) {
        initViews(parent);
        onInitDone();
    }

    private void initViews(View parent) {
        listView = (ListView) parent.findViewById(R.id.lstvBarCodeInfo);
        okButton = (Button) parent.findViewById(R.id.btnOK_BarCode);
        okButton.setOnClickListener(this);

        // This local height is the row height taken from the dp_60 dimension; it hides the window
        // height field of the same name.
        int height = (int) parent.getResources().getDimension(R.dimen.dp_60);
        adapter = new BarcodeInfoAdapter(parent.getContext(), items, width, height);
        listView.setAdapter(adapter);
    }

    public void addItem(KeyValueItem item) {
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    private void onInitDone() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The only click listener registered is the OK button, so any click reaching here closes
        // the window.
        this.dismiss();
    }
}
