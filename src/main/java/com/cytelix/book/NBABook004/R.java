package com.cytelix.book.NBABook004;

public final class R {
    public static final class anim {
        public static final int left_in=0x7f040000;
        public static final int left_out=0x7f040001;
        public static final int right_in=0x7f040002;
        public static final int right_out=0x7f040003;
    }
    public static final class array {
        public static final int back_select_dialog=0x7f070000;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int cover=0x7f020000;
        public static final int help_bg_android=0x7f020001;
        public static final int help_bg_ipad=0x7f020002;
        public static final int help_bg_iphone=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int p01=0x7f020005;
        public static final int p02=0x7f020006;
        public static final int p03=0x7f020007;
        public static final int p04=0x7f020008;
        public static final int p05=0x7f020009;
        public static final int p06=0x7f02000a;
        public static final int p07=0x7f02000b;
        public static final int p08=0x7f02000c;
        public static final int p09=0x7f02000d;
        public static final int p10=0x7f02000e;
        public static final int p11=0x7f02000f;
        public static final int p12=0x7f020010;
        public static final int p13=0x7f020011;
        public static final int p14=0x7f020012;
        public static final int p15=0x7f020013;
        public static final int p16=0x7f020014;
        public static final int p17=0x7f020015;
        public static final int p18=0x7f020016;
        public static final int p19=0x7f020017;
        public static final int p20=0x7f020018;
        public static final int p21=0x7f020019;
        public static final int p22=0x7f02001a;
        public static final int p23=0x7f02001b;
        public static final int p24=0x7f02001c;
        public static final int p25=0x7f02001d;
        public static final int p26=0x7f02001e;
        public static final int p27=0x7f02001f;
        public static final int p28=0x7f020020;
        public static final int p29=0x7f020021;
        public static final int p30=0x7f020022;
        public static final int p31=0x7f020023;
        public static final int p32=0x7f020024;
        public static final int p33=0x7f020025;
        public static final int p34=0x7f020026;
        public static final int p35=0x7f020027;
        public static final int p36=0x7f020028;
        public static final int p37=0x7f020029;
        public static final int p38=0x7f02002a;
        public static final int p39=0x7f02002b;
        public static final int p40=0x7f02002c;
        public static final int p41=0x7f02002d;
        public static final int p42=0x7f02002e;
        public static final int p43=0x7f02002f;
        public static final int p44=0x7f020030;
    }
    public static final class id {
        public static final int CoverView=0x7f08001e;
        public static final int ad=0x7f080004;
        public static final int ad_layout=0x7f080003;
        public static final int add_bookmark_dialog_layout=0x7f080000;
        public static final int add_bookmark_dialog_text1=0x7f080001;
        public static final int add_bookmark_dialog_text2=0x7f080002;
        public static final int add_favorite_button=0x7f08001a;
        public static final int bookmark_item_p=0x7f08000c;
        public static final int bookmark_item_pagenum=0x7f08000d;
        public static final int bookmark_item_text=0x7f08000e;
        public static final int bookmark_list=0x7f08000b;
        public static final int bookmark_text=0x7f080009;
        public static final int bookmark_top_layout=0x7f080008;
        public static final int bottom_control_bar=0x7f080016;
        public static final int cancel_button=0x7f08000a;
        public static final int category_button=0x7f080018;
        public static final int category_item_p=0x7f080012;
        public static final int category_item_pagenum=0x7f080013;
        public static final int category_item_text=0x7f080014;
        public static final int category_list=0x7f080011;
        public static final int category_text=0x7f080010;
        public static final int category_top_layout=0x7f08000f;
        public static final int control_bar=0x7f080015;
        public static final int copyright=0x7f080021;
        public static final int cover_text_layout=0x7f08001f;
        public static final int favorite_button=0x7f080019;
        public static final int help_add_favorite_button=0x7f08002b;
        public static final int help_add_favorite_text=0x7f08002c;
        public static final int help_button=0x7f080017;
        public static final int help_cancel_button=0x7f080023;
        public static final int help_category1=0x7f080024;
        public static final int help_category2=0x7f08002f;
        public static final int help_category_button=0x7f080027;
        public static final int help_category_text=0x7f080028;
        public static final int help_database_text=0x7f080030;
        public static final int help_favorite_button=0x7f080029;
        public static final int help_favorite_text=0x7f08002a;
        public static final int help_help_button=0x7f080025;
        public static final int help_help_text=0x7f080026;
        public static final int help_init_layout=0x7f080032;
        public static final int help_set_wallpaper_button=0x7f08002d;
        public static final int help_set_wallpaper_text=0x7f08002e;
        public static final int help_tile_text=0x7f080022;
        public static final int help_top_bar=0x7f080033;
        public static final int help_top_bar_end_button=0x7f080034;
        public static final int init_button=0x7f080031;
        public static final int media_next_button=0x7f080007;
        public static final int media_previous_button=0x7f080006;
        public static final int page_switch_layout=0x7f080005;
        public static final int page_toast_text=0x7f080037;
        public static final int set_wallpaper_button=0x7f08001b;
        public static final int switcher=0x7f080035;
        public static final int title=0x7f080020;
        public static final int toast_layout=0x7f080036;
        public static final int top_control_bar=0x7f08001c;
        public static final int top_control_bar_text=0x7f08001d;
    }
    public static final class layout {
        public static final int add_bookmark_dialog=0x7f030000;
        public static final int adv=0x7f030001;
        public static final int bookmark=0x7f030002;
        public static final int bookmark_item=0x7f030003;
        public static final int category=0x7f030004;
        public static final int category_item=0x7f030005;
        public static final int control_bar=0x7f030006;
        public static final int cover=0x7f030007;
        public static final int cover_text=0x7f030008;
        public static final int help=0x7f030009;
        public static final int help_init=0x7f03000a;
        public static final int help_top_bar=0x7f03000b;
        public static final int learn_page=0x7f03000c;
        public static final int page_toast=0x7f03000d;
    }
    public static final class raw {
        public static final int data=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int favorite_added_toast=0x7f060002;
        public static final int favorite_deleted_toast=0x7f060003;
        public static final int hello=0x7f060000;
        public static final int init_toast=0x7f060005;
        public static final int wallpaper_set_toast=0x7f060004;
    }
    public static final class styleable {
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
            0x7f010004
        };
    }
}
