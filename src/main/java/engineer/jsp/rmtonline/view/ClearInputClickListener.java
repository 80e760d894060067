/*
 * Click handler for a DestinationView's search box: if the box is empty, it swaps the suggestion
 * list for saved history and hides the no-data and result views.
 */
package engineer.jsp.rmtonline.view;

import android.view.View;

import engineer.jsp.rmtonline.entity.SuggestionInfoEntity;

final class ClearInputClickListener implements View.OnClickListener {
	private DestinationView destination;

	/* package */ClearInputClickListener(DestinationView view) {
		this.destination = view;
	}

	/**
	 * 输入框为空时显示历史记录并隐藏结果列表
	 * */
	@Override
	public final void onClick(View v) {
		if (this.destination.searchEditText.getEditableText().toString().isEmpty()) {
			this.destination.suggestions.clear();
			// With no history the list stays cleared and resultHandler gets no message.
			if (this.destination.history.size() != 0) {
				this.destination.suggestions.addAll(this.destination.history);
				this.destination.suggestions.add(new SuggestionInfoEntity());
				this.destination.resultHandler.sendEmptyMessage(1);
			}
			this.destination.noDataView.setVisibility(View.GONE);
			this.destination.resultListView.setVisibility(View.GONE);
		}
	}

}
