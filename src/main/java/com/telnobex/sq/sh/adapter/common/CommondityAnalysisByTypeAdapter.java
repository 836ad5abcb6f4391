/*
 * Builds a fixed five-row RecyclerView screen for one commodity type: a sales/traffic/inventory
 * summary, two four-week combined charts, a category grid, an empty row, and
 * top-increase/top-decrease goods lists. The outer adapter owns all the data (summary object,
 * 28-day list, category list, increase and decrease lists) and passes it to the nested holders in
 * onBindViewHolder, choosing each holder by row position. The holders do no lookups of their own:
 * grid and list taps, and taps on the "more" rows, are routed back to the adapter, which reads its
 * own lists and calls CommodityAnalysisListener with the type code given at construction. Callers
 * fill the data through the setters and then have the RecyclerView rebind.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodAttriByType;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByType;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.MapDataByTypeExtend;
import com.telnobex.sq.bean.respone.overviewincanddec.IncDecList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the click and item-click listener for its own holders, so every tap ends up here, where
 * the adapter-level lists and typeCode can be attached before CommodityAnalysisListener is called.
 */
public class CommondityAnalysisByTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener
{
	/**
	 * View type ids returned by getItemViewType and switched on in onCreateViewHolder; each row
	 * position 0 to 4 has its own type, and VIEW_TYPE_NONE falls through to the empty layout.
	 */
	public static final int VIEW_TYPE_SALE_ANALYSIS = 0;
	public static final int VIEW_TYPE_FOUR_WEEK = 1;
	public static final int VIEW_TYPE_CATEGORY = 2;
	public static final int VIEW_TYPE_THEME_LOCATION = 3;
	public static final int VIEW_TYPE_INC_DEC = 4;
	public static final int VIEW_TYPE_NONE = -1;

	/**
	 * Row count reported to RecyclerView; getItemViewType only maps positions 0 to 4, so any
	 * position beyond 4 would get the empty placeholder row.
	 */
	int itemCount = 5;
	/**
	 * These lists start empty rather than null so that binding before any data arrives shows blank
	 * rows instead of throwing; the setters replace the references outright.
	 */
	private List<MapDataByTypeExtend> categoryList = new LinkedList<>();
	private List<MapDataByType> fourWeekList = new LinkedList<>();

	/**
	 * Starts as a default instance, and Holder_SaleAnalysis.bind also treats null as all-zero
	 * values, so the summary row renders either way.
	 */
	private GoodAttriByType goodAttri = new GoodAttriByType();

	/**
	 * Full increase/decrease lists; the inc/dec holder shows only the first ten, but the "more"
	 * callback and item clicks read from these complete lists.
	 */
	List<IncDecList> decList = new LinkedList<>();
	List<IncDecList> incList = new LinkedList<>();

	/**
	 * May be null; every callback site checks it before calling, so taps are simply ignored until
	 * a listener is set.
	 */
	CommodityAnalysisListener listener;

	/**
	 * Passed back unchanged with every listener callback so the receiver knows which commodity
	 * type the tap belongs to.
	 */
	private String typeCode;


	public CommondityAnalysisByTypeAdapter(CommodityAnalysisListener listener, String typeCode)
	{
		this.listener = listener;
		this.typeCode = typeCode;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		// Dispatches on the holder's class rather than on the view type, so each holder gets only
		// the data slice it needs; a holder of an unlisted class would be left unbound.
		if (holder instanceof Holder_SaleAnalysis)
		{
			((Holder_SaleAnalysis) holder).bind(position, goodAttri);
		}
		else if (holder instanceof Holder_FourWeekSaleInventory)
		{
			((Holder_FourWeekSaleInventory) holder).bind(position, fourWeekList);
		}
		else if (holder instanceof Holder_Category)
		{
			((Holder_Category) holder).bindCategories(position, categoryList);
		}
		else if (holder instanceof Holder_ThemeandLocation)
		{
			((Holder_ThemeandLocation) holder).bind(position);
		}
		else if (holder instanceof Holder_CommonditySaleIncDec)
		{
			((Holder_CommonditySaleIncDec) holder).updateLists(position, incList, decList);
		}
		else if (holder instanceof Holder_UNKnown)
		{
			((Holder_UNKnown) holder).showEmpty();
		}
	}

