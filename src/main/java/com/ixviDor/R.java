package com.ixviDor;

public final class R {
    public static final class color {
        public static final int daidalos_active_file=0x7f070002;
        public static final int daidalos_backgroud=0x7f070001;
        public static final int daidalos_gray=0x7f070000;
        public static final int daidalos_inactive_file=0x7f070003;
        public static final int grey=0x7f070006;
        public static final int pink=0x7f070005;
        public static final int blue=0x7f070004;
        public static final int white=0x7f070007;
    }
    public static final class dimen {
        public static final int ambilwarna_hsvHeight=0x7f080000;
        public static final int ambilwarna_hsvWidth=0x7f080001;
        public static final int ambilwarna_hueWidth=0x7f080002;
        public static final int ambilwarna_spacer=0x7f080003;
    }
    public static final class drawable {
        public static final int ambilwarna_arrow_down=0x7f020001;
        public static final int ambilwarna_cursor=0x7f020003;
        public static final int ambilwarna_hue=0x7f020004;
        public static final int ambilwarna_target=0x7f020005;
        public static final int document_gray=0x7f02000a;
        public static final int folder=0x7f02000c;
        public static final int ic_launcher=0x7f020014;
        public static final int add=0x7f020000;
        public static final int ambilwarna_arrow_right=0x7f020002;
        public static final int document=0x7f020009;
        public static final int ic_launcher__=0x7f020015;
        public static final int no=0x7f02001a;
        public static final int tick=0x7f02001f;
    }
    public static final class id {
        public static final int etName=0x7f0a0015;
        public static final int etNumber=0x7f0a0017;
        public static final int ibDown=0x7f0a003c;
        public static final int ibEdit=0x7f0a003d;
        public static final int ibOben=0x7f0a003e;
        public static final int listTeam=0x7f0a0030;
        public static final int tvSeperator=0x7f0a0042;
        public static final int TextView02=0x7f0a0006;
        public static final int ivPlayer=0x7f0a0039;
        public static final int menu_settings=0x7f0a004b;
        public static final int TextView01=0x7f0a0005;
        public static final int btColor=0x7f0a003b;
        public static final int tvName=0x7f0a0014;
        public static final int etTeam=0x7f0a003a;
        public static final int ibUp=0x7f0a0013;
        public static final int tvPosition=0x7f0a0018;
        public static final int ibDelete=0x7f0a0032;
        public static final int ibAdd=0x7f0a0031;
        public static final int imgAvatar=0x7f0a0007;
        public static final int etPosition=0x7f0a0019;
        public static final int tvNumber=0x7f0a0016;
        public static final int ibSavePlayer=0x7f0a001d;
        public static final int ibRevert=0x7f0a001e;
        public static final int ibSave=0x7f0a0034;
        public static final int ambilwarna_cursor=0x7f0a000c;
        public static final int ambilwarna_dialogView=0x7f0a0008;
        public static final int ambilwarna_pref_widget_kotak=0x7f0a0012;
        public static final int ambilwarna_state=0x7f0a000e;
        public static final int ambilwarna_target=0x7f0a000d;
        public static final int ambilwarna_viewContainer=0x7f0a0009;
        public static final int ambilwarna_viewHue=0x7f0a000b;
        public static final int ambilwarna_viewSatBri=0x7f0a000a;
        public static final int ambilwarna_warnaBaru=0x7f0a0010;
        public static final int ambilwarna_warnaLama=0x7f0a000f;
        public static final int buttonAdd=0x7f0a002b;
        public static final int buttonOk=0x7f0a002c;
        public static final int flListView=0x7f0a001a;
        public static final int frameLayout1=0x7f0a001c;
        public static final int imageViewIcon=0x7f0a002d;
        public static final int linearLayoutButtons=0x7f0a002a;
        public static final int linearLayoutFiles=0x7f0a0029;
        public static final int listTeam1=0x7f0a001b;
        public static final int rootLayout=0x7f0a0027;
        public static final int sbAlpha=0x7f0a0011;
        public static final int scrollView1=0x7f0a0028;
        public static final int textViewLabel=0x7f0a002e;
    }
    public static final class layout {
        public static final int ambilwarna_pref_widget=0x7f030004;
        public static final int daidalos_file_chooser=0x7f030007;
        public static final int daidalos_file_item=0x7f030008;
        public static final int player_list=0x7f03000c;
        public static final int team_list=0x7f03000f;
        public static final int activity_image_folder=0x7f030002;
        public static final int activity_clip_pic=0x7f030000;
        public static final int ambilwarna_dialog=0x7f030003;
        public static final int player=0x7f03000b;
    }
    public static final class string {
        public static final int daidalos_enter_folder_name=0x7f05000d;
        public static final int daidalos_create_file=0x7f050009;
        public static final int daidalos_create_folder=0x7f05000a;
        public static final int daidalos_new_file=0x7f050008;
        public static final int hello_world=0x7f050001;
        public static final int daidalos_hello=0x7f050003;
        public static final int daidalos_enter_file_name=0x7f05000c;
        public static final int app_name=0x7f050000;
        public static final int daidalos_no=0x7f05000f;
        public static final int daidalos_app_name=0x7f050004;
        public static final int daidalos_ok=0x7f050007;
        public static final int daidalos_cancel=0x7f050006;
        public static final int daidalos_accept=0x7f05000b;
        public static final int daidalos_select=0x7f050005;
        public static final int daidalos_confirm_select_file=0x7f050010;
        public static final int daidalos_yes=0x7f05000e;
        public static final int daidalos_confirm_create_folder=0x7f050013;
        public static final int daidalos_confirm_create_file=0x7f050011;
        public static final int daidalos_confirm_select_folder=0x7f050012;
        public static final int menu_settings=0x7f050002;
    }
    public static final class menu {
        public static final int activity_clip_pic=0x7f090001;
        public static final int activity_image_folder=0x7f090002;
        public static final int activity_main=0x7f090003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
