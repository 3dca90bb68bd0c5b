/*
 * Shows the current altitude, longitude and latitude from GPS fixes, and an altitude derived from
 * the barometer, with a chosen background and three bottom tabs. GPS fixes and pressure readings
 * both write to the same altitude text view, so whichever arrives last is shown. onResume starts
 * the GPS and pressure listeners and onPause removes them, so these two methods must stay paired.
 * The first tab opens a background picker whose choice is saved in UserDefaults and restored in
 * onCreate. The second tab opens a share sheet that first fixes a timestamped JPEG path and then
 * captures the content view into it for WeChat or the gallery; the third cycles two stacked
 * fragments.
 */
package com.welbelix.haiba;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.welbelix.lib.MMAlert;
import com.welbelix.lib.RateManager;
import com.welbelix.lib.RemoteManager;
import com.welbelix.lib.UserDefaults;
import com.welbelix.lib.WeixinManager;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends FragmentActivity {
	private LinearLayout tab1;
	private LinearLayout tab2;
	private LinearLayout tab3;

	private ImageView imageview1;
	private ImageView imageview2;
	private ImageView imageview3;

	private ImageView imageview_bg;
	
	private TextView textview1;
	private TextView textview2;
	private TextView textview3;
	
	private TextView textview_haiba;
	private TextView textview_jingdu;
	private TextView textview_weidu;	
	
	
	/**
	 * Both fragments are created together on the first tab3 press and never recreated; switchTab
	 * treats searchFragment == null as meaning neither exists yet.
	 */
	private FavorFragment favorFragment = null;
	private SearchFragment searchFragment = null;
	private SettingFragment settingFragment = null;
	private Bitmap image;
	/**
	 * Set by getTempFile when the share sheet opens; every share and save action writes its JPEG
	 * to this path, so it must be set before they run.
	 */
	private String fileCameraPath;

	/**
	 * Assigned on each updateHaiba call; onPause uses it to remove the listeners registered there.
	 */
	LocationManager lm;
	
    SensorManager sensorManager;
    Sensor mPressure;
    /**
     * These stay null when GPS was off at resume, which is why onPause checks them before removing
     * them.
     */
    LocationListener locationListener;
    GpsStatus.Listener gpsStatusListener;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

	    tab1 = (LinearLayout)findViewById(R.id.tab1);
	    tab2  = (LinearLayout)findViewById(R.id.tab2);
	    tab3 = (LinearLayout)findViewById(R.id.tab3);
	    
	    imageview1 = (ImageView)findViewById(R.id.tab1_image);
	    imageview2  = (ImageView)findViewById(R.id.tab2_image);
	    imageview_bg = (ImageView)findViewById(R.id.bg);
	    
	    textview1 = (TextView)findViewById(R.id.tab1_text);
	    textview2  = (TextView)findViewById(R.id.tab2_text);
	    
	    tab1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				switchTab(0);
			}	    	
	    });

	    tab2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				switchTab(1);
			}	    	
	    });
	    
	    tab3.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				switchTab(2);
			}	    	
	    });
	   
	    
	    
	    textview_haiba = (TextView)findViewById(R.id.text_haiba);
	    textview_jingdu = (TextView)findViewById(R.id.text_jingdu);
	    textview_weidu = (TextView)findViewById(R.id.text_weidu);
	    
	    // half-transparent black shadow
	    textview_haiba.setShadowLayer(2, 0, 2,  0x80000000);
	    textview_jingdu.setShadowLayer(2, 0, 2,  0x80000000);
	    textview_weidu.setShadowLayer(2, 0,2,  0x80000000);
	    
	    RelativeLayout adContainer =(RelativeLayout) findViewById(R.id.adcontent);
	    bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_BANNER_POS_ID");
	    // The banner refreshes every 30, and the listener ignores both the no-ad and the received
	    // events.
	    bv.setRefresh(30);
	    bv.setADListener(new AbstractBannerADListener() {

			    @Override
			    public void onNoAD(int arg0) {
			    }
			    @Override
			    public void onADReceiv() {
			    }
			});

	    
	    // Places the banner at the bottom centre of the ad container.
	    LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
	    		LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		bv.setLayoutParams(lp1);
		// The banner is always built, but it is only attached and loaded when the remote config
		// says the app is not in review.
		if(!RemoteManager.sharedManager().inReview())
		{
			adContainer.addView(bv);
			bv.loadAD();
		}
		
		// switchBG stores the background as a resource id in text form; with nothing saved, bg3 is
		// the default, and it is saved straight away.
		if(UserDefaults.standardUserDefaults().objectForKey("bg") == null)
		{
			switchBG(R.mipmap.bg3);			
		}
		else 
		{
			switchBG(Integer.parseInt(UserDefaults.standardUserDefaults().objectForKey("bg")));			
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@SuppressWarnings("static-access")	
    public void updateHaiba(){
	    lm = (LocationManager)getSystemService(this.LOCATION_SERVICE);
	    // When GPS is off, the toast appears at most once per activity instance, tracked by
	    // showed. No listener is registered then, so nothing updates until GPS is on at a later
	    // resume.
	    boolean gps = lm.isProviderEnabled(lm.GPS_PROVIDER);
	    if(!gps){
	        if(!showed)
	        {
	        	showed = true;
		        	Toast.makeText(this, "请先开启定位", Toast.LENGTH_LONG).show();
	        }
	    }
	    else if (!lm.isProviderEnabled(lm.GPS_PROVIDER)) {    
	        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);  
	        this.startActivity(intent);  
	    }    
	    else{
		    // A new listener is made on each resume; onPause removes it, so repeated resumes do
		    // not stack listeners.
		    locationListener = new LocationListener(){  
		    	@Override  
		    	    public void onLocationChanged(Location location) {  
		    		updateLocation(location);
		    	}  
		    @Override  
		    public void onStatusChanged(String provider, int status, Bundle extras) {  
		        }  
		        @Override
		        public void onProviderDisabled(String provider) {  
		        }  
		        @Override
		        public void onProviderEnabled(String provider) {  
		        }  
		    };  
	        
	        lm.addGpsStatusListener(gpsStatusListener = new GpsStatus.Listener() {

		    @Override
		    public void onGpsStatusChanged(int event) {
		    }

		});

	        // Asks for GPS fixes at most every 1000 ms with no minimum distance. The last known
	        // fix is shown at once so the screen is filled before the first update; updateLocation
	        // ignores it if it is null.
	        lm.requestLocationUpdates(lm.GPS_PROVIDER,1000,0,locationListener); 
	        Location location = lm.getLastKnownLocation(lm.GPS_PROVIDER);
	    	updateLocation(location);
	    }
	}
	
	public void updateLocation(Location location)
	{
		// With no fix yet, the previous text stays on screen.
		if(location == null)
			return;
    double haiba = location.getAltitude();
    // Altitude is shown to one decimal place and the coordinates to three, so an altitude of
    // 123.456 shows as 123.5 米.
    textview_haiba.setText(String.format("%.1f 米", haiba));
    
    textview_jingdu.setText(String.format("经度 %.3f", location.getLongitude()));  
    textview_weidu.setText(String.format("纬度 %.3f", location.getLatitude()));
	}
	
    /**
     * Draws the view at its current laid-out size; a view with zero width or height makes
     * createBitmap throw, which the share methods catch.
     */
    public static Bitmap convertViewToBitmap(View view){  
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);  
        Canvas canvas = new Canvas(bitmap);  
        view.draw(canvas);  
        return bitmap;  
    }  
	
	/**
	 * 0 opens the background picker and 1 opens sharing. 2, from tab3, cycles the picture screens
	 * over the content: search, then favourites, then neither.
	 */
	public void switchTab(int t)
	{
            if(t==0)
			{
                onClickBG();
			}
		if(t == 1){
			onClickShare();
		}
		if(t == 2){
			// The first press only creates and adds both fragments, with favourites hidden. After
			// that, isHidden on each fragment decides the next step, so both must always be added
			// together for these checks to work.
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			if(searchFragment == null){
				searchFragment = new SearchFragment();
				favorFragment = new FavorFragment();
				ft.add(R.id.content, searchFragment).add(R.id.content, favorFragment).hide(favorFragment);
			} else if(!searchFragment.isHidden()){
				ft.hide(searchFragment).show(favorFragment);
			} else if(!favorFragment.isHidden()){
				ft.hide(favorFragment);
			} else {
				ft.show(searchFragment);
			}
			ft.commit();
		}
	}

	/**
	 * Limits the GPS-off toast to one showing per activity instance.
	 */
	boolean showed = false;
    //气压传感器获取气压值  
    SensorEventListener pressureListener = new SensorEventListener() {  
      @Override
      public void onAccuracyChanged(Sensor sensor, int accuracy) {  
    	  
      }  
                      
      @Override
      public void onSensorChanged(SensorEvent event) {  
    	  // The reading is rounded to two decimals by formatting and parsing it back before the
    	  // power formula is applied. The result replaces whatever GPS altitude updateLocation
    	  // last wrote, since both use textview_haiba, and it is shown without a unit.
    	  float pressure = event.values[0];
        DecimalFormat df = new DecimalFormat("0.00");
	double haiba = 44330000 * (1 - Math.pow(Double.parseDouble(df.format(pressure)) / 1013.25, 1.0 / 5255.0));
	    textview_haiba.setText(df.format(haiba));
      }  
   };  

   
	/**
	 * Main-thread handler used to delay the share actions by 500 ms.
	 */
	private Handler handler = new Handler();
	private void onClickBG() {
		// itemsList and callbackList are filled in step, so the index the sheet reports picks the
		// callback for the same entry.
		List<MMAlert.ItemType> itemsList = new ArrayList<MMAlert.ItemType>();
		final List<Operator> callbackList = new ArrayList<Operator>();
		
		MMAlert.ItemType it = MMAlert.newItemType();
		it.item = "背景1";
		it.iconId = R.mipmap.bg1_thumb;
		itemsList.add(it);
		callbackList.add(new Operator() { public void work() { switchBG(R.mipmap.bg1);	} });
		
		it = MMAlert.newItemType();
		it.item = "背景2";
		it.iconId = R.mipmap.bg2_thumb;
		itemsList.add(it);
		callbackList.add(new Operator() { public void work() { switchBG(R.mipmap.bg2); } });

		it = MMAlert.newItemType();
		it.item = "背景3";
		it.iconId = R.mipmap.bg3_thumb;
		itemsList.add(it);
		callbackList.add(new Operator() { public void work() { switchBG(R.mipmap.bg3); } });

		it = MMAlert.newItemType();
		it.item = "背景4";
		it.iconId = R.mipmap.bg4_thumb;
		itemsList.add(it);
		callbackList.add(new Operator() { public void work() { switchBG(R.mipmap.bg4); } });

		it = MMAlert.newItemType();
		it.item = "背景5";
		it.iconId = R.mipmap.bg5_thumb;
		itemsList.add(it);
		callbackList.add(new Operator() { public void work() { switchBG(R.mipmap.bg5); } });
		
		it = MMAlert.newItemType();
		it.item = "背景6";
		it.iconId = R.mipmap.bg6_thumb;
		itemsList.add(it);
		callbackList.add(new Operator() { public void work() { switchBG(R.mipmap.bg6); } });
		
		MMAlert.ItemType[] items = new MMAlert.ItemType[itemsList.size()];
		itemsList.toArray(items);
		
		MMAlert.showAlert(
				this,
				"更换背景",
				MMAlert.ActionSheetStyle.ACTIONSHEET_STYLE_ICON,
				items,
				null,
				new MMAlert.OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						// An index past the six entries, such as a cancel row, does nothing.
						if (whichButton < callbackList.size()){
							callbackList.get(whichButton).work();
						}
					}
				});
		
	}
	
	private void switchBG(int bg)
	{
		// Shows the chosen background and saves it; onCreate reads the stored id back with
		// Integer.parseInt.
		imageview_bg.setImageResource(bg);
		UserDefaults.standardUserDefaults().setObject("bg", "" + bg);
	}
	
	public void onClickShare() {
		List<MMAlert.ItemType> itemsList = new ArrayList<MMAlert.ItemType>();
		final List<Operator> callbackList = new ArrayList<Operator>();
		// Called only for its side effect of setting fileCameraPath for this sheet; the returned
		// File is not used.
		getTempFile();
		
		MMAlert.ItemType it = MMAlert.newItemType();
		it.item = "微信好友";
		it.iconId = R.mipmap.share_weixin;
		itemsList.add(it);
		callbackList.add(new Operator() { 
			public void work() { 
				// The action runs 500 ms later from the handler, not inside the sheet's click
				// callback.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						shareToWeixin();						
					}
				}, 500);
			} 
		});
		
		it = MMAlert.newItemType();
		it.item = "微信朋友圈";
		it.iconId = R.mipmap.share_square;
		itemsList.add(it);
		callbackList.add(new Operator() { 
			public void work() { 
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						shareToSquare();						
					}
				}, 500);
				
			} 
		});

		it = MMAlert.newItemType();
		it.item = "保存到相册";
		it.iconId = R.mipmap.edit_save_btn;
		itemsList.add(it);
		callbackList.add(new Operator() {
			public void work() { 
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						saveToAlbum();						
					}
				}, 500);
			} 
		});
		
		MMAlert.ItemType[] items = new MMAlert.ItemType[itemsList.size()];
		itemsList.toArray(items);
		
		MMAlert.showAlert(
				this,
				"分享",
				MMAlert.ActionSheetStyle.ACTIONSHEET_STYLE_ICON,
				items,
				null,
				new MMAlert.OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						if (whichButton < callbackList.size()){
							callbackList.get(whichButton).work();
						}
					}
				});
	}
	
	
	InterstitialAD iad;

	@SuppressWarnings("deprecation")
	private InterstitialAD getIAD() {
	  // The ad is created once and reused; showAD and showAsPopup each replace its listener before
	  // loading.
	  if (iad==null) {
	    iad = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_INTERSTITIAL_POS_ID");
	  }
	  return iad;
	}
	

	private void showAD() {
	  getIAD().setADListener(new AbstractInterstitialADListener() { // 用于广告事件的回调监听
	    @Override
	    public void onNoAD(int arg0) {
	    }

	    @Override
	    public void onADReceive() { // 广告数据已经拉回，渲染就绪
	    	// The ad is shown only once its data arrives; when there is no ad, nothing appears.
	    	iad.show();
	    }

	  });
	  iad.loadAD();
	}
	private void showAsPopup() {
	  getIAD().setADListener(new AbstractInterstitialADListener() { // 用于广告事件的回调监听
	    @Override
	    public void onNoAD(int arg0) {
	    }

	    @Override
	    public void onADReceive() { // 广告数据已经拉回，渲染就绪
	    	// Same load flow as showAD, but the ad is shown as a popup window.
	    	iad.showAsPopupWindow();
	    }

	  });
	  iad.loadAD();
	}
	
	BannerView bv;
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		WeixinManager.sharedManager().regWeixin(this);
		RemoteManager.sharedManager().updateConfig();
		RateManager.sharedManager().updateRate(this);
		// The GPS and pressure listeners are registered here on every resume and removed in
		// onPause.
		updateHaiba();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mPressure = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
		sensorManager.registerListener(pressureListener, mPressure, SensorManager.SENSOR_DELAY_NORMAL);
		
		
		if(!RemoteManager.sharedManager().inReview())
		{
			// When not in review, about half of resumes request an interstitial.
			if(Math.random()>0.5)
			{
				showAD();
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		sensorManager.unregisterListener(pressureListener);
		// lm is always set by the updateHaiba call in onResume, but the listeners exist only if
		// GPS was on at that time.
		if(locationListener != null)
		lm.removeUpdates(locationListener); 
		if(gpsStatusListener != null)
		lm.removeGpsStatusListener(gpsStatusListener);
	}

	private File getTempFile() {
		File tmp = new File(UIApplication.mAppPath);
        // Creates the app directory if needed and names the file with a fourteen-digit timestamp,
        // to the second, plus .jpg; the file itself is not created here.
        tmp.mkdirs();  
        SimpleDateFormat dd = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String fileName = dd.format(date);

        fileCameraPath = UIApplication.mAppPath + fileName + ".jpg";
        File file = new File(fileCameraPath);
		return file;
	}

	

	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encodes as JPEG at quality 86, the same quality the share methods use for the files they
		// write.
		bm.compress(Bitmap.CompressFormat.JPEG, 86, baos);
		return baos.toByteArray();
	}
	
	public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Width and height are scaled separately, so the aspect ratio is kept only when w/width
		// equals h/height; createBitmap filters while scaling.
		float scaleWidth = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return newbmp;
	} 
	
	public void shareToWeixin() {
		try {
			// Captures the whole content area, writes it at full size to fileCameraPath, and sends
			// that path along with a thumbnail.
			Bitmap resultImage = convertViewToBitmap(findViewById(R.id.content));
			
			// Taking the smaller ratio fits the thumbnail inside 300 by 300 and keeps its aspect:
			// a 1080×1920 capture gives min(0.278, 0.156) = 0.15625, so the thumbnail is 168×300.
			double scale = Math.min(300.0/resultImage.getWidth(), 300.0/resultImage.getHeight());
			FileOutputStream out = new FileOutputStream(fileCameraPath);
			resultImage.compress(Bitmap.CompressFormat.JPEG, 86, out);
			out.close();
			Bitmap bitmap = zoomBitmap(resultImage, (int) (resultImage.getWidth() * scale),
					(int) (resultImage.getHeight() * scale));
			WeixinManager.sharedManager().sendImageReqToWeixin(fileCameraPath, Bitmap2Bytes(bitmap), "","");
		} catch (Throwable t) {
			// Any failure, including a capture or write error, is logged and the share is dropped.
			Log.e(t.toString(), "");
		}
	}
	
	public void shareToSquare() {

		try {
			// Uses the same capture, file and thumbnail steps as shareToWeixin but sends through
			// sendImageReqToSquare; failures are silently ignored.
			Bitmap resultImage = convertViewToBitmap(findViewById(R.id.content));
			
			double scale = Math.min(300.0/resultImage.getWidth(), 300.0/resultImage.getHeight());
			FileOutputStream out = new FileOutputStream(fileCameraPath);
			resultImage.compress(Bitmap.CompressFormat.JPEG, 86, out);
			out.close();
			Bitmap bitmap = zoomBitmap(resultImage, (int) (resultImage.getWidth() * scale),
					(int) (resultImage.getHeight() * scale));

			WeixinManager.sharedManager().sendImageReqToSquare(fileCameraPath, Bitmap2Bytes(bitmap), "","");
		} catch (Throwable e) {

		}

	}

	public void saveToAlbum() {

		try {
			// Writes the JPEG to fileCameraPath and also inserts the bitmap into MediaStore; the
			// success toast appears only if both succeed, and any exception skips it silently.
			Bitmap resultImage = convertViewToBitmap(findViewById(R.id.content));
			FileOutputStream out = new FileOutputStream(fileCameraPath);
			resultImage.compress(Bitmap.CompressFormat.JPEG, 86, out);
			out.close();

			MediaStore.Images.Media.insertImage(getContentResolver(), resultImage, "", "");
			Toast.makeText(this,  "保存成功", Toast.LENGTH_LONG).show();
		} catch (Throwable e) {

		}

	}

    /**
     * Deferred action bound to one entry of an action sheet.
     */
    public interface Operator{
    	public void work();
    }


}