	/**
	 * 更多增幅、降幅及分类点击
	 * @param v
	 */
	@Override
	public void onClick(View v)
	{
		// Only the three "more" rows are registered with this listener (through the inc/dec holder
		// directly and through Holder_Category.onClick); the whole incList or decList is handed
		// over, not the ten-item subset on screen.
		if (R.id.rltMoreIncInfoRoot == v.getId())
		{
			if (listener != null)
			{
				listener.onMoreIncDecClick(true, incList, typeCode);
			}
		}
		else if (R.id.rltMoreDecInfoRoot == v.getId())
		{
			if (listener != null)
			{
				listener.onMoreIncDecClick(false, decList, typeCode);
			}
		}
		else if (R.id.rltMoreCategoryRoot == v.getId())
		{
			if (listener != null)
			{
				listener.onMoreCategoryClick(typeCode);
			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		final View view;
		// Each case inflates a different row layout without attaching it to the parent
		// (RecyclerView attaches it later) and wraps it in the matching holder; the adapter itself
		// is passed in as the click and item-click listener.
		switch (viewType)
		{
			case VIEW_TYPE_SALE_ANALYSIS:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saleinfo_cmmndtyanlyss, parent, false);
				return new Holder_SaleAnalysis(view, this);
			case VIEW_TYPE_FOUR_WEEK:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fourweeksaleinventory_cmmdtanlss, parent, false);
				return new Holder_FourWeekSaleInventory(view, this);
			case VIEW_TYPE_CATEGORY:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_cmmdtslalnss, parent, false);
				return new Holder_Category(view, this, this);
			case VIEW_TYPE_THEME_LOCATION:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.themeandlocation, parent, false);
				return new Holder_ThemeandLocation(view, this);
			case VIEW_TYPE_INC_DEC:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commonditysaleincdec_cmmdtanlss, parent, false);
				return new Holder_CommonditySaleIncDec(view, this, this);
		}

		// Reached for VIEW_TYPE_NONE or any other unlisted type, so RecyclerView always receives a
		// non-null holder.
		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);
		return new Holder_UNKnown(view);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Positions from the lists and grid index straight into the adapter's lists; this works
		// because the holders copy a prefix of those lists (first ten goods, first six
		// categories), so position n on screen is element n here.
		if (R.id.lstvInc == parent.getId())
		{
			if (listener != null)
			{
				listener.onGoodsClick(incList.get(position).getGoodsID(),
						incList.get(position).getGoodsName(), typeCode);
			}
		}
		else if (R.id.lstvDec == parent.getId())
		{
			if (listener != null)
			{
				listener.onGoodsClick(decList.get(position).getGoodsID(),
						decList.get(position).getGoodsName(), typeCode);
			}
		}
		else if (R.id.grdvCategory == parent.getId())
		{
			if (listener != null)
			{
				listener.onCategoryClick(categoryList.get(position).getBdeptID(),
						categoryList.get(position).getCategoryName(), typeCode);
			}
		}
	}

	/**
	 * The getters return the adapter's live list and object references, not copies, so changes
	 * made through them alter what the next bind shows.
	 */
	public CommodityAnalysisListener getListener()
	{
		return listener;
	}

	public List<IncDecList> getDecList()
	{
		return decList;
	}

	public GoodAttriByType getGoodAttri()
	{
		return goodAttri;
	}

	public List<IncDecList> getIncList()
	{
		return incList;
	}

	public List<MapDataByType> getFourWeekList()
	{
		return fourWeekList;
	}

	@Override
	public int getItemCount()
	{
		return itemCount;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Row order is fixed by position: 0 summary, 1 four-week charts, 2 categories, 3
		// theme/location, 4 increase/decrease lists.
		if (position == 0)
		{
			return VIEW_TYPE_SALE_ANALYSIS;
		}
		else if (position == 1)
		{
			return VIEW_TYPE_FOUR_WEEK;
		}
		else if (position == 2)
		{
			return VIEW_TYPE_CATEGORY;
		}
		else if (position == 3)
		{
			return VIEW_TYPE_THEME_LOCATION;
		}
		else if (position == 4)
		{
			return VIEW_TYPE_INC_DEC;
		}

		return VIEW_TYPE_NONE;
	}

	public List<MapDataByTypeExtend> getCategoryList()
	{
		return categoryList;
	}

	public void setListener(CommodityAnalysisListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Setters only swap the stored reference and do not notify RecyclerView; the caller must
	 * trigger a rebind for the new data to appear.
	 */
	public void setDecList(List<IncDecList> decList)
	{
		this.decList = decList;
	}

	public void setGoodAttri(GoodAttriByType goodAttri)
	{
		this.goodAttri = goodAttri;
	}

	public void setIncList(List<IncDecList> incList)
	{
		this.incList = incList;
	}

	public void setFourWeekList(List<MapDataByType> fourWeekList)
	{
		this.fourWeekList = fourWeekList;
	}

	public void setCategoryList(List<MapDataByTypeExtend> categoryList)
	{
		this.categoryList = categoryList;
	}

	/**
	 * Callbacks fired by onClick and onItemClick; each one carries the adapter's typeCode, and
	 * onMoreIncDecClick receives the complete list together with a flag telling increase (true)
	 * from decrease (false).
	 */
	public interface CommodityAnalysisListener
	{
		void onMoreIncDecClick(boolean isInc, List<IncDecList> incDecList,String typeCode);

		void onCategoryClick(String bdeptID, String categoryName,String typeCode);

		void onMoreCategoryClick(String typeCode);

		void onGoodsClick(String goodsID, String goodsName,String typeCode);
	}

	/**
	 * Summary row showing sales amount, customer traffic and inventory, each as a large black
	 * number with a small gray unit, plus a line of rate and growth text colored by the sign of
	 * the growth.
	 */
	public static class Holder_SaleAnalysis extends RecyclerView.ViewHolder
	{
		public View itemView;
		// 销售信息
		public TextView salesLabel;
		public TextView salesValue;
		public TextView salesIncr;
		// 客流信息
		public TextView sheetCountLabel;
		public TextView sheetCountValue;
		public TextView sheetCountIncr;
		// 库存信息
		public TextView inventoryLabel;
		public TextView inventoryValue;
		public TextView inventoryIncr;

		public TextView freshSaleInfo;
		public TextView foodSaleInfo;
		public TextView departmentStoreSaleInfo;
		public TextView repastSaleInfo;

		public LinearLayout saleInfoChartRoot;

		public Holder_SaleAnalysis(View view, View.OnClickListener listener)
		{
			super(view);
			itemView = view;

			// Each text view first gets its label or a "--" placeholder, so the row reads sensibly
			// before bind runs or if bind is never reached.
			salesLabel = (TextView) view.findViewById(R.id.txtvSales);
			salesLabel.setText("销售额");
			salesValue = (TextView) view.findViewById(R.id.txtvSalesValue);
			salesValue.setText("--");
			salesIncr = (TextView) view.findViewById(R.id.txtvSalesIncr);
			salesIncr.setText("--");

			sheetCountLabel = (TextView) view.findViewById(R.id.txtvSheetCount);
			sheetCountLabel.setText("客流");
			sheetCountValue = (TextView) view.findViewById(R.id.txtvSheetCountValue);
			sheetCountValue.setText("--");
			sheetCountIncr = (TextView) view.findViewById(R.id.txtvSheetCountIncr);
			sheetCountIncr.setText("--");

			inventoryLabel = (TextView) view.findViewById(R.id.txtvInventory);
			inventoryLabel.setText("库存");
			inventoryValue = (TextView) view.findViewById(R.id.txtvInventoryValue);
			inventoryValue.setText("--");
			inventoryIncr = (TextView) view.findViewById(R.id.txtvInventoryIncr);
			inventoryIncr.setText("--");

			freshSaleInfo = (TextView) view.findViewById(R.id.txtvFreshSaleInfo);
			freshSaleInfo.setText("生鲜 --");
			foodSaleInfo = (TextView) view.findViewById(R.id.txtvFoodSaleInfo);
			foodSaleInfo.setText("食品 --");
			departmentStoreSaleInfo = (TextView) view.findViewById(R.id.txtvDepartmentStoreSaleInfo);
			repastSaleInfo = (TextView) view.findViewById(R.id.txtvRepastSaleInfo);
			departmentStoreSaleInfo.setText("百货 --");
			repastSaleInfo.setText("餐饮 --");

			saleInfoChartRoot = (LinearLayout) view.findViewById(R.id.lnrSaleInfoChartRoot);

			// The per-segment chart area is hidden when the holder is built, and nothing in bind
			// makes it visible again.
			saleInfoChartRoot.setVisibility(View.GONE);
		}

		public void bind(int position, GoodAttriByType goodAttri)
		{
			/**
			 *  销售额信息
			 */
			double saleValue = goodAttri != null ? goodAttri.getSaleValue() : 0;
			// 销售值描述
			float value;
			String valueUnit;
			// Values above 100000 are shown in units of ten thousand (万), rounded to two decimals:
			// 123456.78 / 10000 = 12.345678, times 100 and rounded gives 1235, so "12.35 万".
			// Smaller values are shown as they are, followed by a single space as the unit, for
			// example 5000 becomes "5000.00 ".
			if (saleValue > 100000)
			{
				value = Math.round(saleValue / 10000f * 100) / 100f;
				valueUnit = " 万";
			}
			else
			{
				value = ((float)saleValue);
				valueUnit = " ";
			}

			// Spans are placed by character offsets, so the number part runs from 0 to length
			// minus unit length and the unit part covers the rest; changing the unit strings
			// automatically moves the split point.
			String saleStr_ = String.format("%.2f", value) + valueUnit;
			SpannableString saleText = new SpannableString(saleStr_);
			saleText.setSpan(new ForegroundColorSpan(0xff000000), 0, saleStr_.length() - valueUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			int grayColor = itemView.getResources().getColor(android.R.color.darker_gray);
			saleText.setSpan(new ForegroundColorSpan(grayColor), saleStr_
					.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			// The number is drawn at the sp_20 dimension and the unit at sp_10, both converted to
			// whole pixels for AbsoluteSizeSpan.
			int fontSize23 = ((int) itemView.getResources().getDimension(R.dimen.sp_20));
			int fontSize10 = ((int) itemView.getResources().getDimension(R.dimen.sp_10));
			saleText.setSpan(new AbsoluteSizeSpan(fontSize23), 0, saleStr_
					.length() - valueUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			saleText.setSpan(new AbsoluteSizeSpan(fontSize10), saleStr_
					.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			salesValue.setText(saleText);

			// 同比环比描述
			float saleSamePeriodRatio = Math.round(((goodAttri != null ? goodAttri.getSaleValueRate() : 0d) * 1000)) / 10f;
			// Rates come in as fractions and are turned into percentages with one decimal by
			// scaling to per-mille, rounding, then dividing by 10: 0.1234 gives 123.4, rounded to
			// 123, so "12.3%".
			String ssprStr = String.format("%.1f", saleSamePeriodRatio) + "%";
			double saleGroRate = goodAttri != null ? goodAttri.getSaleGroRate() : 0d;
			String gpSsStr = "(" + String.format("%.1f", Math.round(saleGroRate * 1000) / 10f) + "%" + ")";
			int colorId;
			// Only clearly negative growth counts as a decrease and is shown in green; zero and
			// positive growth are shown in red with a "+" prefix, so 0 prints as "+(0.0%)" and
			// -0.056 prints as "(-5.6%)".
			if (saleGroRate <= -0.00000000001f)
			{
				colorId = itemView.getResources().getColor(android.R.color.holo_green_dark);
			}
			else
			{
				colorId = itemView.getContext().getResources().getColor(android.R.color.holo_red_light);
				gpSsStr = "+" + gpSsStr;
			}

			// The final text is "rate growth", for example "12.3% +(3.0%)"; the gray span covers
			// the rate plus the separating space (ssprStr length + 1 characters), and the red or
			// green span covers the bracketed growth.
			gpSsStr = ssprStr + " " + gpSsStr;
			SpannableString spanText = new SpannableString(gpSsStr);
			spanText.setSpan(new ForegroundColorSpan(colorId), ssprStr.length() + 1, gpSsStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(grayColor), 0, ssprStr.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			salesIncr.setText(spanText);

			/**
			 * 客流信息
			 */
			double sheetQty = goodAttri != null ? goodAttri.getSheetQty() : 0d;

			// 客流人次
			if (sheetQty > 100000)
			{
				// Traffic uses the same ten-thousand rule with the unit "万人次". Below the threshold
				// the count is floored and printed with no decimals and the unit "人次", for example
				// 987.6 becomes "987 人次".
				value = Math.round(sheetQty / 10000f * 100) / 100f;
				saleStr_ = String.format("%.2f", value);
				valueUnit = " 万人次";
			}
			else
			{
				// Math.floor keeps "%.0f" from rounding up, so 987.6 shows 987 rather than 988.
				saleStr_ = String.format("%.0f", Math.floor(sheetQty));
				valueUnit = " 人次";
			}

			saleStr_ = saleStr_ + valueUnit;

			saleText = new SpannableString(saleStr_);
			saleText.setSpan(new ForegroundColorSpan(0xff000000), 0, saleStr_.length() - valueUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			grayColor = itemView.getResources().getColor(android.R.color.darker_gray);
			saleText.setSpan(new ForegroundColorSpan(grayColor), saleStr_
					.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			saleText.setSpan(new AbsoluteSizeSpan(fontSize23), 0, saleStr_
					.length() - valueUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			saleText.setSpan(new AbsoluteSizeSpan(fontSize10), saleStr_
					.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			sheetCountValue.setText(saleText);

			// 客流同比环比
			saleSamePeriodRatio = Math.round(((goodAttri != null ? goodAttri.getSheetQtyRate() : 0) * 1000)) / 10f;
			ssprStr = String.format("%.1f", saleSamePeriodRatio) + "%";
			saleGroRate = goodAttri != null ? goodAttri.getSheetQtyGroRate() : 0d;
			gpSsStr = "(" + String.format("%.1f", Math.round(saleGroRate * 1000) / 10f) + "%" + ")";

			if (saleGroRate <= -0.00000000001f)
			{
				colorId = itemView.getResources().getColor(android.R.color.holo_green_dark);
			}
			else
			{
				colorId = itemView.getContext().getResources().getColor(android.R.color.holo_red_light);
				gpSsStr = "+" + gpSsStr;
			}

			gpSsStr = ssprStr + " " + gpSsStr;
			spanText = new SpannableString(gpSsStr);
			spanText.setSpan(new ForegroundColorSpan(colorId), ssprStr.length() + 1, gpSsStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(grayColor), 0, ssprStr.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			sheetCountIncr.setText(spanText);

			/**
			 * 库存信息
			 */
			sheetQty = goodAttri != null ? goodAttri.getStockQty() : 0d;

			// 库存值
			if (sheetQty > 100000)
			{
				// Inventory also switches to 万 above 100000; this branch keeps two decimals, for
				// example 250000 becomes "25.00 万".
				value = Math.round(sheetQty / 10000f * 100) / 100f;
				saleStr_ = String.format("%.2f", value);
				valueUnit = " 万";
			}
			else
			{
				// Below the threshold the quantity is still rounded to two decimals (12.345
				// becomes 12.35, then "12.35 ") so both branches print the same way.
				value = Math.round(sheetQty * 100) / 100f;
				saleStr_ = String.format("%.2f", value);
				valueUnit = " ";
			}

			saleStr_ = saleStr_ + valueUnit;

			saleText = new SpannableString(saleStr_);
			saleText.setSpan(new ForegroundColorSpan(0xff000000), 0, saleStr_.length() - valueUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			grayColor = itemView.getResources().getColor(android.R.color.darker_gray);
			saleText.setSpan(new ForegroundColorSpan(grayColor), saleStr_
					.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			saleText.setSpan(new AbsoluteSizeSpan(fontSize23), 0, saleStr_
					.length() - valueUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			saleText.setSpan(new AbsoluteSizeSpan(fontSize10), saleStr_
					.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			inventoryValue.setText(saleText);

			// 库存周转天数及增幅
			saleStr_ = String.format("%.0f", Math.floor((goodAttri != null ? goodAttri.getStockDay() : 0d))) + "天";
			// The inventory detail line shows floored stock days with a "天" suffix (12.9 becomes
			// "12天") followed by the colored stock growth, using the same sign rule as the sales
			// and traffic rows.
			saleGroRate = goodAttri != null ? goodAttri.getStockQtyGroRate() : 0d;
			gpSsStr = "(" + String.format("%.1f", Math.round(saleGroRate * 1000) / 10f) + "%" + ")";

			if (saleGroRate <= -0.00000000001f)
			{
				colorId = itemView.getResources().getColor(android.R.color.holo_green_dark);
			}
			else
			{
				colorId = itemView.getContext().getResources().getColor(android.R.color.holo_red_light);
				gpSsStr = "+" + gpSsStr;
			}

			// The gray span uses the days text length plus one for the space, in the same way the
			// other two rows use the rate text length.
			gpSsStr = saleStr_ + " " + gpSsStr;
			spanText = new SpannableString(gpSsStr);
			spanText.setSpan(new ForegroundColorSpan(colorId), saleStr_.length() + 1, gpSsStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(grayColor), 0, saleStr_.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			inventoryIncr.setText(spanText);
		}
	}

	/**
	 * Four-week row with two combined bar-and-line charts (sales-side and stock-side) and text
	 * summaries of the latest day; the text parts expect exactly 28 daily entries ordered oldest
	 * first.
	 */
	public static class Holder_FourWeekSaleInventory extends RecyclerView.ViewHolder
	{
		public View itemView;
		/**
		 * Charts are styled once in the constructor via setupCharts; their data and axis ranges
		 * are replaced on every bind.
		 */
		CombinedChart saleChart, stockChart;
		// sale
		TextView lastSaleDate, lastSales, sheetCount, avgSheet, saleDateLabel1, saleDateLabel2, saleDateLabel3, saleDateLabel4;
		// stock
		TextView lastStockDate, lastStockDays, skuCount, stockDateLabel1, stockDateLabel2, stockDateLabel3, stockDateLabel4;

		public Holder_FourWeekSaleInventory(View view, View.OnClickListener listener)
		{
			super(view);
			itemView = view;

			saleChart = (CombinedChart) view.findViewById(R.id.combineChart1);
			stockChart = (CombinedChart) view.findViewById(R.id.combineChart2);
			// sale
			lastSaleDate = (TextView) view.findViewById(R.id.txtvLastSaleDate);
			lastSales = (TextView) view.findViewById(R.id.txtvLastSales);
			sheetCount = (TextView) view.findViewById(R.id.txtvSheetCount);
			avgSheet = (TextView) view.findViewById(R.id.txtvAvgSheet);
			saleDateLabel1 = (TextView) view.findViewById(R.id.txtvDay1OfWeek1);
			saleDateLabel2 = (TextView) view.findViewById(R.id.txtvDay1OfWeek2);
			saleDateLabel3 = (TextView) view.findViewById(R.id.txtvDay1OfWeek3);
			saleDateLabel4 = (TextView) view.findViewById(R.id.txtvDay1OfWeek4);

			// stock
			lastStockDate = (TextView) view.findViewById(R.id.txtvLastDate_StockDays);
			lastStockDays = (TextView) view.findViewById(R.id.txtvLastStockDays);
			skuCount = (TextView) view.findViewById(R.id.txtvSKU);
			stockDateLabel1 = (TextView) view.findViewById(R.id.txtvDay1OfWeek21);
			stockDateLabel2 = (TextView) view.findViewById(R.id.txtvDay1OfWeek22);
			stockDateLabel3 = (TextView) view.findViewById(R.id.txtvDay1OfWeek23);
			stockDateLabel4 = (TextView) view.findViewById(R.id.txtvDay1OfWeek24);

			// Static chart styling (no touch, no borders, no description) is applied once here
			// because it does not depend on the data.
			setupCharts();
		}

		/**
		 * The fill methods set the y-axis maximums from the data before the setup methods run; the
		 * setup methods then set only axis minimums and the x-axis range, so this order keeps the
		 * computed maximums in place.
		 */
		public void bind(int position, List<MapDataByType> fourWeekList)
		{
			bindSaleTexts(fourWeekList);
			bindStockTexts(fourWeekList);
			fillSaleChart(fourWeekList);
			fillStockChart(fourWeekList);

			setupSaleChart(fourWeekList);
			setupStockChart(fourWeekList);
		}

		/**
		 * Both charts are made purely for display: touch, drag, scale and scroll are turned off,
		 * and backgrounds and grids are cleared. Only the sales chart draws values above bars,
		 * though value text is made transparent later anyway.
		 */
		public void setupCharts()
		{
			// sale
			saleChart.getDescription().setEnabled(false);
			saleChart.setBackgroundColor(Color.TRANSPARENT);

			saleChart.setDrawGridBackground(false);
			saleChart.setDrawBarShadow(false);
			saleChart.setHighlightFullBarEnabled(false);
			saleChart.setDrawBorders(false);
			saleChart.setDrawValueAboveBar(true);

			// disable touch, dragging and scaling
			saleChart.setTouchEnabled(false);
			saleChart.setDragEnabled(false);
			saleChart.setScaleEnabled(false);

			saleChart.disableScroll();

			// stock
			stockChart.getDescription().setEnabled(false);
			stockChart.setBackgroundColor(Color.TRANSPARENT);

			stockChart.setDrawGridBackground(false);
			stockChart.setDrawBarShadow(false);
			stockChart.setHighlightFullBarEnabled(false);
			stockChart.setDrawBorders(false);
			stockChart.setDrawValueAboveBar(false);

			// disable touch, dragging and scaling
			stockChart.setTouchEnabled(false);
			stockChart.setDragEnabled(false);
			stockChart.setScaleEnabled(false);

			stockChart.disableScroll();
		}

		@SuppressWarnings("DuplicateExpressions")
		public void bindSaleTexts(List<MapDataByType> fourWeekList)
		{
			String saleStr_;
			SpannableString saleText;
			int colorId;
			int valueSize;
			int unitSize;
			String valueUnit;
			float value;
			String sdate;

			// The texts are filled only when the list holds exactly 28 entries; any other size,
			// including an empty list, blanks every text view in the else branch.
			if (fourWeekList.size() == 28)
			{
				// The last entry is treated as the latest day, and its date and figures feed the
				// header texts.
				MapDataByType mapDataByType = fourWeekList.get(fourWeekList.size() - 1);
				sdate = mapDataByType.getSdate();
				// Dates longer than four characters keep only their last four, and four-character
				// dates are split in two with a slash: "12345678" becomes "5678", which becomes
				// "56/78". Shorter strings are shown as they are.
				if (sdate.length() > 4)
				{
					sdate = sdate.substring(sdate.length() - 4, sdate.length());
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				else if (sdate.length() == 4)
				{
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				lastSaleDate.setText(sdate);

				// 销售额
				value = Math.round(mapDataByType.getSaleValue() / 10000d * 100) / 100f;
				// Sales are always shown in 万 with two decimals, with no threshold: 56789 / 10000
				// = 5.6789, which becomes 5.68, so "5.68 万".
				saleStr_ = String.format("%.2f", value) + " 万";
				saleText = new SpannableString(saleStr_);
				// The fixed offset 2 is the length of " 万"; it must change if that unit string
				// changes.
				saleText.setSpan(new ForegroundColorSpan(0xff000000), 0, saleStr_.length() - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				colorId = itemView.getResources().getColor(android.R.color.darker_gray);
				saleText.setSpan(new ForegroundColorSpan(colorId), saleStr_.length() - 2, saleStr_.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				valueSize = (int) (itemView.getResources().getDimension(R.dimen.sp_14));
				unitSize = (int) (itemView.getResources().getDimension(R.dimen.sp_10));
				saleText.setSpan(new AbsoluteSizeSpan(valueSize), 0, saleStr_.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				saleText.setSpan(new AbsoluteSizeSpan(unitSize), saleStr_.length() - 2, saleStr_.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				lastSales.setText(saleText);

				// 客流量
				valueUnit = "";
				// Traffic above 100000 is shown in 万. Otherwise the raw count is appended by
				// string concatenation with an empty unit, so the unit spans have zero length and
				// the whole text gets the value styling.
				if (mapDataByType.getSheetQty() > 100000)
				{
					value = Math.round(mapDataByType.getSheetQty() / 10000f * 100) / 100f;
					saleStr_ = String.format("%.2f", value);
					valueUnit = " 万";
				}
				else
				{
					saleStr_ = (mapDataByType.getSheetQty() + "");
				}
				saleStr_ = saleStr_ + valueUnit;
				saleText = new SpannableString(saleStr_);
				saleText.setSpan(new ForegroundColorSpan(0xff000000), 0, saleStr_.length() - valueUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				colorId = itemView.getResources().getColor(android.R.color.darker_gray);
				saleText.setSpan(new ForegroundColorSpan(colorId), saleStr_.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				saleText.setSpan(new AbsoluteSizeSpan(valueSize), 0, saleStr_.length() - valueUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				saleText.setSpan(new AbsoluteSizeSpan(unitSize), saleStr_.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sheetCount.setText(saleText);

				// 平均客单值
				value = (float) (mapDataByType.getAvsValues());
				valueUnit = "";
				// The average ticket value follows the same 万 rule but always prints two decimals,
				// so 88.5 becomes "88.50" with an empty unit.
				if (value > 100000)
				{
					value = Math.round(value / 10000f * 100) / 100f;
					saleStr_ = String.format("%.2f", value);
					valueUnit = " 万";
				}
				else
				{
					saleStr_ = String.format("%.2f", value);
				}
				saleStr_ = saleStr_ + valueUnit;
				saleText = new SpannableString(saleStr_);
				saleText.setSpan(new ForegroundColorSpan(0xff000000), 0, saleStr_.length() - valueUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				colorId = itemView.getResources().getColor(android.R.color.darker_gray);
				saleText.setSpan(new ForegroundColorSpan(colorId), saleStr_.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				saleText.setSpan(new AbsoluteSizeSpan(valueSize), 0, saleStr_.length() - valueUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				saleText.setSpan(new AbsoluteSizeSpan(unitSize), saleStr_.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				avgSheet.setText(saleText);

				// 采用周环比的形式（只有周日期）
				sdate = fourWeekList.get(0).getSdate();
				// The four date labels take entries 0, 1, 2 and 3 of the list, formatted the same
				// way as the latest date.
				if (sdate.length() > 4)
				{
					sdate = sdate.substring(sdate.length() - 4, sdate.length());
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				else if (sdate.length() == 4)
				{
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				saleDateLabel1.setText(sdate);

				sdate = fourWeekList.get(1).getSdate();
				if (sdate.length() > 4)
				{
					sdate = sdate.substring(sdate.length() - 4, sdate.length());
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				else if (sdate.length() == 4)
				{
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				saleDateLabel2.setText(sdate);

				sdate = fourWeekList.get(2).getSdate();
				if (sdate.length() > 4)
				{
					sdate = sdate.substring(sdate.length() - 4, sdate.length());
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				else if (sdate.length() == 4)
				{
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				saleDateLabel3.setText(sdate);

				sdate = fourWeekList.get(3).getSdate();
				if (sdate.length() > 4)
				{
					sdate = sdate.substring(sdate.length() - 4, sdate.length());
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				else if (sdate.length() == 4)
				{
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				saleDateLabel4.setText(sdate);
			}
			else
			{
				// Clearing every text here keeps a recycled holder from showing figures left over
				// from an earlier bind when the new list is not 28 entries long.
				lastSaleDate.setText("");
				lastSales.setText("");
				sheetCount.setText("");
				avgSheet.setText("");

				// 采用周环比的形式（只有周日期）
				saleDateLabel1.setText("");
				saleDateLabel2.setText("");
				saleDateLabel3.setText("");
				saleDateLabel4.setText("");
			}

		}

		public void bindStockTexts(List<MapDataByType> fourWeekList)
		{
			String saleStr_;
			SpannableString saleText;
			int colorId;
			int valueSize;
			int unitSize;
			String valueUnit;
			float value;
			String sdate;

			// Mirrors bindSaleTexts for the stock side: it also needs exactly 28 entries and reads
			// the latest figures from the last entry.
			if (fourWeekList.size() == 28)
			{
				MapDataByType mapDataByType = fourWeekList.get(fourWeekList.size() - 1);
				sdate = mapDataByType.getSdate();
				if (sdate.length() > 4)
				{
					sdate = sdate.substring(sdate.length() - 4, sdate.length());
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				else if (sdate.length() == 4)
				{
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				lastStockDate.setText(sdate);

				// 周转天数
				value = mapDataByType.getStockDay() > 100000 ? Math.round(mapDataByType.getStockDay() / 10000d * 100) / 100f : (float) mapDataByType.getStockDay();
				// Stock days use the 万 rule, with a single space as the unit below 100000, so 35.5
				// becomes "35.50 " and the unit span covers only that trailing space.
				valueUnit = mapDataByType.getStockDay() > 100000 ? " 万" : " ";
				saleStr_ = String.format("%.2f", value) + valueUnit;
				saleText = new SpannableString(saleStr_);
				saleText.setSpan(new ForegroundColorSpan(0xff000000), 0, saleStr_.length() - valueUnit.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				colorId = itemView.getResources().getColor(android.R.color.darker_gray);
				saleText.setSpan(new ForegroundColorSpan(colorId), saleStr_.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				valueSize = (int) (itemView.getResources().getDimension(R.dimen.sp_14));
				unitSize = (int) (itemView.getResources().getDimension(R.dimen.sp_10));
				saleText.setSpan(new AbsoluteSizeSpan(valueSize), 0, saleStr_.length() - valueUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				saleText.setSpan(new AbsoluteSizeSpan(unitSize), saleStr_.length() - valueUnit.length(), saleStr_.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				lastStockDays.setText(saleText);

				// SKU
				saleStr_ = mapDataByType.getStockSKU() + "";
				// The SKU count is shown as plain concatenated text with no spans.
				skuCount.setText(saleStr_);

				// 采用周环比的形式（只有周日期）
				sdate = fourWeekList.get(0).getSdate();
				if (sdate.length() > 4)
				{
					sdate = sdate.substring(sdate.length() - 4, sdate.length());
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				else if (sdate.length() == 4)
				{
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				stockDateLabel1.setText(sdate);

				sdate = fourWeekList.get(1).getSdate();
				if (sdate.length() > 4)
				{
					sdate = sdate.substring(sdate.length() - 4, sdate.length());
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				else if (sdate.length() == 4)
				{
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				stockDateLabel2.setText(sdate);

				sdate = fourWeekList.get(2).getSdate();
				if (sdate.length() > 4)
				{
					sdate = sdate.substring(sdate.length() - 4, sdate.length());
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				else if (sdate.length() == 4)
				{
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				stockDateLabel3.setText(sdate);

				sdate = fourWeekList.get(3).getSdate();
				if (sdate.length() > 4)
				{
					sdate = sdate.substring(sdate.length() - 4, sdate.length());
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				else if (sdate.length() == 4)
				{
					sdate = sdate.substring(0, 2) + "/" + sdate.substring(2, 4);
				}
				stockDateLabel4.setText(sdate);
			}
			else
			{
				lastStockDate.setText("");
				lastStockDays.setText("");
				skuCount.setText("");

				// 采用周环比的形式（只有周日期）
				stockDateLabel1.setText("");
				stockDateLabel2.setText("");
				stockDateLabel3.setText("");
				stockDateLabel4.setText("");
			}

		}

		/**
		 * Applied after fillSaleChart, so it must not touch the y-axis maximum set there; it sets
		 * only minimums, styling and the x-axis range.
		 */
		public void setupSaleChart(List<MapDataByType> fourWeekList)
		{

			// Bars are drawn first and lines second, so the traffic and sales lines appear on top
			// of the bars.
			saleChart.setDrawOrder(new CombinedChart.DrawOrder[] {
					CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
			});

			com.github.mikephil.charting.components.Legend l = saleChart.getLegend();
			l.setWordWrapEnabled(true);
			l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
			l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
			l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
			l.setDrawInside(false);
			l.setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
			l.setFormSize(20f);
			// The legend is configured and then disabled, so none of the settings above it take
			// visible effect.
			l.setEnabled(false);

			com.github.mikephil.charting.components.YAxis rightAxis = saleChart.getAxisRight();
			rightAxis.setDrawGridLines(false);
			// Both y-axes start at 0 and have transparent labels; the bars and lines are scaled by
			// hand in fillSaleChart, so the axis numbers would be meaningless and are hidden.
			rightAxis.setAxisMinimum(0f);
			rightAxis.setDrawAxisLine(false);
			rightAxis.setTextColor(Color.TRANSPARENT);
			rightAxis.setDrawGridLines(false);

			com.github.mikephil.charting.components.YAxis leftAxis = saleChart.getAxisLeft();
			leftAxis.setDrawGridLines(false);
			leftAxis.setAxisMinimum(0f);
			leftAxis.setDrawAxisLine(false);
			leftAxis.setDrawGridLines(false);
			leftAxis.setTextColor(Color.TRANSPARENT);

			com.github.mikephil.charting.components.XAxis xAxis = saleChart.getXAxis();
			xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
			xAxis.setGranularity(1f);
			xAxis.setDrawAxisLine(false);
			xAxis.setDrawGridLines(false);
			xAxis.setTextColor(Color.TRANSPARENT);
			xAxis.setCenterAxisLabels(false);
			xAxis.setAxisMinimum(0f);
			// The x range runs from 0 to the entry count plus one, for example 0 to 29 for 28
			// days, with one-unit granularity and hidden labels.
			xAxis.setAxisMaximum(fourWeekList.size() + 1);
		}

		/**
		 * Same axis and legend setup as setupSaleChart, applied to the stock chart, and likewise
		 * run after fillStockChart has set the y maximums.
		 */
		public void setupStockChart(List<MapDataByType> fourWeekList)
		{

			stockChart.setDrawOrder(new CombinedChart.DrawOrder[] {
					CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
			});

			com.github.mikephil.charting.components.Legend l = stockChart.getLegend();
			l.setWordWrapEnabled(true);
			l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
			l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
			l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
			l.setDrawInside(false);
			l.setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
			l.setFormSize(20f);
			l.setEnabled(false);

			com.github.mikephil.charting.components.YAxis rightAxis = stockChart.getAxisRight();
			rightAxis.setDrawGridLines(false);
			rightAxis.setAxisMinimum(0f);
			rightAxis.setDrawAxisLine(false);
			rightAxis.setTextColor(Color.TRANSPARENT);
			rightAxis.setDrawGridLines(false);

			com.github.mikephil.charting.components.YAxis leftAxis = stockChart.getAxisLeft();
			leftAxis.setDrawGridLines(false);
			leftAxis.setAxisMinimum(0f);
			leftAxis.setDrawAxisLine(false);
			leftAxis.setDrawGridLines(false);
			leftAxis.setTextColor(Color.TRANSPARENT);

			com.github.mikephil.charting.components.XAxis xAxis = stockChart.getXAxis();
			xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
			xAxis.setGranularity(1f);
			xAxis.setDrawAxisLine(false);
			xAxis.setDrawGridLines(false);
			xAxis.setTextColor(Color.TRANSPARENT);
			xAxis.setCenterAxisLabels(false);
			xAxis.setAxisMinimum(0f);
			xAxis.setAxisMaximum(fourWeekList.size() + 1);
		}

		/**
		 * Draws three series on one left axis by stacking them in separate vertical bands: average
		 * ticket value as bars at the bottom, traffic as a line above them, and sales as a line on
		 * top. Any series more than twice the smallest maximum is divided by a whole-number factor
		 * so the bands have similar heights.
		 */
		public void fillSaleChart(List<MapDataByType> fourWeekList)
		{

			CombinedData data = new CombinedData();

			ArrayList<Entry> lineEntries = new ArrayList<>();
			ArrayList<Entry> lineEntries2 = new ArrayList<>();
			ArrayList<BarEntry> barEntries0 = new ArrayList<>();
			ArrayList<BarEntry> barEntries1 = new ArrayList<>();
			ArrayList<BarEntry> barEntries2 = new ArrayList<>();
			ArrayList<BarEntry> barEntries3 = new ArrayList<>();
			ArrayList<BarEntry> barEntries4 = new ArrayList<>();
			ArrayList<BarEntry> barEntries5 = new ArrayList<>();
			ArrayList<BarEntry> barEntries6 = new ArrayList<>();

			int barColor, sheetColor;
			float maxSheetCount = 0f, maxAvgBill = 0f, maxSaleValue = 0f;
			float maxValue = 0f, value, maxValueNew;
			boolean hasModify1 = false;
			boolean hasModify2 = false;
			boolean hasModify3 = false;
			float offset = 0f, offset0, sheetValue;

			// sale data
			if (fourWeekList.size() > 0)
			{
				// get the max value
				for (int i = 0; i < fourWeekList.size(); i++)
				{
					// One pass finds the maximum of each series; entry 0 seeds all three maximums,
					// and later entries replace them when they are equal or larger (within the
					// 1e-8 tolerance).
					maxValueNew = (float) fourWeekList.get(i).getAvsValues();
					value = fourWeekList.get(i).getSheetQty();
					maxValue = (float) fourWeekList.get(i).getSaleValue();

					if (i != 0)
					{
						// The test old max - new < 1e-8 is true when the new value is larger or
						// practically equal, so ties also replace the stored maximum.
						if (maxAvgBill - maxValueNew < 0.00000001f)
						{
							maxAvgBill = maxValueNew;
						}
						if (maxSheetCount - value < 0.00000001f)
						{
							maxSheetCount = value;
						}
						if (maxSaleValue - maxValue < 0.00000001f)
						{
							maxSaleValue = maxValue;
						}

					}
					else
					{
						maxAvgBill = maxValueNew;
						maxSheetCount = value;
						maxSaleValue = maxValue;
					}
				}
				// get the proportional factor
				maxValue = maxSaleValue;
				// The base height is the smallest of the three maximums: sales, traffic and
				// average ticket value are compared and the lower one is kept each time.
				if (maxValue - maxSheetCount > 0.0000001f)
				{
					maxValue = maxSheetCount;
				}
				if (maxValue - maxAvgBill > 0.0000001f)
				{
					maxValue = maxAvgBill;
				}
				// A base of at least 50 keeps small or zero data from producing a tiny band and
				// guarantees the divisions below never divide by zero.
				if (maxValue < 50)
				{
					maxValue = 50f;
				}
				// A series is scaled down only when its maximum is more than twice the base; then
				// (int)(max / base) is at least 2, so the divisor used later is never zero.
				hasModify1 = maxSaleValue / maxValue > 2f ? true : false;
				hasModify2 = maxSheetCount / maxValue > 2f ? true : false;
				hasModify3 = maxAvgBill / maxValue > 2f ? true : false;

				// offset stacks the bands. Example: sales max 100000, traffic max 800, average max
				// 125 gives a base of 125. Traffic factor (int)6.4 = 6, band 800/6 = 133.3, times
				// 1.1 = 146.7. The average series is not scaled, so offset0 = 125 × 1.1 = 137.5
				// and offset = 284.2.
				if (hasModify2)
				{
					offset = maxSheetCount / (int) (maxSheetCount / maxValue) * 1.1f;
				}
				else
				{
					offset = maxSheetCount * 1.1f;
				}
				// offset0 is the height of the bar band with 10% headroom; the traffic line is
				// lifted by it, and after this addition offset also includes the traffic band, so
				// the sales line starts above both.
				if (hasModify3)
				{
					offset0 = maxAvgBill / (int) (maxAvgBill / maxValue) * 1.1f;
					offset += offset0;
				}
				else
				{
					offset0 = maxAvgBill * 1.1f;
					offset += offset0;
				}
				// modify the axis max value dynamically
				com.github.mikephil.charting.components.AxisBase leftAxis = saleChart.getAxisLeft();
				com.github.mikephil.charting.components.AxisBase rightAxis = saleChart.getAxisRight();
				// The top of the axis is the stacked offset plus the (possibly scaled) sales band
				// plus 5. In the example sales is divided by 800 to a band of 125, giving 284.2 +
				// 125 + 5 = 414.2, which leaves the highest sales point (409.2) just below the
				// top.
				if (hasModify1)
				{
					leftAxis.setAxisMaximum(offset + maxSaleValue / (int) (maxSaleValue / maxValue) + 5);
					rightAxis.setAxisMaximum(offset + maxSaleValue / (int) (maxSaleValue / maxValue) + 5);
				}
				else
				{
					leftAxis.setAxisMaximum(offset + maxSaleValue + 5);
					rightAxis.setAxisMaximum(offset + maxSaleValue + 5);
				}

				// Each day adds one bar and one point on each line at x = i; the same divisors
				// chosen above are applied so each value stays within its band.
				for (int i = 0; i < fourWeekList.size(); i++)
				{
					value = (float) fourWeekList.get(i).getAvsValues();
					if (hasModify3)
					{
						value = value / (int) (maxAvgBill / maxValue);
					}
					// bar data
					if (i % 7 == 0)
					{
						// Days are distributed by i % 7 into seven bar sets, so each set holds one
						// weekday position; with 28 days each set gets four bars, one per week.
						barEntries0.add(new BarEntry(i, value));
					}
					else if (i % 7 == 1)
					{
						barEntries1.add(new BarEntry(i, value));
					}
					else if (i % 7 == 2)
					{
						barEntries2.add(new BarEntry(i, value));
					}
					else if (i % 7 == 3)
					{
						barEntries3.add(new BarEntry(i, value));
					}
					else if (i % 7 == 4)
					{
						barEntries4.add(new BarEntry(i, value));
					}
					else if (i % 7 == 5)
					{
						barEntries5.add(new BarEntry(i, value));
					}
					else if (i % 7 == 6)
					{
						barEntries6.add(new BarEntry(i, value));
					}
					// line data
					sheetValue = fourWeekList.get(i).getSheetQty();
					// Traffic points are scaled by their factor and raised by offset0, putting the
					// line above the tallest bar.
					if (hasModify2)
					{
						sheetValue = sheetValue / (int) (maxSheetCount / maxValue);
					}
					lineEntries.add(new Entry(i, sheetValue + offset0));
					// line2 data
					value = (float) fourWeekList.get(i).getSaleValue();
					// Sales points are scaled and raised by the full offset so they sit above the
					// traffic line.
					if (hasModify1)
					{
						value = value / (int) (maxSaleValue / maxValue);
					}
					lineEntries2.add(new Entry(i, value + offset));
				}
			}
			else
			{
				// With no data each set gets a single zero entry, so the chart still has valid
				// data sets to draw.
				barEntries0.add(new BarEntry(0f, 0f));
				barEntries1.add(new BarEntry(0f, 0f));
				barEntries2.add(new BarEntry(0f, 0f));
				barEntries3.add(new BarEntry(0f, 0f));
				barEntries4.add(new BarEntry(0f, 0f));
				barEntries5.add(new BarEntry(0f, 0f));
				barEntries6.add(new BarEntry(0f, 0f));
				lineEntries.add(new Entry(0f, 0f));
				lineEntries2.add(new Entry(0f, 0f));
			}

			// All seven bar sets share one color and transparent value text, so the per-weekday
			// split affects only grouping, not appearance.
			barColor = saleChart.getResources().getColor(R.color.orange_analysissubitemspot);
			BarDataSet set0 = new BarDataSet(barEntries0, "客单");
			set0.setValueTextColor(Color.TRANSPARENT);
			set0.setHighlightEnabled(false);
			set0.setColor(barColor);
			set0.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set0.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set1 = new BarDataSet(barEntries1, "客单");
			set1.setValueTextColor(Color.TRANSPARENT);
			set1.setHighlightEnabled(false);
			set1.setColor(barColor);
			set1.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set1.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set2 = new BarDataSet(barEntries2, "客单");
			set2.setValueTextColor(Color.TRANSPARENT);
			set2.setHighlightEnabled(false);
			set2.setColor(barColor);
			set2.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set2.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set3 = new BarDataSet(barEntries3, "客单");
			set3.setValueTextColor(Color.TRANSPARENT);
			set3.setHighlightEnabled(false);
			set3.setColor(barColor);
			set3.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set3.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set4 = new BarDataSet(barEntries4, "客单");
			set4.setValueTextColor(Color.TRANSPARENT);
			set4.setHighlightEnabled(false);
			set4.setColor(barColor);
			set4.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set4.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set5 = new BarDataSet(barEntries5, "客单");
			set5.setValueTextColor(Color.TRANSPARENT);
			set5.setHighlightEnabled(false);
			set5.setColor(barColor);
			set5.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set5.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set6 = new BarDataSet(barEntries6, "客单");
			set6.setValueTextColor(Color.TRANSPARENT);
			set6.setHighlightEnabled(false);
			set6.setColor(barColor);
			set6.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set6.setBarBorderColor(Color.TRANSPARENT);

			BarData barData = new BarData(set0, set1, set2, set3, set4, set5, set6);
			barData.setBarWidth(0.6f);
			// groupBars rewrites the bar x positions so that the n-th entry of each of the seven
			// sets forms group n: 28 days give four weekly groups of seven bars, each group 7 ×
			// (0.6 + 0.3) + 0.8 = 7.1 units wide. The line points keep their plain x = i
			// positions.
			barData.groupBars(0f, 0.8f, 0.3f);

			data.setData(barData);

			com.github.mikephil.charting.data.LineData lineDataSets;

			// sheet count line
			lineDataSets = new com.github.mikephil.charting.data.LineData();
			// The traffic line is a smoothed cubic curve in the gold color with transparent
			// circles, values and highlight, so only the curve itself is visible.
			LineDataSet lineDataSet = new LineDataSet(lineEntries, "客流");
			sheetColor = saleChart.getResources().getColor(R.color.gold);
			lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
			lineDataSet.setCubicIntensity(0.2f);
			lineDataSet.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			lineDataSet.setColor(sheetColor);
			lineDataSet.setCircleColor(Color.TRANSPARENT);
			lineDataSet.setLineWidth(2f);
			lineDataSet.setCircleRadius(3f);
			lineDataSet.setFillAlpha(65);
			lineDataSet.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
			lineDataSet.setValueTextColor(Color.TRANSPARENT);
			lineDataSet.setHighLightColor(Color.TRANSPARENT);
			lineDataSet.setDrawCircleHole(false);
			lineDataSets.addDataSet(lineDataSet);
			// sale value line
			LineDataSet lineDataSet2 = new LineDataSet(lineEntries2, "客流");
			com.github.mikephil.charting.data.LineData lineDataSets2 = new com.github.mikephil.charting.data.LineData();
			lineDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
			lineDataSet2.setCubicIntensity(0.2f);
			lineDataSet2.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			lineDataSet2.setColor(Color.RED);
			lineDataSet2.setCircleColor(Color.TRANSPARENT);
			lineDataSet2.setLineWidth(2f);
			lineDataSet2.setCircleRadius(3f);
			lineDataSet2.setFillAlpha(65);
			lineDataSet2.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
			lineDataSet2.setValueTextColor(Color.TRANSPARENT);
			lineDataSet2.setHighLightColor(Color.TRANSPARENT);
			lineDataSet2.setDrawCircleHole(false);
			lineDataSets2.addDataSet(lineDataSet2);

			// The chart receives one LineData holding both the traffic and sales sets;
			// CombinedData keeps the bar and line data side by side.
			com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(lineDataSet, lineDataSet2);
			data.setData(lineData);

			// invalidate forces a redraw, because setData alone does not repaint a chart that is
			// already on screen.
			saleChart.setData(data);
			saleChart.invalidate();
		}

		/**
		 * Same banding scheme as fillSaleChart with two series: SKU count as bars at the bottom
		 * and stock days as a line above. The base is the smaller of the two maximums, with a
		 * minimum of 15.
		 */
		public void fillStockChart(List<MapDataByType> fourWeekList)
		{

			CombinedData data = new CombinedData();

			ArrayList<Entry> lineEntries = new ArrayList<>();
			ArrayList<BarEntry> barEntries0 = new ArrayList<>();
			ArrayList<BarEntry> barEntries1 = new ArrayList<>();
			ArrayList<BarEntry> barEntries2 = new ArrayList<>();
			ArrayList<BarEntry> barEntries3 = new ArrayList<>();
			ArrayList<BarEntry> barEntries4 = new ArrayList<>();
			ArrayList<BarEntry> barEntries5 = new ArrayList<>();
			ArrayList<BarEntry> barEntries6 = new ArrayList<>();
			int barColor, saleColor, sheetColor;
			float maxSheetCount = 0f, maxAvgBill = 0f;
			float maxValue = 0f, value, maxValueNew;
			boolean hasModify1 = false;
			boolean hasModify2 = false;
			float offset = 0f, offset0;

			// stock data
			if (fourWeekList.size() > 0)
			{
				// get the max value
				for (int i = 0; i < fourWeekList.size(); i++)
				{
					// Entry 0 seeds both maximums and later entries replace them when equal or
					// larger; here maxAvgBill holds the largest stock-day value and maxSheetCount
					// the largest SKU count.
					maxValueNew = (float) fourWeekList.get(i).getStockDay();
					value = fourWeekList.get(i).getStockSKU();

					if (i != 0)
					{
						if (maxAvgBill - maxValueNew < 0.00000001f)
						{
							maxAvgBill = maxValueNew;
						}
						if (maxSheetCount - value < 0.00000001f)
						{
							maxSheetCount = value;
						}
					}
					else
					{
						maxAvgBill = maxValueNew;
						maxSheetCount = value;
					}
				}
				// get the proportional factor
				maxValue = maxAvgBill;
				// The smaller of the two maximums becomes the base, raised to at least 15 so the
				// later divisions are by a non-zero base.
				if (maxValue - maxSheetCount > 0.0000001f)
				{
					maxValue = maxSheetCount;
				}
				if (maxValue < 15)
				{
					maxValue = 15f;
				}
				if (maxValue < 15 || Math.abs(maxValue) < 0.0000000001)
				{
					hasModify1 = false;
					hasModify2 = false;
				}
				else
				{
					hasModify1 = maxAvgBill / maxValue > 2 ? true : false;
					hasModify2 = maxSheetCount / maxValue > 2 ? true : false;
				}

				// offset is the SKU band height plus 10%. Example: SKU max 3000 and stock-day max
				// 40 give a base of 40; the SKU factor is 75, the band is 40, and offset is 44.
				if (hasModify2)
				{
					offset = maxSheetCount / (int) (maxSheetCount / maxValue) * 1.1f;
				}
				else
				{
					offset = maxSheetCount * 1.1f;
				}
				// modify the axis max value dynamically
				com.github.mikephil.charting.components.AxisBase rightAxis = stockChart.getAxisRight();
				com.github.mikephil.charting.components.AxisBase leftAxis = stockChart.getAxisLeft();
				// The axis top is offset plus the stock-day band plus 5; in the example stock days
				// are not scaled (40 / 40 is not above 2), so 44 + 40 + 5 = 89.
				if (hasModify1)
				{
					leftAxis.setAxisMaximum(offset + maxAvgBill / (int) (maxAvgBill / maxValue) + 5);
					rightAxis.setAxisMaximum(offset + maxAvgBill / (int) (maxAvgBill / maxValue) + 5);
				}
				else
				{
					leftAxis.setAxisMaximum(offset + maxAvgBill + 5);
					rightAxis.setAxisMaximum(offset + maxAvgBill + 5);
				}

				for (int i = 0; i < fourWeekList.size(); i++)
				{
					// SKU bars reuse the divisor chosen above and are split into seven weekday
					// sets by i % 7, exactly as in the sales chart.
					value = (float) fourWeekList.get(i).getStockSKU();
					if (hasModify2)
					{
						value = value / (int) (maxSheetCount / maxValue);
					}
					// bar data
					if (i % 7 == 0)
					{
						barEntries0.add(new BarEntry(i, value));
					}
					else if (i % 7 == 1)
					{
						barEntries1.add(new BarEntry(i, value));
					}
					else if (i % 7 == 2)
					{
						barEntries2.add(new BarEntry(i, value));
					}
					else if (i % 7 == 3)
					{
						barEntries3.add(new BarEntry(i, value));
					}
					else if (i % 7 == 4)
					{
						barEntries4.add(new BarEntry(i, value));
					}
					else if (i % 7 == 5)
					{
						barEntries5.add(new BarEntry(i, value));
					}
					else if (i % 7 == 6)
					{
						barEntries6.add(new BarEntry(i, value));
					}

					// line data
					offset0 = (float) fourWeekList.get(i).getStockDay();
					// The stock-day point is scaled when needed and lifted by offset so the line
					// runs above the SKU bars.
					if (hasModify1)
					{
						offset0 = offset0 / (int) (maxAvgBill / maxValue);
					}
					lineEntries.add(new Entry(i, offset0 + offset));
				}
			}
			else
			{
				barEntries0.add(new BarEntry(0f, 0f));
				barEntries1.add(new BarEntry(0f, 0f));
				barEntries2.add(new BarEntry(0f, 0f));
				barEntries3.add(new BarEntry(0f, 0f));
				barEntries4.add(new BarEntry(0f, 0f));
				barEntries5.add(new BarEntry(0f, 0f));
				barEntries6.add(new BarEntry(0f, 0f));
				lineEntries.add(new Entry(0f, 0f));
			}

			// The bar sets use BlackishGreen with transparent value text; only their grouping
			// differs between sets.
			barColor = stockChart.getResources().getColor(R.color.BlackishGreen);
			BarDataSet set0 = new BarDataSet(barEntries0, "sku");
			set0.setValueTextColor(Color.TRANSPARENT);
			set0.setHighlightEnabled(false);
			set0.setColor(barColor);
			set0.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set0.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set1 = new BarDataSet(barEntries1, "sku");
			set1.setValueTextColor(Color.TRANSPARENT);
			set1.setHighlightEnabled(false);
			set1.setColor(barColor);
			set1.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set1.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set2 = new BarDataSet(barEntries2, "sku");
			set2.setValueTextColor(Color.TRANSPARENT);
			set2.setHighlightEnabled(false);
			set2.setColor(barColor);
			set2.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set2.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set3 = new BarDataSet(barEntries3, "sku");
			set3.setValueTextColor(Color.TRANSPARENT);
			set3.setHighlightEnabled(false);
			set3.setColor(barColor);
			set3.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set3.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set4 = new BarDataSet(barEntries4, "sku");
			set4.setValueTextColor(Color.TRANSPARENT);
			set4.setHighlightEnabled(false);
			set4.setColor(barColor);
			set4.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set4.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set5 = new BarDataSet(barEntries5, "sku");
			set5.setValueTextColor(Color.TRANSPARENT);
			set5.setHighlightEnabled(false);
			set5.setColor(barColor);
			set5.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set5.setBarBorderColor(Color.TRANSPARENT);

			BarDataSet set6 = new BarDataSet(barEntries6, "sku");
			set6.setValueTextColor(Color.TRANSPARENT);
			set6.setHighlightEnabled(false);
			set6.setColor(barColor);
			set6.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			set6.setBarBorderColor(Color.TRANSPARENT);

			// The same grouping values as the sales chart give both charts matching bar layouts,
			// four weekly groups for 28 days.
			BarData barData = new BarData(set0, set1, set2, set3, set4, set5, set6);
			barData.setBarWidth(0.6f);
			barData.groupBars(0f, 0.8f, 0.3f);
			data.setData(barData);

			com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData();

			// line
			LineDataSet lineDataSet = new LineDataSet(lineEntries, "周转天数");
			// The single stock-day line uses the blue_QuickReport_Head color; the same color is
			// assigned to both saleColor and sheetColor before use.
			saleColor = stockChart.getResources().getColor(R.color.blue_QuickReport_Head);
			sheetColor = saleColor;
			lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
			lineDataSet.setCubicIntensity(0.2f);
			lineDataSet.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
			lineDataSet.setColor(sheetColor);
			lineDataSet.setCircleColor(Color.TRANSPARENT);
			lineDataSet.setLineWidth(2f);
			lineDataSet.setCircleRadius(3f);
			lineDataSet.setFillAlpha(65);
			lineDataSet.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
			lineDataSet.setValueTextColor(Color.TRANSPARENT);
			lineDataSet.setHighLightColor(Color.TRANSPARENT);
			lineDataSet.setDrawCircleHole(false);
			lineData.addDataSet(lineDataSet);

			data.setData(lineData);

			stockChart.setData(data);
			stockChart.invalidate();
		}

	}

	/**
	 * Category row: a grid holding at most six categories plus a "more" row; it forwards both
	 * kinds of tap to the adapter.
	 */
	public static class Holder_Category extends RecyclerView.ViewHolder
			implements android.widget.AdapterView.OnItemClickListener, View.OnClickListener
	{
		public View itemView;
		public CommodityAnalysisAdapter categoryAdapter;
		public android.widget.AdapterView.OnItemClickListener itemClickListener;
		public GridView categoryGrid;
		View.OnClickListener clickListener;
		List<MapDataByTypeExtend> categories = new LinkedList<>();
		RelativeLayout moreRoot;
		int columnWidth;
		int cellHeight;

		public Holder_Category(View view, View.OnClickListener listener, android.widget.AdapterView.OnItemClickListener itemClickListener)
		{
			super(view);
			itemView = view;
			this.itemClickListener = itemClickListener;
			this.clickListener = listener;

			moreRoot = (RelativeLayout) view.findViewById(R.id.rltMoreCategoryRoot);
			moreRoot.setOnClickListener(this);
			categoryGrid = (GridView) view.findViewById(R.id.grdvCategory);
			categoryGrid.setOnItemClickListener(this);

			// Column width and cell height come from dimension resources; the grid is made exactly
			// three columns wide and centered below the vw1 view.
			columnWidth = (int) categoryGrid.getResources().getDimension(R.dimen.dp_122);
			cellHeight = (int) categoryGrid.getResources().getDimension(R.dimen.dp_140);
			categoryGrid.setColumnWidth(columnWidth);
			// Replacing the layout params here sets the grid width to three columns; the rules
			// mirror a RelativeLayout parent and would need to change if the parent layout type
			// changed.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(columnWidth * 3, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.BELOW, R.id.vw1);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			categoryGrid.setLayoutParams(lp);
		}

		public void bindCategories(int position, List<MapDataByTypeExtend> categoryList)
		{

			// An empty list clears the grid if it was already filled.
			if (categoryList.size() > 0)
			{
				// categories is the same list instance that was given to CommodityAnalysisAdapter,
				// so it is cleared and refilled in place and the adapter sees the new items after
				// notifyDataSetChanged.
				categories.clear();
				int size = categoryList.size();
				// Only the first six categories are shown (two rows of three); the rest are
				// reached through the "more" row.
				if (size > 6)
					size = 6;
				for (int i = 0; i < size; i++)
				{
					categories.add(categoryList.get(i));
				}

				// The grid adapter is created on the first non-empty bind and reused afterwards,
				// so an empty first bind leaves the grid with no adapter.
				if (null == categoryAdapter)
				{
					categoryAdapter = new CommodityAnalysisAdapter(categoryGrid.getContext(), categories, columnWidth, cellHeight);
					categoryGrid.setAdapter(categoryAdapter);
				}
				else
				{
					categoryAdapter.notifyDataSetChanged();
				}
			}
			else if (null != categoryAdapter)
			{
				categories.clear();
				categoryAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onClick(View v)
		{
			if (null != clickListener)
			{
				// Forwards the "more" tap to the outer adapter, whose onClick matches
				// rltMoreCategoryRoot by id.
				clickListener.onClick(v);
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			if (null != itemClickListener)
			{
				// Forwards grid taps unchanged; the outer adapter identifies the grid by the id
				// grdvCategory.
				itemClickListener.onItemClick(parent, view, position, id);
			}
		}
	}

	/**
	 * Holder for row 3; its bind does nothing, and its item-click method forwards only taps coming
	 * from views with the ids lstvInc or lstvDec.
	 */
	public static class Holder_ThemeandLocation extends RecyclerView.ViewHolder implements android.widget.AdapterView.OnItemClickListener
	{
		public View itemView;
		public android.widget.AdapterView.OnItemClickListener clickListener;

		public Holder_ThemeandLocation(View view, android.widget.AdapterView.OnItemClickListener listener)
		{
			super(view);
			this.itemView = view;
			this.clickListener = listener;

		}

		public void bind(int position)
		{

		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Filters by parent id, so taps from any other adapter view are dropped instead of
			// being forwarded.
			if (R.id.lstvInc == parent.getId())
			{
				if (clickListener != null)
				{
					clickListener.onItemClick(parent, view, position, id);
				}
			}
			else if (R.id.lstvDec == parent.getId())
			{
				if (clickListener != null)
				{
					clickListener.onItemClick(parent, view, position, id);
				}
			}
		}
	}

	/**
	 * Increase/decrease row: two list views, each showing up to ten goods, with a "more" row that
	 * appears only when the source list has more than ten entries.
	 */
	public static class Holder_CommonditySaleIncDec extends RecyclerView.ViewHolder implements android.widget.AdapterView.OnItemClickListener
	{
		public View itemView;
		public RelativeLayout incMoreRoot, decMoreRoot;
		public ListView incListView, decListView;
		public IncDecAdapter incAdapter, decAdapter;
		public android.widget.AdapterView.OnItemClickListener itemClickListener;
		List<IncDecList> incItems = new LinkedList<>();
		List<IncDecList> decItems = new LinkedList<>();
		public RelativeLayout incHeadRoot, decHeadRoot;

		public Holder_CommonditySaleIncDec(View view, View.OnClickListener listener, android.widget.AdapterView.OnItemClickListener itemClickListener)
		{
			super(view);
			this.itemView = view;

			// Each list view gets its own holder-owned item list and adapter once; updateLists
			// later refills those lists in place rather than creating new adapters.
			decMoreRoot = (RelativeLayout) view.findViewById(R.id.rltMoreDecInfoRoot);
			decMoreRoot.setOnClickListener(listener);
			decListView = (ListView) view.findViewById(R.id.lstvDec);
			decListView.setOnItemClickListener(this);
			decAdapter = new IncDecAdapter(view.getContext(), decItems);
			decListView.setAdapter(decAdapter);

			incMoreRoot = (RelativeLayout) view.findViewById(R.id.rltMoreIncInfoRoot);
			incMoreRoot.setOnClickListener(listener);
			incListView = (ListView) view.findViewById(R.id.lstvInc);
			incListView.setOnItemClickListener(this);
			incAdapter = new IncDecAdapter(view.getContext(), incItems);
			incListView.setAdapter(incAdapter);
			this.itemClickListener = itemClickListener;

			// Both header blocks contain a view with the same id txtvIncDecRate, so each lookup is
			// scoped to its own header root to set "增幅" (increase) and "降幅" (decrease) separately.
			incHeadRoot = view.findViewById(R.id.rltIncHeadRoot);
			TextView tv = incHeadRoot.findViewById(R.id.txtvIncDecRate);
			tv.setText("增幅");
			decHeadRoot = view.findViewById(R.id.rltDecHeadRoot);
			tv = decHeadRoot.findViewById(R.id.txtvIncDecRate);
			tv.setText("降幅");

		}

		/**
		 * Copies at most the first ten entries of each list into the holder's own lists and
		 * toggles the matching "more" row. A null list only hides that "more" row and leaves the
		 * earlier items on screen.
		 */
		public void updateLists(int position, List<IncDecList> incList, List<IncDecList> decList)
		{
			int viewTotal = 0;
			if (incList != null)
			{

				viewTotal = incList.size();
				// Example: 14 increase entries show the "more" row and copy entries 0 to 9;
				// exactly 10 entries hide it and copy all ten.
				if (viewTotal > 10)
				{
					incMoreRoot.setVisibility(View.VISIBLE);
					viewTotal = 10;
				}
				else
				{
					incMoreRoot.setVisibility(View.GONE);
				}

				// Clearing before refilling keeps the items from a previous bind from piling up
				// when the holder is rebound.
				incItems.clear();

				for (int i = 0; i < viewTotal; i++)
				{
					incItems.add(incList.get(i));
				}
				incAdapter.notifyDataSetChanged();

			}
			else
			{
				incMoreRoot.setVisibility(View.GONE);
			}

			// The decrease list follows the same ten-item rule independently, so one side can show
			// its "more" row while the other does not.
			if (decList != null)
			{

				viewTotal = decList.size();
				if (viewTotal > 10)
				{
					decMoreRoot.setVisibility(View.VISIBLE);
					viewTotal = 10;
				}
				else
				{
					decMoreRoot.setVisibility(View.GONE);
				}

				decItems.clear();
				for (int i = 0; i < viewTotal; i++)
				{
					decItems.add(decList.get(i));
				}
				decAdapter.notifyDataSetChanged();

			}
			else
			{
				decMoreRoot.setVisibility(View.GONE);
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Only taps from the two list views are forwarded, with their positions unchanged, so
			// the outer adapter can index directly into its full increase or decrease list.
			if (R.id.lstvInc == parent.getId())
			{
				if (itemClickListener != null)
				{
					itemClickListener.onItemClick(parent, view, position, id);
				}
			}
			else if (R.id.lstvDec == parent.getId())
			{
				if (itemClickListener != null)
				{
					itemClickListener.onItemClick(parent, view, position, id);
				}
			}
		}
	}

}
