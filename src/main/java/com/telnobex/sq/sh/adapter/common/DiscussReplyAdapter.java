/*
 * Renders forum replies as single lines of HTML text with the author's name in blue. A reply with
 * no target user, or aimed at its own author, reads "Author: content"; otherwise it reads
 * "Author回复Target: content", with both names in blue. The reply text is URL-decoded as UTF-8
 * first, and the raw text is shown when decoding fails. A dp-to-px helper, a clickable span that
 * colors its text and a toast listener sit alongside.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telnobex.sq.bean.respone.discussall.SqForumReplyDtoList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.IconTextHolder2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class DiscussReplyAdapter extends BaseAdapter {


    /**
     * A null list gives zero rows through getCount.
     */
    private List<SqForumReplyDtoList> replies;
    private Context context;
    private List placeholderList = new ArrayList();

    public DiscussReplyAdapter(Context context, List<SqForumReplyDtoList> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        if (this.replies != null) {
            return this.replies.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the reply.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconTextHolder2 viewHolder = null;


        if (convertView == null) {
            // 绑定布局
            convertView = LayoutInflater.from(context).inflate(R.layout.discussitem_item, null);
            // 创建ViewHolder对象
            viewHolder = new IconTextHolder2();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.txtv_replyer_desc);
            // 通过设置tag，将ViewHolder对象和convertView绑定在一起
            convertView.setTag(viewHolder);
        } else {
            // 不为空，则，说明已经创建过了，可以直接复用
            viewHolder = (IconTextHolder2) convertView.getTag();// 获得绑定的viewHolder对象
        }

        if (viewHolder != null) {

            if (this.replies.size() > 0) {
                SqForumReplyDtoList discussreply = this.replies.get(position);
                // The short form is used when reuserid is null or blank, or equals crtuserid.
                if (discussreply.getReuserid() == null || discussreply.getReuserid().trim().equals("") || discussreply.getCrtuserid().equals(discussreply.getReuserid())) {
                    String content = discussreply.getRecontent();
                    try {
                        // URLDecoder also turns "+" into a space; a malformed "%" escape throws
                        // IllegalArgumentException, and then the undecoded text is kept.
                        content = URLDecoder.decode(content, "utf-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    String contentString = "<font color=" + '"' + "#2181d2" + '"' + ">" + discussreply.getCrtUserName() + "</font>" + ": " + content;
                    viewHolder.textView.setText(Html.fromHtml(contentString));
                } else {
                    String content = discussreply.getRecontent();
                    try {
                        content = URLDecoder.decode(content, "utf-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    if (discussreply.getCrtuserid() != null && discussreply.getReuserid() != null && discussreply.getCrtuserid().equals(discussreply.getReuserid())) {
                        String contentString = "<font color=" + '"' + "#2181d2" + '"' + ">" + discussreply.getCrtUserName() + "</font>" + ": " + content;
                        viewHolder.textView.setText(Html.fromHtml(contentString));
                    } else {
                        // Reply to another user: both names get the blue font tag and "回复" sits
                        // between them.
                        String contentString = "<font color=" + '"' + "#2181d2" + '"' + ">" + discussreply.getCrtUserName() + "</font>" + "回复" + "<font color=" + '"' + "#2181d2" + '"' + ">" + discussreply.getReUserName() + "</font>" + ": " + content;
                        viewHolder.textView.setText(Html.fromHtml(contentString));
                    }
                }
            }

        }

        return convertView;
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    class ClickListenerSpan extends ClickableSpan {

        private final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        /**
         * Sets only the text color to blue_20; without the call to super, the span gets neither
         * the default link color nor the underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.blue_20));
            return;
        }
    }

    /**
     * Shows a short toast on click.
     */
    View.OnClickListener toastListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(context, "点击成功.", Toast.LENGTH_SHORT).show();
        }
    };

}
