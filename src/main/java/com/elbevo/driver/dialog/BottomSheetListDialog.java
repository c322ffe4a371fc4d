/*
 * Bottom sheet with two text rows and a cancel row. setItem fills the rows, and a tap on either
 * row reports that row's current text and its index to the listener given to setItemClickListener.
 * Cancel only dismisses.
 */
package com.elbevo.driver.dialog;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.beautiful.commom.adapter.callback.OnItemClickListener;

/**
 * Bottom sheet with two choices and 取消; a choice reports its text and position 0 or 1.
 */
public class BottomSheetListDialog extends BottomSheetDialog {

    /**
     * The index into this array is the position passed to the listener, so the first line is 0 and
     * the second is 1.
     */
    private TextView[] items = new TextView[2];
    private OnItemClickListener itemClickListener;

    public BottomSheetListDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_bottom_sheet_list);
        items[0] = findViewById(R.id.txt_dialog_first_line);
        items[1] = findViewById(R.id.txt_dialog_second_line);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own index.
            final int position = i;
            items[i].setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set, and choosing a row does not close
                    // the sheet, so closing it is left to the listener.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, items[position].getText().toString(), position);
                    }
                }
            });
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setItem(String first, String second) {
        items[0].setText(first);
        items[1].setText(second);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
