/*
 * Dialog that hosts a JavaScript-enabled WebView along with a progress bar and a close button.
 * onCreate inflates the layout and wires up the views, so loadUrl and recycle work only after the
 * dialog has been created, for example by show(), and not after recycle has cleared the view.
 * During a load the progress bar stays visible and the web view stays hidden until progress
 * reaches 100. Tapping the button only notifies the registered listener, which decides whether to
 * close the dialog.
 */
package org.cocos2dx.lib;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Cocos2dxWebViewDialog extends Dialog{
	
	public interface WebViewListener
	{
		public void onWebViewClose();
	}
	
	private WebView cocosWebView;
	private WebViewListener listener;
	private TextView tv;
	private ProgressBar progressBar;
	
	public Cocos2dxWebViewDialog(Context context) {
		super(context);
	}

	public Cocos2dxWebViewDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
	
	public void loadUrl(String url) {
		cocosWebView.loadUrl(url);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater factory = LayoutInflater.from(getContext());
		// Inflated without a parent view; it is installed with setContentView near the end of
		// onCreate.
		RelativeLayout myView = (RelativeLayout) factory.inflate(R.layout.ccgame_webview_dialog, null);
        cocosWebView = (WebView)myView.findViewById(R.id.cocosWebView);
        tv = (TextView)myView.findViewById(R.id.btnOK);
        progressBar = (ProgressBar) myView.findViewById(R.id.progress);
        tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no listener set, a tap does nothing.
				if(listener != null)
				{
					listener.onWebViewClose();
				}
			}
		});
        cocosWebView.getSettings().setJavaScriptEnabled(true);//启用JavaScript
        cocosWebView.setWebChromeClient(new WebChromeClient() {
        	@Override
        	public void onProgressChanged(WebView view, int newProgress) {
        		super.onProgressChanged(view, newProgress);
        		progressBar.setProgress(newProgress);
        		if (newProgress >= 100) {
        			progressBar.setVisibility(View.INVISIBLE);
        			cocosWebView.setVisibility(View.VISIBLE);
        		}
        		else
        		{
        			// Any progress below 100 swaps back to the bar, so a new load hides the
        			// current page until it finishes.
        			progressBar.setVisibility(View.VISIBLE);
        			cocosWebView.setVisibility(View.INVISIBLE);
        		}
        		
        	}
        });
        // Pages are fetched from the network each time, ignoring the WebView cache.
        cocosWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        setContentView(myView);
        // Starts in the loading state so a blank view does not show before the first progress
        // callback.
        progressBar.setVisibility(View.VISIBLE);
        cocosWebView.setVisibility(View.INVISIBLE);
	}
	
	public void recycle() {
		// destroy frees the WebView; once the field is nulled, a later loadUrl or recycle call
		// throws NullPointerException.
		cocosWebView.destroy();
		cocosWebView = null;
	}

	public void setListener(WebViewListener listener) {
		// Can be set before or after onCreate, because the click handler reads this field at the
		// time of the tap.
		this.listener = listener;
	}

}
