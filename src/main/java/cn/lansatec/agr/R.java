package cn.lansatec.agr;

public final class R {
    public static final class anim {
        public static final int cw_common_tips_in_anim = com.selvetro.openbank.opensdk.polymerizepay.R.anim.cw_common_tips_in_anim;
        public static final int cw_common_tips_out_anim = com.selvetro.openbank.opensdk.polymerizepay.R.anim.cw_common_tips_out_anim;
        public static final int cw_dialog_anim_bottom2top_in = com.selvetro.openbank.opensdk.polymerizepay.R.anim.cw_dialog_anim_bottom2top_in;
        public static final int cw_dialog_anim_bottom2top_out = com.selvetro.openbank.opensdk.polymerizepay.R.anim.cw_dialog_anim_bottom2top_out;
        public static final int cw_dialog_anim_fade_in = com.selvetro.openbank.opensdk.polymerizepay.R.anim.cw_dialog_anim_fade_in;
        public static final int cw_dialog_anim_fade_out = com.selvetro.openbank.opensdk.polymerizepay.R.anim.cw_dialog_anim_fade_out;
        public static final int cw_dialog_anim_scale_in = com.selvetro.openbank.opensdk.polymerizepay.R.anim.cw_dialog_anim_scale_in;
        public static final int cw_dialog_anim_scale_out = com.selvetro.openbank.opensdk.polymerizepay.R.anim.cw_dialog_anim_scale_out;
        public static final int cw_dialog_anim_top2bottom_in = com.selvetro.openbank.opensdk.polymerizepay.R.anim.cw_dialog_anim_top2bottom_in;
        public static final int cw_dialog_anim_top2bottom_out = com.selvetro.openbank.opensdk.polymerizepay.R.anim.cw_dialog_anim_top2bottom_out;
    }

    public static final class attr {
        public static final int beauty_level = com.selvetro.openbank.opensdk.polymerizepay.R.attr.beauty_level;
        public static final int beauty_type = com.selvetro.openbank.opensdk.polymerizepay.R.attr.beauty_type;
        public static final int cwAutoFocus = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwAutoFocus;
        public static final int cwBorderColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwBorderColor;
        public static final int cwBorderWidth = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwBorderWidth;
        public static final int cwCircleColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwCircleColor;
        public static final int cwDynamicsRingEndColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwDynamicsRingEndColor;
        public static final int cwDynamicsRingStartColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwDynamicsRingStartColor;
        public static final int cwFacing = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwFacing;
        public static final int cwFlash = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwFlash;
        public static final int cwImpl = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwImpl;
        public static final int cwPreviewSize = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwPreviewSize;
        public static final int cwProgressBarReachedEndColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwProgressBarReachedEndColor;
        public static final int cwProgressBarReachedStartColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwProgressBarReachedStartColor;
        public static final int cwProgressBarUnreachedEndColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwProgressBarUnreachedEndColor;
        public static final int cwProgressBarUnreachedStartColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwProgressBarUnreachedStartColor;
        public static final int cwProgressRingColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwProgressRingColor;
        public static final int cwProgressRingOffset = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwProgressRingOffset;
        public static final int cwProgressTextColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwProgressTextColor;
        public static final int cwProgressTextSize = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwProgressTextSize;
        public static final int cwRingEndAngle = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwRingEndAngle;
        public static final int cwRingOffset = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwRingOffset;
        public static final int cwRingStartAngle = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwRingStartAngle;
        public static final int cwRingWidth = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwRingWidth;
        public static final int cwRoundPreviewPadding = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwRoundPreviewPadding;
        public static final int cwShowDynamicsRing = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwShowDynamicsRing;
        public static final int cwShowInnerCircle = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwShowInnerCircle;
        public static final int cwShowOuterCircle = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwShowOuterCircle;
        public static final int cwShowStaticRing = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwShowStaticRing;
        public static final int cwShowText = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwShowText;
        public static final int cwShowTickMarks = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwShowTickMarks;
        public static final int cwStaticRingEndColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwStaticRingEndColor;
        public static final int cwStaticRingStartColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwStaticRingStartColor;
        public static final int cwTextBackground = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwTextBackground;
        public static final int cwTextColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwTextColor;
        public static final int cwTextEndAngle = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwTextEndAngle;
        public static final int cwTextSize = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwTextSize;
        public static final int cwTextStartAngle = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwTextStartAngle;
        public static final int cwTickMarksColor = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwTickMarksColor;
        public static final int cwTickMarksColor2 = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwTickMarksColor2;
        public static final int cwTickMarksCount = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwTickMarksCount;
        public static final int cwTickMarksLength = com.selvetro.openbank.opensdk.polymerizepay.R.attr.cwTickMarksLength;
        public static final int enable_beauty = com.selvetro.openbank.opensdk.polymerizepay.R.attr.enable_beauty;
    }

