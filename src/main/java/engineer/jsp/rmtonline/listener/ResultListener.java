/*
 * Callback that delivers either a string result or the exception that stopped the work.
 */
package engineer.jsp.rmtonline.listener;

public interface ResultListener
{
	public abstract void onSuccess(String result);
	public abstract void onFailed(Exception e);
}
