package rw.qrmenu.notify;

public final class R {
    private R() {}
    
    public static final class mipmap {
        private mipmap() {}
        
        public static int ic_launcher_foreground=0x7f0a0001;
        public static int ic_launcher_round=0x7f0a0002;
        public static int ic_launcher=0x7f0a0000;
    }
    
    public static final class color {
        private color() {}
        
        public static int ic_launcher_background=0x7f04000f;
    }
    
    public static final class string {
        private string() {}
        
        public static int app_name=0x7f0c0001;
        public static int connect=0x7f0c001d;
        public static int connecting=0x7f0c001e;
        public static int connection_lost=0x7f0c001f;
        public static int connection_ok=0x7f0c0020;
        public static int default_web_client_id=0x7f0c0023;
        public static int establishment_key_hint=0x7f0c0025;
        public static int gcm_defaultSenderId=0x7f0c0027;
        public static int google_api_key=0x7f0c0028;
        public static int google_app_id=0x7f0c0029;
        public static int google_crash_reporting_api_key=0x7f0c002a;
        public static int google_storage_bucket=0x7f0c002b;
        public static int invalid_key=0x7f0c002e;
        public static int logout=0x7f0c002f;
        public static int new_order_text=0x7f0c006a;
        public static int new_order_title=0x7f0c006b;
        public static int no_orders=0x7f0c006c;
        public static int notif_channel_orders=0x7f0c006e;
        public static int notif_channel_orders_desc=0x7f0c006f;
        public static int notif_channel_service=0x7f0c0070;
        public static int notif_channel_service_desc=0x7f0c0071;
        public static int pair_subtitle=0x7f0c0072;
        public static int pair_title=0x7f0c0073;
        public static int project_id=0x7f0c0074;
        public static int recent_keys=0x7f0c0077;
        public static int refresh=0x7f0c0078;
        public static int service_running_text=0x7f0c007a;
        public static int service_running_title=0x7f0c007b;
        public static int tab_dine_in=0x7f0c0082;
        public static int tab_takeaway=0x7f0c0083;
        public static int tab_waiter_calls=0x7f0c0084;
    }
    
    public static final class style {
        private style() {}
        
        public static int Theme_QRMenuNotify=0x7f0d0011;
        public static int Theme_QRMenuNotify_Splash=0x7f0d0012;
    }
    
    public static final class drawable {
        private drawable() {}
        
        public static int ic_launcher_background=0x7f06001e;
        public static int ic_launcher_foreground=0x7f06001f;
        public static int ic_notification=0x7f060020;
        public static int qr_menu_logo=0x7f06002f;
    }
    
    public static final class xml {
        private xml() {}
        
        public static int backup_rules=0x7f0f0000;
        public static int data_extraction_rules=0x7f0f0001;
    }
}
