package com.gt.magicbox.jpushlib;

public final class R {
    private R() {
    }

    public static final class color {

        private color() {
        }

        public static final int emui_color_gray_1 = 0x7f060140;

        public static final int emui_color_gray_10 = 0x7f060141;

        public static final int emui_color_gray_7 = 0x7f060142;

        public static final int upsdk_blue_text_007dff = 0x7f06028a;

        public static final int upsdk_category_button_select_pressed = 0x7f06028b;

        public static final int upsdk_white = 0x7f06028c;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int emui_master_body_2 = 0x7f070337;

        public static final int emui_master_subtitle = 0x7f070338;

        public static final int margin_l = 0x7f070370;

        public static final int margin_m = 0x7f070371;

        public static final int margin_xs = 0x7f070372;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int jpush_ic_action_cancle = 0x7f080919;

        public static final int jpush_ic_action_close = 0x7f08091a;

        public static final int jpush_ic_action_close2 = 0x7f08091b;

        public static final int jpush_ic_richpush_actionbar_back = 0x7f08091c;

        public static final int jpush_ic_richpush_actionbar_divider = 0x7f08091d;

        public static final int jpush_richpush_btn_selector = 0x7f08091e;

        public static final int jpush_richpush_progressbar = 0x7f08091f;

        public static final int upsdk_btn_emphasis_normal_layer = 0x7f080c91;

        public static final int upsdk_cancel_bg = 0x7f080c92;

        public static final int upsdk_cancel_normal = 0x7f080c93;

        public static final int upsdk_cancel_pressed_bg = 0x7f080c94;

        public static final int upsdk_third_download_bg = 0x7f080c95;

        public static final int upsdk_update_all_button = 0x7f080c96;
    }

    public static final class id {

        private id() {
        }

        public static final int action = 0x7f090056;

        public static final int actionbarLayoutId = 0x7f09006a;

        public static final int allsize_textview = 0x7f0900e9;

        public static final int appsize_textview = 0x7f09012a;

        public static final int banner_body = 0x7f09014f;

        public static final int banner_content_root = 0x7f090150;

        public static final int banner_image = 0x7f090151;

        public static final int banner_image_only = 0x7f090152;

        public static final int banner_root = 0x7f090154;

        public static final int banner_text_container = 0x7f090155;

        public static final int banner_title = 0x7f090156;

        public static final int cancel_bg = 0x7f0901d8;

        public static final int cancel_imageview = 0x7f0901da;

        public static final int content_layout = 0x7f0902e6;

        public static final int content_textview = 0x7f0902e8;

        public static final int divider = 0x7f090500;

        public static final int download_info_progress = 0x7f09050f;

        public static final int enable_service_text = 0x7f09054b;

        public static final int fullWebView = 0x7f090616;

        public static final int hms_message_text = 0x7f09067e;

        public static final int hms_progress_bar = 0x7f09067f;

        public static final int hms_progress_text = 0x7f090680;

        public static final int imgRichpushBtnBack = 0x7f0906bb;

        public static final int imgView = 0x7f0906bd;

        public static final int layout_version_2 = 0x7f09086a;

        public static final int name_layout = 0x7f090a29;

        public static final int name_textview = 0x7f090a2a;

        public static final int popLayoutId = 0x7f090b27;

        public static final int pushPrograssBar = 0x7f090bba;

        public static final int push_notification_banner_icon = 0x7f090bbd;

        public static final int push_notification_banner_img = 0x7f090bbe;

        public static final int push_notification_banner_layout = 0x7f090bbf;

        public static final int push_notification_big_icon = 0x7f090bc0;

        public static final int push_notification_content = 0x7f090bc1;

        public static final int push_notification_content_one_line = 0x7f090bc2;

        public static final int push_notification_date = 0x7f090bc3;

        public static final int push_notification_dot = 0x7f090bc4;

        public static final int push_notification_fb_content = 0x7f090bc5;

        public static final int push_notification_fb_content_no_like1 = 0x7f090bc6;

        public static final int push_notification_fb_content_no_like2 = 0x7f090bc7;

        public static final int push_notification_fb_content_no_like3 = 0x7f090bc8;

        public static final int push_notification_fb_content_no_like4 = 0x7f090bc9;

        public static final int push_notification_for_bottom_margin = 0x7f090bca;

        public static final int push_notification_header_expand = 0x7f090bcb;

        public static final int push_notification_header_neg_fb = 0x7f090bcc;

        public static final int push_notification_layout_lefttop = 0x7f090bcd;

        public static final int push_notification_layout_time = 0x7f090bce;

        public static final int push_notification_main_layout = 0x7f090bcf;

        public static final int push_notification_null = 0x7f090bd0;

        public static final int push_notification_small_icon = 0x7f090bd1;

        public static final int push_notification_style_1 = 0x7f090bd2;

        public static final int push_notification_style_1_banner_icon = 0x7f090bd3;

        public static final int push_notification_style_1_big_icon = 0x7f090bd4;

        public static final int push_notification_style_1_content = 0x7f090bd5;

        public static final int push_notification_style_1_date = 0x7f090bd6;

        public static final int push_notification_style_1_main_layout = 0x7f090bd7;

        public static final int push_notification_style_1_title = 0x7f090bd8;

        public static final int push_notification_style_default = 0x7f090bd9;

        public static final int push_notification_sub_title = 0x7f090bda;

