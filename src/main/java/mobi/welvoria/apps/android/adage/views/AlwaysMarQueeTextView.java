/*
 * A TextView that always reports being focused and ignores focus changes, so TextView behaviour
 * tied to focus, such as marquee scrolling, acts as if it never loses focus.
 */
package mobi.welvoria.apps.android.adage.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarQueeTextView extends TextView {
	
	public AlwaysMarQueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlwaysMarQueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super (context, attrs, defStyle);
	}
	
	@Override
	public boolean isFocused() {
		return true;
	}
	
	@Override
	protected void onFocusChanged (boolean focused, int direction, Rect previouslyFocusedRect) {
		
	}
}