    public static final class color {
        public static final int cw_black = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_black;
        public static final int cw_black_0_8 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_black_0_8;
        public static final int cw_black_333333 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_black_333333;
        public static final int cw_black_ff333333 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_black_ff333333;
        public static final int cw_black_ff666666 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_black_ff666666;
        public static final int cw_cover_back = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_cover_back;
        public static final int cw_green_09a991 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_green_09a991;
        public static final int cw_green_44d7b6 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_green_44d7b6;
        public static final int cw_green_progress_circle = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_green_progress_circle;
        public static final int cw_green_time_txt_color = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_green_time_txt_color;
        public static final int cw_grey_666666 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_grey_666666;
        public static final int cw_grey_999999 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_grey_999999;
        public static final int cw_grey_A0A0A0 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_grey_A0A0A0;
        public static final int cw_grey_E6E6E6 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_grey_E6E6E6;
        public static final int cw_red = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_red;
        public static final int cw_red_70f44e58 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_red_70f44e58;
        public static final int cw_red_F44E58 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_red_F44E58;
        public static final int cw_red_circle_back = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_red_circle_back;
        public static final int cw_red_circle_txt = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_red_circle_txt;
        public static final int cw_red_fff44e58 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_red_fff44e58;
        public static final int cw_white = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_white;
        public static final int cw_white_tips_color = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_white_tips_color;
        public static final int cw_yellow_fffbc400 = com.selvetro.openbank.opensdk.polymerizepay.R.color.cw_yellow_fffbc400;
        public static final int kprogresshud_default_color = com.selvetro.openbank.opensdk.polymerizepay.R.color.kprogresshud_default_color;
        public static final int kprogresshud_grey_color = com.selvetro.openbank.opensdk.polymerizepay.R.color.kprogresshud_grey_color;
    }

    public static final class drawable {
        public static final int cw_action_agr_blink = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_action_agr_blink;
        public static final int cw_action_agr_normal = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_action_agr_normal;
        public static final int cw_action_agr_openmouth = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_action_agr_openmouth;
        public static final int cw_action_agr_turn_left = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_action_agr_turn_left;
        public static final int cw_action_agr_turn_right = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_action_agr_turn_right;
        public static final int cw_action_bar_back = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_action_bar_back;
        public static final int cw_btn_shape_blue = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_btn_shape_blue;
        public static final int cw_dialog_shape_red = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_dialog_shape_red;
        public static final int cw_dialog_shape_white = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_dialog_shape_white;
        public static final int cw_live_agr_back = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_back;
        public static final int cw_live_agr_bad_light = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_bad_light;
        public static final int cw_live_agr_btn_start_bg = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_btn_start_bg;
        public static final int cw_live_agr_camera_background = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_camera_background;
        public static final int cw_live_agr_close = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_close;
        public static final int cw_live_agr_eye_anim = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_eye_anim;
        public static final int cw_live_agr_fail = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_fail;
        public static final int cw_live_agr_guide_face = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_guide_face;
        public static final int cw_live_agr_guide_image = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_guide_image;
        public static final int cw_live_agr_guide_light = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_guide_light;
        public static final int cw_live_agr_guide_voice_tip = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_guide_voice_tip;
        public static final int cw_live_agr_head_left_anim = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_head_left_anim;
        public static final int cw_live_agr_head_right_anim = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_head_right_anim;
        public static final int cw_live_agr_mouth_anim = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_mouth_anim;
        public static final int cw_live_agr_no_mask_face = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_no_mask_face;
        public static final int cw_live_agr_no_phone_shake = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_no_phone_shake;
        public static final int cw_live_agr_shield = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_shield;
        public static final int cw_live_agr_success = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_success;
        public static final int cw_live_agr_success_mask = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_agr_success_mask;
        public static final int cw_live_camera_switch = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_camera_switch;
        public static final int cw_live_round_mask_black = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_round_mask_black;
        public static final int cw_live_round_mask_blue = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_round_mask_blue;
        public static final int cw_live_round_mask_lightblue = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_round_mask_lightblue;
        public static final int cw_live_round_mask_lightgreen = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_round_mask_lightgreen;
        public static final int cw_live_round_mask_red = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_round_mask_red;
        public static final int cw_live_round_mask_white = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_round_mask_white;
        public static final int cw_live_round_mask_yellow = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_round_mask_yellow;
        public static final int cw_live_voice_open = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_live_voice_open;
        public static final int cw_progresshud_spinner = com.selvetro.openbank.opensdk.polymerizepay.R.drawable.cw_progresshud_spinner;
    }

