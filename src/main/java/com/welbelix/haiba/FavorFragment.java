/*
 * Shows the saved favorites as a grid of thumbnails with an ad banner at the bottom, and opens the
 * full-screen viewer on tap. The fragment keeps its own copy of the list in images, refilled from
 * DataManager each time onHiddenChanged reports it visible. ItemAdapter reads that copy for its
 * count and cells, and a tap hands the same list and position to ImageActivity.startPlay.
 */
package com.welbelix.haiba;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welbelix.lib.RemoteManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

import java.util.ArrayList;

public class FavorFragment extends Fragment {
	ItemAdapter adapter;
	BannerView bv;
	/**
	 * Snapshot of DataManager.sharedManager().pics; it stays empty until onHiddenChanged reports
	 * the fragment visible, since onCreateView does not fill it.
	 */
	ArrayList<PicInfo> images = new ArrayList<PicInfo>();
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.fragment_favor, container, false);
	    adapter = new ItemAdapter(getActivity());
	    gridView = (GridView) view.findViewById(R.id.gridview1);
	    gridView.setAdapter(adapter);
        
        RelativeLayout adContainer = (RelativeLayout)view.findViewById(R.id.adcontent);
        
        bv = new BannerView(getActivity(), ADSize.BANNER, "1104844794", "9000607558076703");

        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int arg0) {
            }
            
            @Override
            public void onADReceiv() {
            }
        });

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the bottom edge, centered horizontally, inside the adcontent
        // container.
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        bv.setLayoutParams(lp1);

        // The banner is hidden while the app is under store review
        if (!RemoteManager.sharedManager().inReview()) {
            adContainer.addView(bv);
            bv.loadAD();
        }
	    
	    return view;
	  }

	  @Override
	  public void onHiddenChanged(boolean hidden) {
	    super.onHiddenChanged(hidden);
	    if (!hidden) {
	      // Cleared and refilled rather than replaced, because the adapter reads this same list
	      // object; favorites added or removed in ImageActivity appear the next time the fragment
	      // is shown.
	      images.clear();
	      images.addAll(DataManager.sharedManager().pics);
	      adapter.notifyDataSetChanged();
	    }
	  }
	  public class ItemAdapter extends BaseAdapter {

	    Activity activity;
	    public ItemAdapter(Activity context) {
	      activity = context;
	    }

	    public int getCount() {
	      return (images != null ? images.size() : 0);
	    }

	    public Object getItem(int position) {
	      // Returns the position itself, not the PicInfo; nothing shown here reads it.
	      return position;
	    }

	    public long getItemId(int position) {
	      return position;
	    }

	    DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
	    .cacheInMemory()
	    .cacheOnDisc()
	    .build();
	    
	    private View getView(View convertView, ViewGroup parent, PicInfo pic) {
	      ViewHolder holder;
	      View view = convertView;

	      // A recycled cell is reused only if it carries a ViewHolder tag; otherwise list_item is
	      // inflated fresh.
	      if (view == null || !(view.getTag() instanceof ViewHolder)) {
	        view = activity.getLayoutInflater().inflate(R.layout.list_item, null);
	        holder = new ViewHolder();
	        holder.image = (ImageView) view.findViewById(R.id.imageview);
	        view.setTag(holder);
	      } else {
	        holder = (ViewHolder) view.getTag();
	      }

	      if (pic == null) {
	        view = null;
	      } else {
	          // Cleared first so a recycled cell does not keep the previous picture's thumbnail
	          // while the new one loads.
	          holder.image.setImageBitmap(null);
	          ImageLoader.getInstance().displayImage(pic.thumbURL, holder.image, mOptions);
	      }

	      return view;
	    }

	    public View getView(final int position, View convertView,
	        ViewGroup parent) {
	      PicInfo pic = images.get(position);

	      View v = getView(convertView, parent, pic);
	      // The listener is set again on every bind, so a recycled cell opens the position it now
	      // shows.
	      v.setOnClickListener(new View.OnClickListener() {

	        public void onClick(View v) {
	          onClickListItem(position);
	        }
	      });
	      return v;
	    }

	    private class ViewHolder {
	      public ImageView image;
	    }
	  }
	  
	  GridView gridView = null;
	 
	  public void onClickListItem(int pos) {
	    ImageActivity.startPlay(getActivity(), images, pos);
	  }
}
