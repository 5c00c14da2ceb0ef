/*
 * Shows a confirmation dialog whose title and optional message travel in the fragment arguments,
 * with OK and Cancel buttons and an optional third button. Each button calls its matching listener
 * method when a listener is set, then dismisses the dialog. setCenterText and
 * setOnConfirmClickListener only fill plain fields, so they must be called before the dialog is
 * created, because onCreateDialog reads the center text once.
 */
package com.cynevex.ui.DialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

/**
 * 基本对话框用于弹出基本提示框用
 */
public class FragmentDialogConfirm extends DialogFragment {

	private static final String ArgTitleName = "Title";
	private static final String ArgMessageName = "Message";

	private OnConfirmClickListener mOnConfirmClickListener;

	private String mCenterText;

	public static FragmentDialogConfirm newInstance(String title, String msg) {
		FragmentDialogConfirm fragment = new FragmentDialogConfirm();
		// Back presses and outside touches do not close the dialog, so the buttons are the way
		// out.
		fragment.setCancelable(false);
		Bundle args = new Bundle();
		args.putString(ArgTitleName, title);
		args.putString(ArgMessageName, msg);
		fragment.setArguments(args);
		return fragment;
	}
	
	public static FragmentDialogConfirm newInstance(String title) {
		return newInstance(title, null);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String msg = getArguments().getString(ArgMessageName);
		String title = getArguments().getString(ArgTitleName);
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(title)
		.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						if(mOnConfirmClickListener != null) mOnConfirmClickListener.OnOkClick();
						dialog.dismiss();
					}
				}).setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if(mOnConfirmClickListener != null) mOnConfirmClickListener.OnCancelClick();
						dialog.dismiss();
					}
				});
		
		
	    // isEmpty covers both null and "", so the third button appears only if non-empty text was
	    // set before creation.
	    if(!TextUtils.isEmpty(mCenterText)){
			dialog.setNeutralButton(mCenterText, new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (mOnConfirmClickListener != null) {
						mOnConfirmClickListener.onCenterClick();
					}
					dialog.dismiss();
				}});
		}

		// A null message, as from the one-argument newInstance, leaves the dialog with a title
		// only.
		if (msg != null)
			dialog.setMessage(msg);

		return dialog.create();
	} 
	
	

	/**
	 * 监听结果
	 * 
	 */
	public interface OnConfirmClickListener {
		public void OnOkClick();

		public void OnCancelClick();

		public void onCenterClick();
	}

	/**
	 * 设置中间按钮文字显示
	 * @param text
	 */
	public void setCenterText(String text) {
		mCenterText = text;
	}

	/**
	 * 设置监听
	 * 
	 * @param onConfirmClickListener
	 */
	public void setOnConfirmClickListener(
			OnConfirmClickListener onConfirmClickListener) {
		mOnConfirmClickListener = onConfirmClickListener;
	}

}
