/*
 * Background Service that keeps the shared ChannelConfig state fed from the network. onCreate
 * registers a ServiceReceiver for the minute tick and the app's own actions. Each start command
 * issues the initial ServiceRequests calls, all with the shared listener. It then loads the saved
 * channel list, sets autoRefresh from the build type and starts theme setup. The receiver
 * increments and resets the package-private counters here to schedule periodic work. Callback
 * methods such as onAuthResult and onAbnormalChannelResult write their results back into
 * ChannelConfig's static fields.
 */
package com.caldenia.tvliveplay.base.brservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.ab.f.j;
import com.ab.f.v;
import com.ab.f.x;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.AuthRes;
import com.caldenia.tvliveplay.entities.TvAbnormalChannelOrPrograms;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.theme.ThemeManager;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

public class BrlfLivePlayNetService extends Service{

    /**
     * Minute counters owned by this service but advanced and reset by ServiceReceiver on each
     * tick; each one paces a different periodic job.
     */
    int minuteCount = 0;
    int refreshCount = 0;
    int dayCount = 0;
    int programCount = 0;


    
    // 后台log收集命令要求默认重复次数
    int defaultRetry = 3;
	/**
	 * Read by requestIcons in onStartCommand; refreshFlagFromBuildType sets it just before that
	 * read.
	 */
	private boolean autoRefresh = true;

    @Override
	public void onCreate() {
    	Logger.getInstance().info(Thread.currentThread().getStackTrace(),"BrlfLivePlayNetService-onCreate");
    	super.onCreate();
    	// Registered here and unregistered in onDestroy, so the receiver's lifetime matches the
    	// service's.
    	registerNetReceiver();
	}
    
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
    	Logger.getInstance().info(Thread.currentThread().getStackTrace(),"BrlfLivePlayNetService-onStartCommand");
    	// These requests are issued again on every start command, not only the first.
    	ServiceRequests.requestUploadUserData(getApplicationContext(), listener);
    	ServiceRequests.sendAction(getApplicationContext(), "com.hndxrm.net.weather");
    	ServiceRequests.requestAllCategoryChannel(getApplicationContext(), listener);
    	
    	ServiceRequests.requestAllChannelTodayPrograms(getApplicationContext(), listener);
    	
    	ServiceRequests.requestAllRecommendPrograms(getApplicationContext(), listener);
    	
    	ChannelConfig.channelList = PlayDataStore.getInstance().getSaveChannelList();
    	
    	// Has to run before requestIcons below, which takes autoRefresh.
    	refreshFlagFromBuildType();
    	
    	ThemeManager.getInstance().init(getApplicationContext());
    	int theme = ChannelConfig.getTheme(this);
    	// Icons are requested only when the theme is 0.
    	if(theme==0){
    		ThemeManager.getInstance().requestIcons(autoRefresh);
    	}
    	
