/*
 * Backs the game lists with ObjOlympicContent rows and keeps the selection flag on the items
 * themselves. setItems keeps the given list, trims long start times in place and refreshes.
 * getView reuses row views through a ViewHolder stored as the view tag. setSelectedPosition and
 * clearSelection, called from the focus and selection listeners, rewrite the items' flags and
 * notify, which redraws the highlighted background.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.entities.ObjOlympicContent;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter extends BaseAdapter {

  private LayoutInflater inflater = null;
  private Context context = null;
  /**
   * Replaced by setItems; it starts empty, so getCount is 0 before data arrives.
   */
  private List<ObjOlympicContent> items = new ArrayList<ObjOlympicContent>();
  private int mode = 0;
  private int selectedPosition = -1;
  
  public ProgramListAdapter(Context context, int mode) {
    this.mode = mode;
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  /**
   * The list is stored, not copied, so the trimming below also changes the caller's objects.
   */
  public void setItems(List<ObjOlympicContent> list) {
    items = list;
    truncateStartTimes();
    notifyDataSetChanged();
  }

  /**
   * Start times longer than 17 characters are cut to the 16-character "yyyy-mm-dd hh:mm" length,
   * so a 19-character value loses its last three characters; values of 17 or fewer are left as
   * they are.
   */
  private void truncateStartTimes() {
    for (int i = 0; i < items.size(); i++) {
      String dt = items.get(i).getStartTime();
      if (dt.length() > 17) {
        String newDt = dt.substring(0, "yyyy-mm-dd hh:mm".length());
        items.get(i).setStartTime(newDt);
      }
    }
  }
  
  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * 初始化view holder
   */
  public View getView(int position, View view, ViewGroup parent) {
    // Row views are inflated once and their child views cached in a ViewHolder tag; recycled views
    // reuse that holder.
    ViewHolder holder = null;
    if (view == null) {
      view = LayoutInflater.from(context).inflate(Resources2.MenuIds.game_list_item, null);
      holder = new ViewHolder();
      holder.statusIcon = (TextView) view.findViewById(Resources2.StyleIds.item_status);
      holder.nameText = (TextView) view.findViewById(Resources2.StyleIds.item_name);
      holder.timeText = (TextView) view.findViewById(Resources2.StyleIds.item_time);
      holder.medalText = (TextView) view.findViewById(Resources2.StyleIds.item_medal);
      holder.rowLayout = (LinearLayout) view.findViewById(Resources2.StyleIds.item_row);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }

    // 设置条目内容
    ObjOlympicContent item = (ObjOlympicContent) this.getItem(position);
    // Drops the first 11 characters, so a trimmed 16-character start time shows only its
    // 5-character hh:mm part; start times shorter than 11 characters throw.
    String dt = item.getStartTime().substring(11);
    // 设置背景色
    if (item.isSelected()) {
      holder.rowLayout.setBackgroundDrawable(context.getResources().getDrawable(Resources2.DrawableIds.item_bg_selected));
    } else {
      if (position % 2 == 0) {
        holder.rowLayout.setBackgroundDrawable(context.getResources().getDrawable(Resources2.DrawableIds.item_bg_even));
      } else {
        holder.rowLayout.setBackgroundDrawable(context.getResources().getDrawable(Resources2.DrawableIds.item_bg_odd));
      }
    }

    // 节目状态标记
    if (item.getProgramStatus().equals("1")) {
      holder.statusIcon.setVisibility(View.VISIBLE);
    } else {
      holder.statusIcon.setVisibility(View.INVISIBLE);
    }

    holder.nameText.setText(item.getName());
    holder.timeText.setText(dt);
    // Metal
    if (item.getMetalStatus().equals("0")) {
      holder.medalText.setVisibility(View.INVISIBLE);
    } else if (item.getMetalStatus().equals("1")) {
      holder.medalText.setVisibility(View.VISIBLE);
      holder.medalText.setText("金牌");
    } else if (item.getMetalStatus().equals("2")) {
      holder.medalText.setVisibility(View.VISIBLE);
      holder.medalText.setText("银牌");
    } else if (item.getMetalStatus().equals("3")) {
      holder.medalText.setVisibility(View.VISIBLE);
      holder.medalText.setText("铜牌");
    } else if (item.getMetalStatus().equals("4")) {
      holder.medalText.setVisibility(View.VISIBLE);
      holder.medalText.setText("已预约");
    }

    return view;
  }

  /**
   * Marks exactly the row at position as selected; a position outside 0..size-1, such as -1,
   * clears every row.
   */
  public void setSelectedPosition(int position) {
    for (int i = 0; i < items.size(); i++) {
      if (i == position) {
        items.get(i).setSelected(true);
      } else {
        items.get(i).setSelected(false);
      }
    }
    notifyDataSetChanged();
  }
  
  public void clearSelection() {
    for (ObjOlympicContent item : items) {
      item.setSelected(false);
    }
    notifyDataSetChanged();
  }
  
  public static class ViewHolder {
    TextView statusIcon;
    TextView nameText;
    TextView timeText;
    TextView medalText;
    LinearLayout rowLayout;
  }

}
