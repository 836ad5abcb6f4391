/*
 * Binds forum posts to rows showing the URL-decoded topic text, an avatar or name initials,
 * optional KPI name and value, the follower names and a nested list of replies. Each getView sorts
 * the post's replies with ReplyTimeComparator, stores them in the shared replies field and hands
 * them to a new DiscussReplyAdapter on the row's JAListView. listMode decides which title, footer
 * and divider views are visible. The footer, follow, reply-count, delete, reply icon and title
 * views all report to the one click listener, which tells them apart by view and tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.SqForumReplyDtoList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.DetailViewHolder;
import com.telnobex.sq.view.ExpandTextView;
import com.telnobex.sq.view.JAListView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.config2.AppConfig;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;

public class DiscussAdapter extends BaseAdapter {
	private List<Data> items;
	/**
	 * Reply list of the row bound last; overwritten on every getView call and set to null when
	 * items is empty.
	 */
	private List<SqForumReplyDtoList> replies;

	private LayoutInflater inflater;
	private Context context;

	private View.OnTouchListener touchListener;

	private AdapterView.OnItemClickListener itemClickListener;
	private View.OnClickListener clickListener;
	/**
	 * Replaced with a new instance on every getView call, so it only ever refers to the most
	 * recently bound row.
	 */
	private DiscussReplyAdapter replyAdapter;

	/**
	 * Modes 1, 2 and 3 hide the title; mode 1 also varies footer and dividers by position, mode 3
	 * hides the footer and ignores redirect URLs; any other value makes the title clickable.
	 */
	private int listMode;

	/**
	 * Matched against the post creator's id to show the delete view and against follower ids to
	 * pick the follow or cancel label.
	 */
	private String currentUserId;

	@Override
	public int getCount() {
		if (null == items || items.size() <= 0) {
			return 0;
		} else {
			return items.size();
		}
	}

	public DiscussAdapter(View.OnClickListener clickListener, AdapterView.OnItemClickListener itemClickListener, String currentUserId, Context context, List<Data> list, View.OnTouchListener itemHit, int listMode) {
		this.context = context;
		touchListener = itemHit;
		this.listMode = listMode;
		this.clickListener = clickListener;
		this.itemClickListener = itemClickListener;
		this.currentUserId = currentUserId;
		this.items = list;
		// With a null context the inflater stays null; a non-null context must be an Activity for
		// the cast to succeed.
		if (null != this.context)
			inflater = ((Activity) this.context).getLayoutInflater();

	}

	// <editor-fold defaultstate="collapsed" desc="获取item视图">
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_discusslv, null);
			holder = new DetailViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.title_name_show);
			holder.nameView = (TextView) convertView.findViewById(R.id.crtuser_name_show);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.crt_show);
			holder.dividerBottom = convertView.findViewById(R.id.bottom_line);
			holder.dividerEnd = convertView.findViewById(R.id.bottom_lines);

			holder.codeView = (TextView) convertView.findViewById(R.id.crtuserid_txtv);
			holder.expandRemark = (ExpandTextView) convertView.findViewById(R.id.discuss_content);
			holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.discuss_kpi_area);
			holder.countView = (TextView) convertView.findViewById(R.id.discuss_kpi_tv);
			holder.unitView = (TextView) convertView.findViewById(R.id.discuss_kpival_tv);
			holder.noteView = (TextView) convertView.findViewById(R.id.discuss_kpidsc_tv);
			holder.tipView = (TextView) convertView.findViewById(R.id.discuss_dsc_tv);
			holder.tagView = (TextView) convertView.findViewById(R.id.discuss_timetx);

			holder.expandDesc = (ExpandTextView) convertView.findViewById(R.id.discuss_follow);
			holder.listView = (JAListView) convertView.findViewById(R.id.discuss_reply_lv);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_to_reply);
			holder.amountView = (TextView) convertView.findViewById(R.id.reply_tvb);
			holder.summaryView = (TextView) convertView.findViewById(R.id.follow_tvb);
			holder.flagIcon = (ImageView) convertView.findViewById(R.id.discuss_reply_img);

			holder.rateView = (TextView) convertView.findViewById(R.id.discuss_delete);

			holder.bottomRow = (RelativeLayout) convertView.findViewById(R.id.discuss_msg);
			holder.dividerTop = convertView.findViewById(R.id.three_shape);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}
		if (holder != null) {
			if (items != null && items.size() > 0) {

				// Follow icon shrunk by 5 px each way; e.g. a minimum size of 40x40 gives bounds
				// 0,0,35,35. setCompoundDrawables draws nothing without explicit bounds.
				Drawable drawableStart = context.getResources().getDrawable(
						R.drawable.unattetion);
				drawableStart.setBounds(
						0,
						0,
						drawableStart.getMinimumWidth() - 5,
						drawableStart.getMinimumHeight() - 5);

				holder.expandRemark = (ExpandTextView) convertView.findViewById(R.id.discuss_content);
				// Both expandable texts are given the screen width less 60dp; e.g. a 1080 px wide
				// screen at density 3 leaves 1080 - 180 = 900 px.
				holder.expandRemark.setLayoutWidth(context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(60.0F));

				holder.expandDesc.setLayoutWidth(context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(60.0F));

				Data item = items.get(position);

				replies = item.getSqForumReplyDtoList();
				// Sorts the post's own reply list in place, so the new order stays on the Data
				// object for later binds.
				Collections.sort(replies, new ReplyTimeComparator());

				//话题
				String content = item.getTopicalcontent();
				try {
					// The topic is stored URL-encoded; on a malformed escape or unsupported
					// charset the exception is printed and the raw text is shown.
					content = URLDecoder.decode(content, "utf-8");
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					e.printStackTrace();
				}

				holder.expandRemark.setCloseText(content);

				String kpiNote;
				if (!TextUtils.isEmpty(item.getKpiname())) {
					// The title has hyphens turned into spaces and the KPI name removed, then the
					// date is appended; e.g. title "Shop-Sales", KPI "Sales", date "W3" becomes
					// "Shop Sales", then "Shop ", then "Shop  W3".
					kpiNote = nullToEmpty(item.getTitlname().replace("-", " ").replace(item.getKpiname(), "")) + " " + nullToEmpty(item.getDatechar());
				} else {
					kpiNote = nullToEmpty(item.getTitlname().replace("-", " ")) + " " + nullToEmpty(item.getDatechar());
				}


				// Trimmed so that the lone joining space does not count as content when both title
				// and date parts are empty.
				if (TextUtils.isEmpty(kpiNote.trim())) {
					holder.noteView.setVisibility(View.GONE);
				} else {
					holder.noteView.setVisibility(View.VISIBLE);
					holder.noteView.setText(kpiNote);
				}

				if (TextUtils.isEmpty(item.getKpiname())) {
					holder.countView.setVisibility(View.GONE);
				} else {
					holder.countView.setVisibility(View.VISIBLE);
					holder.countView.setText(item.getKpiname());
				}
				holder.titleView.setText("#" + item.getRptname() + "#");

				// With a head image path, Glide loads it from the company server URL with a
				// loading placeholder and an error image; otherwise the name view shows initials
				// instead.
				if(!TextUtils.isEmpty(item.getUserHead())){
					holder.avatarView.setVisibility(View.VISIBLE);
					holder.nameView.setVisibility(View.GONE);
					RequestOptions options = new RequestOptions()
							.error(R.drawable.head_img)
							.placeholder(R.drawable.loading);

					Glide.with(context).load(AppConfig.companyServerUrl + item.getUserHead()).apply(options).into(holder.avatarView);
				}else {
					holder.nameView.setVisibility(View.VISIBLE);
					// Only the last two characters of the real name are shown; e.g. a
					// four-character name shows its final two, and shorter names are shown whole.
					if (item.getRealName().length() >= 2) {
						holder.nameView.setText(item.getRealName().substring(item.getRealName().length() - 2));
					} else {
						holder.nameView.setText(item.getRealName());
					}
					holder.avatarView.setVisibility(View.GONE);
				}

				holder.codeView.setText(item.getRealName());

				holder.unitView.setVisibility(View.GONE);
				// Shown only for a non-blank value; a leading minus paints it red (#F66262),
				// anything else green (#00B775).
				if (item.getKpivalue() != null && !item.getKpivalue().trim().equals("")) {
					holder.unitView.setVisibility(View.VISIBLE);

					holder.unitView.setText(item.getKpivalue());
					if (item.getKpivalue().startsWith("-")) {
						holder.unitView.setTextColor(Color.parseColor("#F66262"));
					} else {
						holder.unitView.setTextColor(Color.parseColor("#00B775"));
					}
				}
				// A redirect URL, except in mode 3, tags the footer with the whole post. Otherwise
				// the listed report name or ids tag it with the KPI id plus the report name and id
				// under tag1 and tag2. Any other post gets no footer listener. Because && binds
				// tighter than ||, the null check guards only the name test.
				if (!TextUtils.isEmpty(item.getRedirectUrl()) && listMode != 3) {
					holder.tipView.setVisibility(View.VISIBLE);

					holder.footerLayout.setTag(item);
					holder.footerLayout.setOnClickListener(clickListener);

				} else if (item.getRptname() != null && item.getRptname().equals("数据学院") || item.getRptid().equals("APPSJXY") || item.getRptid().equals("APPBG")) {
					holder.tipView.setVisibility(View.VISIBLE);
					holder.footerLayout.setTag(item.getKpiid());
					holder.footerLayout.setTag(R.id.tag1, item.getRptname());
					holder.footerLayout.setTag(R.id.tag2, item.getRptid());
					holder.footerLayout.setOnClickListener(clickListener);
				} else {
					holder.tipView.setVisibility(View.GONE);
					holder.footerLayout.setOnClickListener(null);
				}
				holder.tagView.setText(AppUtils.formatDateTime(item.getCrttime()));
				// Starts in the follow state; the loop below switches to "取消" and unselected once
				// the current user is found among the followers.
				holder.summaryView.setText("关注");
				holder.summaryView.setSelected(true);

				// Divider and follower row start hidden and become visible on the first loop pass,
				// that is, only when the post has at least one follower.
				holder.dividerTop.setVisibility(View.GONE);
				holder.bottomRow.setVisibility(View.GONE);
				holder.summaryView.setCompoundDrawables(drawableStart, null, null, null);
				for (int i = 0; i < item.getSqForumMsgDtoNameList().size(); i++) {
					holder.dividerTop.setVisibility(View.VISIBLE);
					holder.bottomRow.setVisibility(View.VISIBLE);
					if (item.getSqForumMsgDtoNameList().get(i).getRelauserid().trim().equals(currentUserId)) {
						holder.summaryView.setText("取消");
						holder.summaryView.setSelected(false);
						break;
					}
				}

				// Joins follower names with " , "; concat becomes empty only before the last name,
				// e.g. names A, B, C give "A , B , C".
				String concat = " , ";
				String rlCitySet = "";
				for (int i = 0; i < item.getSqForumMsgDtoNameList().size(); i++) {
					if (i == item.getSqForumMsgDtoNameList().size() - 1) {
						concat = "";
					}
					rlCitySet = rlCitySet + item.getSqForumMsgDtoNameList().get(i).getRelauserName() + concat;
				}
				holder.expandDesc.setCloseText(rlCitySet);


				// Only the post's creator sees the delete view.
				if (item.getCrtuserid().equals(currentUserId)) {
					holder.rateView.setVisibility(View.VISIBLE);
				} else {
					holder.rateView.setVisibility(View.GONE);
				}

				if (listMode == 1) {

					holder.titleView.setVisibility(View.GONE);

					// Position 0 hides the footer and shows the upper line, the last row shows the
					// footer with no line, and middle rows show the footer with the end line. A
					// one-item list takes the position 0 branch.
					if (position == 0) {

						holder.footerLayout.setVisibility(View.GONE);
						holder.dividerBottom.setVisibility(View.VISIBLE);
						holder.dividerEnd.setVisibility(View.GONE);
					} else if (position == items.size() - 1) {

						holder.footerLayout.setVisibility(View.VISIBLE);
						holder.dividerBottom.setVisibility(View.GONE);
						holder.dividerEnd.setVisibility(View.GONE);
					} else {

						holder.footerLayout.setVisibility(View.VISIBLE);
						holder.dividerBottom.setVisibility(View.GONE);
						holder.dividerEnd.setVisibility(View.VISIBLE);
					}
				} else if (listMode == 2) {

					holder.titleView.setVisibility(View.GONE);
					holder.dividerEnd.setVisibility(View.VISIBLE);
				} else if (listMode == 3) {
					holder.footerLayout.setVisibility(View.GONE);
					holder.titleView.setVisibility(View.GONE);
				} else {

					// The click listener receives the row position through the title's tag.
					holder.titleView.setTag(position);
					holder.titleView.setOnClickListener(clickListener);
					holder.dividerEnd.setVisibility(View.VISIBLE);
				}

				// The reply icon is tagged with the reply input container, not with the post,
				// unlike the views below.
				holder.flagIcon.setTag(holder.container);
				holder.flagIcon.setOnClickListener(clickListener);

				holder.summaryView.setTag(item);
				holder.summaryView.setOnClickListener(clickListener);

				holder.amountView.setTag(item);
				holder.amountView.setOnClickListener(clickListener);

				holder.rateView.setTag(item);
				holder.rateView.setOnClickListener(clickListener);

				holder.listView.setTag(item);
				holder.listView.setOnItemClickListener(itemClickListener);

				// The touch listener goes on the nested reply list, and its item clicks go to
				// itemClickListener with the post as tag.
				holder.listView.setOnTouchListener(touchListener);


			} else {
				// With no posts there is nothing to show, so the nested list gets an adapter over
				// null.
				replies = null;
			}
			// A fresh reply adapter is attached on every bind, including recycled rows, so the
			// nested list always shows the current post's replies.
			replyAdapter = new DiscussReplyAdapter(context, replies);
			holder.listView.setDividerHeight(0);
			holder.listView.setAdapter(replyAdapter);
		}
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// </editor-fold>

	String nullToEmpty(String content) {
		// Maps null and "" to "", leaving any other string, blanks included, as it is.
		if (TextUtils.isEmpty(content)) {
			return "";
		} else {
			return content;
		}
	}

}
