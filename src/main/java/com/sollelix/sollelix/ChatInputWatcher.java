/*
 * Keeps the chat send button and the input height in step with the typed text. Each TextWatcher
 * callback sets textMode, 0 for empty and 1 otherwise, and calls updateSendButton.
 * afterTextChanged also counts the displayed lines and picks one of three fixed heights.
 */
package com.sollelix.sollelix;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.scr.dating.R;

class ChatInputWatcher implements TextWatcher {
    final ChatActivity activity;

    ChatInputWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editText = s.toString();
        if (editText.length() <= 0) {
            activity.textMode = 0;
        } else {
            activity.textMode = 1;
        }
        activity.updateSendButton();
        int lines = 0;
        // A trailing newline adds one line because String.split drops trailing empty strings. For
        // example, "ab\n" splits to just ["ab"], so the extra line must be counted here.
        if (editText.endsWith("\n")) {
            lines += 1;
        }
        // Each newline-separated piece is measured by activity.countLines, so wrapped lines within
        // one piece add to the total.
        String[] texts = editText.split("[\n]");
        for (String text : texts) {
            lines += activity.countLines(text);
        }
        ViewGroup.LayoutParams params = activity.inputEdit.getLayoutParams();
        // Any count of three or more uses the three-line height, so the box stops growing there.
        if (lines <= 1) {
            params.height = (int) activity.getResources().getDimension(R.dimen.chat_edit_height_one);
        } else if (lines == 2) {
            params.height = (int) activity.getResources().getDimension(R.dimen.chat_edit_height_two);
        } else if (lines >= 3) {
            params.height = (int) activity.getResources().getDimension(R.dimen.chat_edit_height_three);
        }
        activity.inputEdit.setLayoutParams(params);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before,
                                  int count) {
        if (s.toString().length() <= 0) {
            activity.textMode = 0;
        } else {
            activity.textMode = 1;
        }
        activity.updateSendButton();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // This sets textMode to 1 even when the text becomes empty. That is corrected because
        // afterTextChanged runs after it and resets textMode from the final text.
        activity.textMode = 1;
        activity.updateSendButton();
    }
}
