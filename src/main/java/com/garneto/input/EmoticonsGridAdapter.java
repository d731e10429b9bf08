/*
 * Shows one page of emoticon names as grid cells, each showing the image decoded from
 * assets/emoticons under that name. getView inflates a cell or reuses one and loads its bitmap
 * through getImage. It also binds a click that passes the cell's name to the KeyClickListener
 * given to the constructor.
 */
package com.garneto.input;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One page of the emoticon grid. Each name is an image under assets/emoticons, and a tap on it
 * hands the name to the listener.
 */
public class EmoticonsGridAdapter extends BaseAdapter {

	/**
	 * Receives the name of the tapped emoticon, the same string used to find its asset.
	 */
	public interface KeyClickListener {
		public void keyClickedIndex(String index);
	}

	private ArrayList<String> paths;
	private Context mContext;
	private KeyClickListener mListener;

	public EmoticonsGridAdapter(Context context, ArrayList<String> paths, int pageNumber,
			KeyClickListener listener) {
		this.mContext = context;
		this.paths = paths;
		this.mListener = listener;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.ccgame_chat_emoticons_item,
					parent, false);
		}
		// The click listener is set again on every bind, so a reused cell reports its current
		// name, not the one it first showed.
		final String path = paths.get(position);
		ImageView image = (ImageView) v.findViewById(R.id.item);
		image.setImageBitmap(getImage(path));
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				mListener.keyClickedIndex(path);
			}
		});
		return v;
	}

	private Bitmap getImage(String path) {
		InputStream in = null;
		// A name with no matching asset makes open throw, so the cell gets a null bitmap and shows
		// no image; the stream is closed either way.
		try {
			in = mContext.getAssets().open("emoticons/" + path);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
