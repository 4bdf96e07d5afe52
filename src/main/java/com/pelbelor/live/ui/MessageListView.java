/*
 * A vertical message list that fades its content out at the top and bottom edges. Each draw
 * renders the list into an offscreen layer, then masks it with a full-size rectangle whose paint
 * uses DST_IN and a vertical alpha gradient, so content survives only where the gradient is
 * opaque. The gradient is rebuilt in onSizeChanged from the current height. The scroll listener
 * tells the attached MessageAdapter whether a scroll is in progress.
 */
package com.pelbelor.live.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.live.ui.adapter.MessageAdapter;

public class MessageListView extends RecyclerView {
	private Context context;
	private Paint paint;
	private int viewWidth;
	private int viewHeight;
	/**
	 * Length in pixels of each fade band; the gradient applies it at the top and, mirrored, at the
	 * bottom.
	 */
	private int fadeLength = 50; //渐变高度
	private com.pelbelor.live.ui.adapter.MessageAdapter adapter;

	public MessageListView(@NonNull Context context) {
		this(context, null);
	}

	private void initView() {
		addOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				// The adapter field is only set by setAdapter(MessageAdapter), so that method must
				// be called before the list can scroll; any state other than idle counts as
				// scrolling.
				if (newState == SCROLL_STATE_IDLE) {
					adapter.setScrolling(false);
				} else {
					adapter.setScrolling(true);
				}
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
		paint = new Paint();
		paint.setAntiAlias(true);
		PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN); // 此模式下绘制的图像 将以目标图像作为图像的显示渲染区域
		paint.setXfermode(xfermode);
	}

	private void log(String msg) {
		android.util.Log.d("MessageListView", msg);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.saveLayer(0.0F, 0.0F, (float) this.viewWidth, (float) this.viewHeight, null, Canvas.ALL_SAVE_FLAG);  // 创建新图层
		super.draw(canvas);    // 绘制内容
		canvas.drawRect(0.0F, 0.0F, this.viewWidth, this.viewHeight, this.paint);  // 根据Paint的xfermode参数显示目标图像的区域
		canvas.restore(); // 将新图层数据绘制到canvas里面
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		viewWidth = width;
		viewHeight = height;
		// The gradient spans half the height and MIRROR repeats it reflected; with a height of
		// 500, cursor is 50 / 250 = 0.2, so alpha rises over rows 0 to 50 and falls again over
		// rows 450 to 500.
		float cursor = fadeLength / (viewHeight / 2f);
		LinearGradient gradient = new LinearGradient(0, 0, 0, viewHeight / 2, new int[]{0x00000000, 0xFF000000, 0xFF000000}, new float[]{0, cursor, 1}, Shader.TileMode.MIRROR);
		paint.setShader(gradient);
	}

	public void setAdapter(MessageAdapter adapter) {
		this.adapter = adapter;
		// reverseLayout is true, so position 0 is laid out at the bottom; the manager is handed to
		// the adapter before the adapter is installed on the list.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
		linearLayoutManager.setStackFromEnd(true);
		this.setLayoutManager(linearLayoutManager);
		adapter.attachLayoutManager(linearLayoutManager);
		super.setAdapter(adapter);
	}

	public MessageListView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MessageListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}
}
