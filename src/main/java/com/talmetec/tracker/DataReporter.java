/*
 * Singleton that sends a report together with every cached record not already in flight: it
 * appends their contents, marks their ids in pendingIds, and queues an HttpPoster on a
 * single-thread TaskExecutor. SendCallback later removes those ids from pendingIds, so one cached
 * record is not attached to two overlapping posts.
 */
package com.talmetec.tracker;

import android.util.Log;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class DataReporter {
    private static DataReporter instance=new DataReporter();
    private TaskExecutor executor=null;
    HashSet pendingIds = new HashSet();

    private DataReporter(){
        this.executor= new TaskExecutor(this);
    }

    public static DataReporter getInstance(){
        return instance;
    }

    private void enqueue(String data,String url,ReportCallback callback){
        executor.submit(new HttpPoster(this,url,data,callback));
    }

    /**
     * Synchronized so two callers cannot pick the same id before it is marked. Example: ids 1 and
     * 2 are cached and 1 is pending, so the payload is data, a newline, then item 2's content, and
     * only 2 is tracked.
     */
    public synchronized void report(String data,boolean dropOnFailure,String url){
        Collection cacheItems = DatabaseCache.getInstance().getAllItems();
        StringBuffer sBuffer = new StringBuffer(data);
        HashSet transportedIds=new HashSet();
        if (!cacheItems.isEmpty()) {
            CacheItem aItem = null;
            for (Iterator iter = cacheItems.iterator(); iter.hasNext();) {
                aItem = (CacheItem) iter.next();
                if(!pendingIds.contains(aItem.getId())){
                    sBuffer.append("\n").append(aItem.getContent());
                    pendingIds.add(aItem.getId());
                    transportedIds.add(aItem.getId());
                }
            }
            Log.v("DACQ_postData", "transportList.size:" + transportedIds.size());
        }
        enqueue(sBuffer.toString(),url,new SendCallback(this,transportedIds,dropOnFailure,data));
    }

    public void sendDefault(){
        DataReporter.getInstance().report("data",false,"http://xxxxx.html");
    }
}
