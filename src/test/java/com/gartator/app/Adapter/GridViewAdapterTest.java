/*
 * Builds a GridViewAdapter over two IconModels with plain colour drawables. It asks for the first
 * cell with nothing to recycle, then passes that cell back for the second position. The checks
 * cover the count, that the recycled view comes back as is, and that its ImageView then holds the
 * second model's drawable.
 */
package com.gartator.app.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.gartator.app.Fragments.MainFragment;
import com.gartator.app.Model.IconModel;
import com.gartator.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** One grid cell per IconModel, showing its drawable, a recycled cell too. */
@RunWith(RobolectricTestRunner.class)
public class GridViewAdapterTest {

    @Test
    public void eachCellShowsItsModelsDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        IconModel red = new IconModel(0, "a", new ColorDrawable(Color.RED), true);
        IconModel blue = new IconModel(1, "b", new ColorDrawable(Color.BLUE), true);
        GridViewAdapter adapter = new GridViewAdapter(context,
                new ArrayList<>(Arrays.asList(red, blue)), R.layout.item_grid, (MainFragment) null);
        assertEquals(2, adapter.getCount());

        View cell = adapter.getView(0, null, null);
        assertSame(red.getIconDrawable(), ((ImageView) cell.findViewById(R.id.imageViewAppIcon)).getDrawable());
        View recycled = adapter.getView(1, cell, null);
        // The adapter returns the same instance it was given rather than inflating a new cell.
        assertSame(cell, recycled);
        assertSame(blue.getIconDrawable(), ((ImageView) recycled.findViewById(R.id.imageViewAppIcon)).getDrawable());
    }
}
