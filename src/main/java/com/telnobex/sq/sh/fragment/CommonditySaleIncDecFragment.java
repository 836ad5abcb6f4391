/*
 * Shows a ranked list of goods by sales increase or decrease, in a ListView backed by incDecList.
 * isIncrease must be set before the view is created, because initView reads it once to choose the
 * title and the rate column label. The adapter is built once over the list instance present at
 * that moment. The back row navigates with PageRequest(101), and an item click sends
 * PageRequest(108) with a new GoodsParams built from the clicked row and saleLogic. Both
 * navigations happen only when the host activity implements ActivityCallback.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.overviewincanddec.IncDecList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.IncDecAdapter;
import com.telnobex.sq.shop.logic.GoodsParams;

import failure.ActivityCallback;
import failure.PageRequest;

import java.util.LinkedList;
import java.util.List;

public class CommonditySaleIncDecFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String TAG = "CommonditySaleIncDecFragment";
    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;
    @BindView(R.id.lstvIncDecList)
    ListView lstvIncDecList;
    @BindView(R.id.rltIncDecListRoot)
    RelativeLayout rltIncDecListRoot;
    /**
     * Created in initView over the incDecList instance that exists at that moment.
     */
    IncDecAdapter adapter;

    /**
     * Read only in initView: true picks the increase title and label, false the decrease ones.
     */
    boolean isIncrease = true;
    /**
     * Positions in onItemClick index into this list, so it must match what the adapter shows.
     */
    List<IncDecList> incDecList = new LinkedList<IncDecList>();


    /**
     * Supplies store and date to the detail request built in onItemClick.
     */
    GoodsParams saleLogic = new GoodsParams();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commonditysaleincdec, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {


        ButterKnife.bind(this, view);

        // The title and label TextViews are found inside the bound containers instead of being
        // bound fields.
        if (isIncrease) {
            ((TextView) rltBackRoot.findViewById(R.id.txtvTitle)).setText("商品销售增幅榜");
            ((TextView) rltIncDecListRoot.findViewById(R.id.txtvIncDecRate)).setText("增幅");
        } else {
            ((TextView) rltBackRoot.findViewById(R.id.txtvTitle)).setText("商品销售降幅榜");
            ((TextView) rltIncDecListRoot.findViewById(R.id.txtvIncDecRate)).setText("降幅");
        }

        rltBackRoot.setOnClickListener(this);
        // Rows appear only if the list was filled or replaced before this point.
        adapter = new IncDecAdapter(getActivity(), incDecList);
        lstvIncDecList.setAdapter(adapter);
        lstvIncDecList.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (R.id.rltBackRoot == v.getId()) {
            FragmentActivity activity = getActivity();
            // The instanceof test is false for null as well; when it fails, the back click does
            // nothing.
            if (null != activity && activity instanceof ActivityCallback) {
                PageRequest request = new PageRequest(101);
                ((ActivityCallback) activity).navigate(request);
            }
        }
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public GoodsParams getSaleLogic() {
        return saleLogic;
    }

    public List<IncDecList> getIncDecList() {
        return incDecList;
    }

    public boolean isIncrease() {
        return isIncrease;
    }

    public void setSaleLogic(GoodsParams saleLogic) {
        this.saleLogic = saleLogic;
    }

    /**
     * Replacing the list after the view exists does not reach the adapter, which keeps the list it
     * was built with.
     */
    public void setIncDecList(List<IncDecList> incDecList) {
        this.incDecList = incDecList;
    }

    /**
     * Has effect only when called before onCreateView.
     */
    public void setIncrease(boolean increase) {
        isIncrease = increase;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof ActivityCallback) {
            // The clicked position is used directly as the index, so the list shown must be this
            // one.
            IncDecList incDec = incDecList.get(position);
            // Request 108 carries a fresh GoodsParams. filter holds the goods id and startDate
            // holds the goods name; store and date are copied from saleLogic.
            PageRequest request = new PageRequest(108);
            GoodsParams storeDateFilter = new GoodsParams();
            // "-1" stays as the filter when getGoodsID throws NumberFormatException.
            String goodsID = "-1";
            try {
                goodsID = incDec.getGoodsID();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            storeDateFilter.setFilter(goodsID);
            storeDateFilter.setStore(saleLogic.getStore());
            storeDateFilter.setStartDate(incDec.getGoodsName());
            storeDateFilter.setDate(saleLogic.getDate());

            request.data = storeDateFilter;
            ((ActivityCallback) activity).navigate(request);
        }
    }


}
