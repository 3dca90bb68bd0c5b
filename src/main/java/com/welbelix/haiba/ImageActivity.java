/*
 * Pages full-screen through a list of pictures and offers an action sheet whose four items call
 * shareToWeixin, shareToSquare, toggleFavor and saveToAlbum. startPlay passes the list and start
 * index through static fields, which onCreate copies before building MyAdapter. Each sheet action
 * first loads the current page's original image through ImageLoader and acts only in the
 * completion callback. Sharing and saving write a JPEG to fileCameraPath, a timestamped path fixed
 * in onCreate by getTempFile, and favorite changes go through DataManager.
 */
package com.welbelix.haiba;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welbelix.lib.MMAlert;
import com.welbelix.lib.RemoteManager;
import com.welbelix.lib.WeixinManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageActivity extends Activity {

	/**
	 * Handoff from startPlay to onCreate; they hold the last list and index passed, and the list
	 * is the caller's own object, so onCreate copies its elements into images.
	 */
	private static ArrayList<PicInfo> _param;
	private static int _index;

	ViewPager viewPager;
	ArrayList<PicInfo> images = new ArrayList<PicInfo>();
	int index;

	MyAdapter myAdapter;
	
	BannerView bv;

	public static void startPlay(Activity from, ArrayList<PicInfo> param, int c) {
		_param = param;
		_index = c;
		Intent intent = new Intent(from, ImageActivity.class);
		from.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		// Runs before the _param check so fileCameraPath is set; the path is fixed for this
		// activity instance, so every share or save from it writes the same file.
		getTempFile();

		// Restored in a new process, the viewer has no list to page through, so it closes.
		if (_param == null) {
			finish();
			return;
		}
		images.addAll(_param);
		index = _index;

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		myAdapter = new MyAdapter(this);
		viewPager.setAdapter(myAdapter);
		viewPager.setCurrentItem(index);

		ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});

		ImageButton shareBtn = (ImageButton) findViewById(R.id.btn_share);
		shareBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				onClickShare();
			}
		});

		RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adcontent);

		// Same banner setup as in FavorFragment, with its own placement IDs.
		bv = new BannerView(this, ADSize.BANNER, "1104869162", "2080407529084799");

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
		lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		bv.setLayoutParams(lp1);

		// The banner is hidden while the app is under store review
		if (!RemoteManager.sharedManager().inReview()) {
			adContainer.addView(bv);
			bv.loadAD();
		}

	}

	private void onClickShare() {
		// The two lists are index-aligned: sheet item i runs callbackList.get(i), so items and
		// callbacks must be added in the same order.
		ArrayList<MMAlert.ItemType> itemsList = new ArrayList<MMAlert.ItemType>();
		final ArrayList<Operator> callbackList = new ArrayList<Operator>();

		MMAlert.ItemType it = MMAlert.newItemType();
		it.item = "微信好友";
		it.iconId = R.mipmap.share_weixin;
		itemsList.add(it);
		callbackList.add(new Operator() {

			@Override
			public void work() {
				// The page is read when the item is tapped; sharing happens only in
				// onLoadingComplete, so failed or cancelled loads do nothing visible.
				ImageLoader.getInstance().loadImage(images.get(viewPager.getCurrentItem()).origURL, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						try {
							shareToWeixin(loadedImage);
						}catch (Throwable e){
							
						}
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});			
			}
		});

		it = MMAlert.newItemType();
		it.item = "微信朋友圈";
		it.iconId = R.mipmap.share_square;
		itemsList.add(it);
		callbackList.add(new Operator() {

			@Override
			public void work() {
				ImageLoader.getInstance().loadImage(images.get(viewPager.getCurrentItem()).origURL, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						try {
							shareToSquare(loadedImage);
						}catch (Throwable e){
							
						}
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});	
			}
		});

		it = MMAlert.newItemType();
		// The label is decided when the sheet opens, from the current page's favorite state.
		if (DataManager.sharedManager().isFavored(images.get(viewPager.getCurrentItem()))) {
			it.item = "取消收藏";
		} else {
			it.item = "收藏";
		}
		it.iconId = R.mipmap.share_favor;
		itemsList.add(it);
		callbackList.add(new Operator() {

			@Override
			public void work() {
				ImageLoader.getInstance().loadImage(images.get(viewPager.getCurrentItem()).origURL, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						try {
							// Reads the current page again at completion, so after a swipe during
							// loading it toggles the page now shown rather than the one that was
							// current at tap time.
							toggleFavor(images.get(viewPager.getCurrentItem()));
						}catch (Throwable e){
							
						}
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});
			}
		});

		it = MMAlert.newItemType();
		it.item = "保存到相册";
		it.iconId = R.mipmap.edit_save_btn;
		itemsList.add(it);
		callbackList.add(new Operator() {
			
			@Override
			public void work() {
				ImageLoader.getInstance().loadImage(images.get(viewPager.getCurrentItem()).origURL, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						try {
							saveToAlbum(loadedImage);
						} catch (Throwable e) {
							
						}
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});
				
			}
		});
		MMAlert.ItemType[] items = new MMAlert.ItemType[itemsList.size()];
		itemsList.toArray(items);

		MMAlert.showAlert(ImageActivity.this, "分享",
				MMAlert.ActionSheetStyle.ACTIONSHEET_STYLE_ICON,
				items, null,
				new MMAlert.OnAlertSelectId() {
					public void onClick(int whichButton) {
						// Indexes outside the callback list are ignored.
						if (whichButton < callbackList.size()) {
							callbackList.get(whichButton).work();
						}
					}
				});
	}
	
	/**
	 * Compresses to JPEG at quality 86 in memory; used for the small thumbnail sent with a share.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 86, baos);
		return baos.toByteArray();
		
	}
	
    /**
     * Scales each axis on its own, so the caller must keep the ratio; for example 600x400 to
     * 300x200 gives 0.5 on both axes. createBitmap with filtering on smooths the result.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {  
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();  
        Matrix matrix = new Matrix();  
        float scaleWidth = (float) width / w;
        float scaleHeight = (float) height / h;
        matrix.postScale(scaleWidth, scaleHeight);  // 长和宽放大缩小的比例  
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);  
        return newbmp;  
    }

	public void shareToWeixin(Bitmap resultImage) {
		try {
		    // Fits the picture inside a 300x300 box keeping its ratio: for 600x400, min(0.5, 0.75)
		    // = 0.5 gives a 300x200 thumbnail, while a 200x100 picture gets 1.5 and is enlarged to
		    // 300x150.
		    double scale = Math.min(300.0d / resultImage.getWidth(), 300.0d / resultImage.getHeight());
		    // The full image is written to fileCameraPath first because sendImageReqToWeixin
		    // receives that path together with the thumbnail bytes.
		    FileOutputStream out = new FileOutputStream(fileCameraPath);
		    resultImage.compress(Bitmap.CompressFormat.JPEG, 86, out);
		    out.close();
		    Bitmap bitmap = zoomBitmap(resultImage,(int)(resultImage
		        .getWidth() * scale), (int)(resultImage.getHeight() * scale));
		    
		    WeixinManager.sharedManager().sendImageReqToWeixin(fileCameraPath, Bitmap2Bytes(bitmap), "", "");
		} catch (Throwable e) {

		}
	}

	public void shareToSquare(Bitmap resultImage) {
		try {
		    // Same steps as shareToWeixin, ending in sendImageReqToSquare instead.
		    double scale = Math.min(300.0d / resultImage.getWidth(), 300.0d / resultImage.getHeight());
		    FileOutputStream out = new FileOutputStream(fileCameraPath);
		    resultImage.compress(Bitmap.CompressFormat.JPEG, 86, out);
		    out.close();
		    Bitmap bitmap = zoomBitmap(resultImage,(int)(resultImage
		        .getWidth() * scale), (int)(resultImage.getHeight() * scale));
		    
		    WeixinManager.sharedManager().sendImageReqToSquare(fileCameraPath, Bitmap2Bytes(bitmap), "", "");
		} catch (Throwable e) {

		}
	}
	public void saveToAlbum(Bitmap resultImage) {
		try {
		    // The temp file is written before insertImage, which takes the bitmap itself; if
		    // either step throws, the toast is skipped and nothing is reported.
		    FileOutputStream out = new FileOutputStream(fileCameraPath);
		    resultImage.compress(Bitmap.CompressFormat.JPEG, 86, out);
		    out.close();
		    
		    MediaStore.Images.Media.insertImage(getContentResolver(), resultImage, "", "");
		    Toast.makeText(ImageActivity.this, "保存成功", Toast.LENGTH_LONG).show();
		} catch (Throwable e) {

		}
		
	}

	/**
	 * Chooses add or remove from isFavored, so this path never adds a picture that already
	 * matches; each branch persists through DataManager before its toast.
	 */
	public void toggleFavor(PicInfo pic) {
		if (DataManager.sharedManager().isFavored(pic)) {
			DataManager.sharedManager().removeFavor(pic);
			Toast.makeText(ImageActivity.this, "成功取消收藏", Toast.LENGTH_LONG).show();
		} else {
			DataManager.sharedManager().addFavor(pic);
			Toast.makeText(ImageActivity.this, "成功收藏", Toast.LENGTH_LONG).show();
		}
	}
    String fileCameraPath;
	private File getTempFile() {
		File file = new File(UIApplication.mAppPath);
		file.mkdirs();

		// Names follow yyyyMMddHHmmss.jpg, so two activities created within the same second share
		// one file.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date();
		String str = formatter.format(curDate);

		fileCameraPath = UIApplication.mAppPath + str + ".jpg";
		return new File(fileCameraPath);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	public interface Operator {
		void work();
	}

	public class MyAdapter extends PagerAdapter
	{
		Activity activity;
		/**
		 * Pool of pages taken off the pager in destroyItem and handed out again by
		 * instantiateItem, so image_item is inflated only while the pool is empty.
		 */
		ArrayList<View> mViewList = new ArrayList<View>();

		public MyAdapter(Activity context) {
			activity = context;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			View view = (View) object;
			((ViewPager) container).removeView(view);
			// Keep the page view for reuse
			mViewList.add(view);
		}

		@Override
		public void finishUpdate(View container) {

		}

		DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
		.cacheInMemory()
		.cacheOnDisc()
		.build();
		
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View view;
			if (mViewList.isEmpty()) {
				LayoutInflater mInflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = mInflater.inflate(R.layout.image_item, null);
			} else {
				view = mViewList.remove(0);
			}

			ImageView imageView = (ImageView) view.findViewById(R.id.imageview);

			// Clears a reused page so it does not show the previous picture while the
			// original-size image loads.
			imageView.setImageBitmap(null);
			String url = images.get(position).origURL;

			ImageLoader.getInstance().displayImage(url, imageView, mOptions);

			((ViewPager) container).addView(view, 0);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the view itself, since instantiateItem returns the view as its
			// key object.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager stores no adapter state, and restoreState ignores
			// whatever it is given.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

	}
}
