/*
 * Keeps a command's context and start id and builds a ConstraintsTracker from the dispatcher's
 * holder, passing null as its third argument.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler {

	public static final int DEFAULT_VALUE;

	public final ConstraintsTracker cmdProcessor;
	public final int startId;
	public final Context context;

	public ConstraintsCommandHandler(Context context, int startId, CommandDispatcher workSpec) {
		this.context = context;
		this.startId = startId;
		final Holder sch =workSpec.holder;
		cmdProcessor = new ConstraintsTracker(context, sch, null);
	}

	static {
		DEFAULT_VALUE = 0;
		WorkLogger.tagWithPrefix("ConstraintsCmdHandler");
	}

}