		return super.onStartCommand(intent, flags, startId);
	}

    private void refreshFlagFromBuildType() {
		// Build type 0 turns auto refresh on and 1 or 2 turn it off; any other value keeps the
		// previous value, which starts as true.
		if(ChannelConfig.getBuildType()==0){
    		autoRefresh = true;
    	}else if(ChannelConfig.getBuildType()==2||ChannelConfig.getBuildType()==1){
    		autoRefresh = false;
    	}
	}

	@Override
	public void onDestroy() {
		// If `j.c("MM/dd")` gives "03/17", substring(3) leaves "17", and 17 is stored under
		// USERACTIONENDDATE before the receiver is unregistered.
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),"BrlfLivePlayNetService-onDestroy");
		// 保存退出使用日期
		v.a(getApplicationContext(), "USERACTIONENDDATE",
				Integer.parseInt(j.c("MM/dd").substring(3,
						j.c("MM/dd").length())));
		unregisterNetReceiver();
		super.onDestroy();
	}

	@Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start this service.
        return null;
    }

    /**
     * Android delivers ACTION_TIME_TICK once a minute and only to receivers registered in code,
     * which is why the receiver is registered here at runtime.
     */
    private void registerNetReceiver() {
	IntentFilter f = new IntentFilter();
	f.addAction(Intent.ACTION_TIME_TICK);
	f.addAction("com.hndxrm.net.abnormalchannel");
	f.addAction("com.hndxrm.net.allchannel");
	f.addAction("com.hndxrm.net.savechannel");
	f.addAction("com.hndxrm.net.update");
	f.addAction("com.hndxrm.net.upload");
	f.addAction("com.hndxrm.net.allprograms");
	f.addAction("com.hndxrm.net.recprograms");
	f.addAction("com.hndxrm.net.launch.recprograms");
	f.addAction("com.hndxrm.net.weather");
	f.addAction("com.hndxrm.net.usererrorlog");
	registerReceiver(receiver, f);
    }

    private void unregisterNetReceiver() {
	unregisterReceiver(receiver);
    }

    /**
     * Field initialisers run before onCreate, so the receiver exists by the time
     * registerNetReceiver uses it.
     */
    private BroadcastReceiver receiver = new ServiceReceiver(this);

    /**
     * Looks up a program by the current program's local channel id. When none is found, the
     * current object keeps its channel but its play time and program name are blanked. Throws if
     * currentProgram is null.
     */
    void refreshCurrentProgram() {
	TvProgram found = ChannelConfig
		.findProgramById(ChannelConfig.currentProgram.getLocalCid());
	if (found != null) {
	    ChannelConfig.currentProgram = found;
	} else {
	    ChannelConfig.currentProgram.setPlayDtime("");
	    ChannelConfig.currentProgram.setProgramName("");
	}
	System.out.println(System.currentTimeMillis() + "取得节目单后赋值给当前对象--->"
		+ ChannelConfig.currentProgram.toString());
    }

    void send3aAuthData(String auth) {
	Intent i = new Intent();
	i.setAction("com.hndxrm.data.3aauth");
	i.putExtra("3adata", auth);
	ServiceRequests.sendIntent(getApplicationContext(), i);
    }


    /**
     * Example: with authData "10_3_14_20" the settings become behaviourUploadMinutes 11,
     * programValidMinutes 3, authInterval 15 and heartbeatMinutes 20. A part missing from the
     * split, or one for which `x.b` is true or `x.g` false, leaves its setting unchanged. The
     * heartbeat value is also saved under heartbeatKey and passed to the tracker.
     */
    void onAuthResult(Object obj) {
	AuthRes e = (AuthRes) obj;
	// Auth data is "a_b_c_d"; each present numeric part updates one setting, e.g. "59_5_29_30"
	// sets behaviourUploadMinutes 60, programValidMinutes 5, refreshInterval 30 and heartbeatMinutes 30.
	ChannelConfig.appFlavor = e.getUserToken();
	ChannelConfig.refreshToken = e.getCityCode();
	if (!x.b(e.getAuthData())) {
	    String[] auth = e.getAuthData().split("_");
	    if (auth.length >= 1) {
		if (!x.b(auth[0]) && x.g(auth[0])) {
		    // The +1 here and for refreshInterval makes the periods one minute longer than the
		    // server value; these values are used as divisors in ServiceReceiver, so a zero
		    // programValidMinutes or heartbeatMinutes-derived zero would throw there.
		    ChannelConfig.behaviourUploadMinutes = Integer.valueOf(auth[0])+1;
		}
	    }
	    if (auth.length >= 2) {
		if (!x.b(auth[1]) && x.g(auth[1])) {
		    ChannelConfig.programValidMinutes = Integer.valueOf(auth[1]);
		}
	    }
	    if (auth.length >= 3) {
		if (!x.b(auth[2]) && x.g(auth[2])) {
		    ChannelConfig.authInterval = Integer.valueOf(auth[2])+1;
		}
	    }
	    if (auth.length >= 4) {
		if (!x.b(auth[3]) && x.g(auth[3])) {
		    ChannelConfig.heartbeatMinutes = Integer.valueOf(auth[3]);
		    // 相当于HeartBeat命令
		    v.a(getApplicationContext(), ChannelConfig.heartbeatKey,
			    ChannelConfig.heartbeatMinutes+"");
		    PlayLogReporter.setHeartbeatInterval(ChannelConfig.heartbeatMinutes);
		}
	    }

	}
	if (!x.b(e.getGroupId())) {
	    // deviceToken must be non-null here because equals is called on it; the group report is
	    // sent only when the group id changes.
	    if (!ChannelConfig.deviceToken.equals(e.getGroupId())) {
		PlayLogReporter.reportUserGroup(e.getGroupId(), "", "");
	    }
	    ChannelConfig.deviceToken = e.getGroupId();
	}
	// Sets isAuth and forwards the result only after all settings above are applied.
	v.a(getApplicationContext(), "isAuth", true);
	send3aAuthData(e.getResult());
    }

    /**
     * Replaces all three id lists with clear-then-addAll, applies them to the channel data, then
     * broadcasts a return action once the lists are in place.
     */
    protected void onAbnormalChannelResult(Object o) {
	TvAbnormalChannelOrPrograms e = (TvAbnormalChannelOrPrograms) o;
	ChannelConfig.blockedIds.clear();
	ChannelConfig.blockedIds.addAll(e.getChanneList());
	ChannelConfig.allowedIds.clear();
	ChannelConfig.allowedIds.addAll(e.getProgramList());
	ChannelConfig.filterIds.clear();
	ChannelConfig.filterIds.addAll(e.getChanneltimes());
	applyFilters();
	Intent i = new Intent();
	i.setAction("com.hndxrm.net.abonrmalchannel.return");
	ServiceRequests.sendIntent(getApplicationContext(), i);
    }

    /**
     * When filterIds is non-empty the channel list is reloaded first. Then every channel whose id
     * appears in blockedIds is dropped from allChannels.
     */
    private void applyFilters() {
	if (ChannelConfig.filterIds != null && ChannelConfig.filterIds.size() > 0) {
	    ChannelDataManager.getInstance().loadChannelList(
		    getApplicationContext());
	}
	if (ChannelConfig.blockedIds != null && ChannelConfig.blockedIds.size() > 0) {
	    for (int i = 0; i < ChannelConfig.allChannels.size(); i++) {
		for (int j = 0; j < ChannelConfig.blockedIds.size(); j++) {
		    if (ChannelConfig.allChannels.get(i).getChannelId()
			    .equals(ChannelConfig.blockedIds.get(j))) {
			// After a removal, the next element shifts into slot i; i-- makes the loop check it
			// again, and break stops comparing against the removed one. Example: removing index 2
			// of 5 means the old index 3 is examined next as index 2.
			ChannelConfig.allChannels.remove(i);
			i--;
			break;
		    }
		}
	    }
	}

    }

    void launchRecommendPrograms() {
	return;
    }

    /**
     * The single listener passed to every ServiceRequests call, both here and in ServiceReceiver;
     * it is built with this service.
     */
    g listener = new NetServiceListener(this);

    /**
     * Called by ServiceReceiver each time programCount reaches a multiple of
     * behaviourUploadMinutes.
     */
    void uploadUserData() {
	ServiceRequests.requestUploadUserData(getApplicationContext(), listener);
    }

    /**
     * Called by ServiceReceiver once a day's worth of ticks have passed.
     */
    void requestCategories() {
	ServiceRequests.requestAllCategoryChannel(getApplicationContext(),
		listener);
    }
}