    public static final class id {
        public static final int background = com.selvetro.openbank.opensdk.polymerizepay.R.id.background;
        public static final int checkbox = com.selvetro.openbank.opensdk.polymerizepay.R.id.checkbox;
        public static final int container = com.selvetro.openbank.opensdk.polymerizepay.R.id.container;
        public static final int cwAuto = com.selvetro.openbank.opensdk.polymerizepay.R.id.cwAuto;
        public static final int cwBack = com.selvetro.openbank.opensdk.polymerizepay.R.id.cwBack;
        public static final int cwFragmentLayout = com.selvetro.openbank.opensdk.polymerizepay.R.id.cwFragmentLayout;
        public static final int cwFront = com.selvetro.openbank.opensdk.polymerizepay.R.id.cwFront;
        public static final int cwOff = com.selvetro.openbank.opensdk.polymerizepay.R.id.cwOff;
        public static final int cwOn = com.selvetro.openbank.opensdk.polymerizepay.R.id.cwOn;
        public static final int cwRootView = com.selvetro.openbank.opensdk.polymerizepay.R.id.cwRootView;
        public static final int cw_action_bar = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_action_bar;
        public static final int cw_action_bar_left_image = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_action_bar_left_image;
        public static final int cw_action_bar_right_image = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_action_bar_right_image;
        public static final int cw_action_bar_right_text = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_action_bar_right_text;
        public static final int cw_action_bar_title = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_action_bar_title;
        public static final int cw_agr_btn_back = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_agr_btn_back;
        public static final int cw_agr_tv_title = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_agr_tv_title;
        public static final int cw_arg_guide_img = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_arg_guide_img;
        public static final int cw_arg_tv_name = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_arg_tv_name;
        public static final int cw_arg_tv_tips1 = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_arg_tv_tips1;
        public static final int cw_btn_layout = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_btn_layout;
        public static final int cw_cancel = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_cancel;
        public static final int cw_content = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_content;
        public static final int cw_dialog_cancel = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_dialog_cancel;
        public static final int cw_dialog_content = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_dialog_content;
        public static final int cw_dialog_ok = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_dialog_ok;
        public static final int cw_dialog_title = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_dialog_title;
        public static final int cw_live_action_bar = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_action_bar;
        public static final int cw_live_agr_tipsly = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_agr_tipsly;
        public static final int cw_live_back = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_back;
        public static final int cw_live_camera_switch = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_camera_switch;
        public static final int cw_live_cancel = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_cancel;
        public static final int cw_live_dialog_content = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_dialog_content;
        public static final int cw_live_dialog_title = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_dialog_title;
        public static final int cw_live_mask_view = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_mask_view;
        public static final int cw_live_preview_view = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_preview_view;
        public static final int cw_live_restart = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_restart;
        public static final int cw_live_result_pass = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_result_pass;
        public static final int cw_live_success_imageview = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_success_imageview;
        public static final int cw_live_success_mask = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_success_mask;
        public static final int cw_live_success_view = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_success_view;
        public static final int cw_live_time_out = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_time_out;
        public static final int cw_live_tips = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_tips;
        public static final int cw_live_tips_imageswitch = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_tips_imageswitch;
        public static final int cw_live_tips_imageview = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_tips_imageview;
        public static final int cw_live_tips_textswitcher = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_live_tips_textswitcher;
        public static final int cw_pass = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_pass;
        public static final int cw_start_live_button = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_start_live_button;
        public static final int cw_tips_layout = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_tips_layout;
        public static final int cw_tv_guide_tips_face = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_tv_guide_tips_face;
        public static final int cw_tv_guide_tips_light = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_tv_guide_tips_light;
        public static final int cw_tv_guide_tips_voice = com.selvetro.openbank.opensdk.polymerizepay.R.id.cw_tv_guide_tips_voice;
        public static final int details_label = com.selvetro.openbank.opensdk.polymerizepay.R.id.details_label;
        public static final int high = com.selvetro.openbank.opensdk.polymerizepay.R.id.high;
        public static final int image = com.selvetro.openbank.opensdk.polymerizepay.R.id.image;
        public static final int iv_mask = com.selvetro.openbank.opensdk.polymerizepay.R.id.iv_mask;
        public static final int iv_mask_outter = com.selvetro.openbank.opensdk.polymerizepay.R.id.iv_mask_outter;
        public static final int label = com.selvetro.openbank.opensdk.polymerizepay.R.id.label;
        public static final int left = com.selvetro.openbank.opensdk.polymerizepay.R.id.left;
        public static final int message = com.selvetro.openbank.opensdk.polymerizepay.R.id.message;
        public static final int normal = com.selvetro.openbank.opensdk.polymerizepay.R.id.normal;
        public static final int right = com.selvetro.openbank.opensdk.polymerizepay.R.id.right;
        public static final int title = com.selvetro.openbank.opensdk.polymerizepay.R.id.title;
        public static final int tvBottomTips = com.selvetro.openbank.opensdk.polymerizepay.R.id.tvBottomTips;
    }

