package com.brivitor.unity.localgame;

public final class R
{
    public static final class array
    {

        public static final int adcolony_zones = 0x7f0b0000;
    }

    public static final class drawable
    {

        public static final int icon_notification = 0x7f0200f5;
    }

    public static final class raw
    {

        public static final int gtm_default_container = 0x7f050001;
    }

    public static final class string
    {

        public static final int achievement_floyds_bearkilled = 0x7f06004b;
        public static final int achievement_floyds_bearunlocked = 0x7f06004c;
        public static final int achievement_floyds_blobkilled = 0x7f06004d;
        public static final int achievement_floyds_blobunlocked = 0x7f06004e;
        public static final int achievement_floyds_bosskill = 0x7f06004f;
        public static final int achievement_floyds_coins100 = 0x7f060050;
        public static final int achievement_floyds_conelover = 0x7f060051;
        public static final int achievement_floyds_deathwall = 0x7f060052;
        public static final int achievement_floyds_dragonkill = 0x7f060053;
        public static final int achievement_floyds_expertstickercollector = 0x7f060054;
        public static final int achievement_floyds_firstboss = 0x7f060055;
        public static final int achievement_floyds_floydsdiscover = 0x7f060056;
        public static final int achievement_floyds_galaxykilled = 0x7f060057;
        public static final int achievement_floyds_galaxyunlocked = 0x7f060058;
        public static final int achievement_floyds_ghoulkilled = 0x7f060059;
        public static final int achievement_floyds_goldencollector = 0x7f06005a;
        public static final int achievement_floyds_noobiecollector = 0x7f06005b;
        public static final int achievement_floyds_passlevel = 0x7f06005c;
        public static final int achievement_floyds_rewind3times = 0x7f06005d;
        public static final int achievement_floyds_score2000 = 0x7f06005e;
        public static final int achievement_floyds_seeker = 0x7f06005f;
        public static final int achievement_floyds_shotgun1 = 0x7f060060;
        public static final int achievement_floyds_shotgun2 = 0x7f060061;
        public static final int achievement_floyds_silvercollector = 0x7f060062;
        public static final int achievement_floyds_zone10 = 0x7f060063;
        public static final int adcolony_appid = 0x7f060064;
        public static final int adcolony_zone_death = 0x7f060065;
        public static final int adcolony_zone_gameover = 0x7f060066;
        public static final int adcolony_zone_intermission = 0x7f060067;
        public static final int adcolony_zone_reward_wakeup = 0x7f060068;
        public static final int adcolony_zone_start = 0x7f060069;
        public static final int appsflyer_key = 0x7f06006c;
        public static final int chartboost_appid = 0x7f06006d;
        public static final int chartboost_appsignature = 0x7f06006e;
        public static final int facebook_app_id = 0x7f060081;
        public static final int gameanalytics_gamekey = 0x7f060083;
        public static final int gameanalytics_secretkey = 0x7f060084;
        public static final int gcm_app_id = 0x7f060085;
        public static final int google_analytics = 0x7f060087;
        public static final int inmobi_account_id = 0x7f06008c;
        public static final int inmobi_placement_intermission = 0x7f06008d;
        public static final int leaderboard_floyds_leaderboard_main = 0x7f06008e;
        public static final int vungle_appid = 0x7f060093;
    }


}
