/*
 * Shows a grid of picture thumbnails fetched from a remote picture search by keyword, with a
 * search box, a clear button, a progress spinner and ads. onCreateView wires the views and
 * listeners, then runs a first search. startSearch clears the shared images list and sends an
 * asynchronous GET. On success it parses the JSON "items" into PicInfo entries, which ItemAdapter
 * draws. The searching field ties each answer to the newest request, so only the latest search
 * fills the list or stops the spinner, and a tapped cell opens ImageActivity with the whole list
 * and its position.
 */
package com.welbelix.haiba;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welbelix.lib.JsonHelper;
import com.welbelix.lib.RemoteManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class SearchFragment extends Fragment {
	/**
	 * Where pictures are searched.
	 */
	public static String searchHost = "http://pic.sogou.com";
	
	/**
	 * Cleared at the start of each search and refilled only by the latest search's success
	 * handler. ItemAdapter reads it by position, and the same list object is handed to
	 * ImageActivity on a tap.
	 */
	ArrayList<PicInfo> images = new ArrayList<PicInfo>();

	ItemAdapter adapter ;
	ImageButton searchBtn;
	EditText searchEdit;
	ImageButton clearBtn;
	ProgressBar progressBar;
	GridView gridView=null;
	BannerView bv;
	/**
	 * The latest search's handler; an earlier search's late answer is dropped.
	 */
	AsyncHttpResponseHandler searching;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search, container, false);
		// The adapter holds no copy of the results; it reads the images field directly, so a
		// notifyDataSetChanged after changing the list is enough to redraw.
		adapter = new ItemAdapter(this.getActivity());
		searchBtn = (ImageButton)view.findViewById(R.id.btn_search);
		clearBtn = (ImageButton)view.findViewById(R.id.btn_clear);
		searchEdit = (EditText)view.findViewById(R.id.edit_search);
		progressBar = (ProgressBar)view.findViewById(R.id.progressbar_loading);
		gridView=(GridView)view.findViewById(R.id.gridview1);
		gridView.setAdapter(adapter);

		searchBtn.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// The search button and the keyboard's search action both pass the raw text to
				// startSearch.
				startSearch(searchEdit.getText().toString());
			}
		});
		
		clearBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the text is emptied and the keyboard hidden; the thumbnails from the last
				// search stay in the grid.
				searchEdit.setText("");
		        InputMethodManager inputManger = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		        if(inputManger != null)
		        	inputManger.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
			}
		});
		
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	            // Only the search action starts a query, but returning true consumes every editor
	            // action, including ones that are ignored.
	            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	                String text = v.getText().toString();
                    startSearch(text);
	            }
				return true;
			}
		});
		
        //add banner ad
        final RelativeLayout adContainer = (RelativeLayout) view.findViewById(R.id.adcontent);

        // The banner refreshes every 30 seconds. Its listener callbacks are empty, so when no ad
        // arrives the container simply stays empty.
        bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_BANNER_POS_ID");
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int errorCode) {
            }

            @Override
            public void onADReceiv() {
            }
        });
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        bv.setLayoutParams(lp1);
        // The banner is attached and loaded only outside review mode; in review it is built but
        // never added to the layout.
        if (!RemoteManager.sharedManager().inReview()) {
            adContainer.addView(bv);
            bv.loadAD();
        }

        // In review a safe word replaces the query, and 可爱 would be refused as sensitive.
        startSearch(RemoteManager.sharedManager().inReview() ? "表情" : "可爱表情");

		return view;
	}
	
	
	/**
	 * A null key does nothing. The steps run in this order: review-mode filtering, a possible
	 * interstitial ad, hiding the keyboard and showing the spinner, clearing old results, then the
	 * request. Calling it again before an answer arrives replaces searching, so the earlier answer
	 * is ignored.
	 */
	public void startSearch(String strKey) {
		if (strKey != null) {
			
			if (RemoteManager.sharedManager().inReview()) {
				// In review mode, a key containing any listed character, or an uppercase Latin A,
				// is refused with a toast and no request is sent.
				if (strKey.contains("爱") || strKey.contains("性") || strKey.contains("色") || strKey.contains("苍老师") 
						|| strKey.contains("A") || strKey.contains("苍") || strKey.contains("波") || strKey.contains("胸")
						|| strKey.contains("咪") || strKey.contains("射") || strKey.contains("泽") || strKey.contains("梨")
						|| strKey.contains("田") || strKey.contains("美") || strKey.contains("比") || strKey.contains("基")
						|| strKey.contains("黄") || strKey.contains("麻") || strKey.contains("希")
						) {
					Toast.makeText(getActivity(), "您的搜索词中含有敏感字", Toast.LENGTH_LONG).show();
					return;
				}
			    // A key that passes is still replaced by one of four fixed words. Math.random()
			    // lies in [0,1), so the index is 0 to 3; for example, 0.8 times 4 gives 3.2, which
			    // is cast to 3, the last word.
			    int index = (int)(Math.random() * 4) ;
			    String[] arr = new String[] {"好玩", "壁纸", "有趣", "可爱"} ;
			    strKey = arr[index];			    
			}
			
			// Outside review mode, a random value above 0.5 loads an interstitial on roughly half
			// of all searches, before the request is sent.
			if (false == RemoteManager.sharedManager().inReview() && Math.random() > 0.5) {
			    showAD () ;
			}
			
			searchEdit.clearFocus();
			progressBar.setVisibility(View.VISIBLE);
	        InputMethodManager inputManger = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	        if(inputManger != null)
	        	inputManger.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
			// Old results are cleared and the grid is redrawn before the request, so stale
			// thumbnails never mix with new ones.
			images.clear();
			adapter.notifyDataSetChanged();
			// Only the key is encoded; the rest of the query string is fixed, and start=0 asks for
			// the first batch only.
			String url = searchHost + "/pics?query=" + toURLEncoded(strKey) + "&mood=0&picformat=0&mode=1&di=0&p=40030500&dp=1&w=05009900&dr=1&_asf=pic.sogou.com&start=0&reqType=ajax&tn=0&reqFrom=result";
			AsyncHttpClient client=new AsyncHttpClient();
			// The handler is stored in searching as it is created, so its callbacks can tell
			// whether a newer search has replaced them.
			client.get(url,searching = new AsyncHttpResponseHandler(){
	            @Override
	            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
	               // An answer from a superseded search returns here, before touching images or
	               // the spinner.
	               if (searching != this) {
	                   return;
	               }
	               // Any exception while decoding, parsing or casting is swallowed, and the
	               // spinner is still hidden below.
	               try {
	            	   // The body is decoded as GB2312, and carriage returns and line feeds are
	            	   // removed before JSON parsing.
	            	   String jsonStr = new String(responseBody, "gb2312") ;
	            	   jsonStr = jsonStr.replace("\r", "");
	            	   jsonStr = jsonStr.replace("\n", "");
	            	   Map<String, ?> map = JsonHelper.toMap(jsonStr);
	            	   Map<String, ?> dic;
	            	   if (map.containsKey("items")) {
	            	       List<Object> arr = (List<Object>)map.get("items");
	            	       // An item needs both thumbUrl and pic_url to be kept; if either is
	            	       // missing the item is skipped, and if there is no items key the list
	            	       // stays empty.
	            	       for (int i=0; i<arr.size(); i++) {
	            	    	   dic = (Map<String, ?>)arr.get(i);
	            	    	   if (dic.containsKey("thumbUrl") && dic.containsKey("pic_url")) {
	            	    		   PicInfo pic = new PicInfo();
	            	    		   pic.origURL = (String)dic.get("pic_url");
	            	    		   pic.thumbURL = (String)dic.get("thumbUrl");
	            	    		   images.add(pic);
	            	    	   }
	            	       }
	            	   }
	            	   adapter.notifyDataSetChanged();
	               } catch (Throwable e) {
	               }
	               // The fragment may have been detached by the time the answer arrives, so the
	               // spinner is hidden only while an activity is attached.
	               if (SearchFragment.this.getActivity() != null) {
	                   progressBar.setVisibility(View.INVISIBLE);
	               }
	            }

	            @Override
	            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	               // The failure toast appears only for the current search, and only while
	               // attached.
	               if (searching == this && SearchFragment.this.getActivity() != null) {
	                   progressBar.setVisibility(View.INVISIBLE);
	                   Toast.makeText(getActivity(), "网络不给力哦~", Toast.LENGTH_SHORT).show();
	               }
	            }
			});
		}
	}
	
	/**
	 * Returns an empty string for null, empty input or an encoding failure. Otherwise it
	 * percent-encodes the text as UTF-8 for a query parameter; for example, a space becomes '+'.
	 */
	public static String toURLEncoded(String param) {
	    if (param == null || param.equals("")) {
	        return "";
	    }
	    
	    try {
	        return URLEncoder.encode(new String(param.getBytes(), "UTF-8"), "UTF-8");
	    } catch (Exception e) {
	        
	    }
	    
	    return "";
	}
	
    InterstitialAD iad;

    /**
     * Creates one interstitial on first use and reuses it; showAD and showAsPopup each replace its
     * listener before loading.
     */
    private InterstitialAD getIAD() {
        if (iad == null) {
            iad = new InterstitialAD(getActivity(), "YOUR_GDT_APP_ID", "YOUR_INTERSTITIAL_POS_ID");
        }
        return iad;
    }

    /**
     * 加载插屏广告，收到后显示
     */
    private void showAD() {
        // Each call sets a fresh listener and starts a new load. The ad appears only when
        // onADReceive fires, and nothing happens when no ad is available.
        getIAD().setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(int errorCode) {
            }

            @Override
            public void onADReceive() {
                iad.show();
            }
        });
        iad.loadAD();
    }

    /**
     * 加载插屏广告，收到后以弹窗形式显示
     */
    private void showAsPopup() {
        // Loads the same way as showAD, but shows the received ad as a popup window.
        getIAD().setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onNoAD(int errorCode) {
            }

            @Override
            public void onADReceive() {
                iad.showAsPopupWindow();
            }
        });
        iad.loadAD();
    }


    public void onClickListItem(int pos) {
        ImageActivity.startPlay(getActivity(), images, pos);
    }
    
	public class ItemAdapter extends BaseAdapter {
		
		/**
		 * Thumbnails are cached in memory and on disc, under the global image loader settings made
		 * in UIApplication.
		 */
		DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
		Activity activity;
		
		public ItemAdapter(Activity act) {
			activity = act;
		}
		
		@Override
		public int getCount() {
			return images != null ? images.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Both getItem and getItemId return the position itself; the PicInfo is read from
			// images, not from the adapter.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when it carries a ViewHolder, and otherwise inflates list_item. It
		 * clears the old bitmap before loading, so a recycled cell does not show the previous
		 * picture while the new thumbnail loads. A null pic yields a null view.
		 */
		private View getView(View convertView, ViewGroup parent, PicInfo pic) {
			View v = convertView;
			ViewHolder holder;
			
			if (v != null && v.getTag() instanceof ViewHolder) {
				holder = (ViewHolder)v.getTag();
			} else {
				v = activity.getLayoutInflater().inflate(R.layout.list_item, null);
				holder = new ViewHolder();
	    		holder.image = (ImageView)v.findViewById(R.id.imageview);
	    		v.setTag(holder);
			}
			
			if (pic == null) {
				v = null;
			} else {
	    		holder.image.setImageBitmap(null);
	    		ImageLoader.getInstance().displayImage(pic.thumbURL, holder.image, mOptions);
			}
			
			return v;
		}
		
		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			// The position is captured for the click listener, which is set again on every bind so
			// that a recycled cell opens the right picture.
			final int position = index;
			PicInfo pic = images.get(index);
	    	View v = getView(convertView, parent, pic);
	    	v.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {				
					SearchFragment.this.onClickListItem(position);		
				}
			});
			return v;
		}
		
	    private class ViewHolder {	
			public ImageView image;
		}
		
	}

}