    public static final class integer {
        public static final int new_live_action_anim_duration = com.selvetro.openbank.opensdk.polymerizepay.R.integer.new_live_action_anim_duration;
        public static final int old_live_action_anim_duration = com.selvetro.openbank.opensdk.polymerizepay.R.integer.old_live_action_anim_duration;
    }

    public static final class layout {
        public static final int cw_actionbar_layout = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_actionbar_layout;
        public static final int cw_activity_live = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_activity_live;
        public static final int cw_dialog_back = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_dialog_back;
        public static final int cw_dialog_live_time_out = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_dialog_live_time_out;
        public static final int cw_dialog_premission = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_dialog_premission;
        public static final int cw_fragment_live = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_fragment_live;
        public static final int cw_fragment_live_result_fail = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_fragment_live_result_fail;
        public static final int cw_fragment_live_result_success = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_fragment_live_result_success;
        public static final int cw_fragment_live_start = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_fragment_live_start;
        public static final int cw_fragment_record_live = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_fragment_record_live;
        public static final int cw_include_action_bar = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_include_action_bar;
        public static final int cw_live_activity = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_live_activity;
        public static final int cw_progresshud_layout = com.selvetro.openbank.opensdk.polymerizepay.R.layout.cw_progresshud_layout;
    }

    public static final class raw {
        public static final int lansatec_again = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_again;
        public static final int lansatec_failed = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_failed;
        public static final int lansatec_failed_timeout = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_failed_timeout;
        public static final int lansatec_good = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_good;
        public static final int lansatec_live_eye = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_live_eye;
        public static final int lansatec_live_left = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_live_left;
        public static final int lansatec_live_mouth = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_live_mouth;
        public static final int lansatec_live_right = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_live_right;
        public static final int lansatec_main = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_main;
        public static final int lansatec_net_fail = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_net_fail;
        public static final int lansatec_open_widely = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_open_widely;
        public static final int lansatec_success = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_success;
        public static final int lansatec_verfy_fail = com.selvetro.openbank.opensdk.polymerizepay.R.raw.lansatec_verfy_fail;
    }

