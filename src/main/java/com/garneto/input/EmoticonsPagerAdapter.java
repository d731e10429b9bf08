/*
 * Splits the list of emoticon names into pages of 28. Each page is a freshly inflated GridView
 * whose grid adapter gets that page's names, its position and the shared click listener.
 */
package com.garneto.input;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

public class EmoticonsPagerAdapter extends PagerAdapter {

	private static final int NO_OF_EMOTICONS_PER_PAGE = 28;
	ArrayList<String> emoticons;

	Context mContext;
	EmoticonsGridAdapter.KeyClickListener mListener;

	public EmoticonsPagerAdapter(Context context,
			ArrayList<String> emoticonsList, EmoticonsGridAdapter.KeyClickListener listener) {

		emoticons = emoticonsList;
		mContext = context;
		mListener = listener;
	}

	@Override
	public void destroyItem(View pager, int position, Object view) {
		((ViewPager) pager).removeView((View) view);
	}

	@Override
	public int getCount() {
		
		// Rounds up. 25 names give 1 page, 29 give 2, and an empty list gives 0.
		return (int) Math.ceil(emoticons.size() / (double) NO_OF_EMOTICONS_PER_PAGE);
	}

	@Override
	public Object instantiateItem(View pager, int position) {
		View layout = LayoutInflater.from(mContext).inflate(
				R.layout.ccgame_chat_emoticons_grid, null);
		GridView gridview = (GridView) layout.findViewById(R.id.emoticons_grid);

		// Page 1 starts at index 28. The loop also stops at the end of the list, so the last page
		// can hold fewer than 28.
		int offset = (position * NO_OF_EMOTICONS_PER_PAGE);
		
		final ArrayList<String> subList = new ArrayList<String>();
		for (int i = offset; (i < offset + NO_OF_EMOTICONS_PER_PAGE) && (i < emoticons.size()); i++) {
			subList.add(emoticons.get(i));
		}

		gridview.setAdapter(new EmoticonsGridAdapter(mContext
				.getApplicationContext(), subList, position, mListener));

		((ViewPager) pager).addView(layout);
		return (layout);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page layout itself, so an identity check is enough.
		return view == object;
	}
}
