// Stand-in for the B4A runtime's Msgbox: modal dialogs, kept open by running the main looper's messages.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog current;
	private static final Field HEAD, NEXT;
	private static final Method TAKE;

	static {
		try {
			HEAD = MessageQueue.class.getDeclaredField("mMessages");
			NEXT = Message.class.getDeclaredField("next");
			TAKE = MessageQueue.class.getDeclaredMethod("next");
			HEAD.setAccessible(true);
			NEXT.setAccessible(true);
			TAKE.setAccessible(true);
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Shows the dialog and returns the DialogResponse of the button pressed, once it is pressed. */
	public static int show(Context context, String message, String title, String positive, String cancel, String negative, Bitmap icon) throws InterruptedException {
		int[] result = {DialogInterface.BUTTON_NEUTRAL};
		DialogInterface.OnClickListener listener = (d, which) -> result[0] = which;
		AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false);
		if (icon != null)
			b.setIcon(new BitmapDrawable(context.getResources(), icon));
		if (!positive.isEmpty())
			b.setPositiveButton(positive, listener);
		if (!cancel.isEmpty())
			b.setNeutralButton(cancel, listener);
		if (!negative.isEmpty())
			b.setNegativeButton(negative, listener);
		AlertDialog dialog = current = b.show();
		while (dialog.isShowing())
			if (!runDueMessage())
				Thread.sleep(5);
		current = null;
		return result[0];
	}

	public static void dismiss(boolean activityPausing) {
		if (current != null) {
			isDismissing = true;
			current.dismiss();
		}
	}

	/** Runs the next message of this thread's queue that is due, skipping sync barriers as the looper does. */
	public static boolean runDueMessage() {
		MessageQueue queue = Looper.myQueue();
		try {
			Message m;
			synchronized (queue) {
				m = (Message) HEAD.get(queue);
				if (m != null && m.getTarget() == null)
					do
						m = (Message) NEXT.get(m);
					while (m != null && !m.isAsynchronous());
			}
			if (m == null || m.getWhen() > SystemClock.uptimeMillis())
				return false;
			m = (Message) TAKE.invoke(queue);
			m.getTarget().dispatchMessage(m);
			return true;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
