package engineer.jsp.rmtonline.view;

import android.view.View;

import engineer.jsp.rmtonline.util.ShowcaseUtil;

// hides the showcase view once it has been dismissed
final class ShowcaseDismissListener implements ShowcaseUtil.DismissCallback
{
	private MaterialShowcaseView showcase;

	ShowcaseDismissListener(MaterialShowcaseView showcase)
	{
		this.showcase = showcase;
	}

	@Override
	public final void onShowcaseDismissed()
	{
		// INVISIBLE keeps the view's layout space, and it is set before removeFromWindow() runs.
		showcase.setVisibility(View.INVISIBLE);
		showcase.removeFromWindow();
	}	
}
