/*
 * Keeps the main screen's views as final fields, filled only through the constructor, which stores
 * each argument unchanged and looks nothing up. rootView is the top RelativeLayout; the other
 * nineteen fields include a Toolbar, an AdView with a container, a CountryCodePicker, an EditText
 * and an ImageButton, plus the rows and labels around them.
 */
package app.chat.analysis.databinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.hbb20.CountryCodePicker;

/**
 * The views of activity_main, as MainActivity looks them up.
 */
public final class ActivityMainBinding {
    public final RelativeLayout rootView;
    public final AdView adView;
    public final LinearLayout bannerContainer;
    public final CountryCodePicker ccp;
    public final TextView demo;
    public final EditText etNumber;
    public final TextView fastDesc;
    public final TextView fastTitle;
    public final ImageButton ibSend;
    public final LinearLayout ll1;
    public final LinearLayout ll2;
    public final LinearLayout llContact;
    public final LinearLayout llFeedback;
    public final LinearLayout llInfo;
    public final LinearLayout llShare;
    public final TextView openWhatsApp;
    public final RelativeLayout rl1;
    public final TextView selectTxt;
    public final TextView toolBarLoginBtn;
    public final Toolbar toolbar;

    /**
     * Arguments bind by position. Seven are LinearLayouts, six TextViews and two RelativeLayouts,
     * so swapping two of one type still compiles but puts views in the wrong fields; keep the call
     * in the parameters' order.
     */
    public ActivityMainBinding(RelativeLayout rootView, AdView adView, LinearLayout bannerContainer, CountryCodePicker ccp, TextView demo, EditText etNumber, TextView fastDesc, TextView fastTitle, ImageButton ibSend, LinearLayout ll1, LinearLayout ll2, LinearLayout llContact, LinearLayout llFeedback, LinearLayout llInfo, LinearLayout llShare, TextView openWhatsApp, RelativeLayout rl1, TextView selectTxt, TextView toolBarLoginBtn, Toolbar toolbar) {
        this.rootView = rootView;
        this.adView = adView;
        this.bannerContainer = bannerContainer;
        this.ccp = ccp;
        this.demo = demo;
        this.etNumber = etNumber;
        this.fastDesc = fastDesc;
        this.fastTitle = fastTitle;
        this.ibSend = ibSend;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.llContact = llContact;
        this.llFeedback = llFeedback;
        this.llInfo = llInfo;
        this.llShare = llShare;
        this.openWhatsApp = openWhatsApp;
        this.rl1 = rl1;
        this.selectTxt = selectTxt;
        this.toolBarLoginBtn = toolBarLoginBtn;
        this.toolbar = toolbar;
    }
}
