/*
 * Keeps live messages in memory and shows each as a plain full-width TextView. The owner attaches
 * the list's layout manager and reports whether the user is scrolling. addMessage uses both to
 * decide whether to jump to the newest row.
 */
package com.pelbelor.live.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播消息列表：最新的消息在位置0（倒排布局中显示在最下面）；列表没在滚动时跟到最新一条
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
	private final List<String> messages = new ArrayList<>();
	private LinearLayoutManager layoutManager;
	/**
	 * Set by the owner through setScrolling. While it is true, new messages are added but the list
	 * position is left alone.
	 */
	private boolean scrolling;

	public void attachLayoutManager(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	public void addMessage(String message) {
		// Inserting at 0 moves every existing row down one position. notifyItemInserted(0) tells
		// RecyclerView exactly that, so the other rows are not all rebound.
		messages.add(0, message);
		notifyItemInserted(0);
		// With no layout manager attached, messages are still stored and shown, but the list never
		// scrolls to them by itself.
		if (!scrolling && layoutManager != null) {
			layoutManager.scrollToPosition(0);
		}
	}

	@Override
	public int getItemCount() {
		return messages.size();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		TextView textView = new TextView(parent.getContext());
		textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new ViewHolder(textView);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		((TextView) holder.itemView).setText(messages.get(position));
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ViewHolder(@NonNull TextView view) {
			super(view);
		}
	}
}
