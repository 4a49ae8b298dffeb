/*
 * Moves focus among the content children with the D-pad: left (21) and right (22) step by one
 * child, and up (19) returns to the current tab. getPosition reports firstValue.
 */
package com.caldenia.tvliveplay.olympic;

import android.view.KeyEvent;

class TitleKeyNavigator
    implements OlympicTitleLinearLayout.OnTabActionListener
{

    final OlympicTitleLinearLayout layout;

    TitleKeyNavigator(OlympicTitleLinearLayout olympictitlelinearlayout)
    {
        layout = olympictitlelinearlayout;
    }

    @Override
    public int getPosition()
    {
        return layout.firstValue;
    }

    @Override
    public boolean onKey(KeyEvent keyevent, int i)
    {
        if (keyevent.getKeyCode() == 21)
        {
            // At the first child a left press is not consumed, so default focus handling applies.
            if (i > 0)
            {
                layout.contentContainer.getChildAt(i - 1).requestFocus();
                return true;
            }
        } else
        if (keyevent.getKeyCode() == 22)
        {
            // At the last child a right press is consumed and does nothing, which keeps focus in
            // the row; with 3 children, i = 2 stops here.
            if (layout.contentContainer.getChildCount() == 1 && i == 0 || i == layout.contentContainer.getChildCount() - 1)
            {
                return true;
            }
            if (layout.contentContainer.getChildCount() > 0 && i < layout.contentContainer.getChildCount() - 1)
            {
                layout.contentContainer.getChildAt(i + 1).requestFocus();
                return true;
            }
        } else
        if (keyevent.getKeyCode() == 19)
        {
            // Up always returns to the tab index that the focus listener recorded.
            layout.tabViews.get(layout.index).requestFocus();
            return true;
        }
        return false;
    }

}
