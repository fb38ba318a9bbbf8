package com.app.jagles;

/**
 * The ButterKnife ids of the module (used in annotations); resource ids are compile-time constants
 * in this build, so they are R's own.
 */
public final class R2 {
    private R2() {
    }

    public static final class id {
        public static final int display_ptz_preset_mode_tv = R.id.display_ptz_preset_mode_tv;
        public static final int display_ptz_preset_mode_iv = R.id.display_ptz_preset_mode_iv;
        public static final int display_ptz_normal_preset_rv = R.id.display_ptz_normal_preset_rv;
        public static final int divider = R.id.divider;
        public static final int display_ptz_convenient_preset_sv = R.id.display_ptz_convenient_preset_sv;
        public static final int display_ptz_convenient_preset_num_edt = R.id.display_ptz_convenient_preset_num_edt;
        public static final int display_ptz_convenient_preset_call_tv = R.id.display_ptz_convenient_preset_call_tv;
        public static final int display_ptz_convenient_preset_setting_tv = R.id.display_ptz_convenient_preset_setting_tv;
        public static final int display_ptz_convenient_preset_delete_tv = R.id.display_ptz_convenient_preset_delete_tv;
        public static final int current_mode_tv = R.id.current_mode_tv;

        private id() {
        }
    }
}
