/*
 * Key handler for the title tabs. On key code 20 (DPAD_DOWN), when content is present, it sets
 * firstValue to thirdValue, the state the focus listener checks.
 */
package com.caldenia.tvliveplay.olympic;

import android.view.KeyEvent;
import android.view.View;

class TitleKeyListener implements android.view.View.OnKeyListener {

    final OlympicTitleLinearLayout layout;
    
    TitleKeyListener(OlympicTitleLinearLayout olympictitlelinearlayout)
    {
        layout = olympictitlelinearlayout;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        if(i == 20)
        {
            System.out.println("按下键，焦点离开标题栏");
            if(layout.contentContainer.getChildCount() > 0)
                layout.firstValue = layout.thirdValue;
        }
        // Returns false so the key still moves focus as usual.
        return false;
    }

}
