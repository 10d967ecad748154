/*
 * Shows a list of IconRow entries, each drawn by an IconRowView. A recycled view of that class is
 * reused; otherwise a new row is inflated. setIconList replaces the whole list and tells the list
 * view to redraw.
 */
package com.weldero.app.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.app.R;
import com.weldero.app.core.view.IconRowView;

import java.util.List;

public class IconListAdapter extends SrBaseAdapter {

  private List<IconRow> mIconList;

  public IconListAdapter(Context context, List<IconRow> iconList) {
    super(context);
    mIconList = iconList;
  }

  @Override
  public int getCount() {
    return mIconList.size();
  }

  @Override
  public IconRow getItem(int position) {
    return mIconList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids equal positions, so they move with the rows when the list is replaced and do not
    // identify an entry across updates.
    return position;
  }

  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {

    IconRow item = getItem(position);

    IconRowView view;
    // Only a recycled IconRowView can be reused; any other recycled view is ignored and a fresh
    // row is inflated.
    if (convertView != null && (convertView instanceof IconRowView)) {
      view = (IconRowView) convertView;
    } else {
      view = (IconRowView) mInflater.inflate(R.layout.core_icon_row, null);
    }
    view.reset();

    view.setModel(item);

    return view;
  }

  public void setIconList(List<IconRow> iconList) {
    mIconList = iconList;
    notifyDataSetChanged();
  }

  public static class IconRow {
    private Integer titleRes;
    private Integer iconRes;
    private boolean isHeader;

    /**
     * Rows built with two arguments are never headers.
     */
    public IconRow(final Integer titleRes, final Integer iconRes) {
      this.titleRes = titleRes;
      this.iconRes = iconRes;
      this.isHeader = false;
    }

    public IconRow(final Integer titleRes, final Integer iconRes, final boolean isHeader) {
      this.titleRes = titleRes;
      this.iconRes = iconRes;
      this.isHeader = isHeader;
    }

    public Integer getTitleRes() {
      return titleRes;
    }

    public Integer getIconRes() {
      return iconRes;
    }

    public String getTitle(final Context context) {
      // Needs a non-null titleRes, because it is unboxed to the int resource id that getString
      // takes.
      return context.getString(getTitleRes());
    }

    public boolean isHeader() {
      return isHeader;
    }
  }


}
