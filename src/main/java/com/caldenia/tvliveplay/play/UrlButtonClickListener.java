/*
 * Handles the test page's save, delete, update, play and DRM buttons by comparing the clicked
 * view's id with each button's id. It edits the URL in the activity's edit box through UrlStore
 * and refreshes the list adapter. Update and DRM replace the entry held in the activity's
 * defaultUrl, which a list item click sets.
 */
package com.caldenia.tvliveplay.play;

import android.view.View;

import com.ab.f.x;
import com.ab.f.y;

class UrlButtonClickListener implements View.OnClickListener {
	final TestPlayActivity activity;

	UrlButtonClickListener(TestPlayActivity testPlayActivity) {
		activity = testPlayActivity;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == this.activity.btnSave.getId()){
			// When x.b is true for the edit text, the prompt goes to y.a and nothing is stored.
			if(x.b(this.activity.etUrl.getText().toString())){
				y.a(this.activity, "请在编辑框中输入正确URL");
			}else{
				UrlStore.addUrl(activity, this.activity.etUrl.getText().toString());
				this.activity.adapter.notifyDataSetChanged();
			}
		}else if(v.getId() == this.activity.btnDelete.getId()){
			if(x.b(this.activity.etUrl.getText().toString())){
				y.a(this.activity, "请在列表中选择一个要删除的URL");
			}else{
				UrlStore.removeUrl(activity, this.activity.etUrl.getText().toString());
				this.activity.adapter.notifyDataSetChanged();
				this.activity.etUrl.setText("");
			}
		}else if(v.getId() == this.activity.btnUpdate.getId()){
			if(x.b(this.activity.etUrl.getText().toString())){
				y.a(this.activity, "请在列表中选择一个要更新的URL，并修改");
			}else{
				// updateUrl removes defaultUrl and appends the new text, so the edited entry moves
				// to the end of the list.
				UrlStore.updateUrl(activity, this.activity.defaultUrl, this.activity.etUrl.getText().toString());
				this.activity.adapter.notifyDataSetChanged();
			}
		}else if(v.getId() == this.activity.btnPlay.getId()){
			String url = this.activity.etUrl.getText().toString();
			// Falls back to the first stored URL only when x.b is true for the edit text and the
			// list has at least one entry.
			if(x.b(url) && UrlStore.urlList.size()>0){
				url = UrlStore.urlList.get(0);
			}
			this.activity.startPlay(url, "");
		}else if(v.getId()==this.activity.btnDrm.getId()){
			String url = this.activity.etUrl.getText().toString();
			if(x.b(url)){
				y.a(this.activity.getApplicationContext(), "请选择要强制使用DRM的url");
			}else if(url.contains("icpid")){
				y.a(this.activity.getApplicationContext(), "应该已经是官方CDN返回的加扰地址了");
			}else{
				url = url + "###DRM";
				this.activity.etUrl.setText(url);
				UrlStore.updateUrl(activity, this.activity.defaultUrl, url);
			}
		}
	}
}
