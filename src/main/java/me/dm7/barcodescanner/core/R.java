package me.dm7.barcodescanner.core;

public final class R {

    public static final class color {
        public static final int viewfinder_border = 2131100047;
        public static final int viewfinder_laser = 2131100048;
        public static final int viewfinder_mask = 2131100049;

        private color() {
        }
    }

    public static final class id {
        public static final int camera_preview = 2131362024;
        public static final int view_finder_view = 2131363197;

        private id() {
        }
    }

    public static final class integer {
        public static final int viewfinder_border_length = 2131427350;
        public static final int viewfinder_border_width = 2131427351;

        private integer() {
        }
    }

    public static final class layout {
        public static final int merge_camera_preview_view_finder = 2131558641;

        private layout() {
        }
    }

    private R() {
    }
}
