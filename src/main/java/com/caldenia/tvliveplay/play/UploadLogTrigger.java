/*
 * Watches remote key presses for one fixed key sequence and, once it has been typed in full, sends
 * a log upload action. A single, lazily created instance holds the context and the operator type
 * that init sets. Typed keys build up in the static inputBuffer, which ResetInputRunnable also
 * clears. Each key press pushes that reset 3 s further ahead, so the buffer empties after 3 s with
 * no keys.
 */
package com.caldenia.tvliveplay.play;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

import com.ab.f.y;
import com.caldenia.tvliveplay.base.brservice.ServiceRequests;

import java.util.HashMap;
import java.util.Map;

public class UploadLogTrigger{
	
	/** 用来控制遥控器输入，达到日志上传的效果 */
	public static final int OPERATOR_MOBILE = 0;
	public static final int OPERATOR_TELECOM = 1;
	public static final int OPERATOR_UNICOM = 2;
	
	private final static String CODE_MOBILE = "10086ok";
	private final static String CODE_TELECOM = "10000ok";
	private final static String CODE_UNICOM = "10010ok";
	private static Map<Integer, String> KEY_CODE_MAP = new HashMap<Integer,String>();

	static{
		KEY_CODE_MAP.put(KeyEvent.KEYCODE_0, "0");
		KEY_CODE_MAP.put(KeyEvent.KEYCODE_1, "1");
		KEY_CODE_MAP.put(KeyEvent.KEYCODE_8, "8");
		KEY_CODE_MAP.put(KeyEvent.KEYCODE_6, "6");
		KEY_CODE_MAP.put(KeyEvent.KEYCODE_DPAD_DOWN, "ok");
	}
	static String inputBuffer = "";
	
	private Context context = null;
	private int operatorType = OPERATOR_MOBILE;
	private Handler handler = new Handler();
	private Runnable resetRunnable = new ResetInputRunnable(this);
	
	private static UploadLogTrigger sInstance;
	/**
	 * Created on the first call, and its Handler binds to that thread's Looper, so the delayed
	 * reset also runs on that thread.
	 */
	public static UploadLogTrigger getInstance(){
		if(sInstance==null){
			sInstance = new UploadLogTrigger();
		}
		return sInstance;
	}
	
	public void init(Context context, int operatorType){
		this.context = context;
		this.operatorType = operatorType;
	}
	
	public void onKeyPressed(int keyCode){
		scheduleReset();
		// A key missing from KEY_CODE_MAP gives null, and concatenation appends it as "null", so
		// the check below then clears the buffer.
		inputBuffer = inputBuffer + KEY_CODE_MAP.get(keyCode);
		
		if(this.operatorType==OPERATOR_MOBILE){
			// The buffer is kept while it is any substring of the code. Example: 1, 0, 0, 8, 6 and
			// then DPAD_DOWN build "1", "10", "100", "1008", "10086" and "10086ok", which equals
			// the code and uploads. The buffer is not cleared then, so the next key fails this
			// check and empties it.
			if(!CODE_MOBILE.contains(inputBuffer)){
				inputBuffer = "";
			}else{
				if(CODE_MOBILE.equals(inputBuffer)){
					uploadLog();
				}
			}
		}else if(this.operatorType==OPERATOR_TELECOM){
			if(!CODE_TELECOM.contains(inputBuffer)){
				inputBuffer = "";
			}else{
				if(CODE_TELECOM.equals(inputBuffer)){
					uploadLog();
				}
			}
		}else if(this.operatorType==OPERATOR_UNICOM){
			if(!CODE_UNICOM.contains(inputBuffer)){
				inputBuffer = "";
			}else{
				if(CODE_UNICOM.equals(inputBuffer)){
					uploadLog();
				}
			}
		}
	}

	private void uploadLog(){
		y.a(this.context, "开始上传日志");
		ServiceRequests.sendAction(this.context, "com.hndxrm.net.usererrorlog");
	}
	
	private void scheduleReset(){
		this.handler.removeCallbacks(this.resetRunnable);
		//3s后清空缓存
		this.handler.postDelayed(this.resetRunnable, 3000);
	}
}
