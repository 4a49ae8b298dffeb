/*
 * Shows a floating focus frame over the focusable children of a RelativeLayout held in a
 * horizontal scroll view, and scales the focused child up to 1.1 and back. addMainView wires every
 * child of that RelativeLayout to this object as focus and click listener and tags it with its
 * index; it must run before findChildById and the reset methods, which search that container. On
 * focus gain, unless an external listener is set, setFocusedView records the view and queues
 * message 0 on the handler, while updateFocusFrame sizes and places the frame around a view and
 * starts the grow animations. The one-shot flags skipNextAnimation and skipFocusAnimation let
 * programmatic focus moves skip their animation.
 */
package com.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Tv焦点状态类(滑动)
 *
 */
public class VelraNixFocusFrameLayout extends LinearLayout implements View.OnClickListener,
		View.OnFocusChangeListener {

	///////////////////////////////////////////////////////////成员变量
	//焦点框
	public ImageView focusFrame = null;
	//焦点矩阵
	public RelativeLayout focusContainer = null;
	//焦点外部的滚动视图
	private BrlfHorizontalScrollView scrollView = null;
	//外部的焦点监听,优先将事件传递给focusChangeListener
	public OnFocusChangeListener focusChangeListener;

	//当前获得焦点的view
	public View focusedView = null;
	//是否能获得焦点
	private boolean focusEnabled = true;
	//为true时,失去焦点不执行缩小动画
	public boolean skipFocusAnimation = false;
	//当前获得焦点的view的编号
	public int focusedIndex = 0;
	public int frameWidth = 0;
	public int frameHeight = 0;
	public float frameX = 1.0f;
	public float frameY = 1.0f;
	//焦点背景框的边框
	private int frameBaseWidth = 8;
	private int frameBaseHeight = 8;
	//默认的焦点对象id
	private int zeroFocusId = -1;
	//最后的焦点对象id
	private int lastFocusId = -1;

	//主动点击事件
	public OnClickListener clickListener = null;
	//滚动及隐藏滚动条是否开启
	private boolean scrollEnabled = false;

	/**
	 * Handler.sendMessage queues each message, so whatever the handler does with it runs after the
	 * current focus callback has returned.
	 */
	@SuppressLint("HandlerLeak")
	//处理焦点的显示与隐藏
	private Handler handler = new FocusFrameHandler(this);
	//焦点动画监听
	private Animation.AnimationListener animationListener = new FocusFrameAnimationListener(this);
	//跳过下一个动画
	public boolean skipNextAnimation = false;
	//动画结束回调
	public FocusFrameCallback callback = null;

	//动画执行
	private AnimationBuilder animator;

	//////////////////////////////////////////////////////////////////自定义回调
	public interface FocusFrameCallback {
		/**
		 * frame动画结束了
		 */
		public void onFocusAnimationEnd();
	}

	///////////////////////////////////////////////////////////////////构造方法
	public VelraNixFocusFrameLayout(Context context) {
		super(context);
		initViews();
	}

	public VelraNixFocusFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * 初始化控件(初始化了父布局fLayout和scrollView)
	 */
	protected void initViews() {
		//执行动画的方法
		animator = new AnimationBuilder();
		//初始化父布局fLayout
		FrameLayout fLayout = new FrameLayout(getContext());
		// The FrameLayout lets the frame image overlap the scroll view; a child added later is
		// drawn over earlier ones.
		addView(fLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		//初始化焦点框
		focusFrame = new ImageView(getContext());
		// The starting 200 by 200 size at margin 100,100 is overwritten by updateFocusFrame; the
		// frame stays hidden until a child gains focus.
		FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(200, 200);
		fParams.leftMargin = 100;
		fParams.topMargin = 100;
		focusFrame.setLayoutParams(fParams);
		focusFrame.setVisibility(View.GONE);
		//初始化fLayout内部的scrollView
		scrollView = new BrlfHorizontalScrollView(getContext());
		fLayout.addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		//在scrollView上方添加焦点框(保证焦点在控件之上)
		fLayout.addView(focusFrame);
		//Disable hover.
		focusEnabled = false;
		// frameBaseWidth and frameBaseHeight are the frame's border on each side; the default of 8
		// is replaced here by values from dimension resources.
		frameBaseWidth = (int) getResources().getDimension(com.lidroid.xutils.a_2.b.a);
		frameBaseHeight = (int) getResources().getDimension(com.lidroid.xutils.a_2.b.b);
		System.out.println(frameBaseWidth + "------------------------" + frameBaseHeight);
	}

	/**
	 * 通知显示
	 * @param msg
	 */
	public void sendFocusMessage(int msg) {
		Message m = new Message();
		m.what = msg;
		handler.sendMessage(m);
	}

	/**
	 * 更新焦点框的位置和大小
	 * @param width
	 * @param height
	 * @param x
	 * @param y
	 */
	@SuppressLint("NewApi")
	void updateFocusFrame(int width, int height, float x, float y) {
		if (focusFrame == null) {

			return;
		}
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) focusFrame.getLayoutParams();
		// The frame is the target rectangle grown by the border on every side: with a border of 8,
		// width 200, height 100, x 50 and y 30 give a 216 by 116 frame at margins 42 and 22.
		params.width = frameBaseWidth * 2 + width;
		params.height = frameBaseHeight * 2 + height;
		params.leftMargin = (int) (x - frameBaseWidth);
		params.topMargin = (int) (y - frameBaseHeight);
		focusFrame.setLayoutParams(params);
		// skipNextAnimation is one-shot: a skipped update clears it, so the next one animates
		// again.
		if (skipNextAnimation == false) {

			animator.setScaleParams(1.0f, 1.1f, 1.0f, 1.1f, 100);
			Animation animation = animator.createScaleAnimation();
			focusFrame.startAnimation(animation);
			// The listener is attached after startAnimation; it still receives the events because
			// the animation only begins on the next draw pass.
			animation.setAnimationListener(animationListener);
			// The focused view grows together with the frame; a null focusedView is ignored by
			// animateFocusGain.
			animateFocusGain(focusedView);
		} else {

			skipNextAnimation = false;
		}
	}

	/**
	 * 添加主视图到scrollView中
	 * @param mainView
	 * @param rLayout 焦点控件所在的RelativeLayout
	 * @param zeroFocusId
	 * @param lastFocusId
	 */
	public void addMainView(View mainView, RelativeLayout rLayout, int zeroFocusId, int lastFocusId) {
		// instanceof is false only for a null rLayout here, which then takes the error branch.
		if (rLayout instanceof RelativeLayout) {
			for (int i = 0; i < rLayout.getChildCount(); i++) {
				rLayout.getChildAt(i).setOnFocusChangeListener(this);
				rLayout.getChildAt(i).setOnClickListener(this);
				// The tag replaces any tag the child had; setFocusedView casts it back to TabTag
				// to read the index, so children must keep it.
				rLayout.getChildAt(i).setTag(new TabTag(i));
			}
			this.zeroFocusId = zeroFocusId;
			this.lastFocusId = lastFocusId;
			focusContainer = rLayout;
			// mainView, not rLayout, goes into the scroll view; listeners attach only to rLayout's
			// direct children.
			scrollView.addView(mainView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} else {
			System.err.println("addMainView---->rLayout must is RelativeLayout");
		}
	}

	/**
	 * 添加主视图到scrollView中
	 * @param mainView
	 * @param rLayout 焦点控件所在的RelativeLayout
	 * @param zeroFocusId
	 * @param lastFocusId
	 * @param width 宽度
	 */
	public void addMainView(View mainView, RelativeLayout rLayout, int zeroFocusId, int lastFocusId,
	                        int width) {
		if (rLayout instanceof RelativeLayout) {
			for (int i = 0; i < rLayout.getChildCount(); i++) {
				rLayout.getChildAt(i).setOnFocusChangeListener(this);
				rLayout.getChildAt(i).setOnClickListener(this);
				rLayout.getChildAt(i).setTag(new TabTag(i));
			}
			this.zeroFocusId = zeroFocusId;
			this.lastFocusId = lastFocusId;
			focusContainer = rLayout;
			// A fixed content width lets the content be wider than the scroll view, so it can
			// scroll horizontally.
			scrollView.addView(mainView, new LayoutParams(width, LayoutParams.MATCH_PARENT));
		} else {
			System.err.println("addMainView---->rLayout must is RelativeLayout");
		}
	}

	/**
	 * 设置焦点背景
	 * @param resid
	 */
	public void setFrameBackground(int resid) {
		focusFrame.setBackgroundResource(resid);
	}

	/**
	 * 设置焦点对象
	 * @param newFocus 点击的新的焦点
	 */
	public void setFocusedView(View newFocus) {
		//被点击的对象的编号
		focusedIndex = ((TabTag) newFocus.getTag()).getIndex();
		// The cast needs the TabTag set by addMainView: a child with no tag throws
		// NullPointerException and one with another tag throws ClassCastException.
		focusedView = newFocus;
		sendFocusMessage(0);
	}

	/**
	 * 焦点不可用时启用焦点,并将焦点交还给上次获得焦点的对象
	 * @param sender
	 * @return 是否转移了焦点
	 */
	public boolean handleFocusRequest(View sender) {
		// Acts only while focus is disabled and a view was focused before: it enables focus and,
		// if sender is not that view, moves focus back to it and returns true; otherwise it
		// returns false. Views are compared by id, so two children sharing an id count as the
		// same.
		if (isFocusEnabled() == false && focusedView != null) {
			setFocusEnabled(true);
			if (focusedView.getId() != sender.getId()) {
				// Moving focus away makes sender lose focus; this flag stops that loss from
				// playing the shrink animation, and onFocusChange then clears it.
				skipFocusAnimation = true;
				focusedView.requestFocus();
				return true;
			}
		}
		return false;
	}

	public void animateFocusGain(View view) {
		if (view != null) {
			// Brought to the front so the enlarged view is drawn over its siblings.
			view.bringToFront();
			animator.setScaleParams(1.0f, 1.1f, 1.0f, 1.1f, 100);
			Animation animation = animator.createScaleAnimation();
			view.startAnimation(animation);
			animation.setAnimationListener(animationListener);
		}
	}

	public void animateFocusLoss(View view) {

		// Reverse of the gain animation, 1.1 back to 1.0; unlike animateFocusGain it has no null
		// check, so view must not be null.
		animator.setScaleParams(1.1f, 1.0f, 1.1f, 1.0f, 100);
		Animation animation = animator.createScaleAnimation();
		view.startAnimation(animation);
		animation.setAnimationListener(animationListener);
	}

	/**
	 * 设置焦点变化监听
	 * @param l
	 */
	public void setFocusListener(OnFocusChangeListener l) {
		focusChangeListener = l;
	}

	/**
	 * 设置子控件的点击监听
	 * @param l
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		// Stores the listener for onClick instead of calling super, so it is not attached to this
		// layout itself but receives clicks from every child wired by addMainView.
		clickListener = l;
	}

	//----------------------------------------------////必须方法,执行设置的方法
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The external listener is told first; when one is set it takes the place of
		// setFocusedView, so focusedView, focusedIndex and the queued message are not updated
		// here, though the frame is still made visible.
		if (focusChangeListener != null) {
			focusChangeListener.onFocusChange(v, hasFocus);
		}
		if (hasFocus) {
			if (focusChangeListener == null) {
				setFocusedView(v);
			}
			focusFrame.setVisibility(View.VISIBLE);
		} else {
			// Clearing first stops any running frame animation before the frame is hidden.
			focusFrame.clearAnimation();
			focusFrame.setVisibility(View.GONE);
			if (skipFocusAnimation == false) {
				animateFocusLoss(v);
			} else {
				skipFocusAnimation = false;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	/**
	 * 将焦点给默认的对象
	 */
	public void resetFocusToZero() {
		// Nothing changes when the current focus already has the zero id; views are compared by id
		// only.
		View newFocus = findChildById(zeroFocusId);
		if (newFocus == null)
			System.err.println("resetFocusZero error:" + zeroFocusId);
		else {
			//如果没有焦点或者不是当前焦点则将焦点交给newFocus
			if (focusedView == null || focusedView.getId() != newFocus.getId()) {
				//不执行updateFocusFrame的动画,直接跳动
				skipNextAnimation = true;
				focusedView = newFocus;
				focusedView.requestFocus();
				getScrollView().scrollTo(0, 0);
			}
		}
	}

	/**
	 * 设置子元素获得最终焦点
	 */
	public void resetToLastFocus() {
		// Unlike resetFocusToZero no skip flag is set, so the move animates; the scroll goes to
		// the target's left edge, measured within focusContainer, before focus moves.
		View newFocus = findChildById(lastFocusId);
		if (newFocus == null)
			System.err.println("resetToLastFocus error:" + lastFocusId);
		else if (focusedView == null || focusedView.getId() != newFocus.getId()) {
			//主界面到这里之后父容器自动滑动
			getScrollView().scrollTo(newFocus.getLeft(), 0);
			newFocus.requestFocus();
		}
	}

	public BrlfHorizontalScrollView getScrollView() {
		return scrollView;
	}

	public void setScrollView(BrlfHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public boolean isFocusEnabled() {
		return focusEnabled;
	}

	/**
	 * 设置焦点是否可用
	 * @param enabled
	 */
	public void setFocusEnabled(boolean enabled) {
		// Enabling does not show the frame, which onFocusChange makes visible on the next focus
		// gain; disabling hides it at once.
		focusEnabled = enabled;
		//如果执行false,则默认蒙层不可见
		if (!focusEnabled) {
			focusFrame.clearAnimation();
			focusFrame.setVisibility(View.GONE);
		}
	}

	public void setCallback(FocusFrameCallback callback) {
		this.callback = callback;
	}

	/**
	 * 找到当前FrameLayout的指定id的child
	 * @param id
	 * @return
	 */
	public View findChildById(int id) {
		// Searches direct children only; the first child with the id wins and null comes back when
		// none matches. focusContainer must have been set by addMainView.
		for (int i = 0; i < focusContainer.getChildCount(); i++) {
			if (focusContainer.getChildAt(i).getId() == id)
				return focusContainer.getChildAt(i);
		}
		return null;
	}

	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	/**
	 * 设置自动滚动及隐藏滚动条的开启
	 * @param scrollEnabled
	 */
	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
		getScrollView().setAutoScrollEnabled(scrollEnabled);
	}

	public int getFrameBaseWidth() {
		return frameBaseWidth;
	}

	public void setFrameBaseWidth(int frameBaseWidth) {
		// Takes effect at the next updateFocusFrame; a frame already placed keeps its size.
		this.frameBaseWidth = frameBaseWidth;
	}

	public int getFrameBaseHeight() {
		return frameBaseHeight;
	}

	public void setFrameBaseHeight(int frameBaseHeight) {
		this.frameBaseHeight = frameBaseHeight;
	}

	public void setLastFocusId(int lastFocusId) {
		// Changes only the id resetToLastFocus searches for; zeroFocusId can be set only through
		// addMainView.
		this.lastFocusId = lastFocusId;
	}
}