    public static final class string {
        public static final int cw_camera_premission = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_camera_premission;
        public static final int cw_dialog_back_sure = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_dialog_back_sure;
        public static final int cw_dialog_cancel = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_dialog_cancel;
        public static final int cw_dialog_continue_verify = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_dialog_continue_verify;
        public static final int cw_dialog_exit = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_dialog_exit;
        public static final int cw_dialog_ok = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_dialog_ok;
        public static final int cw_dialog_open = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_dialog_open;
        public static final int cw_dialog_title = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_dialog_title;
        public static final int cw_live_action_blink_eye = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_action_blink_eye;
        public static final int cw_live_action_head_left = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_action_head_left;
        public static final int cw_live_action_head_right = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_action_head_right;
        public static final int cw_live_action_open_mouth = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_action_open_mouth;
        public static final int cw_live_action_ready = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_action_ready;
        public static final int cw_live_result_exit = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_result_exit;
        public static final int cw_live_result_fail = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_result_fail;
        public static final int cw_live_result_fail_network = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_result_fail_network;
        public static final int cw_live_result_fail_tips_00 = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_result_fail_tips_00;
        public static final int cw_live_result_fail_tips_01 = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_result_fail_tips_01;
        public static final int cw_live_result_fail_tips_02 = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_result_fail_tips_02;
        public static final int cw_live_result_fail_tips_03 = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_result_fail_tips_03;
        public static final int cw_live_result_ok = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_result_ok;
        public static final int cw_live_result_retry = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_result_retry;
        public static final int cw_live_result_success = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_result_success;
        public static final int cw_live_start_tips_01 = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_start_tips_01;
        public static final int cw_live_start_tips_02 = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_start_tips_02;
        public static final int cw_live_start_tips_face = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_start_tips_face;
        public static final int cw_live_start_tips_light = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_start_tips_light;
        public static final int cw_live_start_tips_name = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_start_tips_name;
        public static final int cw_live_start_tips_voice = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_start_tips_voice;
        public static final int cw_live_tips_action_not_standard_1 = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_action_not_standard_1;
        public static final int cw_live_tips_action_not_standard_2 = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_action_not_standard_2;
        public static final int cw_live_tips_action_restart_live = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_action_restart_live;
        public static final int cw_live_tips_balck_glass = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_balck_glass;
        public static final int cw_live_tips_change_face = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_change_face;
        public static final int cw_live_tips_dialog_timeout = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_dialog_timeout;
        public static final int cw_live_tips_dialog_tips = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_dialog_tips;
        public static final int cw_live_tips_front_live = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_front_live;
        public static final int cw_live_tips_initerr = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_initerr;
        public static final int cw_live_tips_live_success = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_live_success;
        public static final int cw_live_tips_mask = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_mask;
        public static final int cw_live_tips_muliple_face = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_muliple_face;
        public static final int cw_live_tips_no_face = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_no_face;
        public static final int cw_live_tips_not_center = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_not_center;
        public static final int cw_live_tips_not_stable = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_not_stable;
        public static final int cw_live_tips_occlusion = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_occlusion;
        public static final int cw_live_tips_process_1_dot = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_process_1_dot;
        public static final int cw_live_tips_process_2_dot = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_process_2_dot;
        public static final int cw_live_tips_process_3_dot = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_process_3_dot;
        public static final int cw_live_tips_server_live = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_server_live;
        public static final int cw_live_tips_timeout = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_timeout;
        public static final int cw_live_tips_too_bright = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_too_bright;
        public static final int cw_live_tips_too_close = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_too_close;
        public static final int cw_live_tips_too_dark = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_too_dark;
        public static final int cw_live_tips_too_far = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_tips_too_far;
        public static final int cw_live_title = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_title;
        public static final int cw_live_unsafe_environment = com.selvetro.openbank.opensdk.polymerizepay.R.string.cw_live_unsafe_environment;
    }

    public static final class style {
        public static final int cw_dialog_anim_alpha = com.selvetro.openbank.opensdk.polymerizepay.R.style.cw_dialog_anim_alpha;
        public static final int cw_dialog_anim_bottom2top = com.selvetro.openbank.opensdk.polymerizepay.R.style.cw_dialog_anim_bottom2top;
        public static final int cw_dialog_anim_scale = com.selvetro.openbank.opensdk.polymerizepay.R.style.cw_dialog_anim_scale;
        public static final int cw_dialog_anim_top2bottom = com.selvetro.openbank.opensdk.polymerizepay.R.style.cw_dialog_anim_top2bottom;
    }

