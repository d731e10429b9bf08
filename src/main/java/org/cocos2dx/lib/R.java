package org.cocos2dx.lib;

public final class R {

    public static final class layout {
        public static final int ccgame_edit = 0x7f030007;
        public static final int ccgame_root_layout = 0x7f03000a;
        public static final int ccgame_webview_dialog = 0x7f03000b;
    }
    
    public static final class id {
    	public static final int edittext_input = 0x7f090016;
    	public static final int other_edittext = 0x7f090017;
    	public static final int icon = 0x7f090014;
    	public static final int title = 0x7f090015;
    	public static final int cocoTextView = 0x7f09001d;
    	public static final int cocoGLView = 0x7f09001e;
    	public static final int login_container = 0x7f090013;
    	public static final int otherViewContainer = 0x7f09001f;
    	public static final int btnOK = 0x7f090020;
    	public static final int cocosWebView = 0x7f090021;
    	public static final int progress = 0x7f090022;
    }
    
    public static final class drawable {
    	public static final int input = 0x7f020004;
    }
    
    public static final class style {
    	public static final int NotificationContent = 0x7f050000;
    	public static final int dialog = 0x7f050001;
    }

}
