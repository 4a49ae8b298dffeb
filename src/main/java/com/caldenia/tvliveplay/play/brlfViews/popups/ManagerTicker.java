package com.caldenia.tvliveplay.play.brlfViews.popups;

class ManagerTicker implements Runnable
{
    final PopupManager manager;
    
    ManagerTicker(PopupManager manager)
    {
        this.manager = manager;
    }
    
    @Override
    public void run()
    {
        // Sends MSG_TICK about once a second. One more message can follow after running is
        // cleared, because the flag is checked before the sleep; the handler drops it.
        while (manager.running)
        {
            try
            {
                Thread.sleep(1000);
                
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            
            // 发送计时消息
            manager.handler.sendEmptyMessage(PopupManager.MSG_TICK);
        }
        
    }
};
