/*
 * Builds a non-cancelable recording dialog whose play area takes the caller's long-press and touch
 * listeners, so all gesture handling on that area belongs to the caller. Key events go to a
 * RecordDialogKeyListener.
 */
package com.sollelix.sollelix.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scr.dating.R;

public class RecordDialogFactory {
    public static Dialog createRecordDialog(Context context, View.OnLongClickListener longPressListener, View.OnTouchListener touchListener){
        Dialog recordDialog;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.record_dialog_layout, null);
        // Only the dialog_view subtree becomes the dialog's content, sized to fill the dialog.
        LinearLayout recordLayout = (LinearLayout) v.findViewById(R.id.dialog_view);
        LinearLayout record = (LinearLayout)recordLayout.findViewById(R.id.play);
        recordDialog = new Dialog(context,R.style.loading_dialog);

        record.setOnLongClickListener(longPressListener);
        record.setOnTouchListener(touchListener);
        
        recordDialog.setCancelable(false);
        recordDialog.setContentView(recordLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        recordDialog.setOnKeyListener(new RecordDialogKeyListener());
        return recordDialog;
    }
}
