/*
 * Puts a single text header at list position 0 in front of a CursorAdapter's rows. Each override
 * checks for position 0 and answers for the header itself. For any other position it passes
 * position minus one to the CursorAdapter. The header appears only when the cursor has rows.
 */
package com.weldero.app.core.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.weldero.app.R;

public abstract class CursorHeaderAdapter extends CursorAdapter implements ListAdapter, HasCursor {

  /**
   * View type reported for the header row; getViewTypeCount adds one slot for it on top of the
   * CursorAdapter's own types.
   */
  protected static final int VIEW_TYPE_HEADER = 1;

  protected final Context context;
  protected final String headerText;

  public CursorHeaderAdapter(Context context, Cursor c, int flags, final String headerText) {
    super(context, c, flags);
    this.context = context;
    this.headerText = headerText;
  }

  private  View getHeaderView(ViewGroup parent) {

    TextView tv = ((TextView) LayoutInflater.from(context).inflate(R.layout.view_row_header, parent, false)
      .findViewById(R.id.drawer_row_label));
    tv.setText(headerText);
    return tv;
  }

  @Override
  public int getCount() {
    int superCount = super.getCount();
    // Example: 5 cursor rows give a count of 6, and positions 1 to 6 map to rows 0 to 5. An empty
    // cursor gives 0, so a header is never shown alone.
    return superCount == 0 ? 0 : superCount + 1;
  }

  @Override
  public int getItemViewType(int position) {
    return position == 0 ? VIEW_TYPE_HEADER : super.getItemViewType(position - 1);
  }

  @Override
  public long getItemId(int position) {
    return position == 0 ? headerText.hashCode() : super.getItemId(position - 1);
  }

  @Override
  public Object getItem(int position) {
    return position == 0 ? headerText : super.getItem(position - 1);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return position == 0 ? getHeaderView(parent) : super.getView(position - 1, convertView, parent);
  }

  @Override
  public int getViewTypeCount() {
    return super.getViewTypeCount() + 1;
  }


  @Override
  public boolean isEmpty() {
    return super.isEmpty();
  }
}
