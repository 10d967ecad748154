/*
 * Shows one user on the map, first as a half-transparent anonymous placeholder marker, then
 * swapped for that user's photo once Picasso delivers it as a pin image. loadMarkerBitmap stores a
 * MarkerTarget in mMarkerTarget, posts the Picasso load to the main thread and schedules a
 * runnable through ThreadUtil.bgOnce that re-posts the load. The target's callbacks and onDetach
 * clear the field, and that is what stops the re-posting. The plugin also serves as the map's
 * info-window adapter and click listener: it shows a custom window for other users and forwards
 * window clicks to a registered WindowClickListener. Static helpers convert user specs to and from
 * Parcelables.
 */
package com.weldero.app.map.plugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.weldero.app.R;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.map.util.PinTransformation;
import com.weldero.app.map.util.UserPinUrlBuilder;
import com.weldero.app.map.view.UserInfoWindowView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.app.util.TargetCatcher;
import com.weldero.app.util.ThreadUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class UserMarkerPlugin extends AbsMarkerPlugin
  implements GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener
{
  private static final AndroidLogger Log = AndroidLogger.get(UserMarkerPlugin.class);
  /**
   * Non-null only while a photo request is pending, and every path that posts the load checks it
   * first. Keeping the target in a field also keeps it reachable, since Picasso holds targets only
   * weakly.
   */
  private TargetCatcher mMarkerTarget;
  private final UserSpec mUserSpec;
  private WindowClickListener mWindowClickListener;

  /**
   * users must be non-null; specs are converted in list order.
   */
  public static ArrayList<Parcelable> toParcelables(List<UserSpec> users)
  {
    ArrayList<Parcelable> list = new ArrayList<>(users.size());
    for (UserSpec spec : users)
      list.add(spec.toParcelable());
    return list;
  }

  /**
   * A null list is logged and returned as null. Otherwise the result is a lazy Guava view: each
   * element is converted when read, so repeated reads build new UserSpec objects, and an element
   * that is not a Bundle reads as null.
   */
  public static List<UserSpec> fromParcelables(List<Parcelable> bundles)
  {
    List<UserSpec> list;
    if (bundles == null)
    {
      Log.wtf("null user bundles");
      list = null;
    }
    else
    {
      list = Lists.transform(bundles, new Function<Parcelable, UserSpec>()
      {
        @Override
        public UserSpec apply(Parcelable input)
        {
          if (!(input instanceof Bundle))
          {
            UserMarkerPlugin.Log.wtf("Expecting bundle");
            return null;
          }
          return new UserSpec((Bundle)input);
        }
      });
    }
    return list;
  }

  public UserMarkerPlugin(UserSpec userSpec)
  {
    super(userSpec.getLatLng());
    this.mUserSpec = userSpec;
  }

  @Override
  protected void loadMarkerBitmap()
  {
    String markerUrl = new UserPinUrlBuilder(getContext()).photo(this.mUserSpec.getImage()).buildUrl();
    // A second call for the same URL while one is pending is ignored. A different URL is logged
    // and then replaces the pending target.
    if (this.mMarkerTarget != null)
    {
      if (this.mMarkerTarget.getUrl().equals(markerUrl))
      {
        Log.w("Request already pending for: %s", new Object[] { markerUrl });
        return;
      }
      Log.wtf("Two requests in same plugin for different urls?\nPending: %s\nNew: %s", new Object[] { this.mMarkerTarget.getUrl(), markerUrl });
    }
    // The target must be set before postPicasso runs, because the posted runnable loads only while
    // mMarkerTarget is non-null.
    this.mMarkerTarget = new MarkerTarget(log(), markerUrl);
    postPicasso(markerUrl);
    babysitPicasso(markerUrl);
  }

  @Override
  public void attachPin()
  {
    // Prevents the pin from being attached twice.
    if (!isPinAttached())
      super.attachPin();
  }

  @Override
  protected void addPlaceholder()
  {
    // An existing marker may already carry the loaded photo, so it is not covered by the
    // placeholder.
    if (getMarker() != null)
    {
      Log.w("existing marker skipping placeholder");
      return;
    }
    addMarker(getPlaceholderDescriptor());
    // Half alpha marks the placeholder; both MarkerTarget callbacks raise it back to 1.
    getMarker().setAlpha(0.5F);
  }

  @Override
  public void onDetach(MapPluginFragment mapPluginFragment)
  {
    super.onDetach(mapPluginFragment);
    // Cancelling and clearing the target stops the pending load. It also makes the watcher and any
    // queued postPicasso runnables do nothing.
    if (this.mMarkerTarget != null)
    {
      SrPicassoUtil.getPicasso().cancelRequest(this.mMarkerTarget);
      this.mMarkerTarget = null;
    }
  }

  public String getName()
  {
    return this.mUserSpec.getName();
  }

  public UserSpec getSpec()
  {
    return this.mUserSpec;
  }

  @Override
  public View getInfoWindow(Marker marker)
  {
    UserInfoWindowView view;
    // For the current user both adapter methods return null, so the map falls back to its default
    // info window. An anchor of 0.5, 0.2 puts the window over the horizontal center, a fifth of
    // the way down the marker image.
    if (isMe())
    {
      view = null;
    }
    else
    {
      marker.setTitle(getName());
      marker.setInfoWindowAnchor(0.5F, 0.2F);
      view = new UserInfoWindowView(getContext(), this.mUserSpec);
    }
    return view;
  }

  @Override
  public View getInfoContents(Marker marker)
  {
    return null;
  }

  @Override
  public void onInfoWindowClick(Marker marker)
  {
    // Without a registered listener, the click is only logged.
    if (this.mWindowClickListener == null)
    {
      Log.e("No Window Click listener attached");
      return;
    }
    this.mWindowClickListener.onUserWindowClick(this);
  }

  // Re-posts the Picasso request while the target is still pending, since the image may never arrive.
  private void babysitPicasso(final String markerUrl)
  {
    ThreadUtil.bgOnce(new RunnableCatcher(log(), "Picasso babysitter: " + markerUrl, 5, 3000L)
    {
      @Override
      protected void onFailure(Throwable tr)
        throws Exception
      {
        UserMarkerPlugin.Log.w(tr, "Failed to load marker %s", new Object[] { markerUrl });
      }

      @Override
      protected void runAndThrow()
        throws Exception
      {
        // Checked on every run: once a callback or onDetach clears the target, this runnable stops
        // posting.
        if (UserMarkerPlugin.this.mMarkerTarget != null)
        {
          UserMarkerPlugin.this.postPicasso(markerUrl);
          UserMarkerPlugin.Log.w("Would expect image to be loaded: " + markerUrl);
        }
        if (this.retryCount > 0)
          log().d("target seems to have been cleaned up after %d retries", new Object[] { Integer.valueOf(this.retryCount) });
      }
    }
    , 4000L);
  }

  private void postPicasso(final String markerUrl)
  {
    ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(log())
    {
      @Override
      protected void runAndThrow()
        throws Exception
      {
        UserMarkerPlugin.Log.v("posting to picasso %s", new Object[] { markerUrl });
        // Runs on the main thread, where Picasso expects into() to be called. The target is
        // checked again because it may have been cleared after the post. isMe selects the current
        // user's pin style.
        if (UserMarkerPlugin.this.mMarkerTarget != null)
          SrPicassoUtil.getPicasso().load(markerUrl).transform(new PinTransformation(UserMarkerPlugin.this.getContext(), UserMarkerPlugin.this.isMe())).into(UserMarkerPlugin.this.mMarkerTarget);
      }
    });
  }

  @Override
  public boolean onMarkerClick(Marker marker)
  {
    // Returning true consumes the click, so the map skips its default handling and only the info
    // window shown here appears.
    marker.showInfoWindow();
    return true;
  }

  @Override
  protected BitmapDescriptor getPlaceholderDescriptor()
  {
    // Decodes the anonymous pin resource afresh on each call.
    return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getFragment().getContext().getResources(), R.drawable.marker_pin_white_anonymous, new BitmapFactory.Options()));
  }

  public void setWindowClickListener(WindowClickListener windowClickListener)
  {
    this.mWindowClickListener = windowClickListener;
  }

  public boolean isMe()
  {
    return isMe(this.mUserSpec.getUid());
  }

  // The current user is identified by uid "0".
  private static boolean isMe(String uid)
  {
    return "0".equals(uid);
  }

  public interface WindowClickListener
  {
    void onUserWindowClick(UserMarkerPlugin plugin);
  }

  private class MarkerTarget extends TargetCatcher
  {
    public MarkerTarget(AndroidLogger log, String url)
    {
      super(log, url);
    }

    @Override
    public void onBitmapFailedAndThrow(Drawable errorDrawable)
      throws Exception
    {
      UserMarkerPlugin.Log.v("Failed to load marker %s", new Object[] { this.url });
      // On failure the placeholder icon stays but goes to full opacity, and clearing the target
      // ends the re-posting.
      UserMarkerPlugin.this.getMarker().setAlpha(1.0F);
      UserMarkerPlugin.this.mMarkerTarget = null;
    }

    @Override
    public void onBitmapLoadedAndThrow(Bitmap bitmap, Picasso.LoadedFrom from)
      throws Exception
    {
      UserMarkerPlugin.this.log().d("Successfully downloaded %s", new Object[] { this.url });
      // If the fragment is no longer ready, the marker is left untouched and mMarkerTarget stays
      // set.
      if (!UserMarkerPlugin.this.checkFrag())
      {
        UserMarkerPlugin.this.log().w("Fragment no longer ready trying to load %s", new Object[] { this.url });
        return;
      }
      UserMarkerPlugin.this.getMarker().setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
      UserMarkerPlugin.this.getMarker().setAlpha(1.0F);
      UserMarkerPlugin.this.mMarkerTarget = null;
    }

    @Override
    public void onPrepareLoadAndThrow(Drawable placeHolderDrawable)
      throws Exception
    {
    }
  }
}
