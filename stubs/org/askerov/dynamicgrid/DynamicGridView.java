// Small working replacement for an outside library, written from this app's callers: only a field
// type in MainFragment, so a plain grid view.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.GridView;

public class DynamicGridView extends GridView {

    public DynamicGridView(Context context) {
        super(context);
    }
}
