/*
 * Lists BaseParam2 entries in a RecyclerView, showing a fixed title in place of the first entry's
 * name and giving the last row a different text color. All rows share one click listener, and each
 * row's position is stored as its view tag so the listener can tell which row was tapped.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.BaseParam2;

import java.util.List;

public class ExcelItemTreeAdapter  extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<BaseParam2> items;
    private View.OnClickListener itemClickListener;
    public BaseParam2 selectedItem;
    private String title;

    public ExcelItemTreeAdapter(Context context, String title,List<BaseParam2> items, BaseParam2 selectedItem, View.OnClickListener itemClickListener) {

        this.context = context;
        this.itemClickListener =  itemClickListener;
        this.items = items;
        this.title = title;
        // The context must be an Activity; otherwise this cast throws ClassCastException.
        inflater =   ((Activity)context).getLayoutInflater();
        this.selectedItem = selectedItem;

    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The title is passed on every bind but used only for position 0.
        if(holder instanceof  ItemView)
        ((ItemView)holder).bind(title,items.get(position),position);
    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ItemView extends RecyclerView.ViewHolder{

        private View.OnClickListener clickListener;
        private ImageView iconView;
        private TextView nameView;
        private View rootView;

        public ItemView( View itemView, View.OnClickListener clickListener) {

            super(itemView);
            iconView = itemView.findViewById(R.id.imgv1);
            nameView = itemView.findViewById(R.id.txtvItemName);

            this.clickListener = clickListener;
            rootView = itemView;
        }

        public void bind(String title,BaseParam2 data,int position){

            // The last row gets blue text and all others gray. With a single item, position 0 is
            // both first and last, so the title shows in blue.
            if(position == items.size() - 1)
            {
                nameView.setTextColor(0xff2181d2);
            }else{
                nameView.setTextColor(0xff666666);
            }

            // Row 0 shows the title and hides the icon, ignoring that entry's name. Other rows
            // show their entry's name with the icon.
            if(position == 0)
            {

                nameView.setText(""+title);
                iconView.setVisibility(View.GONE);

            }else{

                nameView.setText(data.name);

                iconView.setVisibility(View.VISIBLE);
            }

            // The tag is a boxed Integer position that the shared listener can read from getTag().
            // It is reset on every bind because holders are recycled.
            rootView.setTag(position);
            rootView.setOnClickListener(clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemView(inflater.inflate(R.layout.excelitemtreeitem,parent,false),itemClickListener);
    }

    /**
     * The id is the position itself, so it changes whenever items shift.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }
}
