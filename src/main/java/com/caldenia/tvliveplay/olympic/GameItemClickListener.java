/*
 * Handles a click on a game list row according to view.type. In booking mode it toggles the row's
 * reservation in PlayDataStore and flips its status between "4" and "0". In replay mode it opens
 * the row's replay URL, and any other type does nothing.
 */
package com.caldenia.tvliveplay.olympic;

import android.view.View;
import android.widget.AdapterView;

import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.ObjOlympicContent;
import com.caldenia.tvliveplay.entities.TvProgram;

/**
 * Item项点击监听器
 */
class GameItemClickListener implements AdapterView.OnItemClickListener {
  
  final GameContentView view;
  
  GameItemClickListener(GameContentView view) {
    this.view = view;
  }

  /**
   * 点击事件：预约或者点播
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    ObjOlympicContent item = (ObjOlympicContent) view.adapter.getItem(position);
    if (view.type == ModeConstants.MODE_BOOK) {
      // The program copies the row's fields; its start time is the form
      // ProgramListAdapter.setItems left (trimmed when longer than 17 characters), so stored and
      // later matched times share that form.
      TvProgram program = new TvProgram();
      program.setLocalCid(item.getLocalCid());
      program.setChannelName(item.getChannelName());
      program.setProgramName(item.getName());
      program.setPlayDtime(item.getStartTime());
      // A fresh id from the current time in milliseconds serves a new booking; cancelling replaces
      // it with the stored id below.
      program.setId(System.currentTimeMillis() + "");
      System.out.println("@#$%:" + program.toString());
      // 标示为已预约并保存，更新UI
      if (!item.getMetalStatus().equals("4")) {
        System.out.println("@#$%:预约");
        item.setMetalStatus("4");
        PlayDataStore.getInstance().insertReservedProgram(program);
      } else { // 取消预约
        System.out.println("@#$%:取消预约");
        item.setMetalStatus("0");
        // Unbooking sets status "0", which hides any medal that was shown before the booking.
        // The stored reservation has its own id, so it is found by name and start time.
        for (TvProgram reserved : PlayDataStore.getInstance().getReservedProgramList()) {
          // If several stored entries match, the last one's id is used; with no match the
          // time-based id stays.
          if (program.getProgramName().equals(reserved.getProgramName())
              && program.getPlayDtime().equals(reserved.getPlayDtime())) {
            program.setId(reserved.getId());
          }
        }
        PlayDataStore.getInstance().deleteReservedProgram(program);
      }
      // Redraws the rows so the adapter shows or hides the booked label according to the new
      // status.
      view.adapter.notifyDataSetChanged();
    } else if (view.type == ModeConstants.MODE_REPLAY) {
      view.startReplayActivity(item.getReplayUrl(), item.getName());
    }
  }

}