        public static final int push_notification_title = 0x7f090bdb;

        public static final int push_root_view = 0x7f090bdf;

        public static final int rlRichpushTitleBar = 0x7f090c5e;

        public static final int scroll_layout = 0x7f090cd4;

        public static final int size_layout = 0x7f090d73;

        public static final int third_app_dl_progress_text = 0x7f090e49;

        public static final int third_app_dl_progressbar = 0x7f090e4a;

        public static final int third_app_warn_text = 0x7f090e4b;

        public static final int tvRichpushTitle = 0x7f090ed7;

        public static final int v21 = 0x7f090fdf;

        public static final int version_layout = 0x7f090feb;

        public static final int version_textview = 0x7f090fec;

        public static final int wvPopwin = 0x7f09103c;
    }

    public static final class layout {

        private layout() {
        }

        public static final int activity_endisable_service = 0x7f0c0070;

        public static final int hms_download_progress = 0x7f0c0208;

        public static final int jpush_inapp_banner = 0x7f0c02ce;

        public static final int jpush_popwin_layout = 0x7f0c02cf;

        public static final int jpush_webview_layout = 0x7f0c02d0;

        public static final int push_notification = 0x7f0c03c5;

        public static final int push_notification_large = 0x7f0c03c6;

        public static final int push_notification_middle = 0x7f0c03c7;

        public static final int upsdk_app_dl_progress_dialog = 0x7f0c0414;

        public static final int upsdk_ota_update_view = 0x7f0c0415;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 0x7f110232;

        public static final int hms_abort = 0x7f110727;

        public static final int hms_abort_message = 0x7f110728;

        public static final int hms_base_google = 0x7f110729;

        public static final int hms_base_vmall = 0x7f11072a;

        public static final int hms_bindfaildlg_message = 0x7f11072b;

        public static final int hms_bindfaildlg_title = 0x7f11072c;

        public static final int hms_cancel = 0x7f11072d;

        public static final int hms_check_failure = 0x7f11072e;

        public static final int hms_check_no_update = 0x7f11072f;

        public static final int hms_checking = 0x7f110730;

        public static final int hms_confirm = 0x7f110731;

        public static final int hms_download_failure = 0x7f110732;

        public static final int hms_download_no_space = 0x7f110733;

        public static final int hms_download_retry = 0x7f110734;

        public static final int hms_downloading = 0x7f110735;

        public static final int hms_downloading_loading = 0x7f110736;

        public static final int hms_downloading_new = 0x7f110737;

        public static final int hms_gamebox_name = 0x7f110738;

        public static final int hms_install = 0x7f110739;

        public static final int hms_install_message = 0x7f11073a;

        public static final int hms_push_channel = 0x7f11073b;

        public static final int hms_push_google = 0x7f11073c;

        public static final int hms_push_vmall = 0x7f11073d;

        public static final int hms_retry = 0x7f11073e;

        public static final int hms_update = 0x7f11073f;

        public static final int hms_update_continue = 0x7f110740;

        public static final int hms_update_message = 0x7f110741;

        public static final int hms_update_message_new = 0x7f110742;

        public static final int hms_update_nettype = 0x7f110743;

        public static final int hms_update_title = 0x7f110744;

        public static final int jg_channel_name_p_default = 0x7f110776;

        public static final int jg_channel_name_p_high = 0x7f110777;

        public static final int jg_channel_name_p_low = 0x7f110778;

        public static final int jg_channel_name_p_min = 0x7f110779;

        public static final int push_cat_body = 0x7f110a24;

        public static final int push_cat_head = 0x7f110a25;

        public static final int system_default_channel = 0x7f110c5f;

        public static final int upsdk_app_dl_installing = 0x7f110cc2;

        public static final int upsdk_app_download_info_new = 0x7f110cc3;

        public static final int upsdk_app_size = 0x7f110cc4;

        public static final int upsdk_app_version = 0x7f110cc5;

        public static final int upsdk_cancel = 0x7f110cc6;

        public static final int upsdk_checking_update_prompt = 0x7f110cc7;

        public static final int upsdk_choice_update = 0x7f110cc8;

        public static final int upsdk_connect_server_fail_prompt_toast = 0x7f110cc9;

        public static final int upsdk_detail = 0x7f110cca;

        public static final int upsdk_getting_message_fail_prompt_toast = 0x7f110ccb;

        public static final int upsdk_install = 0x7f110ccc;

        public static final int upsdk_no_available_network_prompt_toast = 0x7f110ccd;

        public static final int upsdk_ota_app_name = 0x7f110cce;

        public static final int upsdk_ota_cancel = 0x7f110ccf;

        public static final int upsdk_ota_force_cancel_new = 0x7f110cd0;

        public static final int upsdk_ota_notify_updatebtn = 0x7f110cd1;

        public static final int upsdk_ota_title = 0x7f110cd2;

        public static final int upsdk_storage_utils = 0x7f110cd3;

        public static final int upsdk_store_url = 0x7f110cd4;

        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f110cd5;

        public static final int upsdk_third_app_dl_install_failed = 0x7f110cd6;

        public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f110cd7;

        public static final int upsdk_update_check_no_new_version = 0x7f110cd8;

        public static final int upsdk_updating = 0x7f110cd9;
    }

    public static final class style {

        private style() {
        }

        public static final int MyDialogStyle = 0x7f12010e;

        public static final int upsdkDlDialog = 0x7f120340;
    }
}
