/*
 * A GridView that, when its height is wrap_content, measures tall enough to show every row at
 * once, so its parent sees the full content height.
 */
package welberel.mobilenumberlocation.SplashExit.moreapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// With wrap_content, calculate the entire height by providing a very large height hint.
		if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)
	    {
	        // The shift keeps the size within the bits MeasureSpec leaves for size, since its top
	        // two bits hold the mode; AT_MOST then lets GridView report all rows.
	        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
	    }
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
