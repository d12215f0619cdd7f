/*
 * Builds and shows an update prompt as soon as it is constructed. The log text is split on the |||
 * separator, and each piece becomes a numbered TextView inside the inflated update_dialog layout.
 * The positive button opens the given URL with a view intent, and the negative one cancels; the
 * instance itself is the click listener for both.
 */
package com.raldero.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.utils.C;

import java.util.Vector;

public class MUpdateAlertDialog implements DialogInterface.OnClickListener
{
	private String mUrl;
	private int mHmargin;
	private int mVmargin;
	private Activity mActivty;
	
	/**
	 * These equal Android's ViewGroup.LayoutParams WRAP_CONTENT and MATCH_PARENT values.
	 */
	private static final int WRAP_CONTENT = -2;
	private static final int FILLPARENT   = -1;
	private static final String SEPARATOR = "|||";
		
	public MUpdateAlertDialog(Activity activty, String log, String url)
	{
		this.mActivty = activty;
		this.mUrl = url;
		mVmargin = C.getSize(10);
		mVmargin = C.getSize(3);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivty);
		builder.setTitle(activty.getString(R.string.update_title));;
		Vector<String> logs = splitStr(log, SEPARATOR);
		View contentView = getView(logs);
		builder.setView(contentView);
		builder.setPositiveButton(activty.getString(R.string.update_posname), this);
		builder.setNegativeButton(activty.getString(R.string.update_negname), this);
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private View getView(Vector<String> logs)
	{
        LayoutInflater inflater = (LayoutInflater) mActivty.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Any missing piece makes getView return null, and the dialog then shows only its title
        // and buttons.
        if(inflater == null)
        {
            return null;
        }
        
        View v = inflater.inflate(R.layout.update_dialog, null);
        
        if(v == null)
        {
            return null;
        }
        
        LinearLayout parent = (LinearLayout)v.findViewById(R.id.update_dialog_content_view);
        
        if(parent == null)
        {
            return null;
        }
        
        for(int i = 0; i < logs.size(); i++)
        {
            addText(parent, logs.get(i), i);
        }
               
        return v;
    }
	
	private void addText(ViewGroup parent, String text, int index)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FILLPARENT, WRAP_CONTENT);
        // Left and right margins use mVmargin, the top uses mHmargin, and the bottom uses twice
        // mHmargin via the shift.
        params.setMargins(mVmargin, mHmargin, mVmargin, mHmargin << 1);
        
        TextView tv = new TextView(mActivty);
        tv.setLayoutParams(params);
        tv.setPadding(mVmargin, 0, mVmargin, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Entries are numbered from 1, so index 0 with the text Fixes shows as 1. Fixes.
        tv.setText(new StringBuilder(String.valueOf(index + 1)).append(". ").append(text).toString());
        parent.addView(tv);
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch(which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				// The dialog is dismissed before the intent starts; any exception, such as no
				// application handling the URL, is swallowed and nothing else happens.
				try
				{
					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mUrl));
					mActivty.startActivity(intent);
				}
				catch (Exception e){}
				
				break;
			
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.cancel();
				break;
				
			default:
				break;
		}
	}
	
	private Vector<String> splitStr(String txt, String delim)
    {
		Vector<String> result = new Vector<String>();
		String remainText = txt;
		int delimSize = delim.length();
		int newlinePos = remainText.indexOf(delim);
		
		while (newlinePos != -1)
		{
			// Pieces are kept only when non-empty: a|||b|||c gives a, b, c, and a leading or
			// doubled separator adds nothing.
			if(newlinePos > 0)
			{
				result.addElement(remainText.substring(0, newlinePos));
			}
			
			remainText = remainText.substring(newlinePos
					+ delimSize);
			newlinePos = remainText.indexOf(delim);
		}
		
		// The trailing remainder is always added, even when empty, so a|||b||| yields three
		// entries, the last one blank. A null txt fails earlier, at indexOf, with a
		// NullPointerException.
		result.addElement(remainText);

		return result;
    }

}
