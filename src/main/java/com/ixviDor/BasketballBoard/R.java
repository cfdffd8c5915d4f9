package com.ixviDor.BasketballBoard;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f070004;
        public static final int daidalos_active_file=0x7f070002;
        public static final int daidalos_backgroud=0x7f070001;
        /**  File listing colors 
         */
        public static final int daidalos_gray=0x7f070000;
        public static final int daidalos_inactive_file=0x7f070003;
        public static final int grey=0x7f070006;
        public static final int pink=0x7f070005;
        public static final int white=0x7f070007;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080004;
        public static final int activity_vertical_margin=0x7f080005;
        public static final int ambilwarna_hsvHeight=0x7f080000;
        public static final int ambilwarna_hsvWidth=0x7f080001;
        public static final int ambilwarna_hueWidth=0x7f080002;
        public static final int ambilwarna_spacer=0x7f080003;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int ambilwarna_arrow_down=0x7f020001;
        public static final int ambilwarna_arrow_right=0x7f020002;
        public static final int ambilwarna_cursor=0x7f020003;
        public static final int ambilwarna_hue=0x7f020004;
        public static final int ambilwarna_target=0x7f020005;
        public static final int basketball=0x7f020006;
        public static final int camera=0x7f020007;
        public static final int cutpic=0x7f020008;
        public static final int document=0x7f020009;
        public static final int document_gray=0x7f02000a;
        public static final int edit=0x7f02000b;
        public static final int folder=0x7f02000c;
        public static final int hand_ball=0x7f02000d;
        public static final int handball=0x7f02000e;
        public static final int hockey=0x7f02000f;
        public static final int ic_basketball=0x7f020010;
        public static final int ic_handball=0x7f020011;
        public static final int ic_hockey=0x7f020012;
        public static final int ic_indoorhockey=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int ic_launcher__=0x7f020015;
        public static final int ic_soccer=0x7f020016;
        public static final int ic_tactic=0x7f020017;
        public static final int ic_taktic=0x7f020018;
        public static final int indoorhockey=0x7f020019;
        public static final int no=0x7f02001a;
        public static final int player_blue=0x7f02001b;
        public static final int player_red_=0x7f02001c;
        public static final int settings=0x7f02001d;
        public static final int soccer=0x7f02001e;
        public static final int tick=0x7f02001f;
    }
    public static final class id {
        public static final int GLView=0x7f0a0020;
        public static final int TextView01=0x7f0a0005;
        public static final int TextView02=0x7f0a0006;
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
        public static final int btColor=0x7f0a003b;
        public static final int btDown=0x7f0a0033;
        public static final int btPlay=0x7f0a0025;
        public static final int btPos=0x7f0a0023;
        public static final int btSetting=0x7f0a0024;
        public static final int buttonAdd=0x7f0a002b;
        public static final int buttonOk=0x7f0a002c;
        public static final int dialog_ClipPic=0x7f0a0000;
        public static final int dialog_create_team=0x7f0a0001;
        public static final int dialog_delete=0x7f0a0004;
        public static final int dialog_open_team=0x7f0a0002;
        public static final int dialog_pos_team=0x7f0a0003;
        public static final int etName=0x7f0a0015;
        public static final int etNumber=0x7f0a0017;
        public static final int etPosition=0x7f0a0019;
        public static final int etTeam=0x7f0a003a;
        public static final int flButtons=0x7f0a0045;
        public static final int flListView=0x7f0a001a;
        public static final int flLoadList=0x7f0a0021;
        public static final int flTeams=0x7f0a0043;
        public static final int frameLayout1=0x7f0a001c;
        public static final int gallery=0x7f0a0036;
        public static final int gvStart=0x7f0a0041;
        public static final int hintergrund=0x7f0a002f;
        public static final int ibAdd=0x7f0a0031;
        public static final int ibAddTeam=0x7f0a0046;
        public static final int ibDelete=0x7f0a0032;
        public static final int ibDeleteJsn=0x7f0a0037;
        public static final int ibDeleteTeam=0x7f0a0049;
        public static final int ibDown=0x7f0a003c;
        public static final int ibEdit=0x7f0a003d;
        public static final int ibEditTeam=0x7f0a0047;
        public static final int ibLoadJsn=0x7f0a0038;
        public static final int ibOben=0x7f0a003e;
        public static final int ibPosition=0x7f0a0048;
        public static final int ibRevert=0x7f0a001e;
        public static final int ibSave=0x7f0a0034;
        public static final int ibSavePlayer=0x7f0a001d;
        public static final int ibUp=0x7f0a0013;
        public static final int imageViewIcon=0x7f0a002d;
        public static final int imgAvatar=0x7f0a0007;
        public static final int item_image=0x7f0a003f;
        public static final int item_text=0x7f0a0040;
        public static final int ivPlayer=0x7f0a0039;
        public static final int linearLayoutButtons=0x7f0a002a;
        public static final int linearLayoutFiles=0x7f0a0029;
        public static final int listTeam=0x7f0a0030;
        public static final int listTeam1=0x7f0a001b;
        public static final int lvLoadList=0x7f0a0022;
        public static final int lvTeams=0x7f0a0044;
        public static final int menu_settings=0x7f0a004b;
        public static final int rootLayout=0x7f0a0027;
        public static final int sbAlpha=0x7f0a0011;
        public static final int sbMove=0x7f0a0026;
        public static final int scrollView1=0x7f0a0028;
        public static final int switcher=0x7f0a0035;
        public static final int textViewLabel=0x7f0a002e;
        public static final int tvBoardStart=0x7f0a001f;
        public static final int tvName=0x7f0a0014;
        public static final int tvNumber=0x7f0a0016;
        public static final int tvPosition=0x7f0a0018;
        public static final int tvSeperator=0x7f0a0042;
        public static final int tvTeamName=0x7f0a004a;
    }
    public static final class layout {
        public static final int activity_clip_pic=0x7f030000;
        public static final int activity_edit_team=0x7f030001;
        public static final int activity_image_folder=0x7f030002;
        public static final int ambilwarna_dialog=0x7f030003;
        public static final int ambilwarna_pref_widget=0x7f030004;
        public static final int basketball=0x7f030005;
        public static final int boardstart=0x7f030006;
        /**  Layout of daidalos file chooser 
         */
        public static final int daidalos_file_chooser=0x7f030007;
        /**  Layout of list entries 
         */
        public static final int daidalos_file_item=0x7f030008;
        public static final int game=0x7f030009;
        public static final int load_pgn_grid=0x7f03000a;
        public static final int player=0x7f03000b;
        public static final int player_list=0x7f03000c;
        public static final int row_grid=0x7f03000d;
        public static final int start_board=0x7f03000e;
        public static final int team_list=0x7f03000f;
        public static final int team_main=0x7f030010;
        public static final int teams=0x7f030011;
        public static final int teams_list=0x7f030012;
    }
    public static final class menu {
        public static final int activity_board=0x7f090000;
        public static final int activity_clip_pic=0x7f090001;
        public static final int activity_image_folder=0x7f090002;
        public static final int activity_main=0x7f090003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        /**  App-Name depending on sport 
         */
        public static final int app_name_basketball=0x7f050017;
        public static final int app_name_hockey=0x7f050014;
        public static final int app_name_indoorhockey=0x7f050016;
        public static final int app_name_soccer=0x7f050015;
        /**  Filechooser 
         */
        public static final int daidalos_accept=0x7f05000b;
        public static final int daidalos_app_name=0x7f050004;
        public static final int daidalos_cancel=0x7f050006;
        public static final int daidalos_confirm_create_file=0x7f050011;
        public static final int daidalos_confirm_create_folder=0x7f050013;
        public static final int daidalos_confirm_select_file=0x7f050010;
        public static final int daidalos_confirm_select_folder=0x7f050012;
        public static final int daidalos_create_file=0x7f050009;
        public static final int daidalos_create_folder=0x7f05000a;
        public static final int daidalos_enter_file_name=0x7f05000c;
        public static final int daidalos_enter_folder_name=0x7f05000d;
        public static final int daidalos_hello=0x7f050003;
        public static final int daidalos_new_file=0x7f050008;
        public static final int daidalos_no=0x7f05000f;
        public static final int daidalos_ok=0x7f050007;
        public static final int daidalos_select=0x7f050005;
        public static final int daidalos_yes=0x7f05000e;
        public static final int hello_world=0x7f050001;
        public static final int lvHockey=0x7f050018;
        public static final int lvInDoor=0x7f05001c;
        public static final int lvInDoorHockey=0x7f05001d;
        public static final int lvPreferences=0x7f05001b;
        public static final int lvSoccer=0x7f050019;
        public static final int lvTeamEdit=0x7f05001a;
        /**  Menu item 
         */
        public static final int menu_settings=0x7f050002;
    }
    public static final class style {
        /**  Application theme. 
         */
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class xml {
        /**  Resource to open game board 
         */
        public static final int board=0x7f040000;
    }
}
