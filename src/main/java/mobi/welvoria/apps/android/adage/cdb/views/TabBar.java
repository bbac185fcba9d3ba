/*
 * Horizontal tab strip built from a list of layout resource ids. setItems inflates one TabItem per
 * id, gives each view the shared TabClickListener and then selects the initial tab. A selection
 * first reports the tab's tag to the listener, then either activates the chosen tab or only marks
 * it selected. Which of the two happens depends on selectedIndex, and lockSelection moves it away
 * from -1.
 */
package mobi.welvoria.apps.android.adage.cdb.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabBar extends LinearLayout {
	public ArrayList<TabItem> tabs;
	OnTabSelectedListener listener;
	private final String namespace = "http://namespace.example";
	/**
	 * Only ever compared with -1: at -1 a chosen tab is activated (disabled and selected), and any
	 * other value only marks it selected.
	 */
	int selectedIndex = -1; // 表示没有选中项，-1表示没有任何状态
	private View.OnClickListener clickListener = new TabClickListener(this);

	public TabBar(Context context) {
		super(context);
	}

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Throws when index is past the end. A negative index matches no position, so every tab is
	 * deactivated and the listener is not called. The listener runs before the tab states change.
	 */
	private void selectTab(int index) {
		if (index >= tabs.size()) {
			throw new RuntimeException("指定的index不能大于items总数");
		}
		for (int i = 0; i < tabs.size(); i++) {
			if (i == index) {
				// 通过tab索引获得当前tab的id
				int currentId = (Integer) tabs.get(i).getView().getTag();
				// 回调函数不为空，执行回调
				if (listener != null) {
					listener.onTabSelected(currentId);
				}
				if (selectedIndex == -1) {
					tabs.get(i).activate();
				} else {
					tabs.get(i).markSelected();
				}
			} else {
				tabs.get(i).deactivate();
			}
		}
	}

	public final void lockSelection() {
		selectedIndex = 1;
	}

	/**
	 * The listener is notified for the initial tab here, so setOnTabSelectedListener must be
	 * called first if that selection should be reported.
	 */
	public final void setItems(ArrayList<Integer> tabs_id, int index) {
		tabs = new ArrayList<TabItem>();
		for (int i = 0; i < tabs_id.size(); i++) {
			TabItem tab = new TabItem(getContext(), tabs_id.get(i));
			tab.getView().setOnClickListener(clickListener);
			addView(tab.getView());
			tabs.add(tab);
		}

		this.invalidate();
		selectTab(index);
	}

	public final void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}
}
