/*
 * Toggles a tag from the first option list in or out of TagSelectActivity's selectedTags, a list
 * shared with the second option list and capped at 6 tags. Tapping a selected option removes its
 * first matching entry. Tapping an unselected one adds it, unless 6 are already chosen, in which
 * case a tip toast is shown and nothing changes. The selected-tags adapter and the first list's
 * marks are then updated, and the remaining count is written to tagNumText.
 */
package com.sollelix.sollelix;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.scr.dating.R;

class TagSelectFirstItemListener implements AdapterView.OnItemClickListener {
    
    final TagSelectActivity activity;

    TagSelectFirstItemListener(TagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        
        if (activity.tagOneAdapter.isSelected(position)) {
            // Matching uses equals on the tag value, and only the first equal entry is removed
            // before the loop stops.
            for (int i = 0; i < activity.selectedTags.size(); ++i) {
                if (activity.tagOptions.get(position)
                        .equals(activity.selectedTags.get(i))) {
                    activity.selectedTags.remove(i);
                    break;
                }
            }

            // The adapter is given the same list after each change, so the selected strip mirrors
            // selectedTags.
            activity.selectedAdapter.setItems(activity.selectedTags);
            activity.tagOneAdapter.setSelected(position, false);
        } else {
            // The cap is checked before adding, so this path never grows the list past 6; the
            // count text is still refreshed when the add is refused.
            if (activity.selectedTags.size() >= 6) {
                Toast.makeText(activity,
                               activity.getResources().getString(
                                       R.string.tag_select_tip),
                               Toast.LENGTH_LONG).show();
            } else {
                activity.selectedTags.add(activity.tagOptions.get(position));
                activity.selectedAdapter.setItems(activity.selectedTags);
                activity.tagOneAdapter.setSelected(position, true);
            }
        }

        // Remaining slots, e.g. 4 selected gives 2. A count of 1 or 0 uses the singular info2 and
        // larger counts the plural info3.
        int tags = 6 - activity.selectedTags.size();
        if (tags > 1) {
            activity.tagNumText.setText(activity.getResources().getString(R.string.tag_select_info1)+" "+tags+" "+activity.getResources().getString(R.string.tag_select_info3));
        } else {
            activity.tagNumText.setText(activity.getResources().getString(R.string.tag_select_info1)+" "+tags+" "+activity.getResources().getString(R.string.tag_select_info2));
        }
    }
}
