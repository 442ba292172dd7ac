/*
 * Builds and shows a custom toast: run inflates the toast layout, puts the message and colors on
 * its text view, anchors it near the bottom of the screen and passes it to AppContextHolder.show.
 * Any failure from that call is logged, not propagated.
 */
package android.ext;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import obfuse.NPStringFog;

class Script$diyToast$1 implements Runnable
{
	private volatile String str = NPStringFog.decode("");
	private volatile int textcolor = -1;
	private volatile int background = -12809254;

	Script$diyToast$1(final String str, final int textcolor, final int background)
	{
		super();
		this.str = str;
		this.textcolor = textcolor;
		this.background = background;
	}

	@Override
	public void run()
	{
		final LayoutInflater inflater = LayoutInflater
				.from(AppContextHolder.getContext());
		final View toastView = inflater.inflate(R.layout.toast, null);
		final TextView textview = (TextView) toastView
				.findViewById(R.id.textView);
		textview.setText(str);
		textview.setTextColor(textcolor);
		textview.setBackgroundColor(background);
		// makeText only supplies the toast object and its duration; its own view is replaced by
		// the inflated layout two lines below.
		Toast toast = Toast.makeText(AppContextHolder.getContext(),
				NPStringFog.decode(""), Toast.LENGTH_SHORT);
		toast.setView(toastView);
		toast.setGravity(Gravity.BOTTOM, 0, 100);
		try
		{
			AppContextHolder.show(toast);
		}
		catch (Throwable thrown)
		{
			AppLog.warning(NPStringFog.decode(""), thrown);
		}
	}
}
