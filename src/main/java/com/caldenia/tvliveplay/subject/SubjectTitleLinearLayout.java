/*
 * Horizontal strip of category buttons inside a SubjectHSV scroll view, driven by D-pad keys.
 * setData inflates one subject_title_item per SubjectCateRes and selects the entry at
 * selectedIndex. Left and right keys move the selection with wrap-around, scroll the strip to the
 * new button and, through setItemSelected, pass the new typeId to the TypeSelectListener.
 * setScrollView and setListener belong before setData, which may use both.
 */
package com.caldenia.tvliveplay.subject;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.entities.SubjectCateRes;

import java.util.ArrayList;
import java.util.List;

public class SubjectTitleLinearLayout extends LinearLayout {
	
	private Context context=null;
	
	private LayoutInflater inflater=null;
	
	private TypeSelectListener listener=null;
	
	private List<SubjectCateRes> cates=null;
	
	//封装type标签元素的列表
	private List<View> cateViews=null;
	
	private int selectedIndex=0;
	
	private SubjectHSV scrollView=null;
	
	//导航 焦点当前所在模式（默认模式）
	private int focusMode=1;
	
	//默认导航焦点模式
	private int defaultMode=1;
	
	//列表焦点模式
	private int listMode=2;
	
	private float selectedScale=1.25f;
	
	private float normalScale=1.0f;
	
	public SubjectTitleLinearLayout(Context context) {
		super(context);
		this.context=context;
	}
	
	public SubjectTitleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}	
	
	public SubjectTitleLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}
	
	public void setScrollView(SubjectHSV scrollView) {
		this.scrollView=scrollView;
	}
	public void setListener(SubjectTitleLinearLayout.TypeSelectListener listener) {
		this.listener = listener;
	}
	
	/***
	 * 设置小标题
	 * @param data
	 */
	public void setData(Object data){
		
		if (inflater==null) {
			inflater=LayoutInflater.from(context);
		}
		
		if (cateViews==null) {
			cateViews=new ArrayList<View>();
		}
		
		// data must be a non-null List of SubjectCateRes; each call appends one child per category
		// and keeps earlier children and cateViews entries.
		cates=(List<SubjectCateRes>)data;
		
		View cateView = null;
		
		for (SubjectCateRes cate : cates) {
			
			cateView = inflater.inflate(Resources2.MenuIds.subject_title_item, null);
			LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			cateView.setLayoutParams(lp);
			// The margins still take effect because lp is the same object already set on the view.
			lp.setMargins(10, 0, 40, 0);
			
			bindCateView(cateView,cate.getTname());
			cateViews.add(cateView);//将当前标签视图，写入列表
			
			this.addView(cateView);
		}
		
		//若分类项小于5，则将HorizontalScrollView内容的layout_gravity设为居中 CENTER_HORIZONTAL
		if (cateViews.size()<5) {
			// The check counts every view appended so far, not only this call's: e.g. 3 categories
			// center the scroll content, while 5 leave its layout params unchanged.
			android.widget.FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL);
			
			View lv=scrollView.getChildAt(0);
			lv.setLayoutParams(lp);
		}
		
		// Marks the button at selectedIndex, which also reports its typeId to the listener.
		this.setItemSelected(true);
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		
		// Only left and right return true; down and other keys return false, so they are not
		// consumed here.
		boolean hasNext=false;
		
		if (keyCode==KeyEvent.KEYCODE_DPAD_LEFT) {
			
			// The old button is reset before selectedIndex changes, since setItemSelected acts on
			// the current index.
			this.setItemSelected(false);
			
			selectedIndex--;
			
			//如果超过第一个，那么重新定位到最右边的最后一个
			if (selectedIndex<0) {
				
				// Wraps from the first entry to the last: e.g. with 4 categories, index 0 becomes
				// 3 and the strip scrolls fully right.
				selectedIndex=cateViews.size()-1;
				
				scrollView.fullScroll(ScrollView.FOCUS_RIGHT);
				setItemSelected(true);
				
				hasNext=true;
				
			}else {
			
				scrollView.scrollToChild(cateViews.get(selectedIndex).findViewById(Resources2.StyleIds.title_button), ScrollView.FOCUS_LEFT);
				setItemSelected(true);
				
				hasNext=true;
			}
		}else if (keyCode==KeyEvent.KEYCODE_DPAD_RIGHT) {
			
			this.setItemSelected(false);
			
			selectedIndex++;
			
			//如果超过最后一个，那么重新定位到第0个
			if (selectedIndex>cateViews.size()-1) {
				// Past the last entry: e.g. index 3 of 4 steps to 4, wraps to 0, and the strip
				// scrolls fully left.
				selectedIndex=0;
				scrollView.fullScroll(ScrollView.FOCUS_LEFT);
				setItemSelected(true);
				
				hasNext=true;
				
			}else {
				//右移一个元素
				scrollView.scrollToChild(cateViews.get(selectedIndex).findViewById(Resources2.StyleIds.title_button), ScrollView.FOCUS_RIGHT);
				setItemSelected(true);
				
				hasNext=true;
			}
		}else if (keyCode==KeyEvent.KEYCODE_DPAD_DOWN) {
			
			//变换小标题焦点模式
			focusMode=listMode;
			
		}
		
		return hasNext;
	}
	
	private void bindCateView(View cateView,String cate){
		
		Button btn=(Button)cateView.findViewById(Resources2.StyleIds.title_button);
		btn.setText(cate);
		
		// The indicator view is kept as the button's tag so setItemSelected can show or hide it
		// without another lookup.
		btn.setTag(cateView.findViewById(Resources2.StyleIds.title_indicator));
	}
	
	private void setItemSelected(boolean selected){
		
		// Returns early while no categories are loaded.
		if (cateViews==null) {
			return;
		}
		
		if (cateViews.size()==0) {
			return;
		}
		
		Button btn= (Button)cateViews.get(selectedIndex).findViewById(Resources2.StyleIds.title_button);
		
		if (selected) {
			
			((View) btn.getTag()).setVisibility(View.VISIBLE);
			btn.setTextColor(Color.WHITE);
			btn.setScaleX(selectedScale);
			btn.setScaleY(selectedScale);
			
			// Every selection, including the first one from setData and each wrap, notifies the
			// listener, so the listener must already be set.
			listener.onTypeSelected(cates.get(selectedIndex).getTypeId());
			
		}else {
			btn.setScaleX(normalScale);
			btn.setScaleY(normalScale);
			
			((View) btn.getTag()).setScaleX(normalScale);
			
			btn.setTextColor(getResources().getColor(Resources2.ViewIds.title_text_normal));
			
			((View) btn.getTag()).setVisibility(View.INVISIBLE);
		}
	}
	
	/***
	 * 某一条节目变换后，重新选中当前频道类别
	 * @param cateName
	 * @return
	 */
	protected int indexOfCate(CharSequence cateName){
		
		if (cates!=null) {
			
			for (int i = 0; i < cates.size(); i++) {
				  
				if (cates.get(i).equals(cateName.toString())) {
			    	  return i;
			    }
			  }
		}

		// Also returned when cates is null or nothing matches, so a miss cannot be told apart from
		// a match at index 0.
		return 0;
	}
	
	public interface TypeSelectListener{
		public void onTypeSelected(String typeId);
	}
}
