package com.ellaria.dial;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int app_bar_anim = 2130837516;

    public static final int contacts_anim = 2130837529;

    public static final int recents_anim = 2130837552;

    public static final int silde_in_bottom = 2130837553;

    public static final int silde_out_bottom = 2130837554;

    public static final int slide_in_left = 2130837555;

    public static final int slide_in_right = 2130837556;

    public static final int slide_out_left = 2130837557;

    public static final int slide_out_right = 2130837558;
  }

  public static final class array {
    private array() {}

    public static final int call_type = 2130903040;

    public static final int call_type_fc = 2130903041;

    public static final int lang_entries = 2130903042;

    public static final int lang_values = 2130903043;

    public static final int theme_entries = 2130903044;

    public static final int theme_values = 2130903045;
  }

  public static final class attr {
    private attr() {}

    public static final int shimmer_color = 2130969604;
  }

  public static final class color {
    private color() {}

    public static final int action_btn_active_fcs = 2131099675;

    public static final int action_btn_fcs = 2131099676;

    public static final int background_con = 2131099679;

    public static final int background_fab = 2131099680;

    public static final int background_fcs = 2131099681;

    public static final int bg_dialog = 2131099686;

    public static final int black = 2131099687;

    public static final int bsb = 2131099698;

    public static final int btm_bg = 2131099699;

    public static final int call_btn_bg = 2131099702;

    public static final int card_content = 2131099703;

    public static final int card_header = 2131099704;

    public static final int card_icon = 2131099705;

    public static final int chip_bg = 2131099710;

    public static final int darkGrey = 2131099722;

    public static final int delete_icon = 2131099723;

    public static final int dialer_btn_bg = 2131099762;

    public static final int dialog_bg = 2131099763;

    public static final int dialog_under_bg = 2131099764;

    public static final int divider_color_card = 2131099769;

    public static final int edit_button_fav = 2131099770;

    public static final int fc = 2131099773;

    public static final int fcl = 2131099774;

    public static final int feature_on_color = 2131099775;

    public static final int gr = 2131099778;

    public static final int grad_pro = 2131099779;

    public static final int gradient_end = 2131099780;

    public static final int gradient_start = 2131099781;

    public static final int green = 2131099782;

    public static final int heading_txt_color = 2131099783;

    public static final int ic_launcher_background = 2131099786;

    public static final int item_bg_con = 2131099787;

    public static final int light_grey = 2131099788;

    public static final int logo_txt_color = 2131099789;

    public static final int my_theme = 2131100413;

    public static final int purple_200 = 2131100426;

    public static final int purple_500 = 2131100427;

    public static final int purple_700 = 2131100428;

    public static final int red = 2131100429;

    public static final int search_bar = 2131100432;

    public static final int search_bar_hint = 2131100433;

    public static final int sel = 2131100438;

    public static final int swipe_btn = 2131100439;

    public static final int swipe_container_bg = 2131100440;

    public static final int tab_bg = 2131100447;

    public static final int tab_layout_bg_night = 2131100448;

    public static final int tab_selected_bg = 2131100449;

    public static final int teal_200 = 2131100450;

    public static final int teal_700 = 2131100451;

    public static final int transparent = 2131100454;

    public static final int txt_name_dialog = 2131100455;

    public static final int white = 2131100456;
  }

  public static final class dimen {
    private dimen() {}

    public static final int fab_margin = 2131165334;
  }

  public static final class drawable {
    private drawable() {}

    public static final int account_circle_24 = 2131230839;

    public static final int add_black = 2131230840;

    public static final int add_con_bg = 2131230841;

    public static final int add_con_edit_text = 2131230842;

    public static final int add_white = 2131230843;

    public static final int audio_bluetooth_black = 2131230846;

    public static final int audio_bluetooth_black2 = 2131230847;

    public static final int audio_bluetooth_white = 2131230848;

    public static final int audio_phone_black = 2131230849;

    public static final int audio_speaker_black = 2131230850;

    public static final int baseline_access_time_filled_24 = 2131230853;

    public static final int baseline_add_24 = 2131230854;

    public static final int baseline_alarm_24 = 2131230855;

    public static final int baseline_arrow_back_ios_new_24 = 2131230856;

    public static final int baseline_arrow_forward_ios_24 = 2131230857;

    public static final int baseline_block_24 = 2131230858;

    public static final int baseline_call_24 = 2131230859;

    public static final int baseline_call_end_24 = 2131230860;

    public static final int baseline_chat_bubble_24 = 2131230861;

    public static final int baseline_clear_24 = 2131230862;

    public static final int baseline_content_copy_24 = 2131230863;

    public static final int baseline_delete_outline_24 = 2131230864;

    public static final int baseline_dialpad_24 = 2131230865;

    public static final int baseline_highlight_off_24 = 2131230866;

    public static final int baseline_ios_share_24 = 2131230867;

    public static final int baseline_mail_outline_24 = 2131230868;

    public static final int baseline_missed_video_call_24 = 2131230869;

    public static final int baseline_notifications_active_24 = 2131230870;

    public static final int baseline_phone_24 = 2131230871;

    public static final int baseline_phone_callback_24 = 2131230872;

    public static final int baseline_phone_missed_24 = 2131230873;

    public static final int baseline_search_24 = 2131230874;

    public static final int baseline_settings_24 = 2131230875;

    public static final int baseline_settings_phone_24 = 2131230876;

    public static final int baseline_star_24 = 2131230877;

    public static final int baseline_voicemail_24 = 2131230878;

    public static final int bg = 2131230879;

    public static final int bg_info_fc = 2131230880;

    public static final int bottom_sheet_bar = 2131230881;

    public static final int btm_speed_dial = 2131230882;

    public static final int btn_def = 2131230888;

    public static final int btn_def_set = 2131230889;

    public static final int call_button = 2131230894;

    public static final int call_button2 = 2131230895;

    public static final int card_lower_bg = 2131230896;

    public static final int card_name_bg = 2131230897;

    public static final int card_upper_bg = 2131230898;

    public static final int chip_bg = 2131230899;

    public static final int contacts_black = 2131230920;

    public static final int contacts_white = 2131230921;

    public static final int cursor = 2131230922;

    public static final int details_tab = 2131230928;

    public static final int dialer_bottomsheet_bg = 2131230929;

    public static final int dialer_btm_2 = 2131230930;

    public static final int dialer_btm_3 = 2131230931;

    public static final int dialer_button = 2131230932;

    public static final int dialog_bg = 2131230933;

    public static final int done_24 = 2131230934;

    public static final int end_button = 2131230935;

    public static final int end_button2 = 2131230936;

    public static final int fake_phone_callback_24 = 2131230937;

    public static final int fcl_btn_bg = 2131230938;

    public static final int fcs_buttons = 2131230939;

    public static final int fcs_buttons_clicked = 2131230940;

    public static final int fcs_merge_black = 2131230941;

    public static final int fcs_merge_white = 2131230942;

    public static final int fcs_people_black = 2131230943;

    public static final int fcs_people_white = 2131230944;

    public static final int fcs_record_black = 2131230945;

    public static final int fcs_record_white = 2131230946;

    public static final int ic__0 = 2131230949;

    public static final int ic__1 = 2131230950;

    public static final int ic__2 = 2131230951;

    public static final int ic__3 = 2131230952;

    public static final int ic__4 = 2131230953;

    public static final int ic__5 = 2131230954;

    public static final int ic__6 = 2131230955;

    public static final int ic__7 = 2131230956;

    public static final int ic__8 = 2131230957;

    public static final int ic__9 = 2131230958;

    public static final int ic_access_time = 2131230959;

    public static final int ic_add_con_green = 2131230960;

    public static final int ic_add_con_white = 2131230961;

    public static final int ic_add_ic_call = 2131230962;

    public static final int ic_antibackspace = 2131230963;

    public static final int ic_backspace = 2131230966;

    public static final int ic_blocked = 2131230967;

    public static final int ic_blocked_light = 2131230968;

    public static final int ic_call_active = 2131230969;

    public static final int ic_call_end_red = 2131230970;

    public static final int ic_call_green = 2131230971;

    public static final int ic_call_inactive = 2131230972;

    public static final int ic_call_merge = 2131230973;

    public static final int ic_cancel = 2131230974;

    public static final int ic_dialpad = 2131230977;

    public static final int ic_email_active = 2131230978;

    public static final int ic_email_inactive = 2131230979;

    public static final int ic_endcall = 2131230980;

    public static final int ic_hash = 2131230981;

    public static final int ic_incoming = 2131230982;

    public static final int ic_incoming_light = 2131230983;

    public static final int ic_info = 2131230984;

    public static final int ic_launcher_background = 2131230986;

    public static final int ic_launcher_foreground = 2131230987;

    public static final int ic_message_active = 2131230991;

    public static final int ic_message_inactive = 2131230992;

    public static final int ic_mic_off = 2131230993;

    public static final int ic_missed = 2131230994;

    public static final int ic_missed_light = 2131230995;

    public static final int ic_notification = 2131231000;

    public static final int ic_outgoing = 2131231001;

    public static final int ic_outgoing_light = 2131231002;

    public static final int ic_pause = 2131231003;

    public static final int ic_people_alt = 2131231004;

    public static final int ic_pickup = 2131231005;

    public static final int ic_record_voice_over = 2131231006;

    public static final int ic_settings = 2131231008;

    public static final int ic_star = 2131231009;

    public static final int ic_telegram = 2131231010;

    public static final int ic_vc_active = 2131231011;

    public static final int ic_vc_inactive = 2131231012;

    public static final int ic_volume_up = 2131231013;

    public static final int ic_whatsapp = 2131231014;

    public static final int incoming_call_button_style = 2131231016;

    public static final int input_fcl_bg = 2131231017;

    public static final int keypad_black = 2131231018;

    public static final int keypad_white = 2131231019;

    public static final int list_selector = 2131231020;

    public static final int mike_white = 2131231042;

    public static final int minus = 2131231043;

    public static final int mode_bg = 2131231044;

    public static final int mute_black = 2131231082;

    public static final int my_card = 2131231083;

    public static final int outline_call_24 = 2131231097;

    public static final int outline_chat_bubble_outline_24 = 2131231098;

    public static final int outline_file_copy_24 = 2131231099;

    public static final int outline_info_24 = 2131231100;

    public static final int outline_videocam_24 = 2131231101;

    public static final int outline_volume_up_24 = 2131231102;

    public static final int pause_black = 2131231103;

    public static final int pause_white = 2131231104;

    public static final int premium_btn_sty = 2131231106;

    public static final int profile_bg = 2131231107;

    public static final int profile_dialog_bg = 2131231108;

    public static final int progress_bar_style = 2131231109;

    public static final int record_fcs = 2131231110;

    public static final int round_account_circle_24 = 2131231111;

    public static final int search_bar_style = 2131231113;

    public static final int selected_mode = 2131231114;

    public static final int selector_tab = 2131231115;

    public static final int shape_tab_selected = 2131231116;

    public static final int shape_tab_un_selected = 2131231117;

    public static final int speaker_black = 2131231118;

    public static final int speaker_white = 2131231119;

    public static final int swipe_btn_holder = 2131231120;

    public static final int swipe_call_btn = 2131231121;

    public static final int tab_background = 2131231122;

    public static final int text_profile = 2131231124;

    public static final int transparent = 2131231127;

    public static final int twotone_add_alert_24 = 2131231128;

    public static final int twotone_add_ic_call_24 = 2131231129;

    public static final int twotone_add_ic_call_24_green = 2131231130;

    public static final int twotone_circle_notifications_24_green = 2131231131;

    public static final int twotone_contact_phone_24 = 2131231132;

    public static final int twotone_contacts_24 = 2131231133;

    public static final int twotone_contacts_24_green = 2131231134;

    public static final int twotone_info_24 = 2131231135;

    public static final int twotone_library_books_24 = 2131231136;

    public static final int twotone_library_books_24_green = 2131231137;

    public static final int twotone_mic_24 = 2131231138;

    public static final int twotone_phone_24 = 2131231139;

    public static final int twotone_settings_24 = 2131231140;

    public static final int twotone_sim_card_24 = 2131231141;

    public static final int twotone_timer_24 = 2131231142;

    public static final int twotone_token_24 = 2131231143;

    public static final int video_black = 2131231144;

    public static final int video_white = 2131231145;

    public static final int voicemail_bg = 2131231146;
  }

  public static final class font {
    private font() {}

    public static final int helvetica = 2131296256;

    public static final int roboto = 2131296257;

    public static final int sf_c_db = 2131296258;

    public static final int sf_c_heavy = 2131296259;

    public static final int sf_c_regular = 2131296260;

    public static final int sf_pro_db = 2131296261;

    public static final int sfcompact = 2131296262;

    public static final int sfnew = 2131296263;

    public static final int sfpro = 2131296264;
  }

  public static final class id {
    private id() {}

    public static final int action_contacts = 2131361851;

    public static final int action_favourites = 2131361855;

    public static final int action_keypad = 2131361857;

    public static final int action_recents = 2131361863;

    public static final int action_voicemail = 2131361865;

    public static final int actions_cs = 2131361867;

    public static final int actions_fcs = 2131361868;

    public static final int ad_free_btn = 2131361870;

    public static final int addCallBtn2 = 2131361872;

    public static final int addCallBtn_cs = 2131361873;

    public static final int add_address = 2131361874;

    public static final int add_birthday = 2131361875;

    public static final int add_call_btn_fcs = 2131361876;

    public static final int add_date = 2131361877;

    public static final int add_email = 2131361878;

    public static final int add_img = 2131361879;

    public static final int add_img_cs = 2131361880;

    public static final int add_number = 2131361881;

    public static final int add_phone = 2131361882;

    public static final int add_related = 2131361883;

    public static final int add_url = 2131361884;

    public static final int adf = 2131361885;

    public static final int answerCallBtn = 2131361896;

    public static final int appBar = 2131361899;

    public static final int appbar = 2131361900;

    public static final int appbar2 = 2131361901;

    public static final int audio_inputs = 2131361905;

    public static final int back = 2131361910;

    public static final int back_btn = 2131361911;

    public static final int back_btn_adf = 2131361912;

    public static final int back_btn_fc = 2131361913;

    public static final int back_btn_fcl = 2131361914;

    public static final int back_btn_prefs = 2131361915;

    public static final int back_btn_rem = 2131361916;

    public static final int back_text = 2131361917;

    public static final int back_text_adf = 2131361918;

    public static final int back_text_details = 2131361919;

    public static final int back_text_fc = 2131361920;

    public static final int back_text_fcl = 2131361921;

    public static final int back_text_prefs = 2131361922;

    public static final int back_text_rem = 2131361923;

    public static final int bi = 2131361934;

    public static final int block_btn = 2131361935;

    public static final int bottomNavigationView = 2131361939;

    public static final int bt = 2131361950;

    public static final int btn0 = 2131361951;

    public static final int btn01 = 2131361952;

    public static final int btn02 = 2131361953;

    public static final int btn03 = 2131361954;

    public static final int btn04 = 2131361955;

    public static final int btn05 = 2131361956;

    public static final int btn06 = 2131361957;

    public static final int btn07 = 2131361958;

    public static final int btn08 = 2131361959;

    public static final int btn09 = 2131361960;

    public static final int btnHash = 2131361961;

    public static final int btnStar = 2131361962;

    public static final int btn_set_default = 2131361963;

    public static final int button3 = 2131361965;

    public static final int button_cancel = 2131361967;

    public static final int button_save = 2131361968;

    public static final int call = 2131361970;

    public static final int call_con_name = 2131361972;

    public static final int call_decline_notif = 2131361973;

    public static final int call_decline_notif_x = 2131361974;

    public static final int call_end_fc = 2131361975;

    public static final int call_hidden1 = 2131361976;

    public static final int call_log_recycler_view = 2131361977;

    public static final int call_pickup_notif = 2131361978;

    public static final int call_pickup_notif_2 = 2131361979;

    public static final int call_pickup_notif_call = 2131361980;

    public static final int call_pickup_notif_x = 2131361981;

    public static final int callerName = 2131361982;

    public static final int callerPhoneNumber = 2131361983;

    public static final int callingDuration = 2131361984;

    public static final int callingStatus = 2131361985;

    public static final int chip_holder = 2131362001;

    public static final int clear_con_fav = 2131362004;

    public static final int clear_log = 2131362005;

    public static final int clear_search = 2131362006;

    public static final int collapsingToolbarLayout = 2131362014;

    public static final int company = 2131362015;

    public static final int con_add = 2131362017;

    public static final int cont = 2131362020;

    public static final int contact_btn_cs = 2131362021;

    public static final int contact_img = 2131362022;

    public static final int contact_img_cs = 2131362023;

    public static final int contacts_list = 2131362024;

    public static final int contacts_list2 = 2131362025;

    public static final int container = 2131362026;

    public static final int container_r = 2131362027;

    public static final int copy = 2131362033;

    public static final int counter_fcs = 2131362035;

    public static final int create_fc = 2131362038;

    public static final int create_fcl = 2131362039;

    public static final int create_rem = 2131362040;

    public static final int date_log_details = 2131362046;

    public static final int date_time = 2131362048;

    public static final int date_time_fc = 2131362049;

    public static final int date_time_rem = 2131362050;

    public static final int decline_fc = 2131362053;

    public static final int decline_fc_on_call = 2131362054;

    public static final int delete = 2131362057;

    public static final int delete_con = 2131362058;

    public static final int details_call = 2131362066;

    public static final int details_email = 2131362067;

    public static final int details_msg = 2131362068;

    public static final int details_vid = 2131362069;

    public static final int dialer_frag = 2131362070;

    public static final int divide28 = 2131362079;

    public static final int divider = 2131362080;

    public static final int divider10 = 2131362081;

    public static final int divider11 = 2131362082;

    public static final int divider12 = 2131362083;

    public static final int divider13 = 2131362084;

    public static final int divider14 = 2131362085;

    public static final int divider15 = 2131362086;

    public static final int divider16 = 2131362087;

    public static final int divider17 = 2131362088;

    public static final int divider18 = 2131362089;

    public static final int divider180 = 2131362090;

    public static final int divider189 = 2131362091;

    public static final int divider19 = 2131362092;

    public static final int divider2 = 2131362093;

    public static final int divider20 = 2131362094;

    public static final int divider21 = 2131362095;

    public static final int divider22 = 2131362096;

    public static final int divider23 = 2131362097;

    public static final int divider24 = 2131362098;

    public static final int divider25 = 2131362099;

    public static final int divider26 = 2131362100;

    public static final int divider27 = 2131362101;

    public static final int divider28 = 2131362102;

    public static final int divider3 = 2131362103;

    public static final int divider39 = 2131362104;

    public static final int divider4 = 2131362105;

    public static final int divider5 = 2131362106;

    public static final int divider6 = 2131362107;

    public static final int divider7 = 2131362108;

    public static final int divider8 = 2131362109;

    public static final int divider9 = 2131362110;

    public static final int divider_fav1 = 2131362111;

    public static final int divider_log = 2131362112;

    public static final int divider_num = 2131362113;

    public static final int divider_num_profile = 2131362114;

    public static final int divider_tg1 = 2131362115;

    public static final int divider_tg2 = 2131362116;

    public static final int divider_tg3 = 2131362117;

    public static final int divider_wa1 = 2131362118;

    public static final int divider_wa2 = 2131362119;

    public static final int divider_wa3 = 2131362120;

    public static final int dp_holder = 2131362121;

    public static final int duration_log_details = 2131362131;

    public static final int e = 2131362132;

    public static final int edit_con = 2131362138;

    public static final int edit_fav = 2131362139;

    public static final int edit_log = 2131362140;

    public static final int endCallBtn = 2131362145;

    public static final int endCallBtnBottomSheet = 2131362146;

    public static final int end_holder = 2131362148;

    public static final int extend = 2131362155;

    public static final int extend_free_time_btn = 2131362156;

    public static final int fab_merge_manage = 2131362157;

    public static final int facetime_btn_fcs = 2131362158;

    public static final int fake_call_btn = 2131362160;

    public static final int fake_call_log_btn = 2131362161;

    public static final int fav_add = 2131362162;

    public static final int fav_frag = 2131362163;

    public static final int first_name = 2131362168;

    public static final int frm = 2131362179;

    public static final int frm_call_cs = 2131362180;

    public static final int go_prem = 2131362186;

    public static final int grant_call_perm = 2131362188;

    public static final int grant_con_perm = 2131362189;

    public static final int grant_log_perm = 2131362190;

    public static final int grant_notif_perm = 2131362191;

    public static final int heading_prefs = 2131362198;

    public static final int holdBtn2 = 2131362200;

    public static final int holdBtn_cs = 2131362201;

    public static final int hold_img_cs = 2131362202;

    public static final int holder_lin = 2131362203;

    public static final int hours_picker = 2131362208;

    public static final int icon_call = 2131362210;

    public static final int icon_con = 2131362211;

    public static final int icon_log = 2131362214;

    public static final int icon_notif = 2131362215;

    public static final int imageView = 2131362221;

    public static final int imageView10 = 2131362222;

    public static final int imageView11 = 2131362223;

    public static final int imageView12 = 2131362224;

    public static final int imageView13 = 2131362225;

    public static final int imageView14 = 2131362226;

    public static final int imageView15 = 2131362227;

    public static final int imageView16 = 2131362228;

    public static final int imageView17 = 2131362229;

    public static final int imageView18 = 2131362230;

    public static final int imageView19 = 2131362231;

    public static final int imageView2 = 2131362232;

    public static final int imageView20 = 2131362233;

    public static final int imageView202 = 2131362234;

    public static final int imageView203 = 2131362235;

    public static final int imageView209 = 2131362236;

    public static final int imageView21 = 2131362237;

    public static final int imageView213 = 2131362238;

    public static final int imageView22 = 2131362239;

    public static final int imageView23 = 2131362240;

    public static final int imageView24 = 2131362241;

    public static final int imageView25 = 2131362242;

    public static final int imageView26 = 2131362243;

    public static final int imageView27 = 2131362244;

    public static final int imageView28 = 2131362245;

    public static final int imageView29 = 2131362246;

    public static final int imageView3 = 2131362247;

    public static final int imageView30 = 2131362248;

    public static final int imageView39 = 2131362249;

    public static final int imageView4 = 2131362250;

    public static final int imageView5 = 2131362251;

    public static final int imageView6 = 2131362252;

    public static final int imageView7 = 2131362253;

    public static final int imageView8 = 2131362254;

    public static final int imageView9 = 2131362255;

    public static final int imageView_decline = 2131362256;

    public static final int imageView_end = 2131362257;

    public static final int imageView_pickup = 2131362258;

    public static final int img_aud_item = 2131362262;

    public static final int img_call = 2131362263;

    public static final int img_clock_fcs = 2131362264;

    public static final int img_clock_fcs2 = 2131362265;

    public static final int img_mail = 2131362266;

    public static final int img_msg = 2131362267;

    public static final int img_msg_fcs = 2131362268;

    public static final int img_text = 2131362269;

    public static final int img_tg1 = 2131362270;

    public static final int img_tg2 = 2131362271;

    public static final int img_tg3 = 2131362272;

    public static final int img_video = 2131362273;

    public static final int img_wa1 = 2131362274;

    public static final int img_wa2 = 2131362275;

    public static final int img_wa3 = 2131362276;

    public static final int inProgressCallRLView = 2131362278;

    public static final int in_progress_call_dialpad_container = 2131362279;

    public static final int incomingCallerNameTV = 2131362281;

    public static final int incomingCallerPhoneNumberTV = 2131362282;

    public static final int incomingRLView = 2131362283;

    public static final int initial_missed = 2131362286;

    public static final int initial_rem = 2131362287;

    public static final int item_aud = 2131362291;

    public static final int keyPadBtn2 = 2131362295;

    public static final int keypadBtn_cs = 2131362296;

    public static final int keypadCancelBtn = 2131362297;

    public static final int keypadDialogTextView = 2131362298;

    public static final int keypad_btn_fcs = 2131362299;

    public static final int keypad_img = 2131362300;

    public static final int keypad_img_cs = 2131362301;

    public static final int label_text_view = 2131362302;

    public static final int last_name = 2131362304;

    public static final int linearLayout = 2131362314;

    public static final int linearLayout2 = 2131362315;

    public static final int linearLayout3 = 2131362316;

    public static final int linearLayout4 = 2131362317;

    public static final int linearLayout5 = 2131362318;

    public static final int linearLayout6 = 2131362319;

    public static final int linearLayut = 2131362320;

    public static final int log_date = 2131362324;

    public static final int log_info = 2131362325;

    public static final int log_list = 2131362326;

    public static final int log_name = 2131362327;

    public static final int logs = 2131362328;

    public static final int logs_btm = 2131362329;

    public static final int mail = 2131362332;

    public static final int manageButton = 2131362333;

    public static final int manage_end = 2131362334;

    public static final int manage_holder = 2131362335;

    public static final int manage_name = 2131362336;

    public static final int materialToolbar = 2131362341;

    public static final int materialToolbar2 = 2131362342;

    public static final int menu_1 = 2131362365;

    public static final int menu_2_share_loc = 2131362366;

    public static final int menu_3_block = 2131362367;

    public static final int menu_add_fav = 2131362368;

    public static final int menu_send_msg = 2131362369;

    public static final int menu_send_msg_call = 2131362370;

    public static final int menu_share_con = 2131362371;

    public static final int menu_share_con_call = 2131362372;

    public static final int mergeCallBtn = 2131362373;

    public static final int message = 2131362374;

    public static final int minutes_picker = 2131362379;

    public static final int mode_select = 2131362382;

    public static final int muteBtn2 = 2131362414;

    public static final int muteBtn_cs = 2131362415;

    public static final int mute_btn_fcs = 2131362416;

    public static final int mute_img = 2131362417;

    public static final int mute_img_cs = 2131362418;

    public static final int my_card = 2131362419;

    public static final int my_name = 2131362420;

    public static final int name_card = 2131362421;

    public static final int name_chip = 2131362422;

    public static final int name_fc = 2131362423;

    public static final int name_fcl = 2131362424;

    public static final int name_fcs = 2131362425;

    public static final int name_initial_dialog = 2131362426;

    public static final int name_missed = 2131362427;

    public static final int name_notif = 2131362428;

    public static final int name_notif_on_call = 2131362429;

    public static final int name_rem = 2131362430;

    public static final int nestedScrollView = 2131362440;

    public static final int nestedScrollView2 = 2131362441;

    public static final int no0 = 2131362445;

    public static final int no0_dt = 2131362446;

    public static final int no0_sd = 2131362447;

    public static final int no1 = 2131362448;

    public static final int no1_dt = 2131362449;

    public static final int no1_sd = 2131362450;

    public static final int no2 = 2131362451;

    public static final int no2_dt = 2131362452;

    public static final int no2_sd = 2131362453;

    public static final int no3 = 2131362454;

    public static final int no3_dt = 2131362455;

    public static final int no3_sd = 2131362456;

    public static final int no4 = 2131362457;

    public static final int no4_dt = 2131362458;

    public static final int no4_sd = 2131362459;

    public static final int no5 = 2131362460;

    public static final int no5_dt = 2131362461;

    public static final int no5_sd = 2131362462;

    public static final int no6 = 2131362463;

    public static final int no6_dt = 2131362464;

    public static final int no6_sd = 2131362465;

    public static final int no7 = 2131362466;

    public static final int no7_dt = 2131362467;

    public static final int no7_sd = 2131362468;

    public static final int no8 = 2131362469;

    public static final int no8_dt = 2131362470;

    public static final int no8_sd = 2131362471;

    public static final int no9 = 2131362472;

    public static final int no9_dt = 2131362473;

    public static final int no9_sd = 2131362474;

    public static final int nohash = 2131362477;

    public static final int nohash_dt = 2131362478;

    public static final int nohash_sd = 2131362479;

    public static final int nostar = 2131362483;

    public static final int nostar_dt = 2131362484;

    public static final int nostar_sd = 2131362485;

    public static final int note_str = 2131362486;

    public static final int notes = 2131362487;

    public static final int num_pref_btn = 2131362491;

    public static final int number = 2131362492;

    public static final int number_dt = 2131362493;

    public static final int numbers_view_con_call = 2131362494;

    public static final int numbers_view_profile = 2131362495;

    public static final int phone_fc = 2131362513;

    public static final int phone_fcl = 2131362514;

    public static final int phone_rem = 2131362515;

    public static final int pick_contr = 2131362516;

    public static final int pick_up_fc = 2131362517;

    public static final int pp_img = 2131362521;

    public static final int pref_delete = 2131362522;

    public static final int pref_initial = 2131362523;

    public static final int pref_name = 2131362524;

    public static final int pref_recycler_view = 2131362525;

    public static final int preference = 2131362526;

    public static final int premium_btn = 2131362530;

    public static final int premium_text = 2131362531;

    public static final int price = 2131362533;

    public static final int profile = 2131362535;

    public static final int profile_name = 2131362536;

    public static final int prog_hrs = 2131362537;

    public static final int prog_min = 2131362538;

    public static final int prog_sec = 2131362539;

    public static final int q = 2131362542;

    public static final int qwe = 2131362543;

    public static final int r = 2131362544;

    public static final int recents_view = 2131362548;

    public static final int recordBtn = 2131362549;

    public static final int record_btn_fcs = 2131362550;

    public static final int recycler_view_fav = 2131362553;

    public static final int rejectCallBtn = 2131362554;

    public static final int rem_body = 2131362555;

    public static final int rem_body2 = 2131362556;

    public static final int reminder_btn = 2131362557;

    public static final int reminder_view = 2131362558;

    public static final int ringingStatus = 2131362567;

    public static final int ringtone = 2131362568;

    public static final int save_as_log = 2131362572;

    public static final int schedules_view = 2131362577;

    public static final int search_contact = 2131362589;

    public static final int search_contact_fav = 2131362590;

    public static final int seconds_picker = 2131362611;

    public static final int select_button = 2131362614;

    public static final int select_con = 2131362615;

    public static final int select_con_fc = 2131362616;

    public static final int select_con_rem = 2131362617;

    public static final int select_swipe_layout = 2131362619;

    public static final int select_swipe_layout_call = 2131362620;

    public static final int set_default_sim = 2131362623;

    public static final int settings = 2131362624;

    public static final int settings_img = 2131362625;

    public static final int share = 2131362626;

    public static final int sim_num = 2131362633;

    public static final int sim_pref_btn = 2131362634;

    public static final int social_media = 2131362645;

    public static final int speakerBtn2 = 2131362648;

    public static final int speakerBtn_cs = 2131362649;

    public static final int speaker_btn_fcs = 2131362650;

    public static final int speaker_image = 2131362651;

    public static final int speaker_image_cs = 2131362652;

    public static final int speed_dial_btn = 2131362654;

    public static final int sta = 2131362665;

    public static final int sta_cs = 2131362666;

    public static final int swipe_la = 2131362680;

    public static final int tab_all = 2131362683;

    public static final int tab_all_holder = 2131362684;

    public static final int tab_missed = 2131362685;

    public static final int tab_missed_holder = 2131362686;

    public static final int telegram = 2131362700;

    public static final int textView = 2131362708;

    public static final int textView001 = 2131362709;

    public static final int textView002 = 2131362710;

    public static final int textView003 = 2131362711;

    public static final int textView004 = 2131362712;

    public static final int textView005 = 2131362713;

    public static final int textView006 = 2131362714;

    public static final int textView007 = 2131362715;

    public static final int textView1 = 2131362716;

    public static final int textView10 = 2131362717;

    public static final int textView10_sd = 2131362718;

    public static final int textView11 = 2131362719;

    public static final int textView11_sd = 2131362720;

    public static final int textView12 = 2131362721;

    public static final int textView12_sd = 2131362722;

    public static final int textView13 = 2131362723;

    public static final int textView13_sd = 2131362724;

    public static final int textView14 = 2131362725;

    public static final int textView14_sd = 2131362726;

    public static final int textView15 = 2131362727;

    public static final int textView15_sd = 2131362728;

    public static final int textView16 = 2131362729;

    public static final int textView16_sd = 2131362730;

    public static final int textView17 = 2131362731;

    public static final int textView17_sd = 2131362732;

    public static final int textView18 = 2131362733;

    public static final int textView18_sd = 2131362734;

    public static final int textView19 = 2131362735;

    public static final int textView19_sd = 2131362736;

    public static final int textView1_sd = 2131362737;

    public static final int textView2 = 2131362738;

    public static final int textView20 = 2131362739;

    public static final int textView21 = 2131362740;

    public static final int textView21_sd = 2131362741;

    public static final int textView22 = 2131362742;

    public static final int textView22_sd = 2131362743;

    public static final int textView23 = 2131362744;

    public static final int textView23_sd = 2131362745;

    public static final int textView24 = 2131362746;

    public static final int textView24_sd = 2131362747;

    public static final int textView25 = 2131362748;

    public static final int textView26 = 2131362749;

    public static final int textView27 = 2131362750;

    public static final int textView28 = 2131362751;

    public static final int textView282 = 2131362752;

    public static final int textView283 = 2131362753;

    public static final int textView289 = 2131362754;

    public static final int textView29 = 2131362755;

    public static final int textView293 = 2131362756;

    public static final int textView2_sd = 2131362757;

    public static final int textView3 = 2131362758;

    public static final int textView30 = 2131362759;

    public static final int textView31 = 2131362760;

    public static final int textView32 = 2131362761;

    public static final int textView3200 = 2131362762;

    public static final int textView33 = 2131362763;

    public static final int textView34 = 2131362764;

    public static final int textView35 = 2131362765;

    public static final int textView36 = 2131362766;

    public static final int textView37 = 2131362767;

    public static final int textView38 = 2131362768;

    public static final int textView39 = 2131362769;

    public static final int textView3_sd = 2131362770;

    public static final int textView4 = 2131362771;

    public static final int textView40 = 2131362772;

    public static final int textView41 = 2131362773;

    public static final int textView42 = 2131362774;

    public static final int textView43 = 2131362775;

    public static final int textView44 = 2131362776;

    public static final int textView45 = 2131362777;

    public static final int textView46 = 2131362778;

    public static final int textView47 = 2131362779;

    public static final int textView48 = 2131362780;

    public static final int textView49 = 2131362781;

    public static final int textView4_sd = 2131362782;

    public static final int textView5 = 2131362783;

    public static final int textView50 = 2131362784;

    public static final int textView51 = 2131362785;

    public static final int textView52 = 2131362786;

    public static final int textView53 = 2131362787;

    public static final int textView54 = 2131362788;

    public static final int textView55 = 2131362789;

    public static final int textView56 = 2131362790;

    public static final int textView57 = 2131362791;

    public static final int textView59 = 2131362792;

    public static final int textView5_sd = 2131362793;

    public static final int textView6 = 2131362794;

    public static final int textView60 = 2131362795;

    public static final int textView61 = 2131362796;

    public static final int textView62 = 2131362797;

    public static final int textView63 = 2131362798;

    public static final int textView64 = 2131362799;

    public static final int textView66 = 2131362800;

    public static final int textView6_sd = 2131362801;

    public static final int textView7 = 2131362802;

    public static final int textView7_sd = 2131362803;

    public static final int textView8 = 2131362804;

    public static final int textView8_sd = 2131362805;

    public static final int textView9 = 2131362806;

    public static final int textView9_sd = 2131362807;

    public static final int text_style_con = 2131362811;

    public static final int tg_msg = 2131362818;

    public static final int tg_video = 2131362819;

    public static final int tg_voice = 2131362820;

    public static final int time_log_details = 2131362822;

    public static final int title_fav = 2131362825;

    public static final int toolbar = 2131362828;

    public static final int toolbar_rec = 2131362829;

    public static final int trigger = 2131362842;

    public static final int txtView1 = 2131362843;

    public static final int txtView10 = 2131362844;

    public static final int txtView11 = 2131362845;

    public static final int txtView12 = 2131362846;

    public static final int txtView13 = 2131362847;

    public static final int txtView14 = 2131362848;

    public static final int txtView15 = 2131362849;

    public static final int txtView16 = 2131362850;

    public static final int txtView17 = 2131362851;

    public static final int txtView18 = 2131362852;

    public static final int txtView19 = 2131362853;

    public static final int txtView2 = 2131362854;

    public static final int txtView21 = 2131362855;

    public static final int txtView22 = 2131362856;

    public static final int txtView23 = 2131362857;

    public static final int txtView24 = 2131362858;

    public static final int txtView3 = 2131362859;

    public static final int txtView4 = 2131362860;

    public static final int txtView5 = 2131362861;

    public static final int txtView6 = 2131362862;

    public static final int txtView7 = 2131362863;

    public static final int txtView8 = 2131362864;

    public static final int txtView9 = 2131362865;

    public static final int txt_aud_item = 2131362866;

    public static final int txt_block = 2131362867;

    public static final int txt_call = 2131362868;

    public static final int txt_clock_fcs = 2131362869;

    public static final int txt_clock_fcs2 = 2131362870;

    public static final int txt_decline = 2131362871;

    public static final int txt_decline_call = 2131362872;

    public static final int txt_delete_con = 2131362873;

    public static final int txt_hrs = 2131362874;

    public static final int txt_img = 2131362875;

    public static final int txt_mail = 2131362876;

    public static final int txt_min = 2131362877;

    public static final int txt_msg_fcs = 2131362878;

    public static final int txt_sec = 2131362879;

    public static final int txt_settings = 2131362880;

    public static final int txt_tg_msg = 2131362881;

    public static final int txt_tg_vid = 2131362882;

    public static final int txt_tg_voice = 2131362883;

    public static final int txt_video = 2131362884;

    public static final int txt_wa_msg = 2131362885;

    public static final int txt_wa_vid = 2131362886;

    public static final int txt_wa_voice = 2131362887;

    public static final int type_fc = 2131362888;

    public static final int type_fcl = 2131362889;

    public static final int type_icon = 2131362890;

    public static final int type_log_details = 2131362891;

    public static final int type_num = 2131362892;

    public static final int type_text = 2131362893;

    public static final int value_num = 2131362899;

    public static final int value_num_profile = 2131362900;

    public static final int video = 2131362902;

    public static final int video_img = 2131362903;

    public static final int vm_delete = 2131362912;

    public static final int vm_duration = 2131362913;

    public static final int vm_initial = 2131362914;

    public static final int vm_name = 2131362915;

    public static final int w = 2131362916;

    public static final int wa_msg = 2131362917;

    public static final int wa_video = 2131362918;

    public static final int wa_voice = 2131362919;

    public static final int whats_app = 2131362921;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_ad_free = 2131558428;

    public static final int activity_call = 2131558429;

    public static final int activity_details = 2131558430;

    public static final int activity_fake_call = 2131558431;

    public static final int activity_fake_call_screen = 2131558432;

    public static final int activity_fake_log = 2131558433;

    public static final int activity_main = 2131558434;

    public static final int activity_permission = 2131558435;

    public static final int activity_pickup = 2131558436;

    public static final int activity_preference = 2131558437;

    public static final int activity_premium = 2131558438;

    public static final int activity_reminder = 2131558439;

    public static final int activity_speed_dial = 2131558440;

    public static final int add_contact_bottom_sheet = 2131558441;

    public static final int add_favorites_bottom_sheet = 2131558442;

    public static final int call_log_item = 2131558447;

    public static final int call_screen_btm_audio_item = 2131558448;

    public static final int call_screen_btm_audio_mode = 2131558449;

    public static final int call_screen_btm_contact = 2131558450;

    public static final int call_screen_btm_dialpad = 2131558451;

    public static final int contact_card = 2131558455;

    public static final int contacts_header = 2131558456;

    public static final int contacts_text_style = 2131558457;

    public static final int curstom_chip = 2131558458;

    public static final int detail_log_btm = 2131558475;

    public static final int details_call_logs = 2131558476;

    public static final int details_number_item = 2131558477;

    public static final int details_telegram = 2131558478;

    public static final int detailts_whats_app = 2131558479;

    public static final int dialer_bottomsheet = 2131558480;

    public static final int favorites_item = 2131558482;

    public static final int fragment_contacts = 2131558483;

    public static final int fragment_dialer = 2131558484;

    public static final int fragment_favourites = 2131558485;

    public static final int fragment_recents = 2131558486;

    public static final int fragment_voicemail = 2131558487;

    public static final int in_progress_call_dialpad = 2131558490;

    public static final int manage_bottom = 2131558496;

    public static final int manage_items = 2131558497;

    public static final int notification_call = 2131558548;

    public static final int notification_missed = 2131558551;

    public static final int notification_on_call = 2131558552;

    public static final int notification_reminder = 2131558553;

    public static final int permission_not_granted = 2131558565;

    public static final int profile_dialog = 2131558582;

    public static final int profile_number = 2131558583;

    public static final int saved_prefs = 2131558584;

    public static final int select_mode_bottomsheet = 2131558588;

    public static final int select_sim_dialog = 2131558589;

    public static final int settings_activity = 2131558590;

    public static final int voicemail_item = 2131558592;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_navigation_menu = 2131689472;

    public static final int details_menu = 2131689473;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_round = 2131755009;
  }

  public static final class raw {
    private raw() {}

    public static final int beep = 2131886080;
  }

  public static final class string {
    private string() {}

    public static final int accept = 2131951643;

    public static final int ad_free_desc = 2131951644;

    public static final int add_call = 2131951645;

    public static final int add_to_favourites = 2131951646;

    public static final int admob_app_id = 2131951647;

    public static final int admob_app_open_id = 2131951648;

    public static final int admob_banner_id = 2131951649;

    public static final int admob_interstitial_id = 2131951650;

    public static final int admob_rewarded_id = 2131951651;

    public static final int admob_rewarded_interstitial = 2131951652;

    public static final int all = 2131951653;

    public static final int app_name = 2131951655;

    public static final int attachment_summary_off = 2131951657;

    public static final int attachment_summary_on = 2131951658;

    public static final int attachment_title = 2131951659;

    public static final int back = 2131951660;

    public static final int block_this_caller = 2131951661;

    public static final int call = 2131951668;

    public static final int call2 = 2131951669;

    public static final int call_reminder = 2131951670;

    public static final int call_voicemail = 2131951671;

    public static final int cancel = 2131951672;

    public static final int cancel2 = 2131951673;

    public static final int clear = 2131951678;

    public static final int click = 2131951680;

    public static final int click_on_contact_to_add = 2131951681;

    public static final int click_on_number_to_add_speed_dial = 2131951682;

    public static final int click_to_decline = 2131951683;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951684;

    public static final int confirm = 2131951703;

    public static final int contacts = 2131951704;

    public static final int contacts2 = 2131951705;

    public static final int copy = 2131951706;

    public static final int create = 2131951708;

    public static final int create_fake_call_logs = 2131951709;

    public static final int date = 2131951710;

    public static final int decline = 2131951711;

    public static final int default_web_client_id = 2131951712;

    public static final int delete_contact = 2131951713;

    public static final int delete_this_contact = 2131951714;

    public static final int duration = 2131951716;

    public static final int edit = 2131951717;

    public static final int enter_your_phone_number = 2131951718;

    public static final int facetime = 2131951725;

    public static final int favorites = 2131951729;

    public static final int first_fragment_label = 2131951730;

    public static final int gcm_defaultSenderId = 2131951731;

    public static final int go_ad_free = 2131951732;

    public static final int go_ad_free_for_free = 2131951733;

    public static final int google_api_key = 2131951734;

    public static final int google_app_id = 2131951735;

    public static final int google_crash_reporting_api_key = 2131951736;

    public static final int google_storage_bucket = 2131951737;

    public static final int hello_blank_fragment = 2131951738;

    public static final int hello_first_fragment = 2131951739;

    public static final int hello_second_fragment = 2131951740;

    public static final int hour_s = 2131951742;

    public static final int increase_ad_free_time = 2131951744;

    public static final int keypad = 2131951746;

    public static final int logs = 2131951747;

    public static final int mail = 2131951763;

    public static final int mail2 = 2131951764;

    public static final int manage_preferred_numbers = 2131951765;

    public static final int manage_preferred_sim = 2131951766;

    public static final int message = 2131951789;

    public static final int message2 = 2131951790;

    public static final int messages_header = 2131951791;

    public static final int minute_s = 2131951792;

    public static final int missed = 2131951793;

    public static final int missed_call = 2131951794;

    public static final int mode = 2131951797;

    public static final int mute = 2131951860;

    public static final int name = 2131951861;

    public static final int next = 2131951867;

    public static final int notes = 2131951869;

    public static final int now = 2131951873;

    public static final int number = 2131951874;

    public static final int pick_date_and_time = 2131951887;

    public static final int pick_from_contacts = 2131951888;

    public static final int premium = 2131951890;

    public static final int previous = 2131951891;

    public static final int project_id = 2131951892;

    public static final int receive_fake_call = 2131951893;

    public static final int recents = 2131951894;

    public static final int remember_for_this_contact = 2131951895;

    public static final int remind_me = 2131951896;

    public static final int reply_title = 2131951897;

    public static final int save = 2131951905;

    public static final int save_in_call_logs = 2131951906;

    public static final int schedule_a_fake_call = 2131951907;

    public static final int search = 2131951908;

    public static final int second_fragment_label = 2131951913;

    public static final int second_s = 2131951914;

    public static final int select_time = 2131951915;

    public static final int send_message = 2131951916;

    public static final int set_up_fake_call_log = 2131951917;

    public static final int settings = 2131951918;

    public static final int share = 2131951919;

    public static final int share_contact = 2131951920;

    public static final int share_my_location = 2131951921;

    public static final int show = 2131951922;

    public static final int signature_title = 2131951925;

    public static final int slide_to_answer = 2131951926;

    public static final int speaker = 2131951927;

    public static final int speed_dial = 2131951928;

    public static final int style = 2131951930;

    public static final int sync_header = 2131951932;

    public static final int sync_title = 2131951933;

    public static final int tap_to_call = 2131951934;

    public static final int time = 2131951935;

    public static final int title_activity_maps = 2131951936;

    public static final int title_activity_pickup = 2131951937;

    public static final int title_activity_settings = 2131951938;

    public static final int video = 2131951941;

    public static final int video2 = 2131951942;

    public static final int voicemail = 2131951943;

    public static final int watch_a_short_video_ad_to_go_have_an_ad_free_experience_for_the_next_4_hours = 2131951944;

    public static final int watch_a_short_video_ad_to_go_have_an_ad_free_experience_for_the_next_7_hours = 2131951945;
  }

  public static final class style {
    private style() {}

    public static final int AppBottomSheetDialogTheme = 2132017161;

    public static final int AppModalStyle = 2132017162;

    public static final int AppTheme = 2132017163;

    public static final int CustomProgressBarStyle = 2132017440;

    public static final int DialogAnimation = 2132017441;

    public static final int MyDatePicker = 2132017477;

    public static final int MyPopupAnimation = 2132017478;

    public static final int MyTimePicker = 2132017479;

    public static final int Theme_SwiftDial = 2132017830;

    public static final int Theme_SwiftDial_AppBarOverlay = 2132017831;

    public static final int Theme_SwiftDial_NoActionBar = 2132017832;

    public static final int Theme_SwiftDial_PopupOverlay = 2132017833;
  }

  public static final class transition {
    private transition() {}

    public static final int change_bounds = 2132148224;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132213760;

    public static final int data_extraction_rules = 2132213761;

    public static final int root_preferences = 2132213763;
  }
}
