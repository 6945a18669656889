package com.github.evsavia.draggablegridview;

public final class R {
    public static final class attr {
        public static final int colCount = 0x7f030053;
        public static final int itemHeight = 0x7f0300b8;
        public static final int itemWidth = 0x7f0300bd;
        public static final int yPadding = 0x7f0301c0;
    }
    public static final class string {
        public static final int app_name = 0x7f0c001e;
    }
    public static final class styleable {
        public static final int DraggableGridView_colCount = 0;
        public static final int DraggableGridView_itemHeight = 1;
        public static final int DraggableGridView_itemWidth = 2;
        public static final int DraggableGridView_yPadding = 3;
        public static final int[] DraggableGridView = {
            0x7f030053, 0x7f0300b8, 0x7f0300bd, 0x7f0301c0
        };
    }
}
