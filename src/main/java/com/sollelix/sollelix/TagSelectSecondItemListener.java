/*
 * Does for the second option list what the first list's listener does, using tagOptionsTwo and
 * tagTwoAdapter. Both listeners share selectedTags and its 6-tag cap. Selecting adds the tag when
 * room is left, or else shows the tip toast. Deselecting removes the first equal entry. Either
 * way, the remaining count in tagNumText is refreshed.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.scr.dating.R;

class TagSelectSecondItemListener implements AdapterView.OnItemClickListener {
    
    final TagSelectActivity activity;

    TagSelectSecondItemListener(TagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        
        if (activity.tagTwoAdapter.isSelected(position)) {
            for (int i = 0; i < activity.selectedTags.size(); ++i) {
                // Removal is by value, so the tag string picked from tagOptionsTwo has to equal
                // the stored entry.
                if (activity.tagOptionsTwo.get(position)
                        .equals(activity.selectedTags.get(i))) {
                    activity.selectedTags.remove(i);
                    break;
                }
            }

            activity.selectedAdapter.setItems(activity.selectedTags);
            activity.tagTwoAdapter.setSelected(position, false);
        } else {
            if (activity.selectedTags.size() >= 6) {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.tag_select_tip),
                        Toast.LENGTH_LONG).show();
            } else {
                activity.selectedTags.add(activity.tagOptionsTwo.get(position));
                activity.selectedAdapter.setItems(activity.selectedTags);
                activity.tagTwoAdapter.setSelected(position, true);
            }
        }

        // Remaining slots: 5 selected gives 1, which takes the singular info2 text. 0 also uses
        // info2, and 2 or more use info3.
        int tags = 6 - activity.selectedTags.size();
        if (tags > 1) {
            activity.tagNumText.setText(activity.getResources().getString(R.string.tag_select_info1)+" "+tags+" "+activity.getResources().getString(R.string.tag_select_info3));
        } else {
            activity.tagNumText.setText(activity.getResources().getString(R.string.tag_select_info1)+" "+tags+" "+activity.getResources().getString(R.string.tag_select_info2));
        }
    }
}
