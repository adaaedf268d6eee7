package made.by.china.image;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int black = 2130968580;
        public static final int blue = 2130968581;
        public static final int bottom_bcakground = 2130968576;
        public static final int class1 = 2130968583;
        public static final int class2 = 2130968584;
        public static final int class3 = 2130968585;
        public static final int class4 = 2130968586;
        public static final int class5 = 2130968587;
        public static final int feeling1 = 2130968588;
        public static final int feeling2 = 2130968589;
        public static final int feeling3 = 2130968590;
        public static final int feeling4 = 2130968591;
        public static final int feeling5 = 2130968592;
        public static final int feeling6 = 2130968593;
        public static final int feeling7 = 2130968594;
        public static final int gray = 2130968582;
        public static final int grey = 2130968578;
        public static final int popupbg = 2130968579;
        public static final int white = 2130968577;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

    public static final class drawable {
        public static final int dialog_btn_left_n = 2130837504;
        public static final int dialog_btn_left_s = 2130837505;
        public static final int dialog_btn_middle_n = 2130837506;
        public static final int dialog_btn_middle_s = 2130837507;
        public static final int dialog_btn_one_n = 2130837508;
        public static final int dialog_btn_one_s = 2130837509;
        public static final int dialog_btn_right_n = 2130837510;
        public static final int dialog_btn_right_s = 2130837511;
        public static final int dialog_custom_shape = 2130837512;
        public static final int ic_launcher = 2130837513;
        public static final int ico_dialog_error = 2130837514;
        public static final int ico_dialog_information = 2130837515;
        public static final int ico_dialog_question = 2130837516;
        public static final int ico_dialog_warning = 2130837517;
        public static final int pic_loading = 2130837518;
        public static final int selector_dialog_btn_left = 2130837519;
        public static final int selector_dialog_btn_middle = 2130837520;
        public static final int selector_dialog_btn_one = 2130837521;
        public static final int selector_dialog_btn_right = 2130837522;
        public static final int selector_set_btn = 2130837523;
        public static final int selector_share_btn = 2130837524;
        public static final int set_normal = 2130837525;
        public static final int set_pressed = 2130837526;
        public static final int share_normal = 2130837527;
        public static final int share_pressed = 2130837528;
    }

    public static final class id {
        public static final int action_settings = 2131296272;
        public static final int ad_view = 2131296265;
        public static final int btn_setdeskwall = 2131296257;
        public static final int btn_share = 2131296258;
        public static final int customdialogicon = 2131296261;
        public static final int dialogcon = 2131296263;
        public static final int div_negative = 2131296269;
        public static final int div_neutral = 2131296267;
        public static final int id_gridview = 2131296260;
        public static final int id_img = 2131296271;
        public static final int img_main = 2131296256;
        public static final int message = 2131296264;
        public static final int negativeButton = 2131296270;
        public static final int neutralButton = 2131296268;
        public static final int positiveButton = 2131296266;
        public static final int title = 2131296262;
        public static final int txt_title = 2131296259;
    }

    public static final class layout {
        public static final int activity_image = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int custom_dialog = 2130903042;
        public static final int item_grid = 2130903043;
    }

    public static final class menu {
        public static final int main = 2131230720;
    }

    public static final class string {
        public static final int action_settings = 2131099649;
        public static final int activitytitle = 2131099661;
        public static final int app_name = 2131099648;
        public static final int before_favor = 2131099652;
        public static final int cancel = 2131099658;
        public static final int failure = 2131099660;
        public static final int favor = 2131099653;
        public static final int hello_world = 2131099650;
        public static final int msgtext = 2131099663;
        public static final int msgtitle = 2131099662;
        public static final int ok = 2131099657;
        public static final int quit_certain = 2131099655;
        public static final int quit_feed = 2131099656;
        public static final int quit_tip = 2131099654;
        public static final int set = 2131099664;
        public static final int share = 2131099665;
        public static final int success = 2131099659;
        public static final int today_favor = 2131099651;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int dialog = 2131165186;
    }
}
