/*
 * Settles one DataReporter post. On success, the cached records that rode along are deleted from
 * the cache. On either outcome, their ids leave pendingIds, so a later report can attach any
 * records still cached.
 */
package com.talmetec.tracker;

import java.util.HashSet;
import java.util.Iterator;

class SendCallback implements ReportCallback {
    final DataReporter reporter;
    final HashSet ids;
    final boolean dropOnFailure;
    final String data; // data without Cache

    SendCallback(DataReporter reporter,HashSet ids,boolean dropOnFailure,String data){
        this.reporter=reporter;
        this.ids=ids;
        this.dropOnFailure=dropOnFailure;
        this.data=data;
    }
    @Override
    public void onSuccess() {
        if(!ids.isEmpty()){
            for (Iterator iterator =ids.iterator();iterator.hasNext();){
                String id =(String)iterator.next();
                reporter.pendingIds.remove(id);
                DatabaseCache.getInstance().remove(id);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // Records are cached on failure so they ride along with a later report, unless they are
        // to be dropped on failure.
        if(!dropOnFailure){
            // Only the original data is cached here, not the appended records. Those stay in the
            // cache under their own ids, so they are not stored twice.
            String newId=DatabaseCache.getInstance().newId();
            CacheItem cacheItem=new CacheItem(newId,data);
            DatabaseCache.getInstance().put(newId, cacheItem);
        }

        if(!ids.isEmpty()){
            for (Iterator iterator =ids.iterator();iterator.hasNext();){
                String id =(String)iterator.next();
                reporter.pendingIds.remove(id);
            }
        }
    }
}
