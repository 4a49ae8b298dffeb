/*
 * An AdapterView that stacks its adapter's item views top to bottom, centres each one
 * horizontally, and shifts the whole stack so the selected adapter position lands on a chosen
 * slot. setSelection and the up/down D-pad keys recompute listTop from centerPosition, itemHeight
 * and scrollOffset, then request a layout. onLayout either refills from position 0 when there are
 * no children, or tops up around the existing children, and then layoutItems places every child
 * from listTop plus topOffset. Setting an adapter registers the shared data observer and clears
 * all children, so the next layout rebuilds from scratch. Moves and centre presses are reported to
 * an optional ItemActionListener.
 */
package com.ui.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class ListViewVScroll extends AdapterView {
	public static interface ItemActionListener {
		public void onItemMoved(View item, int position);
		public void onItemClicked(View item, int position);
	};
    private ListAdapter adapter;
    private ItemActionListener itemListener = null;
    
    private int firstPosition;
    /**
     * Adapter index of the last child added; -1 means none yet, so fillDown's pre-increment starts
     * at position 0.
     */
    private int lastPosition = -1;
    /**
     * Lowest position the D-pad up key may select.
     */
    private int minPosition = 0;
    private int selectedPosition = 0;
   
    private int itemHeight = 0;
    private int itemTotal = 0;
    /**
     * Slot index at which setSelection places the selected item; it is set by either
     * setCenterIndex or setCenterPosition.
     */
    private int centerPosition = 0;
    /**
     * Y of the first child before topOffset is added; it is set by computeStartOffset or
     * setSelection.
     */
    private int listTop = 0;
    /**
     * Grows more negative as fillUp inserts items above, pulling layoutItems' starting y upward by
     * their heights.
     */
    private int topOffset = 0;
    private int scrollOffset = 0;

    private static final int APPEND_TO_END = 0;
    private static final int INSERT_AT_START = 1;

    /**
     * When true, the next onLayout drops every child and refills from listTop; onLayout clears it
     * again.
     */
    boolean needsRelayout = false;
	@Override
	public Adapter getAdapter() {
		return this.getListAdapter();
	}

	@Override
	public void setAdapter(Adapter adapter) {
		this.setListAdapter((ListAdapter) adapter);
	}

	// Observers -----------------------------------------------------------------
	//
	private DataSetObserver dataObserver = new ListDataObserver(this);

	public ListViewVScroll(Context context) {
        super(context);
    }

    public ListViewVScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewVScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getScrollOffset() {
		return scrollOffset;
	}

	public void setScrollOffset(int scrollOffset) {
		this.scrollOffset = scrollOffset;
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
		// The centring offset depends on item height, so it is recomputed here.
		listTop = computeStartOffset();
	}

	
	/**
     * {@inheritDoc}
     * 
     * @see android.widget.AdapterView#getSelectedView()
     */
	@Override
    public View getSelectedView() {
        // Builds a new view from the adapter with no convertView on each call; it is not one of
        // the laid-out children.
        return adapter.getView(selectedPosition, null, this);
    }
    

    @Override
    protected void onLayout(boolean changed, int left, int top, 
                            int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
      
        if (null != adapter) {
        	if (needsRelayout) {
        		removeAllViewsInLayout();
        		needsRelayout = false;	
        	}            
            // With no children, the list is rebuilt downward from adapter position 0, starting at
            // listTop.
            if (getChildCount() == 0) {   
                lastPosition = -1;
                fillDown(listTop, 0);
            } else {
                // Offset is the gap between where the list should start and where the first child
                // is. Example: listTop 40, topOffset 0 and first child top 100 give -60, so the
                // fill loops test edges shifted up by 60.
                final int offset = listTop + topOffset - getChildAt(0).getTop();
                fillFromOffset(offset);

            }
            // Every child is repositioned from listTop + topOffset, whatever top it had before.
            layoutItems();
            invalidate();
        }
    }   
    
    /**
     * {@inheritDoc}
     * 
     * @see android.view.View#onKeyDown(int,
     *        android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
        	// Only moves while a next item exists; at the last item the key falls through to the
        	// superclass.
        	if (selectedPosition + 1 < getListAdapter().getCount()) {
        		setSelection(selectedPosition + 1);
        	// setSelection has already stored the new position, so the listener receives the
        	// moved-to index.
        	if (itemListener != null) itemListener.onItemMoved(getSelectedView(), selectedPosition);
        	return true;
        	} else return super.onKeyDown(keyCode, event);
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
        	// Moving up stops at minPosition rather than at 0.
        	if (selectedPosition > minPosition) {
        		setSelection(selectedPosition - 1);
        		if (itemListener != null) itemListener.onItemMoved(getSelectedView(), selectedPosition);
        		return true;
        	} else return super.onKeyDown(keyCode, event);
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
        	if (itemListener != null) itemListener.onItemClicked(getSelectedView(), selectedPosition);
        
        
        }
       // Other keys, and the centre key after the click is reported, still reach the superclass.
       return super.onKeyDown(keyCode, event);
    }

    /**
     * Ensures the list always fills up the whole screen.
     */
    private void fillFromOffset(int offset) {
        // Needs at least one child; onLayout calls this only when getChildCount() is non-zero.
        final int childCount = getChildCount();
    	fillDown(getChildAt(childCount - 1).getBottom(), offset);
        fillUp(getChildAt(0).getTop(), offset);
    }
    
    /**
     * Fills the list going upwards.
     * 
     * @param startEdge
     *                the initial value of the top offset.
     * @param offset
     *                the offset to overcome before adding items.
     */
    private void fillUp(int startEdge, int offset) {
        int topOffset = startEdge;
        // Keeps inserting above while the shifted top edge is still below 0, subtracting each new
        // height from both the local edge and the topOffset field.
        while (topOffset + offset > 0) {
            if (firstPosition <= 0) {
                break;
            }
            lastPosition--;
            View newTop = adapter.getView(firstPosition, null, this);
            addItemView(newTop, INSERT_AT_START);
            int size = newTop.getMeasuredHeight();
            topOffset -= size;
            this.topOffset -= size;
        }
    }

    private void fillDown(int startEdge, int offset) {
        int bottomOffset = startEdge;
        // Appends the next adapter position until the shifted bottom reaches getHeight() or the
        // adapter runs out. Example: height 300, items 100 high, start 0 and offset 0 add
        // positions 0, 1 and 2, ending with the bottom at 300.
        while (bottomOffset + offset < getHeight()) {
            if (lastPosition >= adapter.getCount() - 1) {
                break;
            }
            lastPosition++;
            View newBottom = adapter.getView(lastPosition, null, this);
            addItemView(newBottom, APPEND_TO_END);
            bottomOffset += newBottom.getMeasuredHeight();
        }
    }
    
    private void addItemView(View view, int atEnd) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }
        // Index -1 makes addViewInLayout append after the last child.
        int index = (atEnd == INSERT_AT_START) ? 0 : -1;
        this.addViewInLayout(view, index, params, true);
        // We need to explicitly measure width, lastChild.getMeasuredHeight
        // is needed to find out item height to fill listview
        int widthSpec = getWidth() | MeasureSpec.EXACTLY;
        view.measure(widthSpec, MeasureSpec.UNSPECIFIED);
    }  
    
    private void layoutItems() {
        int top = listTop + topOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Each child is centred horizontally within the list's width.
            int left = (getWidth() - w) / 2;
            child.layout(left, top, left + w, top + h);
            top += h;
        }
    }

	public ListAdapter getListAdapter() {
		return adapter;
	}

	public void setListAdapter(ListAdapter adapter) {
		// Detaches the observer from the previous adapter so it stops notifying this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}

		this.adapter = adapter;
		// The new adapter is dereferenced directly, so passing null throws here.
		this.adapter.registerDataSetObserver(dataObserver);
		resetLayout();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	public void setCenterIndex(int index) {
		centerPosition = index;
	}
	
 /**
  * Ensures the adapter data is reloaded from scratch and recreates the views
  */
    private synchronized void resetLayout() {
    	// Clearing the children makes the next onLayout take the empty branch and rebuild from
    	// position 0.
    	listTop = computeStartOffset();
        removeAllViewsInLayout();
        requestLayout();
    }   
	
    private int computeStartOffset() {
		// Centres a short list within itemTotal slots. Example: itemTotal 7, 3 items and
		// itemHeight 50 give (7 - 3) / 2 * 50 = 100. It returns 0 when itemTotal is 0, there is no
		// adapter, or the items outnumber the slots.
		if (itemTotal == 0 || getListAdapter() == null || itemTotal < getListAdapter().getCount()) return 0;
		return (itemTotal - getListAdapter().getCount()) / 2 * itemHeight;
	}


    
	@Override
	public void setSelection(int position) {
		if (this.getListAdapter() == null) {
			com.ab.f.p.c(this.getContext(), "getAdapter is null");
			return;
		}
	
		selectedPosition = position;
		// Example: centerPosition 3, position 5, item height 60 and scrollOffset 0 give listTop
		// -120, so item 5 sits at 5 * 60 - 120 = 180, which is slot 3.
		listTop = (centerPosition - position) * getItemHeight() - scrollOffset;
		System.out.println("count:"+getListAdapter().getCount()+",mListTop:"+listTop+",middle:"+centerPosition+",position:"+position+"ItemHeight:"+getItemHeight());

		this.requestLayout();
	}


	/**
	 * 仅设置mSelectedPosition值,标识当前选中项
	 * 
	 * @param position
	 */
	public void setSelectedPosition(int position) {
		// Changes no layout; it only records the selected index.
		this.selectedPosition = position;
	}

	public void setItemActionListener(ItemActionListener listener) {
		itemListener = listener;
	}

	public int getItemTotal() {
		return itemTotal;
	}

	public void setItemTotal(int itemTotal) {
		this.itemTotal = itemTotal;
	}

	public int getCenterPosition() {
		return centerPosition;
	}

	public void setCenterPosition(int centerPosition) {
		this.centerPosition = centerPosition;
	}
	
	public int getMinPosition() {
		return minPosition;
	}

	public void setMinPosition(int minPosition) {
		this.minPosition = minPosition;
	}
	
}
