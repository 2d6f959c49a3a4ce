package com.selritor;

public final class R {
    public static final class drawable {
        public static final int _tex_1=0x7f020000;
        public static final int _tex_2=0x7f020001;
        public static final int _tex_70_2=0x7f020002;
        public static final int _tex_80_2=0x7f020003;
        public static final int _tex_color_overlay=0x7f020004;
        public static final int _tex_edgeburn=0x7f020005;
        public static final int _tex_map=0x7f020006;
        public static final int _tex_space_disco=0x7f020007;
        public static final int _tex_space_galaxy=0x7f020008;
        public static final int _tex_space_horizon=0x7f020009;
        public static final int _tex_space_lensflare=0x7f02000a;
        public static final int _tex_space_skylight=0x7f02000b;
        public static final int _tex_space_spacie=0x7f02000c;
        public static final int _tex_space_starfield=0x7f02000d;
        public static final int _tex_space_starry=0x7f02000e;
        public static final int _tex_space_universe=0x7f02000f;
        public static final int _tex_space_vibrant=0x7f020010;
        public static final int _texture_1=0x7f020011;
        public static final int _texture_2=0x7f020012;
        public static final int _texture_3=0x7f020013;
        public static final int _texture_4=0x7f020014;
        public static final int _texture_5=0x7f020015;
        public static final int _texture_6=0x7f020016;
        public static final int ic_launcher=0x7f02009d;
        public static final int vibrant=0x7f0200b6;
    }
    public static final class id {
        public static final int mainLayout=0x7f080058;
        public static final int menu_camera=0x7f0800b6;
        public static final int menu_choose_gallery=0x7f0800b5;
        public static final int menu_save_samples=0x7f0800b4;
        public static final int menu_settings=0x7f0800b3;
        public static final int tvHelloWorld=0x7f080059;
    }
    public static final class layout {
        public static final int activity_main=0x7f030017;
    }
    public static final class menu {
        public static final int activity_main=0x7f0c0003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int camera=0x7f050005;
        public static final int choose_gallery=0x7f050004;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int save_samples=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
