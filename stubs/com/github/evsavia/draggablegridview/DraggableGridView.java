// Small working replacement for an outside library, written from this app's callers: only a field
// type in MainFragment, so a plain grid view.
package com.github.evsavia.draggablegridview;

import android.content.Context;
import android.widget.GridView;

public class DraggableGridView extends GridView {

    public DraggableGridView(Context context) {
        super(context);
    }
}
