/*
 * Shows a cluster of map users as a grid of cells, each with the user's photo and first name.
 * Tapping a cell opens that user's profile and empties this view. Only the list constructor
 * inflates the layout and attaches the adapter; the two attribute constructors do neither, so
 * mGridView stays unbound there. The adapter reads the enclosing view's mUserSpecList and reuses
 * cells through ViewHolder tags.
 */
package com.weldero.app.map.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.Gender;
import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.user.view.UserCircleImage;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class UserClusterView extends FrameLayout {

  @InjectView(R.id.gridview)
  protected GridView mGridView;

  protected MainActivity mMainActivity;
  protected List<UserSpec> mUserSpecList;

  public UserClusterView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public UserClusterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UserClusterView(Context context, List<UserSpec> userSpecs, MainActivity mainActivity) {
    super(context);

    mUserSpecList = userSpecs;

    init();
  }

  private void init() {
    inflate(getContext(), R.layout.user_cluster_view, this);

    ButterKnife.inject(this);

    mGridView.setAdapter(new Adapter(this));
  }

  protected static class ViewHolder {
    @InjectView(R.id.cluster_cell_user_image)
    protected UserCircleImage image;

    @InjectView(R.id.cluster_cell_name)
    protected SrTextView firstName;

    public ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }

  private class Adapter extends BaseAdapter {

    private final UserClusterView mViewGroup;

    public Adapter(UserClusterView viewGroup) {
      mViewGroup = viewGroup;
    }

    @Override public int getCount() {
      // A null list gives an empty grid instead of failing.
      return mUserSpecList == null ? 0 : mUserSpecList.size();
    }

    @Override public UserSpec getItem(int position) {
      return mUserSpecList.get(position);
    }

    @Override public long getItemId(int position) {
      // Ids come from each user's pk, which hasStableIds promises stay fixed for each item.
      return getItem(position).getPk();
    }

    @Override public boolean hasStableIds() {
      return true;
    }

    @Nullable @Override public View getView(int position, View convertView, ViewGroup parent) {

      final UserSpec spec = getItem(position);

      ViewHolder vh;

      // New cells are inflated without being attached to parent and keep their ViewHolder as the
      // tag; recycled cells take it back from that tag.
      if (convertView == null) {
        convertView = LayoutInflater.from(mViewGroup.getContext())
            .inflate(R.layout.map_view_cluster_user_cell, parent, false);

        vh = new ViewHolder(convertView);

        convertView.setTag(vh);
      } else {
        vh = (ViewHolder) convertView.getTag();
      }

      // The listener is replaced on every bind, so a recycled cell opens the profile of the user
      // it now shows. After the profile starts, all child views of this cluster view are removed.
      convertView.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent =
              DeprProfileActivity.createIntentForOtherUser(getContext(), spec.getUid());

          getContext().startActivity(intent);
          mViewGroup.removeAllViews();
        }
      });

      String url = spec.getImage();

      vh.image.showPicture(url, Gender.UNKNOWN);

      // Show only the first name
      if (spec.getName().contains(" ")) {
        vh.firstName.setText(spec.getName().substring(0, spec.getName().indexOf(" ")));
      } else {
        vh.firstName.setText(spec.getName());
      }

      return convertView;
    }
  }
}
