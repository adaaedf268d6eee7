/*
 * Builds and shows a Dialog from the custom_dialog layout, with an icon, a title, a message and
 * three buttons. Each button forwards its click to the caller's DialogInterface.OnClickListener,
 * passing the dialog and the matching BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL constant,
 * so listeners can be written as for an AlertDialog. The buttons never dismiss the dialog
 * themselves; closing it is left to the listeners.
 */
package made.by.china.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import made.by.china.image.R;

/**
 * 自定义对话框
 */
public class CustomDialog {
	/**
	 * Drawable id meant to be passed as the icon argument.
	 */
	public static final int QUESTION = R.drawable.ico_dialog_question;

	public static void CreateThreeButtonDialog(Context context, String title,
			String message, String positiveText, String negativeText,
			String neutralText, int icon,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnClickListener neutralListener) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.custom_dialog);
		((ImageView) dialog.findViewById(R.id.customdialogicon)).setImageResource(icon);
		((TextView) dialog.findViewById(R.id.title)).setText(title);
		((TextView) dialog.findViewById(R.id.message)).setText(message);
		setButton(dialog, R.id.positiveButton, positiveText, positiveListener,
				DialogInterface.BUTTON_POSITIVE);
		setButton(dialog, R.id.negativeButton, negativeText, negativeListener,
				DialogInterface.BUTTON_NEGATIVE);
		setButton(dialog, R.id.neutralButton, neutralText, neutralListener,
				DialogInterface.BUTTON_NEUTRAL);
		dialog.show();
	}

	/**
	 * The dialog and which are captured per button, so one listener can serve several buttons and
	 * still tell them apart. The listener must be non-null, but a null one only fails when its
	 * button is pressed.
	 */
	private static void setButton(final Dialog dialog, int id, String text,
			final DialogInterface.OnClickListener listener, final int which) {
		Button button = dialog.findViewById(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(dialog, which);
			}
		});
	}
}
