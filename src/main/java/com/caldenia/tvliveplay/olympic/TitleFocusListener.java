/*
 * Focus handler for the title tab buttons. When a button gains focus, it records the tab index,
 * hides the image stored in the button's tag (INVISIBLE) and loads the channel named by the button
 * text. When a button loses focus, the image is shown again only if firstValue equals thirdValue.
 */
package com.caldenia.tvliveplay.olympic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

class TitleFocusListener
    implements android.view.View.OnFocusChangeListener
{

    final OlympicTitleLinearLayout layout;
    
    TitleFocusListener(OlympicTitleLinearLayout olympictitlelinearlayout)
    {
        layout = olympictitlelinearlayout;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        
        if (flag) {
            layout.firstValue = layout.secondValue;
            layout.index = layout.findChannelIndex(((Button)view).getText());
            ((ImageView)((Button)view).getTag()).setVisibility(4);
            System.out.println((new StringBuilder("###:获得焦点:")).append(((Button)view).getText()).toString());
            layout.loadChannel(((Button)view).getText().toString());
        } else if (layout.firstValue == layout.thirdValue) {
            ((ImageView)((Button)view).getTag()).setVisibility(0);
        }
	}

}