    public static final class styleable {
        public static final int[] CwBeautyPreview = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.CwBeautyPreview;
        public static final int CwBeautyPreview_beauty_level = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.CwBeautyPreview_beauty_level;
        public static final int CwBeautyPreview_beauty_type = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.CwBeautyPreview_beauty_type;
        public static final int CwBeautyPreview_enable_beauty = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.CwBeautyPreview_enable_beauty;
        public static final int[] CwCameraView = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.CwCameraView;
        public static final int CwCameraView_cwAutoFocus = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.CwCameraView_cwAutoFocus;
        public static final int CwCameraView_cwFacing = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.CwCameraView_cwFacing;
        public static final int CwCameraView_cwFlash = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.CwCameraView_cwFlash;
        public static final int CwCameraView_cwImpl = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.CwCameraView_cwImpl;
        public static final int CwCameraView_cwPreviewSize = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.CwCameraView_cwPreviewSize;
        public static final int CwCameraView_cwRoundPreviewPadding = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.CwCameraView_cwRoundPreviewPadding;
        public static final int[] HorizontalProgressBarWithNumber = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.HorizontalProgressBarWithNumber;
        public static final int HorizontalProgressBarWithNumber_cwProgressBarReachedEndColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.HorizontalProgressBarWithNumber_cwProgressBarReachedEndColor;
        public static final int HorizontalProgressBarWithNumber_cwProgressBarReachedStartColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.HorizontalProgressBarWithNumber_cwProgressBarReachedStartColor;
        public static final int HorizontalProgressBarWithNumber_cwProgressBarUnreachedEndColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.HorizontalProgressBarWithNumber_cwProgressBarUnreachedEndColor;
        public static final int HorizontalProgressBarWithNumber_cwProgressBarUnreachedStartColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.HorizontalProgressBarWithNumber_cwProgressBarUnreachedStartColor;
        public static final int HorizontalProgressBarWithNumber_cwProgressTextColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.HorizontalProgressBarWithNumber_cwProgressTextColor;
        public static final int HorizontalProgressBarWithNumber_cwProgressTextSize = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.HorizontalProgressBarWithNumber_cwProgressTextSize;
        public static final int[] NewLiveMaskView = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView;
        public static final int NewLiveMaskView_cwCircleColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwCircleColor;
        public static final int NewLiveMaskView_cwDynamicsRingEndColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwDynamicsRingEndColor;
        public static final int NewLiveMaskView_cwDynamicsRingStartColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwDynamicsRingStartColor;
        public static final int NewLiveMaskView_cwProgressRingColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwProgressRingColor;
        public static final int NewLiveMaskView_cwProgressRingOffset = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwProgressRingOffset;
        public static final int NewLiveMaskView_cwRingEndAngle = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwRingEndAngle;
        public static final int NewLiveMaskView_cwRingOffset = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwRingOffset;
        public static final int NewLiveMaskView_cwRingStartAngle = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwRingStartAngle;
        public static final int NewLiveMaskView_cwRingWidth = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwRingWidth;
        public static final int NewLiveMaskView_cwShowDynamicsRing = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwShowDynamicsRing;
        public static final int NewLiveMaskView_cwShowInnerCircle = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwShowInnerCircle;
        public static final int NewLiveMaskView_cwShowOuterCircle = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwShowOuterCircle;
        public static final int NewLiveMaskView_cwShowStaticRing = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwShowStaticRing;
        public static final int NewLiveMaskView_cwShowText = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwShowText;
        public static final int NewLiveMaskView_cwShowTickMarks = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwShowTickMarks;
        public static final int NewLiveMaskView_cwStaticRingEndColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwStaticRingEndColor;
        public static final int NewLiveMaskView_cwStaticRingStartColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwStaticRingStartColor;
        public static final int NewLiveMaskView_cwTextBackground = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwTextBackground;
        public static final int NewLiveMaskView_cwTextColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwTextColor;
        public static final int NewLiveMaskView_cwTextEndAngle = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwTextEndAngle;
        public static final int NewLiveMaskView_cwTextSize = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwTextSize;
        public static final int NewLiveMaskView_cwTextStartAngle = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwTextStartAngle;
        public static final int NewLiveMaskView_cwTickMarksColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwTickMarksColor;
        public static final int NewLiveMaskView_cwTickMarksColor2 = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwTickMarksColor2;
        public static final int NewLiveMaskView_cwTickMarksCount = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwTickMarksCount;
        public static final int NewLiveMaskView_cwTickMarksLength = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.NewLiveMaskView_cwTickMarksLength;
        public static final int[] RoundImageView = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.RoundImageView;
        public static final int RoundImageView_cwBorderColor = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.RoundImageView_cwBorderColor;
        public static final int RoundImageView_cwBorderWidth = com.selvetro.openbank.opensdk.polymerizepay.R.styleable.RoundImageView_cwBorderWidth;
    }
}
