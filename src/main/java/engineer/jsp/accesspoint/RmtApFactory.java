/*
 * Each call builds a fresh RmtApManagerImpl from the given Context; nothing is cached.
 */
package engineer.jsp.accesspoint;

import android.content.Context;

public class RmtApFactory {

	public static RmtApManagerImpl asInstance(Context context) {
		return new RmtApManagerImpl(context);
	}
}
