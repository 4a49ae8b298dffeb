/*
 * Drives the favourites menu: a list of saved channels from ChannelConfig.channelList beside a
 * list of the selected channel's programs for today. onAttach stores the application context that
 * onCreateView hands to both adapters, after bindViews has looked up every view.
 * loadChannelPrograms reads program data from PlayDataStore and parses it with ChannelParser;
 * onHideHook re-reads the channel list, reselects the local channel and reloads its programs.
 * focusedTab records which of the two lists onShowHook gives focus back to.
 */
package com.caldenia.tvliveplay.play.brlfViews.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.f.j;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.BrlfFragment;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelParser;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.entities.TvProgramJson;
import com.ui.views.ListViewVScroll;

import java.util.List;

/**
 *
 *@description 收藏菜单
 *
 */
public class FgSave extends BrlfFragment{
	/**
	 * Values of focusedTab; -1 means neither list takes focus back.
	 */
	public static final int TAB_CHANNEL = 0;
	public static final int TAB_PROGRAM = 1;
	public int focusedTab = -1;// 两个都没获得焦点
	// 收藏频道列表
    ListViewVScroll savedChannelList = null;
    // 收藏节目列表
    ListViewVScroll savedProgramList = null;
    // 收藏频道适配器
    ChannelAdapter2 channelAdapter = null; 
    // 收藏节目适配器
    ProgramAdapter programAdapter = null;
    // 收藏频道列表悬浮按钮
    ImageView channelArrow = null;
    // 收藏节目列表悬浮按钮
    ImageView programArrow = null;
    private Context appContext = null;
    // 打开时当天时间
    private String currentDate = "";	
    // 空视图
    RelativeLayout emptyView = null;
	private RelativeLayout tabArrowContainer = null;
	// 收藏焦点监听器
	private View.OnFocusChangeListener focusListener = new SaveFocusListener(this);

    
    
    public FgSave() {
       
    }
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Needed here because the adapters built in onCreateView use it, and onAttach runs before
        // onCreateView.
        appContext = activity.getApplicationContext();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(Resources2.MenuIds.fragment_save, container, false);
        // Views are bound first since both init methods use the lists found here.
        bindViews(fragmentView);
        initChannelList();
        initProgramList();
        return fragmentView;
    }
    private void initProgramList() {
    	 // Starts with no programs; loadChannelPrograms fills the list later.
    	 programAdapter = new ProgramAdapter(appContext, null);
         // Seven rows of 92 px; the 644 px height below is exactly 7 × 92.
         savedProgramList.setItemTotal(7);
         savedProgramList.setItemHeight(92);
         savedProgramList.setListAdapter(programAdapter);
        
         RelativeLayout.LayoutParams channelParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 644);
 		savedProgramList.setLayoutParams(channelParam);
         channelParam.addRule(RelativeLayout.CENTER_IN_PARENT);
         
         savedProgramList.setOnFocusChangeListener(focusListener);
 		savedProgramList.setItemActionListener(new ChannelItemActionListener(this));
    }
    // 初始化收藏频道列表
    private void initChannelList() {
        channelAdapter = new ChannelAdapter2(appContext, ChannelConfig.channelList );
        savedChannelList.setItemTotal(7);
        savedChannelList.setItemHeight(92);
        savedChannelList.setListAdapter(channelAdapter);
        savedChannelList.setCenterIndex(3);//居中下标为3的元素
        savedChannelList.setSelection(0);//默认选中第一个。
        // Index 2 is not above 2, so the tab arrow container starts visible.
        updateArrowVisibility(2);
        
        RelativeLayout.LayoutParams channelParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 644);
        channelParam.addRule(RelativeLayout.CENTER_VERTICAL);
        savedChannelList.setLayoutParams(channelParam);
        
        savedChannelList.setOnFocusChangeListener(focusListener);
        savedChannelList.setItemActionListener(new ChannelSwitchListener(this));
    }
	@Override
	public void onIdleTimeout() {
		super.onIdleTimeout();
		// Reloads the programs of the saved channel that is selected now.
		loadChannelPrograms(channelAdapter.getChannel(savedChannelList
				.getSelectedPosition()));
	}
	void loadChannelPrograms(TvChannel channel) {
        // A null channel clears the programs. A channel with no stored program data for today
        // also clears the list.
        if (channel != null)
        {
            // Only today's stored data is read, keyed by the channel id.
            TvProgramJson programJson = PlayDataStore.getInstance().getTodayProgramJson(channel.getId());
            if (programJson != null)
            {
            	List<TvProgram>programs= ChannelParser.parsePrograms(programJson);
                if (programAdapter != null)
                {
                    programAdapter.setPrograms(programs);
                    // Centres row 3 of 7 and selects the adapter's current-program index, so that
                    // program sits mid-list.
                    savedProgramList.setCenterPosition(3);
                    savedProgramList.setSelection(programAdapter.findCurrentProgramIndex());
                }
            }
            else if (programAdapter != null)
            {
                programAdapter.clearPrograms();
            }
        }
        else {
        	programAdapter.clearPrograms();
        }
        
    }

    private void bindViews(View container) {
    	this.tabArrowContainer = (RelativeLayout) container.findViewById(Resources2.StyleIds.save_arrow_container);
        savedChannelList = (ListViewVScroll)container.findViewById(Resources2.StyleIds.save_channel_list);
        savedProgramList = (ListViewVScroll)container.findViewById(Resources2.StyleIds.save_program_list);
        channelArrow = (ImageView)container.findViewById(Resources2.StyleIds.save_channel_arrow);
        programArrow = (ImageView)container.findViewById(Resources2.StyleIds.save_program_arrow);
        currentDate = j.c("yyyy-MM-dd");
        emptyView = (RelativeLayout)container.findViewById(Resources2.StyleIds.save_empty_view);
        
        // The channel arrow starts at 0.5 alpha and the program arrow at 0.4.
        channelArrow.setAlpha((float) 0.5);
        channelArrow.setBackgroundResource(Resources2.DrawableIds.list_arrow);

        programArrow.setAlpha((float) 0.4);
        programArrow.setBackgroundResource(Resources2.DrawableIds.list_arrow);
    }
    @Override
    public void onHideHook() {

        if(channelAdapter!=null ){
        	// ChannelConfig.channelList is re-read before the local channel's row is looked up, so
        	// the index matches the refreshed list.
        	channelAdapter.setChannels(ChannelConfig.channelList);
        	int index = channelAdapter.findLocalChannelIndex();
            savedChannelList.setCenterPosition(3);
            savedChannelList.setSelection(index);
            
            // An index above 2 hides the tab arrows, e.g. row 3 hides them while rows 0 to 2 show
            // them.
            updateArrowVisibility(index);
            
            System.out.println("save------------------------refreshChannelSaveStateChange"+index);
            loadChannelPrograms(channelAdapter.getChannel(index));
        }
    }
	public void hideEmptyView() {
		// INVISIBLE keeps the empty view's layout space; focusedTab resets so the next onShowHook
		// focuses neither list.
		emptyView.setVisibility(View.INVISIBLE);
        focusedTab = -1;
	}
    private void updateArrowVisibility(int index) {
		if(index> 2){
			tabArrowContainer.setVisibility(View.INVISIBLE);
		}else{
			tabArrowContainer.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onShowHook() {
        // Restores focus to the list last recorded in focusedTab; -1 restores nothing.
        if (focusedTab == TAB_CHANNEL && savedChannelList != null) {
        	savedChannelList.requestFocus();
        }else if(focusedTab==TAB_PROGRAM&&savedProgramList!=null){
        	savedProgramList.requestFocus();
        }
	}
}
