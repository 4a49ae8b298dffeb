package com.caldenia.smartTV;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenia.smartTV.dialog.CallbackDialog;
import com.caldenia.smartTV.dialog.DownloadCodes;
import com.caldenia.smartTV.dialog.DownloadDialog;
import com.caldenia.smartTV.dialog.ProgressListener;
import com.caldenia.smartTV.server.NewSTBService;
import com.caldenia.smartTV.server.R;
import com.caldenia.smartTV.util.LogUtil;
import com.caldenia.smartTV.util.WifiUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用入口。 
 * 作用是启动数据服务
 */
public class MainActivity extends Activity implements ProgressListener {


    private static final String TAG = "MainActivity";

    ImageView[] dots;
    ImageView mainImage;
    boolean destroyed = false;
	private boolean downloadFinished = false;

    int[] slideImages = { R.drawable.slide_1, R.drawable.slide_2, R.drawable.slide_3 ,R.drawable.slide_4};
    int slideIndex = 0;
    /**
     * Handler is created on the UI thread, so slide changes posted from the timer thread run
     * there.
     */
    Handler slideHandler = new RotatingImageHandler(this);

    
    private CallbackDialog downloadDialog=null;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        startServerService();
    }

    private void initViews() {
        TextView mVersionName = (TextView)findViewById(R.id.version_name);
        TextView mCurrentSsid = (TextView)findViewById(R.id.current_ssid);
        TextView mCurrentIpAddr = (TextView)findViewById(R.id.current_ip);
        mVersionName.setText(WifiUtil.getAppVersionName(this));
        mCurrentSsid.setText(WifiUtil.getWifiSsid(this));
        mCurrentIpAddr.setText(WifiUtil.getWifiIp(this));

        dots = new ImageView[4];
        dots[0] = (ImageView)findViewById(R.id.dot_1);
        dots[1] = (ImageView)findViewById(R.id.dot_2);
        dots[2] = (ImageView)findViewById(R.id.dot_3);
        dots[3] = (ImageView)findViewById(R.id.dot_4);

        mainImage = (ImageView)findViewById(R.id.main_image);
        // Shows slide 0 at once; the timer only swaps images after its first two-second sleep.
        mainImage.setImageDrawable(getResources().getDrawable(slideImages[slideIndex]));
        // The timer thread holds this activity and keeps running until onDestroy sets destroyed.
        new Thread(new SlideTimer(this)).start();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Read by the timer thread as its loop condition; after this at most one more message is
        // posted.
        destroyed = true;
    }
    
    private void startServerService() {
		Intent i = new Intent(this, NewSTBService.class);
		// Starts the service on its own, so it keeps running after this activity is gone.
		startService(i);
		Toast.makeText(getApplicationContext(), "服务开始启动", Toast.LENGTH_LONG).show();
	}
    
	@Override
	public void onStatusMessage(int type, String message) {
		LogUtil.logInfo(message, "returnMessage", "type=" + type + " message="+ message);
		// Only the finished code is tracked; other state codes are just logged.
		if (type == DownloadCodes.STATE_FINISHED) {
			downloadFinished = true;
		}
	}

	public void showDownloadDialog(String titleText,int percent){
		// A new dialog is built on every call, replacing any earlier reference.
		downloadDialog = new DownloadDialog(this, R.style.download_dialog);
		downloadDialog.setListener(this);
		Window dialogWindow = downloadDialog.getWindow();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		
		lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		dialogWindow.setAttributes(lp);
		// TYPE_TOAST lets the dialog window be shown in the toast window layer.
		dialogWindow.setType(WindowManager.LayoutParams.TYPE_TOAST);
		downloadDialog.show();
		((DownloadDialog)downloadDialog).showTitle(titleText, percent);
	}

	/**umeng分析 **/ 
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end calls are paired in onResume and onPause so the page time is counted.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());		
		MobclickAgent.onPause(this);
	}


}
