/*
 * Extends ListView with a pull-down refresh header and an optional tap-to-load footer. The header
 * is measured once and hidden by a negative top padding equal to its height. onTouchEvent tracks a
 * drag that starts at the top of the list and moves through NONE, PULL, RELEASE and REFRESHING,
 * with updateHeaderView redrawing the header for each state. Releasing in RELEASE calls the
 * refresh listener, and the caller must then call onRefreshComplete to hide the header again.
 * FooterClickListener uses the package-visible footer fields, and onLoadMoreComplete restores the
 * footer.
 */
package mobi.welvoria.apps.android.adage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import mobi.welvoria.apps.android.adage.Drawables;
import mobi.welvoria.apps.android.adage.Layouts;
import mobi.welvoria.apps.android.adage.ViewIds;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	// 实际的padding的距离与界面上偏移距离的比例
	private final static int RATIO = 3;
	
	/**
	 * Package-visible so FooterClickListener can check it; only setOnLoadMoreListener sets it.
	 */
	boolean loadEnabled;
	/**
	 * onTouchEvent handles pulls only after a refresh listener has been set.
	 */
	private boolean pullEnabled;

	private LayoutInflater inflater;

	private LinearLayout headerView;
	private LinearLayout footerView;

	private TextView footerText;
	LinearLayout footerInfoPlace;
	LinearLayout footerLoadingPlace;

	private TextView lastUpdatedText;
	private TextView tipsText;
	
	private ImageView arrowImage;
	private ProgressBar progressBar;
	 
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	private int headerWidth;
	/**
	 * Header top padding of -headerHeight hides it completely; padding 0 shows it fully.
	 */
	private int headerHeight;
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private OnRefreshListener refreshListener;
	OnLoadMoreListener loadMoreListener;

	/**
	 * Kept up to date by onScroll; a pull may only begin while this is 0, meaning the header row
	 * is at the top.
	 */
	private int firstVisibleItem;
	/**
	 * Holds one of the state constants below and starts at NONE.
	 */
	private int state;

	/**
	 * True while a drag that began with the list at its top is being tracked; ACTION_UP clears it.
	 */
	private boolean pulling;
	/**
	 * Set on entering RELEASE so that a later return to PULL plays the arrow's flip-down animation
	 * once.
	 */
	private boolean flipNeeded;
	
	// startY记录刚下拉时触点的y坐标。
	private int startY;

	// 某些状态值
	private final static int RELEASE = 0;
	private final static int PULL = 1;
	private final static int REFRESHING = 2;
	private final static int NONE = 3;
	private final static int LOADING = 4;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 设置缓存颜色提示为透明
		this.setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
		inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater.inflate(Layouts.pull_list_head, null);
		arrowImage = (ImageView) headerView.findViewById(ViewIds.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView.findViewById(ViewIds.head_progressBar);
		tipsText = (TextView) headerView.findViewById(ViewIds.head_tipsTextView);
		lastUpdatedText = (TextView) headerView.findViewById(ViewIds.head_lastUpdatedTextView);

		// The header has no size before layout, so it is measured by hand to learn its height.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// For example, a header 60 px tall gets padding -60, which pushes it fully above the list.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		
		footerView = (LinearLayout) inflater.inflate(Layouts.pull_list_foot, null);
		footerInfoPlace = (LinearLayout) footerView.findViewById(ViewIds.infoPlace);
		footerInfoPlace.setOnClickListener(new FooterClickListener(this));
		footerText = (TextView) footerView.findViewById(ViewIds.infoPlaceText);
		footerLoadingPlace = (LinearLayout) footerView.findViewById(ViewIds.loadingPlace);

		// Added as a non-selectable header, so it is item 0 and firstVisibleItem is 0 only while
		// the list is at its top.
		this.addHeaderView(headerView, null, false);

		this.setOnScrollListener(this);
		
		// Turns the arrow half a turn about its centre in 250 ms and keeps the end angle;
		// flipDownAnimation turns it back in 200 ms.
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		
		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		
		state = NONE;
		pullEnabled = false;
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		pullEnabled = true;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
		loadEnabled = true;
		// The footer is added only here, so a list without a load listener has no footer.
		this.addFooterView(footerView, null, false);
	}

	// 刷新结束：隐藏header，记下更新时间
	public void onRefreshComplete() {
		state = NONE;
		lastUpdatedText.setText("最近更新:" + dateFormat.format(new Date()));
		// With state NONE, this restores the negative padding and hides the header.
		updateHeaderView();
	}

	// 加载结束：footer回到提示视图
	public void onLoadMoreComplete() {
		footerInfoPlace.setVisibility(View.VISIBLE);
		footerLoadingPlace.setVisibility(View.GONE);
	}

	/**
	 * 用来计算header的大小。比较隐晦。因为这个header的确没有大小。
	 * 
	 * @param view
	 */
	private void measureView(View view) {
		// Missing LayoutParams are treated as full width and wrapped height.
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// From an unspecified parent size of 0, only a fixed p.width gives an exact width; fill or
		// wrap widths stay unspecified, so the header takes its natural width.
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height;
		int tempHeight = p.height;
		// A fixed height is measured exactly; fill and wrap are negative constants, so they fall
		// to unspecified and the content decides.
		if (tempHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, height);
	}

	private void updateHeaderView() {
		// 生成对应的header视图
		switch (state) {
		case RELEASE:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);

			tipsText.setText("松开可以刷新");
			break;
		case PULL:
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			if (flipNeeded) {
				flipNeeded = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				tipsText.setText("下拉可以刷新");
			}
			else {
				tipsText.setText("下拉可以刷新");
			}
			break;
		case REFRESHING:
			// Padding 0 keeps the header fully visible for the whole refresh, after the finger has
			// lifted.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText("加载中...");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		case NONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			// The arrow is reset here because fillAfter would otherwise keep it rotated from the
			// last flip.
			arrowImage.setImageResource(Drawables.arrow);
			tipsText.setText("");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		case LOADING:
			break;
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	// listview如何响应滚动的触摸事件
	public boolean onTouchEvent(MotionEvent event) {
		// 仅在允许下拉时处理触摸事件
		if (pullEnabled) {
			switch (event.getAction()) {
			// 手指放到屏幕上
			case MotionEvent.ACTION_DOWN:
				// startY is the point that all later drag distances are measured from.
				if (firstVisibleItem == 0 && !pulling) {
					// 标记开始下拉
					pulling = true;
					startY = (int) event.getY();
				}
				break;
			// 手指离开屏幕
			case MotionEvent.ACTION_UP:
				// Lifting in PULL cancels, and lifting in RELEASE starts the refresh. PULL is
				// turned into NONE first, so the second check cannot fire for it.
				if (state != REFRESHING && state != LOADING) {
					if (state == PULL) {
						state = NONE;
						updateHeaderView();
					}
					if (state == RELEASE) {
						// 开始刷新状态
						state = REFRESHING;
						updateHeaderView();
						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
					}
				}
				pulling = false;
				flipNeeded = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				// If the drag began further down the list, the pull starts at the first move that
				// sees item 0 on top and measures from there.
				if (!pulling && firstVisibleItem == 0) {
					pulling = true;
					startY = tempY;
				}
				if (state == REFRESHING || !pulling || state == LOADING) {
					break;
				}
				// 在刷新或加载状态时，不响应触摸拖动事件

				if (state == RELEASE) {
					// setSelection(0) keeps the list pinned to the top while the header stretches.
					this.setSelection(0);
					// 往上推了,往上滚动。并没有刷新
					if (((tempY - startY) / RATIO < headerHeight)
							&& (tempY - startY) > 0) {
						state = PULL;
						updateHeaderView();
					}
					// 一下子推到顶了
					else if (tempY - startY <= 0) {
						state = NONE;
						updateHeaderView();
					}
				}
				// The drag is divided by RATIO with integer truncation. With headerHeight 60, a
				// 150 px drag gives 50 and stays PULL, while 180 px gives 60 and switches to
				// RELEASE.
				if (state == PULL) {
					this.setSelection(0);
					// 下来了，往下滚动。
					if ((tempY - startY) / RATIO >= headerHeight) {
						state = RELEASE;
						flipNeeded = true;
						updateHeaderView();
					}
					// 上推到顶了
					else if (tempY - startY <= 0) {
						state = NONE;
						updateHeaderView();
					}
				}
				// 还没有开始下拉，NONE状态
				if (state == NONE) {
					// 下来了，往下滚动
					if (tempY - startY > 0) {
						state = PULL;
						updateHeaderView();
					}
				}
				if (state == PULL) {
					// For example, a 90 px drag with height 60 gives -60 + 30 = -30, so half the
					// header shows.
					headerView.setPadding(0, -1 * headerHeight + (tempY - startY) / RATIO, 0, 0);
				}
				if (state == RELEASE) {
					// Here the padding turns positive: a 240 px drag gives 80 - 60 = 20 px of gap
					// above the header.
					headerView.setPadding(0, (tempY - startY) / RATIO - headerHeight, 0, 0);
				}
				break;
			}
		}
		// The event always reaches ListView as well, so normal scrolling goes on during and
		// outside a pull.
		return super.onTouchEvent(event);
	}
}
