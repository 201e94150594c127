/*
 * Opens a web view on the address passed in the "url" intent extra, with a back button that closes
 * the screen.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.utils.X5WebView;

public class VideoActivity extends AppCompatActivity {
	X5WebView webView;
	ImageView imgBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		webView = findViewById(R.id.webView);
		imgBack = findViewById(R.id.imgBack);
		imgBack.setOnClickListener(new BGAOnNoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				finish();
			}
		});
		final String url = getIntent().getStringExtra("url");
		// A missing or empty extra closes the screen after the notice. The return keeps loadUrl
		// from running on an activity that is already finishing.
		if(TextUtils.isEmpty(url)){
			T.showShort(this,"链接地址为空");
			finish();
			return;
		}
		webView.loadUrl(url);
	}
}
